// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.components.AxisBase): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// Keeps the axis' limit lines; drawing options are taken and ignored.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

	private final List<LimitLine> limitLines = new ArrayList<LimitLine>();

	public void setDrawGridLines(boolean enabled) {
	}

	public void addLimitLine(LimitLine line) {
		limitLines.add(line);
	}

	public void removeAllLimitLines() {
		limitLines.clear();
	}

	public List<LimitLine> getLimitLines() {
		return limitLines;
	}
}
