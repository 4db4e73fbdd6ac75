/*
 * Runs one step of a banking cycle on each run call, such as eating, withdrawing food to heal,
 * withdrawing the inventory setup, closing the bank, walking, or opening a bank object. The order
 * of checks decides which step wins. It acts only while the plugin's ready flag is set. It clears
 * that flag once the inventory matches the setup, HP needs no healing or bank healing is off, the
 * bank is closed and the player is inside the plugin area. A static block builds an int table
 * first and then a string table that is indexed through it.
 */
package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Banking", priority = 15, blocking = true)
public class BankingTask extends Task
{
	static {
		// This must run before initStrings, because initStrings sizes and indexes its array
		// through intConstants.
		initIntConstants();
		initStrings();
	}
	/**
	 * Holds indexes, sizes and flags. Entry 0 is 0 and entry 1 is 1, so intConstants[0] != 0 is
	 * false and intConstants[1] != 0 is true.
	 */
	private static int[] intConstants;

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private static boolean lessThan(int left, int right) {
		return left < right;
	}

	private static boolean greaterOrEqual(int left, int right) {
		return left >= right;
	}

	private static boolean notEquals(int left, int right) {
		return left != right;
	}

	private static void initIntConstants() {
		intConstants = new int[8];
		// This evaluates to 0. Both XOR chains give 0x11, XOR with -1 is bitwise NOT, and 0x11 &
		// ~0x11 is 0.
		intConstants[0] = (0x5f ^ 0x6a ^ (0x69 ^ 0x4d)) & (9 ^ 0x29 ^ (0x88 ^ 0xb9) ^ -" ".length());
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = "   ".length();
		// Entries 4 to 7 are 4, 8, 5 and 6. Entry 5 (8) is the DES key length, and entry 7 (6)
		// sizes the string table.
		intConstants[4] = 0x60 ^ 0x64;
		intConstants[5] = 4 ^ 0xc;
		intConstants[6] = 0xaa ^ 0xaf;
		intConstants[7] = 0x2a ^ 0x2c;
	}

	private static String[] stringConstants;

	// Fills the string table from its encoded forms
	private static void initStrings() {
		// The table has six slots, and indexes 0 to 5 are each filled below; entry 6 of the int
		// table is 5.
		stringConstants = new String[intConstants[7]];
		stringConstants[intConstants[0]] = xorDecode("", "");
		stringConstants[intConstants[1]] = desDecrypt("", "");
		stringConstants[intConstants[2]] = desDecrypt("", "");
		stringConstants[intConstants[3]] = xorDecode("", "");
		stringConstants[intConstants[4]] = desDecrypt("", "");
		stringConstants[intConstants[6]] = aesDecrypt("", "");
	}

	/**
	 * Base64-decodes the text as UTF-8, then XORs each char with the key char at the same position
	 * modulo the key length. With a 3-char key, a 5-char text uses key chars 0, 1, 2, 0, 1.
	 */
	private static String xorDecode(String text, String key) {
		text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		char[] chars = text.toCharArray();
		int length = chars.length;

		for(int i = intConstants[0]; lessThan(i, length); ++i) {
			char c = chars[i];
			result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}

		return String.valueOf(result);
	}

