// Stand-in for the client's ground item queries.
package net.unethicalite.api.entities;

import java.util.Arrays;
import net.runelite.api.TileItem;
import net.unethicalite.client.GameWorld;

public final class TileItems
{
	private TileItems()
	{
	}

	public static TileItem getNearest(String... names)
	{
		return GameWorld.nearest(GameWorld.groundItems, item -> Arrays.asList(names).contains(item.getName()));
	}
}
