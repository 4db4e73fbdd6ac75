package gg.normetro.lorriRa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import lorrira.tasks.BridgeHandlingTask;
import lorrira.tasks.RopeSwingTask;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.gameval.VarbitID;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.GameWorld;

import org.junit.jupiter.api.Test;

class TasksTest extends GameTest {
    static final WorldPoint BANK = new WorldPoint(3495, 3209, 0);

    /**
     * dx and dy are added to START's x and y on plane 0; positive dy is north.
     */
    static void place(String name, int dx, int dy, String... actions) {
        GameWorld.tileObjects.add(new TileObject(name, new WorldPoint(START.getX() + dx, START.getY() + dy, 0), actions));
    }

    /**
     * Sets maximum hitpoints to 60, so hitpoints(35) leaves 25 missing.
     */
    static void hitpoints(int boosted) {
        GameWorld.levels.put(Skill.HITPOINTS, 60);
        GameWorld.boostedLevels.put(Skill.HITPOINTS, boosted);
    }

    /**
     * Clears the log first so the result holds only this tick's interactions; it is the live list,
     * so the next call empties it.
     */
    List<String> tick() {
        GameWorld.log.clear();
        client.tick();
        return GameWorld.log;
    }

    @Test
    void bankTomesOpensBankWithdrawsAndReadsPerTick() {
        GameWorld.bank.add(new Item(7782, "Tome of xp (agility)", 3));
        start("claimBankTomes=true", "perTick=2");
        assertEquals(List.of("Bank: Open"), tick());
        assertEquals(List.of("Bank: Withdraw 3 x Tome of xp (agility)"), tick());
        assertEquals(3, Inventory.getAll(item -> item.getId() == 7782).size());
        List<String> read = tick();
        assertEquals(2, read.size());
        assertTrue(read.stream().allMatch(entry -> entry.startsWith("Tome of xp (agility):")));
        // With no tomes left, the tomes task stops ending the tick, so later tasks get their turn.
        GameWorld.inventory.clear();
        place("Path", 0, 2, "Continue-trek");
        assertEquals(List.of("Path: Continue-trek"), tick(), "no tomes left: the other tasks run");
    }

    @Test
    void logoutWhenPausedInTrekOrHomeArea() {
        startTrekking();
        client.tick();
        assertNotNull(Players.getLocal(), "not paused");
        plugin.setPaused(true);
        GameWorld.localPlayer.setWorldLocation(new WorldPoint(3460, 3300, 0));
        client.tick();
        assertNotNull(Players.getLocal(), "outside both areas");
        GameWorld.localPlayer.setWorldLocation(new WorldPoint(3435, 3480, 0));
        assertTrue(tick().contains("Game: Logout"));
        assertNull(Players.getLocal());
    }

    @Test
    void bankingEatsThenHealsInBank() {
        startTrekking();
        plugin.setReady(true);
        hitpoints(35);
        carry(385, "Shark", 1);
        assertTrue(tick().get(0).startsWith("Shark:"));
        GameWorld.inventory.clear();
        GameWorld.bank.add(new Item(385, "Shark", 10));
        GameWorld.bankOpen = true;
        tick();
        assertEquals(2, Inventory.getAll(item -> item.getId() == 385).size(), "25 hitpoints at 20 a shark");
    }

    @Test
    void bankingWithdrawsSetupThenClosesWalksBackAndClearsReady() {
        startTrekking();
        plugin.setReady(true);
        GameWorld.localPlayer.setWorldLocation(BANK);
        GameWorld.bank.add(new Item(12625, "Stamina potion(4)", 5));
        GameWorld.bank.add(new Item(946, "Knife", 1));
        GameWorld.bankOpen = true;
        tick();
        assertTrue(plugin.getInventorySetup().matchesInventory());
        assertEquals(List.of("Bank: Close"), tick());
        tick();
        assertTrue(plugin.getArea().contains(Players.getLocal()));
        assertTrue(plugin.isReady());
        tick();
        assertFalse(plugin.isReady());
    }

