// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.charts.BarChart): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// Bar looks are taken and ignored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

	public BarChart(Context context) {
		super(context);
	}

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDrawValuesForWholeStack(boolean enabled) {
	}

	public void setDrawBarShadow(boolean enabled) {
	}

	public void setDrawValueAboveBar(boolean enabled) {
	}
}
