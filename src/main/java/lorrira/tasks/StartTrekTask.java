/*
 * Task that begins a trek. It acts only while the plug-in is started, not flagged ready, and the
 * local player stands in the plug-in's area. If the inventory setup is incomplete it sets the
 * ready flag; otherwise it reads the nearest notice board.
 */
package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Starting trek")
public class StartTrekTask extends TaskHost {
    @Inject
    public StartTrekTask(LorriRaPlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean run() {
        Player player = Players.getLocal();
        // While ready is set this task stays idle, so a claimed reward or missing supplies hold
        // back the next trek.
        if (!plugin.isStarted() || plugin.isReady() || player == null || !plugin.getArea().contains(player)) {
            return false;
        }
        // Missing supplies: BankingTask restocks first
        if (!plugin.getInventorySetup().matchesInventory()) {
            plugin.setReady(true);
            return true;
        }
        TileObject board = TileObjects.getNearest("Notice board");
        if (board == null) {
            return false;
        }
        // Clicks the board's first action, Read in the tests; the board has no distance limit
        // here.
        board.interact(0);
        return true;
    }
}
