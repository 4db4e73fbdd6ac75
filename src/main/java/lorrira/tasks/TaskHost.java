package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.util.List;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

// Base of the trek tasks; on its own it takes the path out of an event that is behind the player.
@TaskDesc(name = "Continuing trek")
public class TaskHost extends Task {
    protected final LorriRaPlugin plugin;

    @Inject
    public TaskHost(LorriRaPlugin plugin) {
        this.plugin = plugin;
    }

    // The path out of the current event, first in TileObjectComparator order, or null.
    public TileObject findNearest() {
        List<TileObject> paths = TileObjects.getAll(object -> object.hasAction("Continue-trek"));
        // The order decides which path wins when several are in reach, even over a closer one. The
        // nearest is not always first.
        paths.sort(new TileObjectComparator(this));
        return paths.isEmpty() ? null : paths.get(0);
    }

    /**
     * Interacts only when the target is not null and at most 5 tiles away. It returns whether it
     * acted.
     */
    protected static boolean interactWithin(TileObject target, String action) {
        if (target == null || target.distanceTo(Players.getLocal()) > 5) {
            return false;
        }
        target.interact(action);
        return true;
    }

    /**
     * When no path lies within 5 tiles this returns false, and the later tasks get their turn.
     */
    @Override
    public boolean run() {
        return interactWithin(findNearest(), "Continue-trek");
    }
}
