// Stand-in for the client's varbit queries.
package net.unethicalite.api.game;

import net.unethicalite.client.GameWorld;

public final class Vars
{
	private Vars()
	{
	}

	public static int getBit(int id)
	{
		return GameWorld.varbits.getOrDefault(id, 0);
	}
}
