package gg.normetro.lorriRa;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.StandInClient;
import net.unethicalite.client.GameWorld;

import org.junit.jupiter.api.BeforeEach;

// The plug-in loaded by the stand-in client, with the player at the trek's start.
abstract class GameTest {
    /**
     * This tile lies inside the plug-in's start area; StartTrekTask's tests depend on that.
     */
    static final WorldPoint START = new WorldPoint(3480, 3238, 0);

    final StandInClient client = new StandInClient();
    final LorriRaPlugin plugin = client.plugin;

    @BeforeEach
    void setUpGame() {
        // GameWorld is static, so it is reset before every test to keep state from leaking between
        // tests.
        GameWorld.reset();
        GameWorld.localPlayer = new Player("Player", START);
    }

    void start(String... settings) {
        client.configure(settings);
        client.start();
    }

    // Only claiming bank tomes passes the start-up check, and BankTomesTask then ends every tick;
    // switching it off afterwards lets the trek tasks run.
    void startTrekking() {
        start("claimBankTomes=true");
        client.configure("claimBankTomes=false");
    }

    static void carry(int id, String name, int quantity) {
        // Every carried item gets "Claim" as its first action, the one that index-0 interactions
        // use.
        GameWorld.inventory.add(new Item(id, name, quantity, new String[]{"Claim"}));
    }

    static void carrySetup() {
        // One potion and a knife match the setup for the default stamina=1.
        carry(12625, "Stamina potion(4)", 1);
        carry(946, "Knife", 1);
    }
}
