package gg.normetro.lorriRa;

import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.util.Log;
import gg.normetro.lorriRa.overlay.LorriRaInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;

import lorrira.tasks.BankingState;
import lorrira.tasks.BankingTask;
import lorrira.tasks.LogoutTask;
import lorrira.tasks.TrekDoorStep;
import lorrira.tasks.TrekRewardStep;
import lorrira.tasks.TrekLedgeStep;
import lorrira.tasks.StartTrekTask;
import lorrira.tasks.BankTomesTask;
import lorrira.tasks.TaskHost;
import lorrira.tasks.BridgeHandlingTask;
import lorrira.tasks.EvadeTask;
import lorrira.tasks.RopeSwingTask;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(
	name = "Squire Temple Trekking",
	description = "Zooming through temple trekking for rewards",
	enabledByDefault = false,
	tags = {"temple", "trekking", "tt"}
)
public class LorriRaPlugin extends SquirePlugin
{

	@Provides
	LorriRaConfig provideConfig(ConfigManager configManager)
	{
		return (LorriRaConfig) configManager.getConfig(LorriRaConfig.class);
	}

	@Inject
	private LorriRaInfoBox infoBox;

	@Inject
	private OverlayManager overlayManager;

	@Inject
	private EventBus eventBus;

	@Getter
	@Inject
	private LorriRaConfig config;

	@Getter
	private boolean paused;

	@Getter
	public boolean started;

	@Getter
	public boolean ready = constants[0] != 0;


	@Getter
	public int index;

	@Getter
	public int stage;

	@Getter
	private int counter;

	@Getter
	private InventorySetup inventorySetup;


	@Getter
	public WorldArea area = new WorldArea(new WorldPoint(constants[1],
			constants[2], constants[3]),
			new WorldPoint(constants[4], constants[5], constants[3]));

	@Getter
	public WorldArea homeArea;

	@Inject
	private BankingState trekListener;

	private static int[] constants;


