// Stand-in for the client's WorldArea: the rectangle of tiles between two corners.
package net.runelite.api.coords;

import lombok.Getter;
import net.runelite.api.Locatable;

@Getter
public class WorldArea
{
	private final WorldPoint southWest;
	private final WorldPoint northEast;

	public WorldArea(WorldPoint first, WorldPoint second)
	{
		southWest = new WorldPoint(Math.min(first.getX(), second.getX()), Math.min(first.getY(), second.getY()), first.getPlane());
		northEast = new WorldPoint(Math.max(first.getX(), second.getX()), Math.max(first.getY(), second.getY()), first.getPlane());
	}

	public boolean contains(Locatable locatable)
	{
		WorldPoint point = locatable.getWorldLocation();
		return point.getPlane() == southWest.getPlane()
			&& point.getX() >= southWest.getX() && point.getX() <= northEast.getX()
			&& point.getY() >= southWest.getY() && point.getY() <= northEast.getY();
	}

	public int distanceTo2D(WorldArea other)
	{
		int dx = Math.max(0, Math.max(other.southWest.getX() - northEast.getX(), southWest.getX() - other.northEast.getX()));
		int dy = Math.max(0, Math.max(other.southWest.getY() - northEast.getY(), southWest.getY() - other.northEast.getY()));
		return Math.max(dx, dy);
	}
}
