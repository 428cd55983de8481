/*
 * Two shared instances with no state name the layout themes.
 */
package com.sensiblemobiles.BikeRaceGuru;

// Layout themes
public class Theme {

	public static final Theme standard = new Theme();
	public static final Theme alternate = new Theme();
}
