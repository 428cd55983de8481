package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import com.sensiblemobiles.BikeRaceGuru.GameUtils;

// The race: the player's bike and the traffic coming down the road
public class GameWorld {

	public static int energy; // Game over at 10 or less
	public static int score; // 10 for each vehicle passed

	static final int bikeWidth = 16;
	static final int bikeHeight = 32;
	static final int carWidth = 24;
	static final int carHeight = 40;
	static final int steerSpeed = 4; // Pixels a frame
	static final int spawnFrames = 40; // Frames between new vehicles

	private int width;
	private int height;
	int bikeX; // Left edge of the bike
	int bikeY; // Top edge of the bike
	int steering; // -1 left, 0 none, 1 right
	Vector vehicles = new Vector(); // int[] {x, y} of each vehicle
	private int frame;

	public GameWorld(int width, int height) {
		this.width = width;
		this.height = height;
		reset();
	}

	// A fresh race
	public void reset() {
		energy = 100;
		score = 0;
		bikeX = (width - bikeWidth) / 2;
		bikeY = height - bikeHeight - height / 8;
		steering = 0;
		vehicles.removeAllElements();
		frame = 0;
		RaceGameCanvas.scrollSpeed = 5;
	}

	public void restart() {
		reset();
	}

	// One frame: move, collide, score and draw
	public void draw(Graphics g) {
		bikeX = Math.max(0, Math.min(width - bikeWidth, bikeX + steering * steerSpeed));
		if (++frame % spawnFrames == 0) {
			vehicles.addElement(new int[] { GameUtils.random(0, width - carWidth), -carHeight });
		}
		for (int i = vehicles.size() - 1; i >= 0; i--) {
			int[] car = (int[]) vehicles.elementAt(i);
			car[1] += RaceGameCanvas.scrollSpeed;
			if (car[0] < bikeX + bikeWidth && bikeX < car[0] + carWidth
					&& car[1] < bikeY + bikeHeight && bikeY < car[1] + carHeight) {
				energy -= 30;
				vehicles.removeElementAt(i);
			} else if (car[1] >= height) {
				score += 10;
				vehicles.removeElementAt(i);
			} else {
				g.setColor(0xcc0000);
				g.fillRect(car[0], car[1], carWidth, carHeight);
			}
		}
		g.setColor(0x0000cc);
		g.fillRoundRect(bikeX, bikeY, bikeWidth, bikeHeight, 8, 8);
	}

	public void keyPressed(int keyCode) {
		if (keyCode == -3) {
			steering = -1;
		} else if (keyCode == -4) {
			steering = 1;
		}
	}

	public void keyReleased(int keyCode) {
		steering = 0;
	}

	public void pointerPressed(int x, int y) {
		if (x < bikeX) {
			steering = -1;
		} else if (x > bikeX + bikeWidth) {
			steering = 1;
		}
	}

	public void pointerReleased(int x, int y) {
		steering = 0;
	}
}
