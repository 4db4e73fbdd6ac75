// Stand-in for the game's skills: only the one the plug-in reads.
package net.runelite.api;

public enum Skill
{
	HITPOINTS
}