	// Decodes a Base64 string with a key derived from a digest of the second argument.
	private static String decryptBlock(String str,
									   String str2) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(
					"").digest(str2.getBytes(StandardCharsets.UTF_8)),
					"");
			Cipher instance = Cipher.getInstance("");
			instance.init(constants[11], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the first argument and XORs it with the characters of the second.
	private static String decodeXor(String str,
									String str2) {
		str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] charArray = str2.toCharArray();
		int keyIndex = constants[3];
		char[] charArray2 = str.toCharArray();
		int length = charArray2.length;
		int i = constants[3];
		while (isLessThan(i, length)) {
			stringBuilder.append((char) (charArray2[i] ^ charArray[keyIndex % charArray.length]));
			keyIndex++;
			i++;
		}

		return String.valueOf(stringBuilder);
	}

	// DES-decrypts a Base64 string with the first 8 digest bytes of the second argument as key.
	private static String decryptDes(String str,
									 String str2) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(
					"").digest(str2.getBytes(StandardCharsets.UTF_8)), constants[17]),
					"DES");
			Cipher instance = Cipher.getInstance("DES");
			instance.init(constants[11], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private void refreshInventory() {
		getInventorySetup().add(constants[20], config.stamina());
		getInventorySetup().add(constants[21], constants[0]);
	}

	@Subscribe
	public void onConfigChanged(ConfigChanged event) {
		setInventorySetup(new InventorySetup());
		refreshInventory();
	}

	@Subscribe
	public void onChatMessage(ChatMessage event) {
		ChatMessageType chatMessageType = event.getType();
		String message = event.getMessage();

		if (isNotSame(chatMessageType, ChatMessageType.GAMEMESSAGE) && isNotSame(chatMessageType,
				ChatMessageType.WELCOME) && isNotSame(chatMessageType, ChatMessageType.SPAM)) {
			return;
		}
		if (message.contains(strings[constants[12]])) {
			System.out.println(strings[constants[13]]);
			paused = constants[3] != 0;
		}

		if (message.contains(strings[constants[14]])) {
			System.out.println(strings[constants[15]]);
			paused = constants[0] != 0;
		}

		if (message.contains(strings[constants[16]])) {
			setStarted(constants[3] != 0);

		}

		if (message.contains(strings[constants[17]])) {
			counter += constants[0];
			setStarted(constants[0] != 0);

		}
	}

	private static boolean isNotSame(Object object,
									 Object object2) {
		return object != object2;
	}

	@Override
	protected Class<?>[] tasks() {
		Class<?>[] tasks = new Class[constants[10]];
		tasks[constants[3]] = BankTomesTask.class;
		tasks[constants[0]] = LogoutTask.class;
		tasks[constants[11]] = TaskHost.class;
		tasks[constants[12]] = BridgeHandlingTask.class;
		tasks[constants[13]] = EvadeTask.class;
		tasks[constants[14]] = RopeSwingTask.class;
		tasks[constants[15]] = TrekLedgeStep.class;
		tasks[constants[16]] = StartTrekTask.class;
		tasks[constants[17]] = TrekDoorStep.class;
		tasks[constants[18]] = BankingTask.class;
		tasks[constants[19]] = TrekRewardStep.class;
		return tasks;
	}

	@Override
	protected void onStart() {
		if (!config.claimBankTomes()) {
			if (!Equipment.contains((Item item) -> item.getName().contains(
					strings[constants[18]]))) {
				forceStop();
				Log.error(strings[constants[0]]);
				return;
			}
			String[] names = new String[constants[0]];
			names[constants[3]] = strings[constants[3]];
			if (!Inventory.contains(names)) {
				forceStop();
				Log.error(strings[constants[0]]);
				return;
			}
		}
		System.out.println(strings[constants[11]]);
		started = constants[0] != 0;
		setInventorySetup(new InventorySetup());
		if (isNotNull(Players.getLocal())) {
			refreshInventory();
		}

		ready = constants[3] != 0;

		counter = constants[3];

		overlayManager.add(infoBox);
		trekListener.reset();
		eventBus.register(trekListener);
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	@Override
	protected void onStop() {
		overlayManager.remove(infoBox);
		eventBus.unregister(trekListener);
	}

	public void setArea(WorldArea worldArea) {
		area = worldArea;
	}

	public void setIndex(int n) {
		index = n;
	}

	public void setHomeArea(WorldArea worldArea) {
		homeArea = worldArea;
	}

	public LorriRaPlugin() {
		homeArea = new WorldArea(new WorldPoint(constants[6],
				constants[7], constants[3]),
				new WorldPoint(constants[8], constants[9], constants[3]));
	}

	public void setInventorySetup(InventorySetup inventorySetup) {
		this.inventorySetup = inventorySetup;
	}

	private static boolean isLessThan(int n, int n2) {
		return n < n2;
	}

	public void setPaused(boolean bl) {
		paused = bl;
	}

	public void setStage(int n) {
		stage = n;
	}

	public void setStarted(boolean bl) {
		started = bl;
	}

	public void setCounter(int n) {
		counter = n;
	}

	public void setReady(boolean bl) {
		ready = bl;
	}

	private static void initConstants() {
		constants = new int[22];
		constants[0] = " ".length();
		constants[1] = ~0x2225 & 0x2FB5;
		constants[2] = ~0x1212 & 0x1EB2;
		constants[3] = "  ".length() & ("  ".length() ^ -" ".length());
		constants[4] = -(~0xD4C & 0x7F5D) & (~0x47 & 0x7FF7);
		constants[5] = ~0x3012 & 0x3CBF;
		constants[6] = -(~0x5A0E & 0x7A8F) & (~0x1218 & 0x3FFF);
		constants[7] = ~0x2001 & 0x2D97;
		constants[8] = ~0x1281 & 0x1FF3;
		constants[9] = -(~0x522 & 0x776F) & (~1 & 0x7FEF);
		constants[10] = 165 + 162 - 276 + 133 ^ 86 + 135 - 121 + 79;
		constants[11] = "  ".length();
		constants[12] = "   ".length();
		constants[13] = 90 + 18 - 29 + 54 ^ 31 + 73 - 56 + 81;
		constants[14] = 0xA ^ 0x3B ^ (0x91 ^ 0xA5);
		constants[15] = 0x85 ^ 0x83;
		constants[16] = 0x72 ^ 0x75;
		constants[17] = 0xCD ^ 0xC5;
		constants[18] = 0xF2 ^ 0xAA ^ (0xC6 ^ 0x97);
		constants[19] = 142 + 156 - 195 + 83 ^ 145 + 44 - 138 + 125;
		constants[20] = ~0x4A0A & 0x7B5B;
		constants[21] = -(~0x791 & 0x7FDF) & (~0x400 & 0x7FFF);
	}

	static {
		initConstants();
		initStrings();
	}

	private static String[] strings;

	private static void initStrings() {
		strings = new String[constants[19]];
		strings[constants[3]] = decryptDes(
				"",
				"");
		strings[constants[0]] = decodeXor(
				"",
				"");
		strings[constants[11]] = decryptDes(
				"",
				"");
		strings[constants[12]] = decryptDes(
				"",
				"");
		strings[constants[13]] = decodeXor(
				"",
				"");
		strings[constants[14]] = decryptDes(
				"",
				"");
		strings[constants[15]] = decryptBlock(
				"",
				"");
		strings[constants[16]] = decodeXor(
				"",
				"");
		strings[constants[17]] = decryptBlock(
				"",
				"");
		strings[constants[18]] = decodeXor(
				"",
				"");
	}

}
