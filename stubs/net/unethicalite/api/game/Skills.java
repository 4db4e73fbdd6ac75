// Stand-in for the client's skill queries.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.GameWorld;

public final class Skills
{
	private Skills()
	{
	}

	public static int getLevel(Skill skill)
	{
		return GameWorld.levels.getOrDefault(skill, 1);
	}

	public static int getBoostedLevel(Skill skill)
	{
		return GameWorld.boostedLevels.getOrDefault(skill, getLevel(skill));
	}
}
