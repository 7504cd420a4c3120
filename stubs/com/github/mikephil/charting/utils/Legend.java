// Stand-in for the chart library's Legend (com.github.mikephil.charting.utils): keeps its
// settings and draws nothing.
package com.github.mikephil.charting.utils;

public class Legend {

	public enum LegendPosition {
		RIGHT_OF_CHART
	}

	private LegendPosition position;
	private float xEntrySpace;
	private float yEntrySpace;

	public void setPosition(LegendPosition position) {
		this.position = position;
	}

	public void setXEntrySpace(float space) {
		this.xEntrySpace = space;
	}

	public void setYEntrySpace(float space) {
		this.yEntrySpace = space;
	}
}
