package unnamed;

import com.sensiblemobiles.BikeRaceGuru.BikeRaceGuruMidlet;
import com.sensiblemobiles.BikeRaceGuru.GameSettings;
import com.sensiblemobiles.BikeRaceGuru.GameUtils;
import com.sensiblemobiles.BikeRaceGuru.LayoutHelper;
import com.sensiblemobiles.BikeRaceGuru.ScoreSaver;
import com.sensiblemobiles.BikeRaceGuru.ScreenConfig;
import com.sensiblemobiles.BikeRaceGuru.Storage;
import com.sensiblemobiles.BikeRaceGuru.Theme;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import smapps.AdListener;
import smapps.AdManager;

public final class RaceGameCanvas extends Canvas implements CommandListener, AdListener {

	// Text painter for drawing text
	private TextPainter textPainter = new TextPainter();

	// Form for adding the score
	private Form addScoreForm;

	// Text field for entering the name
	private TextField nameField;

	// Commands for saving and canceling the score
	private Command saveCommand;
	private Command backCommand;

	// Screen dimensions
	public static int screenWidth; // Width of the game screen
	public static int screenHeight; // Height of the game screen

	// State variables
	private int stateRunning = 0; // Running state
	private int stateLevelUp = 1; // Level-up state
	private int stateGameOver = 2; // Game over state
	private int stateAd = 3; // Advertisement state
	private int stateHelp = 4; // Help screen state
	private int statePaused = 5; // Paused state

	private int stateGameCome = 7; // Game come state

	/**
	 * The game opens on the help screen, and the left soft key or OK starts play.
	 */
	private int currentState = stateHelp; // Initial state is set to help screen
	private GameWorld gameWorld; // Reference to the GameWorld instance
	public static AdManager adManager; // Reference to the ad manager

	// Game logic timer
	private Timer gameTimer;

	// Images for different states
	private Image levelUpImage; // Level up screen image
	private Image gameOverImage; // Game over screen image
	private Image gameComeImage; // Game come screen image
	private Image pauseImage; // Paused screen image
	private Image backgroundImage; // Background image
	private Image okImage; // OK button image
	private Image tryAgainImage; // Try again button image
	private Image backImage; // Back button image
	private Image helpImage; // Help screen image
	private Image nextLevelImage; // Next level button image
	private Image pauseButtonImage; // Pause button image
	private Image resumeImage; // Resume button image
	private Image[] roadImages; // Road images
	private Image resumeButtonImage; // Resume button image

	/**
	 * -1 means no transition is pending.
	 */
	private int pendingState = -1; // Pending state for transitions

	private Font font; // Font for drawing text

	private Command exitCommand; // Command for going back
	private LayoutHelper layoutHelper; // Helper for layout management

	/**
	 * These are static, so the scroll positions are shared by all instances.
	 */
	private static int backgroundScrollY = 0; // Vertical scroll position for background
	public static int scrollSpeed; // Scroll speed for background and road
	private static int backgroundOffsetY; // Background offset
	public static int roadY = -200; // Road Y position

	private ScoreSaver scoreSaver; // High score saver
	private String highScoreKey = "HighScore"; // Key for high score
	private int highScore = 0; // Current high score
	private int roadIndex; // Index for road image

