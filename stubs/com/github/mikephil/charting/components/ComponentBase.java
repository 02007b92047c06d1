// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.components.ComponentBase): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// A part of a chart (axis, legend, limit line) that can be switched off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

	private boolean enabled = true;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
