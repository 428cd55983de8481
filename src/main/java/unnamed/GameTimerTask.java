package unnamed;

import java.util.TimerTask;

// Repaints the race canvas on every tick
public class GameTimerTask extends TimerTask {

	private RaceGameCanvas canvas;

	public GameTimerTask(RaceGameCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		canvas.requestRepaint();
	}
}
