// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.components.XAxis): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

	public enum XAxisPosition {
		TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
	}

	public void setPosition(XAxisPosition position) {
	}
}
