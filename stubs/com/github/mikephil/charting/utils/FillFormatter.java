// Stand-in for MPAndroidChart v2.1.0 (com.github.mikephil.charting.utils.FillFormatter): not served on Maven Central. A renderer, so the stand-in draws nothing and keeps what it is given.
// Says down to which y a filled line is filled.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public interface FillFormatter {

	float getFillLinePosition(LineDataSet dataSet, LineData data, float chartMaxY, float chartMinY);
}
