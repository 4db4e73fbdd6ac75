// Stand-in for the client's LineComponent: a text on the left and one on the right.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public void render(Graphics2D graphics, int x, int y, int width)
	{
		graphics.setColor(Color.WHITE);
		// Null text throws here, unlike RuneLite.
		graphics.drawString(left, x, y);
		graphics.drawString(right, x + width - graphics.getFontMetrics().stringWidth(right), y);
	}
}