	/**
	 * Hashes the key with the named digest to form the key bytes, then decrypts the Base64 input
	 * in mode 2 (Cipher.DECRYPT_MODE). On any exception it prints the stack trace and returns
	 * null.
	 */
	private static String aesDecrypt(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Works like aesDecrypt, but it cuts the digest to 8 bytes with Arrays.copyOf, the key size
	 * DES takes.
	 */
	private static String desDecrypt(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * This is reassigned at the start of every run and read by the later steps of the same call.
	 */
	private Player localPlayer;
	private final LorriRaPlugin plugin;
	private final LorriRaConfig config;
	private final BankingState state;

	@Inject
	public BankingTask(LorriRaPlugin plugin, LorriRaConfig config, BankingState state)
	{
		this.config = config;
		this.state = state;
		this.plugin = plugin;
	}

	@Override
	public boolean run()
	{
		localPlayer = Players.getLocal();
		if (isNull(localPlayer)) {
			return intConstants[0] != 0;
		}
		if (!plugin.isReady()) {
			return intConstants[0] != 0;
		}

		// Eating comes before every banking step and fires whenever boosted HP differs from the
		// base level and the food is in the inventory.
		Item food = Inventory.getFirst(config.food().getItemId());
		if (isNotNull(food) && notEquals(Skills.getBoostedLevel(Skill.HITPOINTS), Skills.getLevel(Skill.HITPOINTS))) {
			food.interact(stringConstants[intConstants[0]], stringConstants[intConstants[1]]);
			sleep(intConstants[3]);
			return intConstants[1] != 0;
		}

		if (config.healInBank() && Bank.isOpen() && notEquals(Skills.getBoostedLevel(Skill.HITPOINTS), Skills.getLevel(Skill.HITPOINTS))) {
			int bestFood = config.food().getItemId();
			// Withdraws just enough food to cover the missing HP. With level 70, boosted 52 and
			// heal amount 20, diff is 18 and ceil(18 / 20.0) gives 1 item.
			int diff = Skills.getLevel(Skill.HITPOINTS) - Skills.getBoostedLevel(Skill.HITPOINTS);
			int hp = config.food().getHealAmount();
			int quantity = (int) Math.ceil((double) diff / hp);
			Bank.withdraw(bestFood, quantity, Bank.WithdrawMode.ITEM);
			sleep(intConstants[1]);
			return intConstants[1] != 0;
		}

		// Inside this branch, an open bank is closed first; next the player walks to the plugin
		// area. Only on arrival is ready set to false, which ends later runs at the isReady check.
		if (plugin.getInventorySetup().matchesInventory() && (!config.healInBank() || greaterOrEqual(Skills.getBoostedLevel(Skill.HITPOINTS), Skills.getLevel(Skill.HITPOINTS)))) {
			if (Bank.isOpen()) {
				Bank.close();
				sleep(intConstants[1]);
				return intConstants[1] != 0;
			} else {
				if (!Bank.isOpen()) {
					if (!plugin.getArea().contains(localPlayer)) {
						Movement.walkTo(plugin.getArea());
						return intConstants[1] != 0;
					}
					plugin.setReady(intConstants[0] != 0);
					return intConstants[0] != 0;
				}
			}
		}

		// An open bank reaches this point only when the inventory does not match the setup,
		// because the healing case with the bank open was handled above.
		if (Bank.isOpen()) {
			plugin.getInventorySetup().withdraw();
			sleep(intConstants[4]);
			return intConstants[1] != 0;
		}

		BankLocation bank = BankLocation.getNearest();
		// Within 8 tiles of the nearest bank's area, the task looks for a bank object; farther
		// away, it walks toward the bank.
		if (lessThan(bank.getArea().distanceTo2D(localPlayer.getWorldArea()), intConstants[5])) {
			// Picks the nearest object whose name contains decoded string 4 and that offers the
			// action in decoded string 5.
			TileObject bankObject = TileObjects.getNearest(tileObject -> {
				return (tileObject.getName().contains(stringConstants[intConstants[4]]) && tileObject.hasAction(stringConstants[intConstants[6]]));
			});
			// If no object is found, the task prints decoded string 2 and stops the plugin; it
			// then falls through to return false.
			if (isNull(bankObject)) {
				System.out.print(stringConstants[intConstants[2]]);
				plugin.forceStop();
			}
			// While the player is moving, no interaction is sent and the call returns false.
			if (isNotNull(bankObject) && !localPlayer.isMoving()) {
				bankObject.interact(stringConstants[intConstants[3]]);
				return intConstants[1] != 0;
			}
		} else {
			Movement.walkTo(bank);
			return intConstants[1] != 0;
		}
		return intConstants[0] != 0;
	}
}
