package com.sensiblemobiles.BikeRaceGuru;

// Keeps the layout width, centre and theme
public class LayoutHelper {

	private int width; // Layout width
	private int centreX; // Layout centre
	private Theme theme = Theme.standard; // Layout theme

	public void setLayout(int width, int centreX) {
		this.width = width;
		this.centreX = centreX;
	}

	public void setTheme(Theme theme) {
		this.theme = theme;
	}
}
