// Stand-in for the game's NPCs.
package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor
{
	@Getter
	private final int id;

	public NPC(int id, String name, WorldPoint worldLocation)
	{
		super(name, worldLocation);
		this.id = id;
	}
}
