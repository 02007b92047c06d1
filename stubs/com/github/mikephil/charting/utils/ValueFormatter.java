// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.utils.ValueFormatter): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// Turns a value into the text drawn for it.
package com.github.mikephil.charting.utils;

public interface ValueFormatter {

	String getFormattedValue(float value);
}
