/*
 * Handles taps on both of a NumberPicker's buttons: it hides the keyboard, drops focus from the
 * field so typed text is validated first, then steps up only for the increment button's id.
 */
package com.belralio.app.android.views;

import android.view.View;

import com.belralio.app.company.android.R;

class NumberPickerClickListener implements View.OnClickListener {
	final NumberPicker picker;

	NumberPickerClickListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.hideSoftInput();
		picker.inputText.clearFocus();
		picker.changeValueByOne(v.getId() == R.id.np__increment);
	}
}
