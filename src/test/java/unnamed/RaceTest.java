/*
 * Plays, ends and restarts a race on one emulator. Setup opens the race and leaves help with -6,
 * and the tests run in name order on that same race.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Play, game over and try again through the race canvas, in this order
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RaceTest {

	@BeforeClass
	public static void startPhone() throws Exception {
		start();
		openRace();
		press(-6);
	}

	@Test
	public void test1PlayMovesTrafficRoadAndBike() throws Exception {
		GameWorld world = world();
		int road = RaceGameCanvas.roadY;
		// A vehicle just above the screen, used to check that traffic moves down while time
		// passes.
		world.vehicles.addElement(new int[] { 0, -40 });
		int[] car = (int[]) world.vehicles.lastElement();
		int x = world.bikeX;
		// Holding the key for 300 ms moves the bike left, moves the car down and scrolls the road.
		display().keyPressed(-3);
		Thread.sleep(300);
		display().keyReleased(-3);
		assertTrue(world.bikeX < x);
		assertTrue(car[1] > -40);
		assertNotEquals(road, RaceGameCanvas.roadY);
		x = world.bikeX;
		display().keyPressed(-4);
		Thread.sleep(300);
		display().keyReleased(-4);
		assertTrue(world.bikeX > x);
		x = world.bikeX;
		// A tap 60 pixels right of the bike's left edge lies beyond bikeX + 16, so it steers
		// right.
		display().pointerPressed(x + 60, 100);
		Thread.sleep(300);
		display().pointerReleased(x + 60, 100);
		assertTrue(world.bikeX > x);
	}

	@Test
	public void test2GameOverScreen() throws Exception {
		crash();
		// crash stacks three vehicles on the bike: 100 - 3 * 30 = 10, which is low enough for game
		// over.
		assertTrue(GameWorld.energy <= 10);
		assertEquals(0x0074d9, pixel(2, current().getHeight() - 2)); // tryAgain.png
	}

	@Test
	public void test3TryAgainStartsAFreshRace() throws Exception {
		// Set to a nonzero value first, so the assertions show that try again zeroes the score.
		GameWorld.score = 40;
		press(-6);
		assertEquals(running, state());
		assertEquals(100, GameWorld.energy);
		assertEquals(0, GameWorld.score);
	}
}
