package com.github.mikephil.charting.data;

import java.util.ArrayList;

/** Stand-in for MPAndroidChart 1.x's pie data: slice names and one data set. */
public class PieData {

	private final ArrayList<String> xVals;
	private final PieDataSet dataSet;

	public PieData(ArrayList<String> xVals, PieDataSet dataSet) {
		this.xVals = xVals;
		this.dataSet = dataSet;
	}

	public PieDataSet getDataSet() {
		return dataSet;
	}
}
