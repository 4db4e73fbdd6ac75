/*
 * Task that, during a trek event (an event index other than 0), opens the nearest Door that has an
 * Open action if it is within five tiles of the player.
 */
package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Opening door")
public class TrekDoorStep extends TaskHost {
    @Inject
    public TrekDoorStep(LorriRaPlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean run() {
        // The index check comes first, so outside a trek no object is searched for.
        return TrekkingState.getIndex() != 0
                && interactWithin(TileObjects.getNearest(object -> object.getName().equals("Door") && object.hasAction("Open")), "Open");
    }
}
