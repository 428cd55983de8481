package com.sensiblemobiles.BikeRaceGuru;

// Game settings
public class GameSettings {

	// Use the alternate layout theme
	public static boolean alternateTheme = false;
}
