/*
 * Drops every item matching one decoded name when the inventory is full and returns the result of
 * Inventory.dropAll; otherwise it returns false without acting. The static block fills the int
 * table before the one-entry string table, because initStrings indexes through intConstants.
 */
package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drop task")
public class DropTask extends Task
{
	static {
		initIntConstants();
		initStrings();
	}
	private static int[] intConstants;

	private static void initIntConstants() {
		intConstants = new int[2];
		// This evaluates to 0. Since + and - bind tighter than ^, the right side is 175 ^ 136 ^
		// -1, which is ~0x27, while the left side is 0x27.
		intConstants[0] = (0xb5 ^ 0x8f ^ (0x94 ^ 0x89)) & (11 + 10 - -8 + 146 ^ 127 + 63 - 76 + 22 ^ -" ".length());
		intConstants[1] = " ".length();
	}

	private static boolean lessThan(int left, int right) {
		return left < right;
	}

	/**
	 * Base64-decodes the text, then XORs each char with the key repeated cyclically, using the key
	 * char at position i modulo the key length.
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

	// Fills the string table from its encoded forms
	private static void initStrings() {
		// The table has one slot, at index 0.
		stringConstants = new String[intConstants[1]];
		stringConstants[intConstants[0]] = xorDecode("", "");
	}

	private static String[] stringConstants;


	private final LorriRaPlugin plugin;

	@Inject
	public DropTask(LorriRaPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean run()
	{
		if (!Inventory.isFull()) {
			return intConstants[0] != 0;
		}
		// Only reached with a full inventory; the dropAll result becomes this task's return value.
		return Inventory.dropAll(stringConstants[intConstants[0]]);
	}
}
