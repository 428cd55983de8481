/*
 * Drives one emulator through the score flow, with the tests run in name order and sharing state.
 * The memory RMS, the Add Score form kept in form, test2's last score of 70 and the count of saved
 * lines all carry from one test to the next.
 */
package com.sensiblemobiles.BikeRaceGuru;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.GameWorld;

// High score, Add Score and the saved scores, in this order
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoresTest {

	@BeforeClass
	public static void startPhone() throws Exception {
		start();
	}

	private static Form form; // The Add Score form

	private static Vector scores() {
		return BikeRaceGuruMidlet.midlet.mainCanvas.scoreLines();
	}

	private static void gameOverWith(int score) throws Exception {
		GameWorld.score = score;
		crash();
		assertEquals(score, GameWorld.score);
	}

	@Test
	public void test1StorageRules() throws Exception {
		// A key never saved loads as "", since Storage returns that when the store has no record.
		assertEquals("", Storage.load("NeverSaved"));
		new ScoreSaver(BikeRaceGuruMidlet.midlet.mainCanvas).save(10, "Al", "Al");
		new ScoreSaver(BikeRaceGuruMidlet.midlet.mainCanvas).save(20, "Bo", "Bo");
		// Newest first: Bo, saved last, comes before Al.
		assertEquals("Bo: 20", scores().elementAt(0));
		assertEquals("Al: 10", scores().elementAt(1));
	}

	@Test
	public void test2HighScoreKeepsTheBest() throws Exception {
		openRace();
		press(-6);
		// Each press(-6) starts play, first from the help screen and then as try again. The stored
		// best goes 50, then stays 50 after a 30, then becomes 70.
		gameOverWith(50);
		assertEquals("50", Storage.load("HighScore"));
		press(-6);
		gameOverWith(30);
		assertEquals("50", Storage.load("HighScore"));
		press(-6);
		gameOverWith(70);
		assertEquals("70", Storage.load("HighScore"));
	}

	@Test
	public void test3SaveWithoutNameWarns() throws Exception {
		// A tap near the bottom centre of the game-over screen opens the form.
		tap(current().getWidth() / 2, current().getHeight() - 2);
		assertShows(Form.class);
		form = (Form) current();
		assertEquals("Add Score", form.getTitle());
		command("Save");
		assertShows(Alert.class);
		assertEquals("Enter your name.", ((Alert) current()).getString());
		// Still the two lines from test1: without a name, nothing is saved.
		assertEquals(2, scores().size());
	}

	@Test
	public void test4SaveWithName() throws Exception {
		BikeRaceGuruMidlet.display.setCurrent(form); // the alert dismissed
		waitFor(() -> current() == form);
		((TextField) form.get(0)).setString("A");
		command("Save");
		assertShows(MainCanvas.class);
		// The 70 left by test2 is saved under the name "A", and the world is reset afterwards.
		assertEquals("A: 70", scores().elementAt(0));
		assertEquals(100, GameWorld.energy);
		assertEquals(0, GameWorld.score);
	}

	@Test
	public void test5BackOnForm() throws Exception {
		openRace();
		GameWorld.score = 30;
		// Key -5 during play opens the form with score 30. Back saves nothing, so the count stays
		// 3, and the score is zeroed.
		press(-5);
		assertShows(Form.class);
		command("Back");
		assertShows(MainCanvas.class);
		assertEquals(0, GameWorld.score);
		assertEquals(3, scores().size());
	}
}
