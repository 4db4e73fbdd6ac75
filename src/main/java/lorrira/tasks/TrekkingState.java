package lorrira.tasks;

import net.runelite.api.gameval.VarbitID;
import net.unethicalite.api.game.Vars;

/**
 * Holds only static reads; the private constructor prevents instances.
 */
public final class TrekkingState {
    private TrekkingState() {
    }

    // the number of the trek event the player is in, 0 outside a trek
    public static int getIndex() {
        return Vars.getBit(VarbitID.TEMPLETREK_LAST_EVENT);
    }
}
