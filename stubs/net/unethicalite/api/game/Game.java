// Stand-in for the client's game controls: logging out clears the local player.
package net.unethicalite.api.game;

import net.unethicalite.client.GameWorld;

public final class Game
{
	private Game()
	{
	}

	public static void logout()
	{
		GameWorld.record("Game: Logout");
		GameWorld.localPlayer = null;
	}
}
