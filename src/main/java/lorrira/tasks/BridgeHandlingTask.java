/*
 * Drives one step of a bridge-handling stage of a trekking routine. Each call to
 * interactWithNearest inspects nearby objects, the inventory, ground items and NPCs, then issues
 * at most one interaction of its own. All text it matches against comes from a static string table
 * decoded at class load, and every constant comes from an int table built just before it, so each
 * lookup goes strings[ints[k]]. The constructor registers two stage indices with the base task,
 * and the method body branches on TrekkingState.getIndex() for those same two values.
 */
package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Handling bridge")
public class BridgeHandlingTask extends TrekkingTask {
	/**
	 * Decoded lookup text, always indexed through ints; filled once by initStrings and read by the
	 * lambdas in interactWithNearest.
	 */
	private static String[] strings;
	/**
	 * Constant table that every array size, index, id, animation, comparison value, key length and
	 * cipher mode in this class reads from.
	 */
	private static int[] ints;

	static {
		// initInts must run first: initStrings sizes and indexes its array with ints, and the
		// decoders read ints for their start index, key length and cipher mode.
		initInts();
		initStrings();
	}

	private static void initInts( ) {
		int[] array = new int[24];
		array[0] = ("  ".length());
		array[1] = (((0x70 ^ 0x2e) & ~(0x51 ^ 0xf)));
		array[2] = (0xc8 ^ 0xc0 ^ (" ".length() & ~" ".length()));
		array[3] = (" ".length());
		array[4] = (0x13 ^ 0x32 ^ (0x65 ^ 0x4f));
		array[5] = ("   ".length());
		array[6] = (0xc0 ^ 0xc4);
		array[7] = (0x6a ^ 0x47 ^ (0x1a ^ 0x32));
		array[8] = (0xb7 ^ 0xb1);
		array[9] = (77 + 70 - 29 + 9 ^ (0x44 ^ 0x3c));
		array[10] = (48 + 172 - 204 + 171 ^ 137 + 88 - 178 + 131);
		array[11] = (146 + 27 - 134 + 123 ^ 85 + 58 - -2 + 23);
		array[12] = (0x84 ^ 0x88);
		array[13] = (0x89 ^ 0x84);
		array[14] = (-(~0x2be4 & 0x6be7) & (~0x828 & 0x5f7e));
		array[15] = (~0x4888 & 0x5e9f);
		array[16] = (-(~0x1522 & 0x5d6f) & (~0x21a0 & 0x7fff));
		array[17] = (119 + 67 - 136 + 120 ^ 11 + 115 - 113 + 151);
		array[18] = (0x5a ^ 0x55);
		array[19] = (0xd0 ^ 0xc0);
		array[20] = (0x2f ^ 0x66 ^ (0x55 ^ 0xd));
		array[21] = (83 + 109 - 71 + 21 ^ 57 + 106 - 126 + 119);
		array[22] = (58 + 33 - 80 + 144 ^ 55 + 9 - -15 + 57);
		array[23] = (0x2a ^ 0x58 ^ (0x65 ^ 3));
		ints = array;
	}

	@Inject
	protected BridgeHandlingTask(LorriRaPlugin plugin) {
		// indices() runs before super, which works only because both static tables are filled when
		// the class loads.
		super(plugin, indices());
	}

	// indices this task is active for, compared with TrekkingState.getIndex()
	private static int[] indices() {
		int[] indices = new int[ints[0]];
		// The two values stored, ints[2] and ints[4], are the ones interactWithNearest compares
		// TrekkingState.getIndex() against, so the registered stages match the two branches there.
		indices[ints[1]] = ints[2];
		indices[ints[3]] = ints[4];
		return indices;
	}

