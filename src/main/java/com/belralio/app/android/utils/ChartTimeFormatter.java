package com.belralio.app.android.utils;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Text drawn for the bar values of the traffic chart (one bar per hour or day): whole numbers
 * with grouping, so 1234.6 shows as "1,235".
 */
public class ChartTimeFormatter implements ValueFormatter {

	private final DecimalFormat format = new DecimalFormat("###,###,##0");

	@Override
	public String getFormattedValue(float value) {
		return format.format(value);
	}
}