	// Constructor: Initializes the game canvas and game world
	public RaceGameCanvas() {
		// If any resource fails to load, the rest of the setup in this block is skipped. The font
		// and timer below are still created.
		try {
			// Set the canvas to full-screen mode
			setFullScreenMode(true);

			// Get the screen dimensions
			screenWidth = getWidth();
			screenHeight = getHeight();

			// Initialize the layout helper for managing UI layouts
			layoutHelper = new LayoutHelper();

			// Initialize the array to hold the road images
			roadImages = new Image[3];

			// Set up the exit command for Nokia Asha 501 devices
			if (BikeRaceGuruMidlet.isNokiaAsha501()) {
				// Nokia Asha 501 gets a BACK command. paint() does not draw the back image on that
				// device.
				exitCommand = new Command("BACK", Command.BACK, 1);
				this.addCommand(exitCommand);
				this.setCommandListener(this);
			}

			// Initialize the ad manager for ads
			adManager = AdManager.create(BikeRaceGuruMidlet.midlet, screenWidth,
					screenHeight, this, this, BikeRaceGuruMidlet.isRFWP);
			adManager.setBottomBanner(false);
			adManager.setBackgroundColor(441855);

			// Set up the layout width and center
			layoutHelper
					.setLayout(GameUtils.percent(screenWidth, 96), screenWidth / 2);

			// Load background and UI images
			backgroundImage = Image.createImage("/res/game/background.png"); // Load
																				// background
																				// image
			backgroundImage = GameUtils.resizeImage(backgroundImage,
					screenWidth, screenHeight);

			levelUpImage = Image.createImage("/res/game/levelUp.png"); // Load
																					// level
																					// up
																					// image
			gameOverImage = Image.createImage("/res/game/gameOver.png"); // Load
																					// game
																					// over
																					// image
			gameComeImage = Image.createImage("/res/game/gameCome.png"); // Load
																					// game
																					// come
																					// image
			okImage = Image.createImage("/res/game/ok.png"); // Load Ok image
			pauseButtonImage = Image.createImage("/res/game/pause.png"); // Load
																						// pause
																						// button
																						// image
			resumeImage = Image.createImage("/res/game/resum.png"); // Load
																					// resume
																					// image
			resumeButtonImage = Image.createImage("/res/game/resum.png"); // Load
																					// resume
																					// button
																					// image
			backImage = Image.createImage("/res/game/back.png"); // Load back
																			// button
																			// image
			nextLevelImage = Image.createImage("/res/game/nextLevel.png"); // Load
																					// next
																					// level
																					// image
			tryAgainImage = Image.createImage("/res/game/tryAgain.png"); // Load
																					// try
																					// again
																					// button
																					// image
			pauseImage = Image.createImage("/res/game/pauseImg.png"); // Load
																				// paused
																				// screen
																				// image
			roadImages[0] = Image.createImage("/res/game/Road-bri..png"); // Load
																					// road
																					// image
			roadImages[0] = GameUtils.resizeImage(
					roadImages[0], (screenWidth * 96) / 100,
					(screenHeight * 38) / 100);

			// The two road images get different boxes. On a 240x320 screen they are about 230x121
			// and 259x67.
			roadImages[1] = Image.createImage("/res/game/Road-bri_1.png"); // Load
																					// road
																					// image
			roadImages[1] = GameUtils.resizeImage(
					roadImages[1], (screenWidth * 108) / 100,
					(screenHeight * 21) / 100);

			helpImage = Image.createImage("/res/game/Help.png"); // Load help
																			// screen
																			// image

			// Scale images when the screen differs from the base resolution
			if (screenHeight != ScreenConfig.baseHeight
					|| screenWidth != ScreenConfig.baseWidth) {
				// Title images span the full width and a quarter of the height.
				levelUpImage = GameUtils.resizeImage(levelUpImage,
						GameUtils.percent(screenWidth, 100), GameUtils.percent(
								screenHeight, 25));
				gameOverImage = GameUtils.resizeImage(gameOverImage,
						GameUtils.percent(screenWidth, 100), GameUtils.percent(
								screenHeight, 25));
				gameComeImage = GameUtils.resizeImage(gameComeImage,
						GameUtils.percent(screenWidth, 100), GameUtils.percent(
								screenHeight, 25));
				pauseImage = GameUtils.resizeImage(pauseImage, GameUtils.percent(
						screenWidth, 100), GameUtils.percent(screenHeight, 25));
				// Buttons are 25% of the width and 8% of the height, for example 60 by about 25 on
				// a 240x320 screen.
				okImage = GameUtils
						.resizeImage(okImage, GameUtils.percent(screenWidth, 25),
								GameUtils.percent(screenHeight, 8));
				pauseButtonImage = GameUtils.resizeImage(pauseButtonImage,
						GameUtils.percent(screenWidth, 25), GameUtils.percent(
								screenHeight, 8));
				resumeImage = GameUtils.resizeImage(resumeImage, GameUtils.percent(
						screenWidth, 25),
						GameUtils.percent(screenHeight, 8));
				nextLevelImage = GameUtils.resizeImage(nextLevelImage,
						GameUtils.percent(screenWidth, 25), GameUtils.percent(
								screenHeight, 8));
				tryAgainImage = GameUtils.resizeImage(tryAgainImage,
						GameUtils.percent(screenWidth, 25), GameUtils.percent(
								screenHeight, 8));
				backImage = GameUtils
						.resizeImage(backImage, GameUtils.percent(screenWidth, 25),
								GameUtils.percent(screenHeight, 8));
				resumeButtonImage = GameUtils.resizeImage(resumeButtonImage,
						GameUtils.percent(screenWidth, 25), GameUtils.percent(
								screenHeight, 8));

				helpImage = GameUtils.resizeImage(helpImage, screenWidth, screenHeight);
			}

			gameWorld = new GameWorld(getWidth(), getHeight());

			// The second background copy starts exactly one screen above the first.
			backgroundOffsetY = -getHeight();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Set the font size based on the screen height
		if (screenHeight > 240) {
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
					Font.SIZE_MEDIUM);
		} else {
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
					Font.SIZE_SMALL);
		}

