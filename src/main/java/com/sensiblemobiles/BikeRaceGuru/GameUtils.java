package com.sensiblemobiles.BikeRaceGuru;

import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Image;

public class GameUtils {

	private static Random rand = new Random();

	// percent of value
	public static int percent(int value, int percent) {
		return value * percent / 100;
	}

	// A random number from <= n < to
	public static int random(int from, int to) {
		return from + rand.nextInt(to - from);
	}

	// A new w x h image scaled from the given one, alpha kept
	public static Image resizeImage(Image image, int w, int h) {
		int srcW = image.getWidth();
		int srcH = image.getHeight();
		int[] src = new int[srcW * srcH];
		image.getRGB(src, 0, srcW, 0, 0, srcW, srcH);
		int[] dst = new int[w * h];
		for (int y = 0; y < h; y++) {
			int row = (y * srcH / h) * srcW;
			for (int x = 0; x < w; x++) {
				dst[y * w + x] = src[row + x * srcW / w];
			}
		}
		return Image.createRGBImage(dst, w, h, true);
	}

	// Shows the text in an alert over the current screen
	public static void showMessage(String text) {
		Alert alert = new Alert(null, text, null, AlertType.INFO);
		BikeRaceGuruMidlet.display.setCurrent(alert,
				BikeRaceGuruMidlet.display.getCurrent());
	}
}
