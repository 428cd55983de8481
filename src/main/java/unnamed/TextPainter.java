package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Draws a line of text on a white box so that it reads over any background
public class TextPainter {

	private static final int[] sizes = { Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE };

	// size: 1 small, 2 medium, 3 large; the text's left edge at x and top at y, in the current
	// colour; the box reaches padding pixels beyond the text and has a border that many pixels
	// wide in the current colour
	public void draw(Graphics g, int size, String text, int x, int y, int padding, int border) {
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, sizes[size - 1]);
		int color = g.getColor();
		int w = font.stringWidth(text) + 2 * padding;
		int h = font.getHeight() + 2 * padding;
		g.fillRect(x - padding - border, y - padding - border, w + 2 * border, h + 2 * border);
		g.setColor(0xffffff);
		g.fillRect(x - padding, y - padding, w, h);
		g.setColor(color);
		g.setFont(font);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
