/*
 * When enabled in config, makes sure XP-type tomes are carried and then uses them. Each run does
 * one step: it opens the bank, withdraws tomes, or interacts with carried tomes. It returns false
 * when the feature is off or the bank holds no tomes, and true otherwise.
 */
package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Banking", priority = Integer.MAX_VALUE, blocking = true)
public class BankTomesTask extends Task {
    private final LorriRaConfig config;
    private final BankingState bankingState;
    private final LorriRaPlugin plugin;
    /**
     * Only ids of the XP tome type are matched, fixed when the task is created.
     */
    private List<Integer> tomeIds = TomeType.XP_TOME.getIds();
    private Player player;

    @Inject
    public BankTomesTask(LorriRaPlugin plugin, LorriRaConfig config, BankingState bankingState) {
        this.config = config;
        this.bankingState = bankingState;
        this.plugin = plugin;
    }

    @Override
    public boolean run() {
        if (!config.claimBankTomes()) {
            return false;
        }

        // No tomes carried: withdraw them from the bank, otherwise use the ones in the inventory
        List<Item> carriedTomes = Inventory.getAll(item -> tomeIds.contains(item.getId()));
        if (carriedTomes.isEmpty()) {
            // Opening the bank uses up this run; the withdrawal happens on a later run once the
            // bank reports open.
            if (!Bank.isOpen()) {
                Bank.open();
                return true;
            }
            if (!Bank.contains(item -> tomeIds.contains(item.getId()))) {
                return false;
            }
            Bank.withdraw(item -> tomeIds.contains(item.getId()), 28, Bank.WithdrawMode.ITEM);
            return true;
        }
        // The cap keeps the index in range: perTick 3 with 5 tomes carried gives 3 interactions,
        // and with 2 carried gives 2.
        for (int i = 0; i < (Math.min(config.perTick(), carriedTomes.size())); i++) {
            carriedTomes.get(i).interact("");
        }
        return true;
    }
}
