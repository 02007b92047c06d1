// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.charts.Chart): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// A View (inflated from layouts) that keeps its data and legend; look and touch options are taken
// and ignored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {

	private final Legend legend = new Legend();
	private T data;

	public Chart(Context context) {
		super(context);
	}

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Chart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setData(T data) {
		this.data = data;
		invalidate();
	}

	public T getData() {
		return data;
	}

	public Legend getLegend() {
		return legend;
	}

	public void setDescription(String desc) {
	}

	public void setNoDataText(String text) {
	}

	public void setHighlightEnabled(boolean enabled) {
	}

	public void setTouchEnabled(boolean enabled) {
	}

	/** Would draw the data in from left to right; here it is shown at once. */
	public void animateX(int durationMillis, Easing.EasingOption easing) {
		invalidate();
	}
}
