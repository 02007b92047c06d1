// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.data.LineData): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

	public LineData(List<String> xVals, List<LineDataSet> dataSets) {
		super(xVals, dataSets);
	}
}
