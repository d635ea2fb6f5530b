package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart 1.x's pie data set: keeps its entries and colours. */
public class PieDataSet {

	private final ArrayList<Entry> yVals;
	private final String label;
	private List<Integer> colors = new ArrayList<Integer>();

	public PieDataSet(ArrayList<Entry> yVals, String label) {
		this.yVals = yVals;
		this.label = label;
	}

	public void setColors(List<Integer> colors) {
		this.colors = colors;
	}

	public List<Integer> getColors() {
		return colors;
	}
}
