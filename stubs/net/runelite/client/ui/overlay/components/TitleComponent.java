// Stand-in for the client's TitleComponent: one coloured, centred line.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	/**
	 * Left unset, this stays null here; the client's TitleComponent defaults to white.
	 */
	private final Color color;

	@Override
	public void render(Graphics2D graphics, int x, int y, int width)
	{
		graphics.setColor(color);
		graphics.drawString(text, x + (width - graphics.getFontMetrics().stringWidth(text)) / 2, y);
	}
}
