// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.data.BarDataSet): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// Keeps the labels of the stacked values.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

	private String[] stackLabels = new String[0];

	public BarDataSet(List<BarEntry> yVals, String label) {
		super(yVals, label);
	}

	public void setStackLabels(String[] labels) {
		this.stackLabels = labels;
	}

	public String[] getStackLabels() {
		return stackLabels;
	}
}
