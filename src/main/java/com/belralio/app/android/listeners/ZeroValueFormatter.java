package com.belralio.app.android.listeners;

/**
 * Places the line chart's fill boundary at y = 0, whatever the data set or the chart's minimum and
 * maximum values.
 */
class ZeroValueFormatter implements com.github.mikephil.charting.utils.FillFormatter {
    final MainFragment fragment;

    ZeroValueFormatter(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public float getFillLinePosition(com.github.mikephil.charting.data.LineDataSet dataSet, com.github.mikephil.charting.data.LineData data,
                   float chartMaxY, float chartMinY) {
        // Example: with a range of -5 to 10, the fill runs between each line and 0, not down to
        // -5.
        return 0f;
    }
}
