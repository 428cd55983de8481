package com.sensiblemobiles.BikeRaceGuru;

// The screen size the art is made for
public class ScreenConfig {

	public static final int baseWidth = 240;
	public static final int baseHeight = 320;
}
