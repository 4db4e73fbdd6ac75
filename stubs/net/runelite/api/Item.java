// Stand-in for an item of the game (inventory, equipment or bank): interactions are logged, not played out.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import net.unethicalite.client.GameWorld;

@Getter
@AllArgsConstructor
public class Item
{
	private final int id;
	private final String name;
	@Setter
	private int quantity;
	private final String[] actions;

	public Item(int id, String name, int quantity)
	{
		this(id, name, quantity, new String[0]);
	}

	public void interact(String... actions)
	{
		GameWorld.record(name + ": " + actions[0]);
	}

	public void interact(int index)
	{
		interact(actions[index]);
	}

	public void useOn(Item item)
	{
		GameWorld.record(name + ": Use on " + item.getName());
	}

	public void useOn(TileObject object)
	{
		GameWorld.record(name + ": Use on " + object.getName());
	}
}
