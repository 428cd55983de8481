/*
 * Reports the Nokia Asha 501 platform, then checks that a running race draws no back-button pixel
 * and that the BACK command returns to the main canvas.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import org.junit.Test;

import com.sensiblemobiles.BikeRaceGuru.MainCanvas;

public class AshaTest {

	@Test
	public void backCommandQuitsAndNoBackButtonIsDrawn() throws Exception {
		start();
		// Set before the race opens, because isNokiaAsha501 reads this property on each call.
		System.setProperty("microedition.platform", "Nokia501/14.0.4/java_runtime_version=Nokia_Asha_1_0");
		openRace();
		press(-6);
		assertEquals(running, state());
		assertNotEquals(0xff4136, pixel(current().getWidth() - 2, current().getHeight() - 2)); // back.png
		command("BACK");
		assertShows(MainCanvas.class);
	}
}
