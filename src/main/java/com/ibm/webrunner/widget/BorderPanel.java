package com.ibm.webrunner.widget;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * A Panel that paints a border of a given thickness just inside its edges. RAISED is the only
 * style.
 */
class BorderPanel extends Panel
{
	int borderThickness;

	BorderPanel(int style, int thickness)
	{
		borderThickness = thickness;
	}

	/** Draws the raised border: light top and left, dark bottom and right, one line per pixel. */
	public void paint(Graphics g)
	{
		Color lightC = getBackground().brighter().brighter().brighter();
		Color darkC = getBackground().darker().darker().darker();
		Dimension d = getSize();

		for (int i = 0; i < borderThickness; i++)
		{
			g.setColor(lightC);
			g.drawLine(i, i, i, d.height - 2 - i);
			g.drawLine(i + 1, i, d.width - 2 - i, i);
			g.setColor(darkC);
			g.drawLine(i, d.height - 1 - i, d.width - 1 - i, d.height - 1 - i);
			g.drawLine(d.width - 1 - i, i, d.width - 1 - i, d.height - 2 - i);
		}
	}
}
