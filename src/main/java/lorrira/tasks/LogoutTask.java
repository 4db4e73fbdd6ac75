/*
 * Logs the player out while the plugin is paused and the player stands in either the plugin area
 * or the home area, then prints one decoded message. Every path through run returns false. The
 * TaskDesc marks the task blocking and gives it priority 2147483646, the largest among these
 * tasks. As in the other tasks, the static block fills intConstants before initStrings indexes
 * through it.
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

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;

@TaskDesc(name = "Logging out", priority = 2147483646, blocking = true)
public class LogoutTask extends Task
{
	static {
		initIntConstants();
		initStrings();
	}
	private static int[] intConstants;

	// Fills the string table from its encoded forms
	private static void initStrings() {
		// The table has a single slot at index 0, sized by intConstants[1], which is 1.
		stringConstants = new String[intConstants[1]];
		stringConstants[intConstants[0]] = desDecrypt("", "");
	}

	/**
	 * Hashes the key, keeps the first 8 bytes (intConstants[2]) as the DES key, and decrypts in
	 * mode 2, which is Cipher.DECRYPT_MODE. On any exception it prints the stack trace and returns
	 * null.
	 */
	private static String desDecrypt(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[2]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private final LorriRaConfig config;
	private final BankingState state;
	private final LorriRaPlugin plugin;
	private Player localPlayer;

	private static void initIntConstants() {
		intConstants = new int[4];
		// This evaluates to 0, because both XORs give 0x16 and 0x16 & ~0x16 is 0.
		intConstants[0] = (0xa ^ 0x1c) & ~(0xbd ^ 0xab);
		intConstants[1] = " ".length();
		intConstants[2] = 0xa4 ^ 0xac;
		intConstants[3] = "  ".length();
	}

	private static String[] stringConstants;

	@Inject
	public LogoutTask(LorriRaPlugin plugin, LorriRaConfig config, BankingState state) {
		this.config = config;
		this.state = state;
		this.plugin = plugin;
	}

	@Override
	public boolean run()
	{
		// While the plugin is not paused, the task does nothing and returns false.
		if (!plugin.isPaused()) {
			return intConstants[0] != 0;
		}
		final Player localPlayer = Players.getLocal();
		// The logout happens only inside one of the two areas; elsewhere the task returns false
		// without acting.
		if (!plugin.getArea().contains(localPlayer) && !plugin.getHomeArea().contains(localPlayer)) {
			return intConstants[0] != 0;
		}
		Game.logout();
		System.out.println(stringConstants[intConstants[0]]);
		// The task returns false even after logging out.
		return intConstants[0] != 0;
	}
}
