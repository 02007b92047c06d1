// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.data.BarEntry): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// A stacked bar: its values, and their sum as the entry's value.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

	private final float[] vals;

	public BarEntry(float[] vals, int xIndex) {
		super(sum(vals), xIndex);
		this.vals = vals;
	}

	private static float sum(float[] vals) {
		float sum = 0f;
		for (float v : vals) {
			sum += v;
		}
		return sum;
	}

	public float[] getVals() {
		return vals;
	}
}
