package com.belralio.app.android.views;

import java.util.Locale;

/**
 * Shows values below 10 with a leading zero, e.g. 7 as "07".
 */
class TwoDigitFormatter implements NumberPicker.Formatter {

	@Override
	public String format(int value) {
		return String.format(Locale.US, "%02d", value);
	}
}
