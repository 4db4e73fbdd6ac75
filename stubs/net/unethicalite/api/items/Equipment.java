// Stand-in for the client's equipment queries.
package net.unethicalite.api.items;

import java.util.function.Predicate;
import net.runelite.api.Item;
import net.unethicalite.client.GameWorld;

public final class Equipment
{
	private Equipment()
	{
	}

	public static boolean contains(Predicate<Item> predicate)
	{
		return GameWorld.equipment.stream().anyMatch(predicate);
	}
}
