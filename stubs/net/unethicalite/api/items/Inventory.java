// Stand-in for the client's inventory queries, answered from the stand-in game's 28 slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.unethicalite.client.GameWorld;

public final class Inventory
{
	private Inventory()
	{
	}

	public static List<Item> getAll(Predicate<Item> predicate)
	{
		return GameWorld.inventory.stream().filter(predicate).collect(Collectors.toList());
	}

	public static List<Item> getAll(String... names)
	{
		return getAll(named(names));
	}

	public static Item getFirst(int... ids)
	{
		return getAll(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId())).stream().findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getAll(names).stream().findFirst().orElse(null);
	}

	public static boolean contains(String... names)
	{
		return getFirst(names) != null;
	}

	public static int getCount(String... names)
	{
		return getAll(names).stream().mapToInt(Item::getQuantity).sum();
	}

	public static boolean isFull()
	{
		return GameWorld.inventory.size() >= GameWorld.INVENTORY_SIZE;
	}

	public static boolean dropAll(String... names)
	{
		List<Item> dropped = getAll(names);
		dropped.forEach(item -> item.interact("Drop"));
		return GameWorld.inventory.removeAll(dropped);
	}

	private static Predicate<Item> named(String... names)
	{
		return item -> Arrays.asList(names).contains(item.getName());
	}
}