	/**
	 * Base64-decodes the input as UTF-8 text, then XORs each character with the key character at
	 * the same position, cycling through the key from index ints[1]; a key with no characters
	 * would make the modulo throw.
	 */
	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = ints[1];
		for (char c : encoded.toCharArray()) {
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}
		return String.valueOf(result);
	}

	/**
	 * Hashes the key with MessageDigest, uses the whole hash as the cipher key and decrypts the
	 * Base64 bytes; any failure is printed and yields null, which then sits in the strings slot.
	 */
	private static String decryptWithDigestKey(String encoded, String key) {
		try {
		    SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
		    Cipher cipher = Cipher.getInstance("");
		    cipher.init(ints[0], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static boolean notEqual(int i, int n) {
		return i != n;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isEqual(int n, int n2) {
		return n == n2;
	}

	private static void initStrings( ) {
		// Slots are written out of index order with three different decoders, so each entry's
		// decoder has to be read off its own line.
		String[] array = new String[ints[23]];
		array[ints[1]] = decryptDes("","");
		array[ints[3]] = decryptWithDigestKey("","");
		array[ints[0]] = decodeXor("","");
		array[ints[5]] = decryptDes("","");
		array[ints[6]] = decodeXor("","");
		array[ints[7]] = decryptDes("","");
		array[ints[8]] = decodeXor("","");
		array[ints[9]] = decryptDes("","");
		array[ints[2]] = decryptWithDigestKey("","");
		array[ints[10]] = decodeXor("","");
		array[ints[11]] = decryptWithDigestKey("","");
		array[ints[4]] = decryptWithDigestKey("","");
		array[ints[12]] = decryptWithDigestKey("","");
		array[ints[13]] = decodeXor("","");
		array[ints[17]] = decryptDes("","");
		array[ints[18]] = decryptDes("","");
		array[ints[19]] = decryptDes("","");
		array[ints[20]] = decodeXor("","");
		array[ints[21]] = decryptWithDigestKey("","");
		array[ints[22]] = decryptDes("","");
		strings = array;
	}

	private static boolean isAtLeast(int n, int n2) {
		return n >= n2;
	}

	/**
	 * Same flow as decryptWithDigestKey, but the hash is cut to ints[2] bytes to form a DES key;
	 * on failure it prints and returns null, and a null entry later passed to String.contains
	 * would throw.
	 */
	private static String decryptDes(String encoded, String key) {
		try {
		    SecretKeySpec desKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key
		            .getBytes(StandardCharsets.UTF_8)), ints[2]), "DES");
		    Cipher desCipher = Cipher.getInstance("DES");
		    desCipher.init(ints[0], desKeySpec);
			return new String(desCipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	@Override
	public boolean interactWithNearest() {
		Player pl = Players.getLocal();
		findNearest();
		// The condition picks ints[3] or ints[1] and the low bit of that value decides the match;
		// the object must offer the action and carry the exact name.
		TileObject target = TileObjects.getNearest(obj -> {
			int l2 = (obj.hasAction(strings[ints[21]])
					&& obj.getName().equals(strings[ints[22]])) ? ints[3] : ints[1];
			return (l2 & 1) != 0;
		});

		if (isNotNull(target)) {
			// Compares world X only: at or past the target's X, the nearest object with the other
			// action is used instead; if none exists the ints[1] flag is returned without acting.
			if (isAtLeast(pl.getWorldX(), target.getWorldX())) {
				TileObject actionObject = TileObjects.getNearest(obj -> obj.hasAction(strings[ints[20]]));
				if (isNotNull(actionObject)) {
					actionObject.interact(strings[ints[1]]);
					return ints[3] != 0;
				}
				return ints[1] != 0;
			} else {
				// The player is still at a lower X than the target, so the target itself is
				// interacted with.
				target.interact(strings[ints[3]]);
				return ints[3] != 0;
			}
		}

		target = TileObjects.getNearest(obj -> obj.getName().contains(strings[ints[19]]));

		if (isNotNull(target)) {
			// Default count; the name checks below override it with the first match winning, so a
			// name containing both the strings[ints[0]] and strings[ints[5]] text keeps the
			// ints[5] value.
			int requiredCount = ints[5];
			if (target.getName().contains(strings[ints[0]])) {
				requiredCount = ints[5];
			} else if (target.getName().contains(strings[ints[5]])) {
				requiredCount = ints[0];
			} else if (target.getName().contains(strings[ints[6]])) {
				requiredCount = ints[3];
			}
			// First stage: use the item on the target when enough are carried, otherwise use a
			// supply object; if that is missing too, control falls to the next check and the final
			// return.
			if (isEqual(TrekkingState.getIndex(), ints[2])) {
				if (isAtLeast(Inventory.getCount(strings[ints[7]]), requiredCount)) {
					Item item = Inventory.getFirst(strings[ints[8]]);
					if (isNotNull(item)) item.useOn(target);
					return ints[3] != 0;
				} else {
					TileObject supplyObject = TileObjects.getNearest(obj -> {
						int l2 = (obj.getName().equals(strings[ints[17]]) && obj.hasAction(strings[ints[18]])) ? ints[3] : ints[1];
						return (l2 & 1) != 0;
					});

					if (isNotNull(supplyObject)) {
						supplyObject.interact(strings[ints[9]]);
						return ints[3] != 0;
					}
				}
			}

			// Second stage: same count test, but supplies come first from the nearest ground item,
			// then from an NPC.
			if (isEqual(TrekkingState.getIndex(), ints[4])) {

				if (isAtLeast(Inventory.getCount(strings[ints[2]]), requiredCount)) {
					Item item = Inventory.getFirst(strings[ints[10]]);
					if (isNotNull(item)) item.useOn(target);
					return ints[3] != 0;
				} else {
					TileItem groundItem = TileItems.getNearest(strings[ints[11]]);
					if (isNotNull(groundItem)) {
						groundItem.interact(strings[ints[4]]);
						return ints[3] != 0;
					} else if (isNull(pl.getInteracting())) {
						NPC targetNpc = NPCs.getNearest(npc -> {
							// Matches by exact name, an animation other than ints[14], and an id
							// equal to ints[15] or ints[16]; the negated notEqual is a plain
							// equality test.
							int l2 = (npc.getName().equals(strings[ints[13]]) && (notEqual(npc.getAnimation(), ints[14])) &&
									((!notEqual(npc.getId(), ints[15])) || isEqual(npc.getId(), ints[16]))) ? ints[3] : ints[1];
							return (l2 & 1) != 0;
						});

						if (isNotNull(targetNpc)) {
							targetNpc.interact(strings[ints[12]]);
							return ints[3] != 0;
						}

					}
				}
			}
		}

		// Reached only when no branch above issued an interaction.
		return ints[1] != 0;
	}
}
