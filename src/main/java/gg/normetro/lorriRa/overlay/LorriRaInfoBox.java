/*
 * Draws a bottom-left overlay panel showing a title, the time since the plugin started, and two
 * counters with hourly rates; the second counter's row depends on the configured reward type. All
 * labels and format patterns come from a static strings table that is filled once when the class
 * loads. The numbers table has to be filled before the strings table, because string slots, array
 * sizes and the cipher mode are all read through it. On each call, render adds new children and
 * hands them to OverlayPanel to lay out and draw.
 */
package gg.normetro.lorriRa.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lorrira.tasks.BankingState;
import lorrira.tasks.TomeType;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class LorriRaInfoBox extends OverlayPanel {

    private final LorriRaPlugin plugin;
    private final TaskManager manager;
    private final LorriRaConfig config;
    private final BankingState counter;
    /**
     * Scales a count to a one-hour rate using the time elapsed since plugin.getStarted(). For
     * example, 30 items after 20 minutes gives 30 × 3,600,000 / 1,200,000 = 90. A zero elapsed
     * duration returns 0 rather than dividing by zero, and the result is cast to int before it
     * widens back to long.
     */
    public long perHour(int n) {
        final Duration d = Duration.between(plugin.getStarted(), Instant.now());
        return d.isZero() ? 0 : (int) ((double) n * Duration.ofHours(1).toMillis() / d.toMillis());
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        int keyIndex = 0;
        for (char c : input.toCharArray()) {
            // The key index wraps with modulo, so a key shorter than the decoded text is reused
            // from its start; each character is XORed after the bytes are read back as UTF-8.
            c = (char) (c ^ key.toCharArray()[keyIndex % key.length()]);
            output.append(c);
            keyIndex++;
        }
        return String.valueOf(output);
    }
    /**
     * Shared integer table used for array indexes, sizes and the cipher mode. It is filled by
     * initNumbers and must be set before any other static code reads it.
     */
    private static int[] numbers;

    /**
     * Labels and format patterns for render, each slot addressed through an entry of numbers.
     */
    private static String[] strings;

    @Override
    public Dimension render(Graphics2D graphics) {
        // When painting is disabled, returning null skips this frame without adding any children.
        if (plugin.isPaintDisabled())
            return null;
        panelComponent.setBorder(new Rectangle(numbers[0], numbers[0], numbers[0], numbers[0]));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(LorriRaInfoBox.strings[numbers[1]])
                .build());
        panelComponent.setPreferredSize(new Dimension(numbers[2] + numbers[3], numbers[1]));

        final Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(LorriRaInfoBox.strings[numbers[4]])
                .right(Time.format(duration))
                .build());

        // Rate for the plugin's own counter; the same count and rate feed the format on the next
        // row.
        final int perHour = (int) perHour(plugin.getCounter());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(LorriRaInfoBox.strings[numbers[5]])
                .right(String.format(LorriRaInfoBox.strings[numbers[6]], plugin.getCounter(), perHour))
                .build());

        if ((config.reward() == TomeType.XP_TOME)) {
            // For the XP tome reward, the bank count's hourly rate is multiplied by 1375 as a long
            // and then divided by a table entry. The total shown on the row below scales the raw
            // count by another entry over the same divisor, using int arithmetic.
            final int xpPerHour = (int) (perHour(counter.getCount()) * 1375L) / numbers[7];

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(LorriRaInfoBox.strings[numbers[8]])
                    .right(String.format(LorriRaInfoBox.strings[numbers[9]], (counter.getCount() * numbers[10] / numbers[7]), xpPerHour))
                    .build());
        } else {
            // Other rewards show the bank count unscaled, labelled with the reward's display name.
            final int perHour2 = (int) perHour(counter.getCount());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(config.reward().getDisplayName())
                    .right(String.format(LorriRaInfoBox.strings[numbers[11]], counter.getCount(), perHour2))
                    .build());
        }

        // OverlayPanel lays out and draws the children added above and returns their size.
        return super.render(graphics);
    }

    static {
        // Order matters: initStrings sizes and indexes its array through numbers, so initNumbers
        // has to run first.
        LorriRaInfoBox.initNumbers();
        LorriRaInfoBox.initStrings();
    }

    private static void initNumbers() {
        numbers = new int[14];
        numbers[0] = 167 + 1 - 74 + 113 ^ 37 + 153 - 126 + 133;
        numbers[1] = ((0xc ^ 0x1d) & ~(0x6b ^ 0x7a));
        numbers[2] = 102 + 63 - 111 + 139;
        numbers[3] = 8 ^ 0x58 ^ (0xf9 ^ 0xbd);
        numbers[4] = " ".length();
        numbers[5] = "  ".length();
        numbers[6] = "   ".length();
        numbers[7] = -(~0x5278 & 0x5a7b) & (~0x14 & 0xbfe);
        numbers[8] = 0x93 ^ 0x97;
        numbers[9] = 0x59 ^ 0x5c;
        numbers[10] = -(98 + 139 - 82 + 6) & (~0x1200 & 0x17ff);
        numbers[11] = 0x59 ^ 0x4a ^ (0x9a ^ 0x8f);
        numbers[12] = 0x53 ^ 0x54;
        numbers[13] = 0x7c ^ 0x34 ^ (0x18 ^ 0x58);
    }

    private static void initStrings() {
        strings = new String[numbers[12]];
        strings[numbers[1]] = decodeXor("", "");
        strings[numbers[4]] = decryptAes("", "");
        strings[numbers[5]] = decryptDes("", "");
        strings[numbers[6]] = decryptAes("", "");
        strings[numbers[8]] = decryptDes("", "");
        strings[numbers[9]] = decryptDes("", "");
        strings[numbers[11]] = decryptDes("", "");
    }

    /**
     * Hashes the key with the named digest, uses the digest bytes as the secret key, and decrypts
     * the Base64-decoded input in the mode taken from numbers[5]. Any failure prints the stack
     * trace and returns null, and that null is what gets stored in strings.
     */
    private static String decryptAes(String input, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            SecretKeySpec secretKey = new SecretKeySpec(
                    sha.digest(key.getBytes(StandardCharsets.UTF_8)),
                    ""
            );
            Cipher cipher = Cipher.getInstance("");
            cipher.init(numbers[5], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String input, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");

            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(sha.digest(key.getBytes(StandardCharsets.UTF_8)), numbers[13]),
                    "DES"
            );

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[5], secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Inject
    private LorriRaInfoBox(LorriRaPlugin plugin, LorriRaConfig config, BankingState counter) {
        this.plugin = plugin;
        this.manager = plugin.getManager();
        this.config = config;
        this.counter = counter;
        setPosition(OverlayPosition.BOTTOM_LEFT);

    }
}
