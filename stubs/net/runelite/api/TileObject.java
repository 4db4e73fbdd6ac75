// Stand-in for an object in the game's scene: interactions are logged, not played out.
package net.runelite.api;

import java.util.Arrays;
import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.GameWorld;

@Getter
public class TileObject implements Locatable
{
	private final String name;
	private final WorldPoint worldLocation;
	private final String[] actions;

	public TileObject(String name, WorldPoint worldLocation, String... actions)
	{
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = actions;
	}

	public boolean hasAction(String... actions)
	{
		return Arrays.stream(actions).anyMatch(Arrays.asList(this.actions)::contains);
	}

	public void interact(String... actions)
	{
		GameWorld.record(name + ": " + actions[0]);
	}

	public void interact(int index)
	{
		interact(actions[index]);
	}
}
