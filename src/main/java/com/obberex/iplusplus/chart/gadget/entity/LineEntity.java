package com.obberex.iplusplus.chart.gadget.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a chart: its title, colour, whether it is shown, and one value per day.
 */
public class LineEntity {
	private String title;
	private int lineColor;
	private boolean display = true;
	private List<Float> lineData = new ArrayList<Float>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getLineColor() {
		return lineColor;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public boolean isDisplay() {
		return display;
	}

	public void setDisplay(boolean display) {
		this.display = display;
	}

	/**
	 * This returns the list itself, so changes made through it change the line.
	 */
	public List<Float> getLineData() {
		return lineData;
	}

	/**
	 * Values are appended in day order; MACandleChart joins value j - 1 to value j.
	 */
	public void put(float value) {
		lineData.add(value);
	}
}