    @Test
    void bankingWalksToBankAndStopsWhereNoBankStands() {
        startTrekking();
        plugin.setReady(true);
        tick();
        assertEquals(BANK, Players.getLocal().getWorldLocation());
        tick();
        assertTrue(client.overlayManager.getOverlays().isEmpty(), "stopped");
        assertTrue(tick().isEmpty());
    }

    @Test
    void trekTasksActOnlyInTheirEvents() {
        place("Path", 0, 3, "Continue-trek");
        place("Rope", 1, 1, "Swing-on");
        BridgeHandlingTask bridge = client.injector.getInstance(BridgeHandlingTask.class);
        RopeSwingTask rope = client.injector.getInstance(RopeSwingTask.class);
        GameWorld.varbits.put(VarbitID.TEMPLETREK_LAST_EVENT, 0);
        assertFalse(bridge.run());
        GameWorld.varbits.put(VarbitID.TEMPLETREK_LAST_EVENT, 8);
        assertFalse(rope.run());
        assertTrue(GameWorld.log.isEmpty());
        GameWorld.varbits.put(VarbitID.TEMPLETREK_LAST_EVENT, 9);
        assertTrue(rope.run(), "the exit is near: leave");
        assertTrue(GameWorld.log.get(0).startsWith("Path:"));
        GameWorld.tileObjects.clear();
        place("Path", 0, 8, "Continue-trek");
        // carry adds one Item entry holding a quantity of 3, and the path is now 8 tiles away,
        // past the five-tile limit.
        carry(1, "", 3);
        assertFalse(rope.run(), "fewer than two items to combine");
    }

    @Test
    void continuesTrekOnTheFirstPathNearBy() {
        startTrekking();
        carrySetup();
        place("Far path", 0, 6, "Continue-trek");
        assertTrue(tick().isEmpty());
        GameWorld.tileObjects.clear();
        place("South path", 2, -2, "Continue-trek");
        place("North path", -2, 2, "Continue-trek");
        assertEquals(List.of("North path: Continue-trek"), tick());
        GameWorld.tileObjects.clear();
        place("West path", -11, 0, "Continue-trek");
        place("North path", 0, 1, "Continue-trek");
        assertEquals(List.of("North path: Continue-trek"), tick(), "rows before columns");
    }

    @Test
    void evadesCombatEvents() {
        startTrekking();
        place("Path", 10, 10, "Evade-event");
        assertEquals(List.of("Path: Evade-event"), tick());
    }

    @Test
    void startTrekRestocksFirstThenReadsNoticeBoard() {
        startTrekking();
        place("Notice board", 8, 0, "Read");
        tick();
        assertTrue(plugin.isReady(), "supplies missing");
        plugin.setReady(false);
        carrySetup();
        assertEquals(List.of("Notice board: Read"), tick());
        GameWorld.localPlayer.setWorldLocation(BANK);
        assertTrue(tick().isEmpty(), "outside the start area");
    }

    @Test
    void rewardTokenIsClaimed() {
        startTrekking();
        carrySetup();
        carry(7776, "Reward token", 1);
        assertEquals(List.of("Reward token: Claim"), tick());
        assertTrue(plugin.isReady());
    }

    @Test
    void doorsAndLedgesNearByDuringTrek() {
        startTrekking();
        carrySetup();
        place("Door", 3, 0, "Open");
        place("Ledge", -4, 0, "Cross");
        place("Door", 0, -6, "Open");
        assertTrue(tick().isEmpty(), "no trek under way");
        GameWorld.varbits.put(VarbitID.TEMPLETREK_LAST_EVENT, 3);
        assertEquals(List.of("Ledge: Cross", "Door: Open"), tick());
        GameWorld.tileObjects.remove(0);
        assertTrue(tick().contains("Ledge: Cross"));
        assertFalse(GameWorld.log.contains("Door: Open"), "the door left is 6 tiles away");
    }
}