		// Initialize the game timer if not already done
		if (gameTimer == null) {
			gameTimer = new Timer();
			// The game runs its first tick immediately and then every 30ms.
			gameTimer.schedule(new GameTimerTask(this), 0, 30);
		}
	}

	public final void updateLayout() {

		// Pick the layout theme from the settings
		if (GameSettings.alternateTheme) {
			layoutHelper.setTheme(Theme.alternate);
		} else {
			layoutHelper.setTheme(Theme.standard);
		}
	}

	// Method: Called to paint the screen
	protected final void paint(Graphics graphics) {

		// Marks this canvas as the one in front. onAdCallback and the BACK command rely on this to
		// decide who handles the event.
		BikeRaceGuruMidlet.frontCanvas = 2;
		adManager.setBottomBanner(false);

		graphics.setColor(0x00ffffff);
		graphics.setFont(font);
		// Paint based on the current state
		if (currentState == stateRunning) {
			// Draw the background and road
			graphics.drawImage(backgroundImage, 0, backgroundScrollY, 0);
			graphics.drawImage(backgroundImage, 0,
					backgroundOffsetY, 0);
			// Two copies of the background are stacked, and the second starts one screen higher.
			// Both move by scrollSpeed on every repaint, so the scroll rate depends on the repaint
			// rate. With a height of 320 and a speed of 5, the upper copy passes 0 after 65 frames
			// and both copies jump back.
			backgroundScrollY += scrollSpeed;
			backgroundOffsetY += scrollSpeed;
			if (backgroundOffsetY > 0) {
				backgroundScrollY = 0;
				backgroundOffsetY = -getHeight();
			}

			gameWorld.draw(graphics);

			// The road is drawn after the world, so it overlaps the world, and it sits 12px right
			// of centre.
			graphics.drawImage(roadImages[roadIndex],
					screenWidth / 2 + 12, roadY,
					Graphics.HCENTER | Graphics.VCENTER);
			// The road strip falls with the background. Once it is 100px below the screen, it
			// reappears at a random height above the screen with a random image.
			roadY += scrollSpeed;
			if (roadY >= screenHeight + 100) {
				roadY = GameUtils
						.random(-1000, -200);
				roadIndex = GameUtils.random(0, 2);
			}

			// The end of the game is checked during painting, so the switch to game over happens
			// on the next repaint.
			if (GameWorld.energy <= 10) {
				currentState = stateGameOver;
			}
		} else if (currentState == stateLevelUp) {
			graphics.drawImage(levelUpImage, screenWidth / 2,
					screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		} else if (currentState == stateGameOver) {
			graphics.drawImage(backgroundImage, screenWidth / 2,
					screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			
			// The title sits just below the ad banner, whatever the banner height.
			graphics.drawImage(gameOverImage, screenWidth / 2,
					adManager.getBannerHeight(), Graphics.TOP | Graphics.HCENTER);
			// The stored score is read on every game-over repaint. An empty string means nothing
			// is stored yet, so the in-memory value is kept. Integer.parseInt throws on text that
			// is not a number.
			String highScoreString = Storage
					.load(highScoreKey);
			if (highScoreString.length() > 0) {
				highScore = Integer.parseInt(highScoreString);
			}
			// Storage is written only when the stored best is beaten, so repeated repaints do not
			// keep rewriting it.
			if (GameWorld.score > highScore) {
				highScore = GameWorld.score;
				Storage.save(highScoreKey,
						"" + GameWorld.score);
			}

			graphics.setColor(0);
			// The score lines use fixed y positions of 160 and 190, whatever the screen height.
			textPainter
					.draw(graphics, 2,
							"HIGH-SCORE:"
									+ Storage
											.load(highScoreKey),
							(screenWidth / 2) - 20, 160,
							5, 1);
			textPainter.draw(graphics, 2, "YOUR-SCORE:"
					+ GameWorld.score, (screenWidth / 2) - 20, 190,
					5, 1);
		} else if (currentState == stateGameCome) {
			graphics.drawImage(gameComeImage, screenWidth / 2,
					screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		} else if (currentState == statePaused) {
			graphics.drawImage(pauseImage, screenWidth / 2,
					screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		} else if (currentState == stateAd) {

			adManager.setAdScreen(true);
			boolean isAdShown = adManager.paintAdScreen(graphics);

			// If no ad can be painted, it is treated as closed at once so the pending state still
			// takes effect.
			if (!isAdShown) {
				onAdCallback(AdManager.closedEvent);
			}
		}
		// The banner is painted in every state except the ad screen. The help screen is drawn
		// after it and covers it.
		if (currentState != stateAd) {
			adManager.setAdScreen(false);
			adManager.paintBanner(graphics, 0, 0);
		}
		if (currentState == stateHelp) {

			graphics.drawImage(helpImage, (screenWidth / 2),
					(screenHeight / 2), Graphics.HCENTER | Graphics.VCENTER);
			graphics.drawImage(okImage, 0, screenHeight, Graphics.BOTTOM
					| Graphics.LEFT);
		}

		/* Draw buttons if the ad is not showing */
		if (currentState == stateRunning) {
			graphics.drawImage(pauseButtonImage, 0, screenHeight,
					Graphics.BOTTOM | Graphics.LEFT);
			if (!BikeRaceGuruMidlet.isNokiaAsha501()) {
				graphics.drawImage(backImage, screenWidth, screenHeight,
						Graphics.BOTTOM | Graphics.RIGHT);
			}
		} else {

			if (currentState == statePaused) {
				graphics.drawImage(resumeImage, 0, screenHeight,
						Graphics.BOTTOM | Graphics.LEFT);
			} else if (currentState == stateGameCome) {
				if (!BikeRaceGuruMidlet.isNokiaAsha501()) {
					graphics.drawImage(backImage, screenWidth, screenHeight,
							Graphics.BOTTOM | Graphics.RIGHT);
				}
			} else if (currentState == stateGameOver) {
				graphics.drawImage(tryAgainImage, 0, screenHeight,
						Graphics.BOTTOM | Graphics.LEFT);
				graphics.drawImage(resumeButtonImage, screenWidth / 2,
						screenHeight - (resumeButtonImage.getHeight() / 2),
						Graphics.HCENTER | Graphics.VCENTER);
				if (!BikeRaceGuruMidlet.isNokiaAsha501()) {
					graphics.drawImage(backImage, screenWidth, screenHeight,
							Graphics.BOTTOM | Graphics.RIGHT);
				}
			} else if (currentState == stateLevelUp) {
				graphics.drawImage(nextLevelImage, 0, screenHeight,
						Graphics.BOTTOM | Graphics.LEFT);
				if (!BikeRaceGuruMidlet.isNokiaAsha501()) {
					graphics.drawImage(backImage, screenWidth, screenHeight,
							Graphics.BOTTOM | Graphics.RIGHT);
				}
			}
		}

	}

	public final void onAdCallback(int callbackValue) {

		// A value of 1 means the main canvas is in front, so the callback belongs to it. paint()
		// sets the value to 2, so this canvas only handles callbacks after it has painted at least
		// once.
		if (BikeRaceGuruMidlet.frontCanvas == 1) {
			BikeRaceGuruMidlet.midlet.mainCanvas.onAdCallback(
					callbackValue);

		} else {
			// -11 is the marker set by the right soft key: after the ad closes, play is reset to
			// running and control returns to the main canvas. Any other pending value becomes the
			// current state, and pendingState is then cleared back to -1.
			if (pendingState == -11) {
				currentState = stateRunning;
				BikeRaceGuruMidlet.midlet.callMainCanvas();
			} else {
				currentState = pendingState;
			}
			pendingState = -1;
		}
	}

	// Request a repaint of the screen
	public final void requestRepaint() {
		repaint();
	}

	// Handle pointer dragging
	protected final void pointerDragged(int x, int y) {
		if (currentState == stateRunning) {
			System.out.println("call pointerDragged");
			repaint();
		}
	}

	// Handle key press events
	protected final void keyPressed(int keyCode) {

		// The game world sees the key before the state switch below. A key that pauses or quits
		// still reaches it.
		if (currentState == stateRunning) {
			gameWorld.keyPressed(keyCode);
		}
		switch (keyCode) {

		case -7: // Right soft key
			// Quitting works from every state except help and the ad screen. It always passes
			// through the ad screen first.
			if (currentState == stateRunning || currentState == stateLevelUp
					|| currentState == stateGameOver
					|| currentState == stateGameCome
					|| currentState == statePaused) {
				gameWorld.reset(); // Reset the game
				currentState = stateAd; // Show ad screen
				pendingState = -11; // Return to the main canvas after the ad
			}
			repaint();
			break;
		case -6: // Left soft key
			if (currentState == stateRunning) {
				currentState = statePaused;
			} else if (currentState == stateHelp) {
				currentState = stateRunning;
			} else if (currentState == statePaused) {
				currentState = stateRunning;
			} else if (currentState == stateGameOver) {
				currentState = stateRunning;
				gameWorld.restart(); // Restart the game
			}
			repaint(); // Repaint the screen
			break;
		// The score form opens from any state. The form takes over the display until Save or Back
		// is chosen.
		case -5: // Select key
			addScoreForm = new Form("Add Score");
			nameField = new TextField("Enter Name", "", 100, TextField.ANY);
			backCommand = new Command("Back", Command.BACK, 1);
			saveCommand = new Command("Save", Command.OK, 0);
			addScoreForm.append(nameField);
			addScoreForm.addCommand(saveCommand);
			addScoreForm.addCommand(backCommand);
			addScoreForm.setCommandListener(this);
			BikeRaceGuruMidlet.display.setCurrent(addScoreForm);
			break;
		case -1:
			adManager.navigate(true, false);

			break;
		case -2:
			adManager.navigate(false, false);

			break;
		}
		// Every key is also forwarded to the ad manager, including keys already handled above.
		adManager.keyPressed(keyCode);
		repaint();
	}

	// Handle key release events
	protected final void keyReleased(int keyCode) {
		// Key releases go to the game world in every state.
		gameWorld.keyReleased(keyCode);
	}

	// Repaint the screen
	final void repaintScreen() {
		repaint();
	}

	// Handle pointer release events
	protected final void pointerReleased(int x, int y) {

		if (currentState == stateRunning) {
			gameWorld.pointerReleased(x, y);
		}
	}

	// Handle pointer press events
	protected final void pointerPressed(int x, int y) {

		System.out.println(" pointerPressed " + x);

		// All bottom hit areas use the back image size, which matches the other buttons when they
		// are scaled to the same 25% by 8% box. The left area is tested first, so it wins any
		// overlap.
		if (x < backImage.getWidth()
				&& y > (screenHeight - backImage.getHeight())) {
			System.out.println(" Touch On Back Button ");
			keyPressed(-6);
			repaint();
			return;
		}

		// On Nokia Asha 501 the right corner is not a button, because quitting goes through the
		// BACK command. Taps there fall through to the game world and the ad manager.
		if ((x > screenWidth - backImage.getWidth())
				&& (y > (screenHeight - backImage.getHeight()))) {
			if (!BikeRaceGuruMidlet.isNokiaAsha501()) {
				System.out.println(" Touch On Back Button ");
				keyPressed(-7);
				repaint();
				return;
			}

		}
		// The centre bottom area matches the resume button drawn on the game-over screen. It opens
		// the score form only in that state.
		if (x > ((screenWidth / 2) - (backImage.getWidth() / 2))
				&& x < ((screenWidth / 2) + (backImage.getWidth() / 2))
				&& (y > (screenHeight - backImage.getHeight()))
				&& (currentState == stateGameOver)) {

			System.out.println(" Touch On ok Button ");
			keyPressed(-5);
			repaint();
			return;
		}

		if (currentState == stateRunning) {
			gameWorld.pointerPressed(x, y);
		}
		adManager.pointerPressed(x, y);
	}

	public final void commandAction(Command command, Displayable displayable) {
		if (command == exitCommand) {
			// The BACK command acts only while this canvas is in front.
			if (BikeRaceGuruMidlet.frontCanvas == 2) {
				keyPressed(-7);
			}

		} else if (command == backCommand) {
			gameWorld.reset();
			currentState = stateRunning;
			BikeRaceGuruMidlet.midlet.callMainCanvas();

		} else if (command == saveCommand && nameField.getString().length() > 0) {

			scoreSaver = new ScoreSaver(
					BikeRaceGuruMidlet.midlet.mainCanvas);
			scoreSaver.save(GameWorld.score, nameField.getString(),
					nameField.getString());
			gameWorld.reset();
			currentState = stateRunning;
			BikeRaceGuruMidlet.midlet.callMainCanvas();
		} else if (command == saveCommand) {

			GameUtils.showMessage("Enter your name.");
		}

	}

}
