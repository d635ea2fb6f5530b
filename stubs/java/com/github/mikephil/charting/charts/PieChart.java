package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;

/**
 * Stand-in for MPAndroidChart 1.x's pie chart (a renderer): a plain View that keeps
 * what it is given so that it can be read back; it draws nothing.
 */
public class PieChart extends View {

	private String centerText = "";
	private int centerTextColor, holeColor;
	private PieData data;

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUsePercentValues(boolean enabled) {
	}

	public void setDescription(String desc) {
	}

	public void setHighlightEnabled(boolean enabled) {
	}

	public void setDrawYValues(boolean enabled) {
	}

	public void setDrawLegend(boolean enabled) {
	}

	public void setCenterText(String text) {
		centerText = text;
	}

	public String getCenterText() {
		return centerText;
	}

	public void setCenterTextColor(int color) {
		centerTextColor = color;
	}

	public void setHoleColor(int color) {
		holeColor = color;
	}

	public int getHoleColor() {
		return holeColor;
	}

	public void setCenterTextSize(float size) {
	}

	public void setData(PieData data) {
		this.data = data;
	}

	public PieData getData() {
		return data;
	}

	public void setRotationEnabled(boolean enabled) {
	}

	public void setRotationAngle(float angle) {
	}

	public void animateX(int durationMillis) {
	}
}
