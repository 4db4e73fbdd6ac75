/*
 * Settings the plug-in reads from the lorriRa config group: how many stamina potions to carry,
 * whether to read banked XP tomes instead of trekking, how many tomes to read each tick, which
 * reward the overlay counts, and which food heals the player and whether to heal while banking.
 * Each default method supplies the value used until the user changes it.
 */
package gg.normetro.lorriRa;

import lorrira.tasks.TomeType;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("lorriRa")
public interface LorriRaConfig extends Config {
    /**
     * The inventory setup asks for this many potions; in the tests, stamina=2 with one potion
     * carried fails the match.
     */
    @ConfigItem(keyName = "stamina", name = "Stamina potions", description = "Stamina potions to carry on a trek")
    default int stamina() {
        return 1;
    }

    @ConfigItem(keyName = "claimBankTomes", name = "Claim bank tomes", description = "Read the XP tomes kept in the bank instead of trekking")
    default boolean claimBankTomes() {
        return false;
    }

    @ConfigItem(keyName = "perTick", name = "Tomes per tick", description = "Tomes read a tick")
    default int perTick() {
        return 1;
    }

    /**
     * BankingState counts only items whose ID is in this type's ID list.
     */
    @ConfigItem(keyName = "reward", name = "Reward", description = "The reward counted in the overlay")
    default TomeType reward() {
        return TomeType.XP_TOME;
    }

    @ConfigItem(keyName = "food", name = "Food", description = "Food eaten and withdrawn to heal")
    default Food food() {
        return Food.SHARK;
    }

    @ConfigItem(keyName = "healInBank", name = "Heal in bank", description = "Withdraw food to heal up while banking")
    default boolean healInBank() {
        return true;
    }
}
