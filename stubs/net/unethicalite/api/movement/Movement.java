// Stand-in for the client's walker: the local player steps straight onto the destination, no path finding.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.GameWorld;

public final class Movement
{
	private Movement()
	{
	}

	public static void walkTo(WorldArea area)
	{
		GameWorld.record("Walk to " + area.getSouthWest());
		GameWorld.localPlayer.setWorldLocation(area.getSouthWest());
	}

	public static void walkTo(BankLocation bank)
	{
		walkTo(bank.getArea());
	}
}
