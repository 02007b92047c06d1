// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.components.YAxis): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// The range options are taken and ignored.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

	public void setAxisMaxValue(float max) {
	}

	public void setAxisMinValue(float min) {
	}

	public void setStartAtZero(boolean startAtZero) {
	}
}
