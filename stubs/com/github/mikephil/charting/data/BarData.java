// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.data.BarData): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

	public BarData(List<String> xVals, List<BarDataSet> dataSets) {
		super(xVals, dataSets);
	}
}
