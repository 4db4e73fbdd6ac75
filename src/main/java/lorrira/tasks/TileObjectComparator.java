/*
 * Orders tile objects by world position, highest Y first and then lowest X, by folding both
 * coordinates into one integer key; the host given to the constructor is only stored.
 */
package lorrira.tasks;

import java.util.Comparator;

import net.runelite.api.TileObject;

public class TileObjectComparator implements Comparator<TileObject>
{
    final TaskHost host;
    private static int[] keys;

    static {
        initKeys();
    }

    /**
     * Key is X - Y*32768: Y=10, X=5 gives -327675, sorting before Y=9, X=100 at -294812.
     */
    public int compareByPosition(TileObject left, TileObject right) {
        return Integer.compare(-left.getWorldY() * keys[0] + left.getWorldX(),
                -right.getWorldY() * keys[0] + right.getWorldX());
    }

    private static void initKeys( ) {
        keys = new int[1];
        keys[0] = 1 << 15;
    }

    public TileObjectComparator(TaskHost host) {
        this.host = host;
    }

    @Override
    public int compare(TileObject first, TileObject second) {
        return compareByPosition(first, second);
    }
}
