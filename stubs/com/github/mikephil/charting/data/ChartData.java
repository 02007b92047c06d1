// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.data.ChartData): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// The x labels, the data sets and the formatter of the values.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

	private final List<String> xVals;
	private final List<T> dataSets;
	private ValueFormatter valueFormatter;

	public ChartData(List<String> xVals, List<T> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}

	public List<String> getXVals() {
		return xVals;
	}

	public List<T> getDataSets() {
		return dataSets;
	}

	public void setValueFormatter(ValueFormatter formatter) {
		this.valueFormatter = formatter;
	}

	public ValueFormatter getValueFormatter() {
		return valueFormatter;
	}

	/** Told that the entries changed; the renderer would recompute its bounds, here there are none. */
	public void notifyDataChanged() {
	}
}
