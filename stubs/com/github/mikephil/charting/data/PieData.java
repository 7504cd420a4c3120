// Stand-in for the chart library's PieData (com.github.mikephil.charting.data): the x labels and
// one data set.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class PieData {

	private ArrayList<String> labels;
	private PieDataSet dataSet;

	public PieData(ArrayList<String> labels, PieDataSet dataSet) {
		this.labels = labels;
		this.dataSet = dataSet;
	}

	public PieDataSet getDataSet() {
		return dataSet;
	}
}
