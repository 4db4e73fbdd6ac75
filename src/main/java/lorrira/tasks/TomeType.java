/*
 * Reward kinds the overlay can count, each a display name and the item IDs that count toward it.
 * XP_TOME and some others list several IDs, and an item with any of them adds to the count.
 */
package lorrira.tasks;

import java.util.List;

public enum TomeType {
    XP_TOME("XP tomes", 7779, 7782, 7785, 7788, 7791, 7794, 7797),
    PURE_ESSENCE("Pure essence", 7936),
    BOW_STRING("Bow string", 1777),
    SILVER_BAR("Silver bar", 2355),
    HERBS("Herbs", 203, 205, 3049),
    ORES("Ores", 453, 440),
    WATERMELON_SEED("Watermelon seed", 5321),
    RAW_LOBSTER("Raw lobster", 377);

    private final String displayName;
    private final List<Integer> ids;

    TomeType(String displayName, Integer... ids) {
        this.displayName = displayName;
        // List.of gives an unmodifiable list and throws if any ID passed is null.
        this.ids = List.of(ids);
    }

    public List<Integer> getIds() {
        return ids;
    }

    public String getDisplayName() {
        return displayName;
    }
}
