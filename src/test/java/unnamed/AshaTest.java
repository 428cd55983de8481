package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.sensiblemobiles.BikeRaceGuru.MainCanvas;

public class AshaTest {

	@Test
	public void backCommandQuitsAndNoBackButtonIsDrawn() throws Exception {
		start();
		System.setProperty("microedition.platform", "Nokia501/14.0.4/java_runtime_version=Nokia_Asha_1_0");
		openRace();
		press(-6);
		assertEquals(running, state());
		Image screen = Image.createImage(current().getWidth(), current().getHeight());
		((RaceGameCanvas) current()).paint(screen.getGraphics());
		int[] corner = new int[1];
		screen.getRGB(corner, 0, 1, screen.getWidth() - 2, screen.getHeight() - 2, 1, 1);
		assertNotEquals(0xff4136, corner[0] & 0xffffff); // back.png
		command("BACK");
		assertShows(MainCanvas.class);
	}
}
