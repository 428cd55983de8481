// Stand-in for the ad SDK, which is not to be had. It serves no ads: the ad screen is never
// shown, so callers treat it as closed at once, and the banner is 0 high and paints nothing.
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AdManager {

	// Event sent when the ad screen closes
	public static final int closedEvent = 1;

	public static AdManager create(MIDlet midlet, int width, int height,
			Canvas canvas, AdListener listener, boolean rfwp) {
		return new AdManager();
	}

	public void setBottomBanner(boolean bottom) {
	}

	public void setBackgroundColor(int color) {
	}

	public int getBannerHeight() {
		return 0;
	}

	public void setAdScreen(boolean adScreen) {
	}

	// Answers whether an ad was painted: never
	public boolean paintAdScreen(Graphics g) {
		return false;
	}

	public void paintBanner(Graphics g, int x, int y) {
	}

	public void navigate(boolean up, boolean select) {
	}

	public void keyPressed(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}
}
