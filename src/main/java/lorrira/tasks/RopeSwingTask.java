/*
 * Chooses one game action per call for a rope-swing step of a trekking task. A static block fills
 * an int table, then a string table built from it. interactWithNearest reads both tables for every
 * index, range and name it uses. It first gives up when an open dialog matches one of three texts.
 * Otherwise it acts on the inherited findNearest target if close enough, or else tries a series of
 * fallbacks: nearby objects, using an item on an object, combining two items, and a final named
 * object. Each call performs at most one interaction.
 */
package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArrayDeque;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

/**
 * Only interactWithNearest is overridden here; the constructor hands the parent a one-element
 * array read from the int table.
 */
@TaskDesc(name = "Handling rope swing")
public class RopeSwingTask extends TrekkingTask {
   /**
    * A kotlin ArrayDeque used through the List interface; in this class it is only cleared, and
    * only just before interacting with a close target.
    */
   private final List<TileObject> targets = new ArrayDeque<>();
   /**
    * Every index, range and count in this class reads from this table, so it must be filled before
    * stringConstants and before any instance method runs.
    */
   private static int[] intConstants;
   /**
    * Holds the dialog texts, action names, object names and item names that interactWithNearest
    * matches against.
    */
   private static String[] stringConstants;

   static {
      // The order matters: initStringConstants sizes and indexes its array from intConstants, and
      // all three decoders also read it.
      initIntConstants();
      initStringConstants();
   }

