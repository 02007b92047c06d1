// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.utils.ColorTemplate): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// The app reads the first two colours of the VORDIPLOM palette.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

	public static final int[] VORDIPLOM_COLORS = {
			Color.rgb(192, 255, 140), Color.rgb(255, 247, 140)
	};
}
