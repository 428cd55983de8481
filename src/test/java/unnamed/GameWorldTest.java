/*
 * Tests the world's rules on a fresh 240 x 320 world for each test, drawn into an off-screen
 * image. Each draw call advances exactly one frame.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// The world's rules, on a world of its own: the race canvas is never opened here
public class GameWorldTest {

	private GameWorld world;
	private Graphics g;

	@BeforeClass
	public static void startPhone() throws Exception {
		Phone.start();
	}

	@Before
	public void fresh() {
		world = new GameWorld(240, 320);
		g = Image.createImage(240, 320).getGraphics();
	}

	@Test
	public void vehicleCostsEnergyOnceAndPassingVehicleScores() throws Exception {
		// Placed on the bike, this vehicle collides on the first frame: energy 100 - 30 = 70, and
		// it is removed, so the second frame costs nothing.
		world.vehicles.addElement(new int[] { world.bikeX, world.bikeY });
		// Moves from y 318 by the reset scroll speed of 5 to 323, which is at least 320, so it
		// scores 10.
		world.vehicles.addElement(new int[] { 0, 320 - 2 });
		world.draw(g);
		world.draw(g);
		assertEquals(70, GameWorld.energy);
		assertEquals(10, GameWorld.score);
		assertEquals(0, world.vehicles.size());
	}

	@Test
	public void bikeNeverLeavesTheScreen() throws Exception {
		// Key -3 steers left at 4 pixels a frame: from (240 - 16) / 2 = 112, the bike reaches 0 in
		// 28 frames and is clamped there.
		world.keyPressed(-3);
		for (int i = 0; i < 100; i++) {
			world.draw(g);
		}
		assertEquals(0, world.bikeX);
		// x 239 is right of bikeX + 16, so steering turns right until the clamp at 240 - 16 = 224.
		world.pointerPressed(239, 0);
		for (int i = 0; i < 100; i++) {
			world.draw(g);
		}
		assertEquals(240 - GameWorld.bikeWidth, world.bikeX);
	}
}