   private static boolean isLessOrEqual(int left, int right) {
      return left <= right;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   // Fills the table of strings used by this task, decoded at class load
   private static void initStringConstants() {
      // The array length comes from entry 17, so every slot index used below must be smaller than
      // it or the class fails to load.
      stringConstants = new String[intConstants[17]];
      // decrypt and decryptDes return null on any exception, so a slot can end up holding null
      // rather than a string.
      stringConstants[intConstants[1]] = decrypt("", "");
      stringConstants[intConstants[0]] = decrypt("", "");
      stringConstants[intConstants[3]] = xorDecode("", "");
      stringConstants[intConstants[5]] = decrypt("", "");
      stringConstants[intConstants[7]] = decryptDes("", "");
      stringConstants[intConstants[4]] = decrypt("", "");
      stringConstants[intConstants[8]] = decrypt("", "");
      stringConstants[intConstants[9]] = xorDecode("", "");
      stringConstants[intConstants[6]] = decrypt("", "");
      stringConstants[intConstants[2]] = xorDecode("", "");
      stringConstants[intConstants[10]] = decrypt("", "");
      stringConstants[intConstants[11]] = xorDecode("", "");
      stringConstants[intConstants[12]] = decrypt("", "");
      stringConstants[intConstants[13]] = decrypt("", "");
      stringConstants[intConstants[14]] = decryptDes("", "");
      stringConstants[intConstants[15]] = xorDecode("", "");
      stringConstants[intConstants[16]] = decrypt("", "");
   }

   private static boolean isNonNull(Object value) {
      return value != null;
   }

   /**
    * Hashes the key with MessageDigest and keeps only the first entry-6 bytes of the digest as the
    * DES key. It then Base64-decodes the input, decrypts it and reads the plaintext as UTF-8.
    */
   private static String decryptDes(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // Entry 3 is the length of a two-space string, which is Cipher.DECRYPT_MODE.
         cipher.init(intConstants[3], keySpec);
         byte[] data = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
         return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Failures are swallowed after printing, so a bad input cannot abort class
         // initialisation; the caller simply gets null.
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Works like decryptDes, but the whole digest becomes the key and the key and cipher algorithms
    * come from the given names.
    */
   private static String decrypt(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intConstants[3], keySpec);
         byte[] data = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
         return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isGreaterOrEqual(int left, int right) {
      return left >= right;
   }

   // Fills the table of small integer constants used as indices and thresholds
   private static void initIntConstants() {
      // Eighteen entries; the last one sizes the string table rather than serving as an index into
      // it.
      intConstants = new int[18];
      intConstants[0] = " ".length();
      intConstants[1] = ((0xe1 ^ 0xc7) & ~(0x44 ^ 0x62) ^ (0x22 ^ 0x32))
            & (0x14 ^ 0x6d ^ (0x1a ^ 0x73) ^ -" ".length());
      intConstants[2] = 47 + 133 - 70 + 91 ^ 39 + 67 - 39 + 125;
      intConstants[3] = "  ".length();
      intConstants[4] = 0x8e ^ 0x8b;
      intConstants[5] = "   ".length();
      intConstants[6] = 38 + 59 - 70 + 117 ^ 139 + 114 - 127 + 26;
      intConstants[7] = 0x49 ^ 0x4d;
      intConstants[8] = 37 + 31 - -103 + 13 ^ 104 + 19 - -11 + 56;
      intConstants[9] = 87 + 63 - -23 + 11 ^ 173 + 131 - 262 + 149;
      intConstants[10] = 0x90 ^ 0x9a;
      intConstants[11] = " ".length() ^ (0x32 ^ 0x38);
      intConstants[12] = 0xb ^ 7;
      intConstants[13] = 0x8f ^ 0x82;
      intConstants[14] = 0x71 ^ 0x34 ^ (0x2d ^ 0x66);
      intConstants[15] = 51 + 116 - 56 + 27 ^ 124 + 16 - 105 + 98;
      intConstants[16] = 0x5d ^ 0x4d;
      intConstants[17] = 0x8e ^ 0x9f;
   }

   @Inject
   protected RopeSwingTask(LorriRaPlugin plugin) {
      // Guice supplies the plugin; the single int passed to TrekkingTask is entry 2 of the table.
      super(plugin, new int[]{intConstants[2]});
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * Base64-decodes the input, then XORs each character with a key character, cycling through the
    * key. For a three-character key, input positions 0 to 4 use key characters 0, 1, 2, 0 and 1.
    */
   private static String xorDecode(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // keyIndex and index start from the same entry and advance together, so only the modulo
      // keeps the key position in range.
      int keyIndex = intConstants[1];
      char[] encodedChars = encoded.toCharArray();
      int length = encodedChars.length;
      int index = intConstants[1];

      while(isLess(index, length)) {
         char current = encodedChars[index];
         // The key must be non-empty, because its length is the divisor here.
         result.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
      }

      return String.valueOf(result);
   }

   @Override
   public boolean interactWithNearest() {
      // An empty dialog text is not checked. If the text contains any of the first three table
      // strings, the call ends without acting.
      if (Dialog.isOpen()) {
         String text = Dialog.getText();
         if (isPositive(text.length())
               && (text.contains(stringConstants[intConstants[1]])
               || text.contains(stringConstants[intConstants[0]])
               || text.contains(stringConstants[intConstants[3]]))) {
            return intConstants[1] != 0;
         }
      }

      Player local = Players.getLocal();
      // findNearest comes from TrekkingTask. With no target the call returns at once, and none of
      // the fallbacks below are tried.
      TileObject target = this.findNearest();
      if (isNull(target)) {
         return intConstants[1] != 0;
      } else {
         // Within entry 4 tiles the target itself is used: the target list is cleared, then the
         // action from slot 5 is performed.
         if (isLessOrEqual(local.distanceTo(target), intConstants[4])) {
            this.targets.clear();
            target.interact(stringConstants[intConstants[5]]);
            return intConstants[0] != 0;
         } else {
            // Candidates are matched on the action in slot 16, but the interaction below sends the
            // action in slot 7.
            TileObject actionObject = TileObjects.getNearest((candidate) -> {
               String[] actions = new String[intConstants[0]];
               actions[intConstants[1]] = stringConstants[intConstants[16]];
               return candidate.hasAction(actions);
            });
            // The fallback only counts if it lies within entry 6 tiles; a farther match falls
            // through to the named-object search.
            if (isNonNull(actionObject) && isLessOrEqual(actionObject.distanceTo(local), intConstants[6])) {
               actionObject.interact(stringConstants[intConstants[7]]);
               return intConstants[0] != 0;
            }

            // Both the name in slot 14 and the action in slot 15 must match. The interaction then
            // uses the action in slot 4.
            TileObject namedObject = TileObjects.getNearest((candidate) -> {
               if (candidate.getName().equals(stringConstants[intConstants[14]])) {
                  String[] actions = new String[intConstants[0]];
                  actions[intConstants[1]] = stringConstants[intConstants[15]];
                  if (candidate.hasAction(actions)) {
                     return intConstants[0] != 0;
                  }
               }

               return intConstants[1] != 0;
            });
            if (isNonNull(namedObject)) {
               namedObject.interact(stringConstants[intConstants[4]]);
               return intConstants[0] != 0;
            } else {
               // If the inventory holds the item named in slot 8, the first item named in slot 9
               // is used on the nearest object named in slot 6. If either is absent, the call
               // returns without acting.
               String[] requiredNames = new String[intConstants[0]];
               requiredNames[intConstants[1]] = stringConstants[intConstants[8]];
               if (Inventory.contains(requiredNames)) {
                  String[] itemNames = new String[intConstants[0]];
                  itemNames[intConstants[1]] = stringConstants[intConstants[9]];
                  Item firstItem = Inventory.getFirst(itemNames);
                  String[] objectNames = new String[intConstants[0]];
                  objectNames[intConstants[1]] = stringConstants[intConstants[6]];
                  TileObject nearestObject = TileObjects.getNearest(objectNames);
                  if (isNonNull(firstItem) && isNonNull(nearestObject)) {
                     firstItem.useOn(nearestObject);
                     return intConstants[0] != 0;
                  } else {
                     return intConstants[1] != 0;
                  }
               } else {
                  String[] countedNames = new String[intConstants[0]];
                  countedNames[intConstants[1]] = stringConstants[intConstants[2]];
                  // When at least entry-5 items named in slot 2 are carried, two items named in
                  // slot 10 are combined.
                  int count = Inventory.getCount(countedNames);
                  if (isGreaterOrEqual(count, intConstants[5])) {
                     String[] combineNames = new String[intConstants[0]];
                     combineNames[intConstants[1]] = stringConstants[intConstants[10]];
                     List<Item> items = Inventory.getAll(combineNames);
                     // The size checks stop the get calls from failing: with fewer than two items,
                     // first or second stays null and nothing is used.
                     Item first = items.size() > intConstants[1] ? items.get(intConstants[1]) : null;
                     Item second = items.size() > intConstants[0] ? items.get(intConstants[0]) : null;
                     if (isNonNull(first) && isNonNull(second)) {
                        first.useOn(second);
                        return intConstants[0] != 0;
                     } else {
                        return intConstants[1] != 0;
                     }
                  } else {
                     // This is the last resort, reached only when too few items are counted. It
                     // looks for an object with the name in slot 12 and the action in slot 13, and
                     // interacts using slot 11.
                     TileObject fallbackObject = TileObjects.getNearest((candidate) -> {
                        if (candidate.getName().equals(stringConstants[intConstants[12]])) {
                           String[] actions = new String[intConstants[0]];
                           actions[intConstants[1]] = stringConstants[intConstants[13]];
                           if (candidate.hasAction(actions)) {
                              return intConstants[0] != 0;
                           }
                        }

                        return intConstants[1] != 0;
                     });
                     if (isNonNull(fallbackObject)) {
                        fallbackObject.interact(stringConstants[intConstants[11]]);
                        return intConstants[0] != 0;
                     } else {
                        return intConstants[1] != 0;
                     }
                  }
               }
            }
         }
      }
   }
}
