// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.data.DataSet): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// A labelled series of entries with its colours; value-drawing options are taken and ignored.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

	private final List<T> yVals;
	private final String label;
	private List<Integer> colors = new ArrayList<Integer>();

	public DataSet(List<T> yVals, String label) {
		this.yVals = yVals;
		this.label = label;
	}

	public List<T> getYVals() {
		return yVals;
	}

	public int getEntryCount() {
		return yVals.size();
	}

	public String getLabel() {
		return label;
	}

	public void setColor(int color) {
		colors = new ArrayList<Integer>();
		colors.add(color);
	}

	public void setColors(int[] colors) {
		this.colors = new ArrayList<Integer>();
		for (int color : colors) {
			this.colors.add(color);
		}
	}

	public List<Integer> getColors() {
		return colors;
	}

	public void setDrawValues(boolean enabled) {
	}

	public void setValueTextSize(float size) {
	}
}
