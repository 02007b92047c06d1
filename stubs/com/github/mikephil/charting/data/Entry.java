// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.data.Entry): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// One value at an x index.
package com.github.mikephil.charting.data;

public class Entry {

	private final float val;
	private final int xIndex;

	public Entry(float val, int xIndex) {
		this.val = val;
		this.xIndex = xIndex;
	}

	public float getVal() {
		return val;
	}

	public int getXIndex() {
		return xIndex;
	}
}
