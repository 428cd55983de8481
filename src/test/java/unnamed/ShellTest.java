/*
 * Starts one emulator and walks the shell in name order. It opens on the main canvas, the race
 * begins on help, play and pause toggle, and each quit path leads back to the main canvas. The
 * last test checks two GameUtils rules without the screens.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.sensiblemobiles.BikeRaceGuru.BikeRaceGuruMidlet;
import com.sensiblemobiles.BikeRaceGuru.GameUtils;
import com.sensiblemobiles.BikeRaceGuru.MainCanvas;

// Start, open the race, pause and resume, quit: one emulator, in this order
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShellTest {

	@BeforeClass
	public static void startPhone() throws Exception {
		start();
	}

	@Test
	public void test1StartShowsMainCanvas() throws Exception {
		assertShows(MainCanvas.class);
	}

	@Test
	public void test2OpenRaceOnHelpAndTapOkPlays() throws Exception {
		openRace();
		// The race opens on help, and a tap near the bottom left starts play.
		assertEquals(help, state());
		tap(5, current().getHeight() - 5);
		assertEquals(running, state());
	}

	@Test
	public void test3PauseAndResumeByKeyAndTap() throws Exception {
		// Key -6 toggles between running and paused, and so does a tap near the bottom left.
		press(-6);
		assertEquals(paused, state());
		press(-6);
		assertEquals(running, state());
		tap(5, current().getHeight() - 5);
		assertEquals(paused, state());
		tap(5, current().getHeight() - 5);
		assertEquals(running, state());
	}

	@Test
	public void test4QuitFromRunningPausedAndGameOver() throws Exception {
		// Covers three quit paths: key -7 while running, a tap at the bottom right while paused,
		// and -7 after game over.
		press(-7);
		assertShows(MainCanvas.class);
		openRace();
		press(-6);
		assertEquals(paused, state());
		tap(current().getWidth() - 5, current().getHeight() - 5);
		assertShows(MainCanvas.class);
		// Key -5 on the main canvas reopens the race just as -6 does.
		press(-5);
		assertShows(RaceGameCanvas.class);
		crash();
		press(-7);
		assertShows(MainCanvas.class);
		// Set by MainCanvas.paint, and energy is back to 100 once the race is left.
		assertEquals(1, BikeRaceGuruMidlet.frontCanvas);
		assertEquals(100, GameWorld.energy);
	}

	@Test
	public void test5RandomAndResizeRules() {
		for (int i = 0; i < 1000; i++) {
			// The upper bound is exclusive, so random(0, 2) calls nextInt(2) and yields only 0 or
			// 1.
			int n = GameUtils.random(0, 2);
			assertTrue(n == 0 || n == 1);
		}
		// The target size is not a multiple of the source size in either direction, and the result
		// still has exactly the requested dimensions.
		Image image = GameUtils.resizeImage(Image.createImage(60, 25), 13, 41);
		assertEquals(13, image.getWidth());
		assertEquals(41, image.getHeight());
	}
}
