/*
 * Base for event-specific tasks. run reads the current event index and calls the subclass's
 * interactWithNearest only if that index is among those given to the constructor.
 */
package lorrira.tasks;

import gg.normetro.lorriRa.LorriRaPlugin;

import java.util.Arrays;

// A task of some trek events only, picked by TrekkingState.getIndex().
public abstract class TrekkingTask extends TaskHost {
    private final int[] indices;

    public TrekkingTask(LorriRaPlugin plugin, int[] indices) {
        super(plugin);
        this.indices = indices;
    }

    @Override
    public boolean run() {
        int index = TrekkingState.getIndex();
        // The && short-circuits, so interactWithNearest never runs outside the listed events; an
        // empty array matches nothing.
        return Arrays.stream(indices).anyMatch(each -> each == index) && interactWithNearest();
    }

    public abstract boolean interactWithNearest();
}
