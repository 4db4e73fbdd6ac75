// Stand-in for the game itself: the state that the stand-in client's queries answer from, and a log of
// every interaction. Interactions are recorded, not played out.
package net.unethicalite.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;

public final class GameWorld
{
	public static final int INVENTORY_SIZE = 28;

	public static Player localPlayer;
	public static final List<TileObject> tileObjects = new ArrayList<>();
	public static final List<NPC> npcs = new ArrayList<>();
	public static final List<TileItem> groundItems = new ArrayList<>();
	public static final List<Item> inventory = new ArrayList<>();
	public static final List<Item> equipment = new ArrayList<>();
	public static final List<Item> bank = new ArrayList<>();
	public static boolean bankOpen;
	public static final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public static final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public static final Map<Integer, Integer> varbits = new HashMap<>();
	// the open dialog's text; null while no dialog is open
	public static String dialogText;
	public static final List<String> log = new ArrayList<>();

	private GameWorld()
	{
	}

	public static void reset()
	{
		localPlayer = null;
		bankOpen = false;
		dialogText = null;
		for (List<?> list : List.of(tileObjects, npcs, groundItems, inventory, equipment, bank, log))
		{
			list.clear();
		}
		levels.clear();
		boostedLevels.clear();
		varbits.clear();
	}

	public static void record(String interaction)
	{
		log.add(interaction);
	}

	public static <T extends Locatable> T nearest(List<T> candidates, Predicate<? super T> predicate)
	{
		// Of equally near candidates the first in the list wins.
		return candidates.stream().filter(predicate)
			.min(Comparator.comparingInt(candidate -> candidate.distanceTo(localPlayer))).orElse(null);
	}
}
