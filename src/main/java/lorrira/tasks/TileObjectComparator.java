package lorrira.tasks;

import java.util.Comparator;

import net.runelite.api.TileObject;

public class TileObjectComparator implements Comparator
{
    final TaskHost host;
    private static int[] keys;

    static {
        initKeys();
    }

    public int compareByPosition(TileObject left, TileObject right) {
        return Integer.valueOf(-left.getWorldY() * keys[0] + left.getWorldX())
                .compareTo(Integer.valueOf(-right.getWorldY() * keys[0] + right.getWorldX()));
    }

    private static void initKeys( ) {
        int[] newIncome = new int[1];
        newIncome[0] =  1 << 15;
        keys = newIncome;
    }

    public TileObjectComparator(TaskHost host) {
        this.host = host;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByPosition((TileObject) first, (TileObject) second);
    }
}
