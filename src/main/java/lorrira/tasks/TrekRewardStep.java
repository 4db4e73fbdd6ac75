/*
 * Looks for the first inventory item with one of three token IDs. If one is found, it clicks the
 * item's first action and sets the plug-in's ready flag; otherwise it returns false.
 */
package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

// Claims the reward token a trek ends with; the next trek restocks first.
@TaskDesc(name = "Claiming reward")
public class TrekRewardStep extends TaskHost {
    @Inject
    public TrekRewardStep(LorriRaPlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean run() {
        Item token = Inventory.getFirst(7774, 7775, 7776);
        if (token == null) {
            return false;
        }
        token.interact(0);
        // With ready set, StartTrekTask stays idle until the flag is cleared again.
        plugin.setReady(true);
        return true;
    }
}
