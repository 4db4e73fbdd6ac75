// Stand-in for the client's event posted once every game tick.
package net.runelite.api.events;

public class GameTick
{
}
