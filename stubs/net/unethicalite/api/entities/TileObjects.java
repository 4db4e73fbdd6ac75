// Stand-in for the client's scene object queries.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.TileObject;
import net.unethicalite.client.GameWorld;

public final class TileObjects
{
	private TileObjects()
	{
	}

	public static TileObject getNearest(Predicate<TileObject> predicate)
	{
		return GameWorld.nearest(GameWorld.tileObjects, predicate);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(object -> Arrays.asList(names).contains(object.getName()));
	}

	public static List<TileObject> getAll(Predicate<TileObject> predicate)
	{
		return GameWorld.tileObjects.stream().filter(predicate).collect(Collectors.toList());
	}
}
