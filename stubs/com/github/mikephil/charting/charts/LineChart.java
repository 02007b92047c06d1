// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.charts.LineChart): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// Keeps its fill formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.FillFormatter;

public class LineChart extends BarLineChartBase<LineData> {

	private FillFormatter fillFormatter;

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setFillFormatter(FillFormatter formatter) {
		this.fillFormatter = formatter;
	}

	public FillFormatter getFillFormatter() {
		return fillFormatter;
	}
}
