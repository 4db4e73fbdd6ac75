/*
 * Tallies reward items gained while the plug-in runs. reset records how many rewards are carried
 * as a baseline, and each game tick adds any rise over the previous total to the count. A drop,
 * from banking or use, becomes the new baseline and never subtracts. If reset is not called first,
 * the baseline starts at 0, so rewards already carried count on the first tick.
 */
package lorrira.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.lorriRa.LorriRaConfig;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Inventory;

// Counts the reward items that come into the inventory while the plug-in runs.
@Singleton
public class BankingState {
    private final LorriRaConfig config;
    private int count;
    private int carried;

    @Inject
    public BankingState(LorriRaConfig config) {
        this.config = config;
    }

    private int carriedRewards() {
        List<Integer> ids = config.reward().getIds();
        return Inventory.getAll(item -> ids.contains(item.getId())).stream().mapToInt(Item::getQuantity).sum();
    }

    public void reset() {
        count = 0;
        carried = carriedRewards();
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        int now = carriedRewards();
        // Example: a baseline of 2 and 7 carried adds 5; a drop to 0 adds nothing; a rise to 3
        // adds 3, making 8.
        count += Math.max(0, now - carried);
        carried = now;
    }

    public int getCount() {
        return count;
    }
}
