package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.sensiblemobiles.BikeRaceGuru.BikeRaceGuruMidlet;

// The game started in the headless emulator, driven as a user would
public class Phone {

	public static final int running = 0, gameOver = 2, help = 4, paused = 5;

	public static void start() throws Exception {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
				BikeRaceGuruMidlet.class.getName() });
		waitFor(() -> BikeRaceGuruMidlet.display.getCurrent() != null);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static Displayable current() {
		return BikeRaceGuruMidlet.display.getCurrent();
	}

	public static void press(int key) throws Exception {
		display().keyPressed(key);
		display().keyReleased(key);
		Thread.sleep(300);
	}

	public static void tap(int x, int y) throws Exception {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		Thread.sleep(300);
	}

	// Chooses the command with this label on the current screen
	public static void command(String label) throws Exception {
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Vector list = (Vector) commands.invoke(current());
		for (int i = 0; i < list.size(); i++) {
			Command c = (Command) list.elementAt(i);
			if (c.getLabel().equals(label)) {
				display().commandAction(c, current());
			}
		}
		Thread.sleep(300);
	}

	static Object field(String name) throws Exception {
		Field f = RaceGameCanvas.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(current());
	}

	public static int state() throws Exception {
		return ((Integer) field("currentState")).intValue();
	}

	public static GameWorld world() throws Exception {
		return (GameWorld) field("gameWorld");
	}

	// The colour at x, y of one frame of the race canvas, painted off screen
	public static int pixel(int x, int y) throws Exception {
		Image screen = Image.createImage(current().getWidth(), current().getHeight());
		((RaceGameCanvas) current()).paint(screen.getGraphics());
		int[] pixel = new int[1];
		screen.getRGB(pixel, 0, 1, x, y, 1, 1);
		return pixel[0] & 0xffffff;
	}

	// Ends the race: three vehicles on the bike
	public static void crash() throws Exception {
		GameWorld world = world();
		for (int i = 0; i < 3; i++) {
			world.vehicles.addElement(new int[] { world.bikeX, world.bikeY });
		}
		waitFor(() -> state() == gameOver);
		Thread.sleep(100); // a game-over frame
	}

	// Waits until the display shows a screen of this class
	public static void assertShows(Class screen) throws Exception {
		waitFor(() -> screen.isInstance(current()));
		org.junit.Assert.assertTrue(screen.isInstance(current()));
	}

	// From the main canvas
	public static void openRace() throws Exception {
		press(-6);
		assertShows(RaceGameCanvas.class);
	}

	public interface Check {
		boolean ok() throws Exception;
	}

	public static void waitFor(Check check) throws Exception {
		for (int i = 0; i < 100 && !check.ok(); i++) {
			Thread.sleep(50);
		}
	}
}
