// Stand-in for the chart library's PieDataSet (com.github.mikephil.charting.data): the entries,
// their label and the slice colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class PieDataSet {

	private ArrayList<Entry> entries;
	private String label;
	private ArrayList<Integer> colors = new ArrayList<Integer>();
	private float sliceSpace;

	public PieDataSet(ArrayList<Entry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	public void setSliceSpace(float sliceSpace) {
		this.sliceSpace = sliceSpace;
	}

	public void setColors(ArrayList<Integer> colors) {
		this.colors = colors;
	}

	public ArrayList<Entry> getEntries() {
		return entries;
	}

	public ArrayList<Integer> getColors() {
		return colors;
	}
}
