// Stand-in for the client's NPC queries.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.unethicalite.client.GameWorld;

public final class NPCs
{
	private NPCs()
	{
	}

	public static NPC getNearest(Predicate<NPC> predicate)
	{
		return GameWorld.nearest(GameWorld.npcs, predicate);
	}
}
