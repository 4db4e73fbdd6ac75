/*
 * Task that, during a trek event, crosses the nearest object named Ledge when it is within five
 * tiles; the ledge is matched by name only, not by its action.
 */
package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Crossing ledge")
public class TrekLedgeStep extends TaskHost {
    @Inject
    public TrekLedgeStep(LorriRaPlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean run() {
        return TrekkingState.getIndex() != 0 && interactWithin(TileObjects.getNearest("Ledge"), "Cross");
    }
}
