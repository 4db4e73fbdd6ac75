// Stand-in for the client's inventory setup: the items and quantities a plug-in wants carried.
package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;
import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

public class InventorySetup
{
	private final Map<Integer, Integer> quantities = new LinkedHashMap<>();

	public void add(int id, int quantity)
	{
		if (quantity > 0)
		{
			quantities.merge(id, quantity, Integer::sum);
		}
	}

	private static int carried(int id)
	{
		return Inventory.getAll(item -> item.getId() == id).stream().mapToInt(Item::getQuantity).sum();
	}

	public boolean matchesInventory()
	{
		return quantities.entrySet().stream().allMatch(entry -> carried(entry.getKey()) >= entry.getValue());
	}

	// With the bank open, withdraws what each entry lacks.
	public void withdraw()
	{
		if (Bank.isOpen())
		{
			quantities.forEach((id, quantity) ->
			{
				int lacking = quantity - carried(id);
				if (lacking > 0)
				{
					Bank.withdraw(id, lacking, Bank.WithdrawMode.ITEM);
				}
			});
		}
	}
}
