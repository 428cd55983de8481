package com.sensiblemobiles.BikeRaceGuru;

// Adds named scores to the saved scores, newest first
public class ScoreSaver {

	// Storage key of the saved scores, one "name: score" line each
	public static final String scoresKey = "Scores";

	private MainCanvas mainCanvas; // Lists the saved scores

	public ScoreSaver(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
	}

	// The player's id is not kept; the name is listed
	public void save(int score, String playerId, String name) {
		String scores = Storage.load(scoresKey);
		Storage.save(scoresKey, name + ": " + score
				+ (scores.length() > 0 ? "\n" + scores : ""));
		mainCanvas.repaint();
	}
}
