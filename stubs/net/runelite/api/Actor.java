// Stand-in for the game's actors (players and NPCs): a name on a tile; interactions are only logged.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.GameWorld;

@Getter
@Setter
public abstract class Actor implements Locatable
{
	private final String name;
	private WorldPoint worldLocation;
	private boolean moving;
	private Actor interacting;
	private int animation = -1;

	protected Actor(String name, WorldPoint worldLocation)
	{
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(worldLocation, worldLocation);
	}

	public void interact(String... actions)
	{
		GameWorld.record(name + ": " + actions[0]);
	}
}
