// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.data.LineDataSet): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// Line looks are taken and ignored.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

	public LineDataSet(List<Entry> yVals, String label) {
		super(yVals, label);
	}

	public void setCircleColor(int color) {
	}

	public void setLineWidth(float width) {
	}

	public void setCircleSize(float size) {
	}

	public void setDrawCircleHole(boolean enabled) {
	}

	public void setDrawCubic(boolean enabled) {
	}

	public void setFillAlpha(int alpha) {
	}

	public void setDrawFilled(boolean filled) {
	}

	public void setFillColor(int color) {
	}
}
