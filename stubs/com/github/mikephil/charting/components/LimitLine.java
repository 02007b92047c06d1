// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.components.LimitLine): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// A labelled horizontal line at a value; its looks are taken and ignored.
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {

	private final float limit;
	private final String label;

	public LimitLine(float limit, String label) {
		this.limit = limit;
		this.label = label;
	}

	public float getLimit() {
		return limit;
	}

	public String getLabel() {
		return label;
	}

	public void setLineWidth(float width) {
	}

	public void setLineColor(int color) {
	}

	public void setTextColor(int color) {
	}

	public void setTextSize(float size) {
	}
}
