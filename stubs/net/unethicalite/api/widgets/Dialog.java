// Stand-in for the client's dialog queries.
package net.unethicalite.api.widgets;

import net.unethicalite.client.GameWorld;

public final class Dialog
{
	private Dialog()
	{
	}

	public static boolean isOpen()
	{
		return GameWorld.dialogText != null;
	}

	public static String getText()
	{
		return GameWorld.dialogText;
	}
}
