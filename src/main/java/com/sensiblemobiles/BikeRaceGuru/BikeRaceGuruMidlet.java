package com.sensiblemobiles.BikeRaceGuru;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class BikeRaceGuruMidlet extends MIDlet {

	public static BikeRaceGuruMidlet midlet; // The running MIDlet
	public static Display display; // Its display

	// Which canvas is in front: 1 the main canvas, 2 the race canvas
	public static int frontCanvas;

	// Handed to the ad manager
	public static boolean isRFWP = false;

	public MainCanvas mainCanvas; // The start screen

	protected void startApp() {
		midlet = this;
		display = Display.getDisplay(this);
		if (mainCanvas == null) {
			mainCanvas = new MainCanvas();
		}
		callMainCanvas();
	}

	// Shows the main canvas
	public void callMainCanvas() {
		display.setCurrent(mainCanvas);
	}

	// True on the Nokia Asha 501
	public static boolean isNokiaAsha501() {
		String platform = System.getProperty("microedition.platform");
		return platform != null && platform.startsWith("Nokia501");
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
