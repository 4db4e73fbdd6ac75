// Stand-in for the game's varbit ids: only the one the plug-in reads.
package net.runelite.api.gameval;

public final class VarbitID
{
	// the number of the temple trek's current event
	public static final int TEMPLETREK_LAST_EVENT = 1957;

	private VarbitID()
	{
	}
}
