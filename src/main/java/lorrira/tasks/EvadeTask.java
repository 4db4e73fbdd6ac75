/*
 * Task that, when any scene object offers an Evade-event action, clicks the nearest one and
 * reports that it acted; with none in the scene it returns false.
 */
package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Evading event")
public class EvadeTask extends TaskHost {
    @Inject
    public EvadeTask(LorriRaPlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean run() {
        // Unlike interactWithin, this has no five-tile limit, so a far event exit is still
        // clicked.
        TileObject path = TileObjects.getNearest(object -> object.hasAction("Evade-event"));
        if (path == null) {
            return false;
        }
        path.interact("Evade-event");
        return true;
    }
}
