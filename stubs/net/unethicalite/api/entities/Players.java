// Stand-in for the client's player queries.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.GameWorld;

public final class Players
{
	private Players()
	{
	}

	public static Player getLocal()
	{
		return GameWorld.localPlayer;
	}
}
