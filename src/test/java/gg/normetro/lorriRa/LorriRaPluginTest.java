package gg.normetro.lorriRa;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import lorrira.tasks.BankingState;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.unethicalite.client.GameWorld;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class LorriRaPluginTest extends GameTest {
    /**
     * Runs with and without an axe equipped. In both cases the plug-in, not claiming bank tomes,
     * stops at start-up.
     */
    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void stopsItselfWhenNotClaimingTomesAndRequirementsFail(boolean equipped) {
        if (equipped) {
            GameWorld.equipment.add(new Item(1351, "Bronze axe", 1));
        }
        // TrekRewardStep would claim this token if any task still ran, so an empty log after the
        // tick shows that no task is left.
        carry(7775, "Reward token", 1);
        start();
        client.tick();
        assertTrue(client.overlayManager.getOverlays().isEmpty());
        assertTrue(GameWorld.log.isEmpty(), "no task runs after the stop");
    }

    @Test
    void claimingTomesStartsWithSetupOverlayAndListener() {
        // With stamina=2 the setup wants two potions; carrySetup carries one, so the match fails
        // until a second is added.
        start("claimBankTomes=true", "stamina=2");
        assertEquals(1, client.overlayManager.getOverlays().size());
        carrySetup();
        assertFalse(plugin.getInventorySetup().matchesInventory());
        carry(12625, "Stamina potion(4)", 1);
        assertTrue(plugin.getInventorySetup().matchesInventory());
        // A matching inventory alone does not set the ready flag.
        assertFalse(plugin.isReady());
    }

    @Test
    void configChangeRebuildsSetup() {
        start("claimBankTomes=true");
        carrySetup();
        assertTrue(plugin.getInventorySetup().matchesInventory());
        // Raising stamina to 3 while running rebuilds the setup, so the two carried potions no
        // longer match.
        client.configure("stamina=3");
        assertFalse(plugin.getInventorySetup().matchesInventory());
    }

    @Test
    void stopRemovesOverlayAndListener() {
        start("claimBankTomes=true", "reward=PURE_ESSENCE");
        BankingState state = client.injector.getInstance(BankingState.class);
        // Essence carried after the stop must leave the count at 0, showing that BankingState no
        // longer receives ticks.
        client.stop();
        carry(7936, "Pure essence", 4);
        client.tick();
        assertTrue(client.overlayManager.getOverlays().isEmpty());
        assertEquals(0, state.getCount());
    }

    @Test
    void bankingStateCountsRewardsComingIn() {
        // These 2 essence form the baseline taken at start; the later stack of 5 is a separate
        // Item, and both stacks are summed by quantity.
        carry(7936, "Pure essence", 2);
        start("claimBankTomes=true", "reward=PURE_ESSENCE");
        BankingState state = client.injector.getInstance(BankingState.class);
        carry(7936, "Pure essence", 5);
        carry(377, "Raw lobster", 1);
        client.tick();
        assertEquals(5, state.getCount(), "a stack counts whole; what was carried at start and other items don't");
        // Clearing sets the baseline to 0 without a negative step, so the 3 added next bring the
        // count from 5 to 8.
        GameWorld.inventory.clear();
        client.tick();
        carry(7936, "Pure essence", 3);
        client.tick();
        assertEquals(8, state.getCount(), "items leaving take nothing off");
    }

    @Test
    void chatMessagesOfOtherTypesAreIgnored() {
        start("claimBankTomes=true");
        // A public chat message must leave the paused and started flags as they were.
        assertDoesNotThrow(() -> plugin.onChatMessage(new ChatMessage(ChatMessageType.PUBLICCHAT, "anything")));
        assertFalse(plugin.isPaused());
        assertTrue(plugin.isStarted());
    }

    @Test
    void overlayDrawsNothingWithPaintDisabled() {
        start("claimBankTomes=true");
        // With paint disabled, the overlay's render returns null even with a real 10x10 graphics
        // context.
        plugin.setPaintDisabled(true);
        Graphics2D graphics = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB).createGraphics();
        assertNull(client.overlayManager.getOverlays().get(0).render(graphics));
    }
}
