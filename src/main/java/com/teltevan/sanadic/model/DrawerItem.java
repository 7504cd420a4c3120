/*
 * Immutable data for one navigation drawer row: title, icon and color, plus an optional counter.
 */
package com.teltevan.sanadic.model;

/**
 * A row of the navigation drawer.
 */
public class DrawerItem {
	private String title;
	private int icon;
	private int color;
	private boolean counterVisible;
	/**
	 * count is text, not a number.
	 */
	private String count;

	/**
	 * Leaves counterVisible false and count null; only the five-argument form sets a counter.
	 */
	public DrawerItem(String title, int icon, int color) {
		this.title = title;
		this.icon = icon;
		this.color = color;
	}

	public DrawerItem(String title, int icon, int color, boolean counterVisible, String count) {
		this.title = title;
		this.icon = icon;
		this.color = color;
		this.counterVisible = counterVisible;
		this.count = count;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public int getColor() {
		return color;
	}

	public boolean isCounterVisible() {
		return counterVisible;
	}

	public String getCount() {
		return count;
	}
}
