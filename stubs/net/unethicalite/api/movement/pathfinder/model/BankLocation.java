// Stand-in for the client's known banks: the ones near the temple trek in Morytania.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;
import lombok.Getter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.GameWorld;

@Getter
public enum BankLocation
{
	/**
	 * Only two banks are listed here, while the client's enum lists banks across the game.
	 */
	BURGH_DE_ROTT_BANK(new WorldArea(new WorldPoint(3495, 3209, 0), new WorldPoint(3498, 3213, 0))),
	CANIFIS_BANK(new WorldArea(new WorldPoint(3509, 3474, 0), new WorldPoint(3516, 3483, 0)));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public static BankLocation getNearest()
	{
		return Arrays.stream(values())
			.min(Comparator.comparingInt(bank -> bank.area.distanceTo2D(GameWorld.localPlayer.getWorldArea())))
			.orElseThrow();
	}
}
