// Stand-in for an item lying on the ground: interactions are logged, not played out.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.GameWorld;

@Getter
@AllArgsConstructor
public class TileItem implements Locatable
{
	private final String name;
	private final WorldPoint worldLocation;

	public void interact(String... actions)
	{
		GameWorld.record(name + ": " + actions[0]);
	}
}
