// Stand-in for the client's PanelComponent: a box of lines, one a child.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Setter
public class PanelComponent
{
	@Getter
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	/**
	 * There is no border by default here, unlike the client's PanelComponent, which pads its
	 * sides.
	 */
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension(129, 0);

	public Dimension render(Graphics2D graphics)
	{
		int lineHeight = graphics.getFontMetrics().getHeight();
		Dimension size = new Dimension(preferredSize.width, border.y + border.height + lineHeight * children.size());
		graphics.setColor(new Color(70, 61, 50, 156));
		graphics.fillRect(0, 0, size.width, size.height);
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			y += lineHeight;
			child.render(graphics, border.x, y, size.width - border.x - border.width);
		}
		return size;
	}
}
