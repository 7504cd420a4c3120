// Stand-in for the chart library's Entry (com.github.mikephil.charting.data): one value at an x index.
package com.github.mikephil.charting.data;

public class Entry {

	private float value;
	private int xIndex;

	public Entry(float value, int xIndex) {
		this.value = value;
		this.xIndex = xIndex;
	}

	public float getValue() {
		return value;
	}
}
