// Stand-in for the client's bank: opening, closing, and withdrawing items into free inventory slots.
package net.unethicalite.api.items;

import java.util.function.Predicate;
import net.runelite.api.Item;
import net.unethicalite.client.GameWorld;

public final class Bank
{
	public enum WithdrawMode
	{
		ITEM, NOTED
	}

	private Bank()
	{
	}

	public static boolean isOpen()
	{
		return GameWorld.bankOpen;
	}

	public static void open()
	{
		GameWorld.record("Bank: Open");
		GameWorld.bankOpen = true;
	}

	public static void close()
	{
		GameWorld.record("Bank: Close");
		GameWorld.bankOpen = false;
	}

	public static boolean contains(Predicate<Item> predicate)
	{
		return GameWorld.bank.stream().anyMatch(predicate);
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		withdraw(item -> item.getId() == id, amount, mode);
	}

	// Withdraws up to amount of the first matching bank item, each into a slot of its own.
	public static void withdraw(Predicate<Item> predicate, int amount, WithdrawMode mode)
	{
		Item item = GameWorld.bank.stream().filter(predicate).findFirst().orElse(null);
		if (item == null)
		{
			return;
		}
		// Mode is ignored: notes also take a slot each, where the game stacks them.
		int count = Math.min(amount, Math.min(item.getQuantity(), GameWorld.INVENTORY_SIZE - GameWorld.inventory.size()));
		GameWorld.record("Bank: Withdraw " + count + " x " + item.getName());
		for (int i = 0; i < count; i++)
		{
			GameWorld.inventory.add(new Item(item.getId(), item.getName(), 1, item.getActions()));
		}
		item.setQuantity(item.getQuantity() - count);
		if (item.getQuantity() == 0)
		{
			GameWorld.bank.remove(item);
		}
	}
}
