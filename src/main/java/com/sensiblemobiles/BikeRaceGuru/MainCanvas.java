/*
 * Paints the start screen on a full-screen canvas: a title, how to start, and the saved score
 * lines read from Storage under ScoreSaver.scoresKey. Key -6 or -5, or a tap anywhere, hands the
 * display to the race canvas. That canvas is built on first use and then reused. Each paint also
 * records this canvas as the front one in BikeRaceGuruMidlet.frontCanvas.
 */
package com.sensiblemobiles.BikeRaceGuru;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.RaceGameCanvas;

// The start screen: opens the race and lists the saved scores
public class MainCanvas extends Canvas {

	/**
	 * Kept across visits, so leaving and reopening the race reuses the same canvas object instead
	 * of building a new one.
	 */
	private RaceGameCanvas raceCanvas; // Created on first use and kept

	public MainCanvas() {
		setFullScreenMode(true);
	}

	protected void paint(Graphics g) {
		BikeRaceGuruMidlet.frontCanvas = 1;
		Font font = Font.getDefaultFont();
		int lineHeight = font.getHeight();
		g.setFont(font);
		g.setColor(0x003366);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xffffff);
		g.drawString("RACE", getWidth() / 2, lineHeight, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Left soft key, select", getWidth() / 2, lineHeight * 3,
				Graphics.TOP | Graphics.HCENTER);
		g.drawString("or tap to start", getWidth() / 2, lineHeight * 4,
				Graphics.TOP | Graphics.HCENTER);
		g.drawString("SCORES", getWidth() / 2, lineHeight * 6, Graphics.TOP | Graphics.HCENTER);
		Vector scores = scoreLines();
		for (int i = 0; i < scores.size() && lineHeight * (8 + i) < getHeight(); i++) {
			g.drawString((String) scores.elementAt(i), 4, lineHeight * (7 + i),
					Graphics.TOP | Graphics.LEFT);
		}
	}

	// The saved scores, newest first
	Vector scoreLines() {
		Vector lines = new Vector();
		String scores = Storage.load(ScoreSaver.scoresKey);
		int start = 0;
		// Splits on '\n' without keeping an empty last line: "" gives no lines, and "a\n" gives
		// just "a".
		while (start < scores.length()) {
			int end = scores.indexOf('\n', start);
			if (end < 0) {
				end = scores.length();
			}
			lines.addElement(scores.substring(start, end));
			start = end + 1;
		}
		return lines;
	}

	/**
	 * Only repaints, whatever value the ad manager sends.
	 */
	public void onAdCallback(int callbackValue) {
		repaint();
	}

	// Shows the race canvas
	void showRace() {
		if (raceCanvas == null) {
			raceCanvas = new RaceGameCanvas();
		}
		// Runs before every showing, not only when the canvas is first built.
		raceCanvas.updateLayout();
		BikeRaceGuruMidlet.display.setCurrent(raceCanvas);
	}

	protected void keyPressed(int keyCode) {
		if (keyCode == -6 || keyCode == -5) {
			showRace();
		}
	}

	protected void pointerPressed(int x, int y) {
		showRace();
	}
}
