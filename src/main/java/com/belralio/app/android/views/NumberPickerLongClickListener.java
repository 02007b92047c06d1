/*
 * Handles a long press on the picker's buttons: hides the soft keyboard, clears input focus, then
 * starts a one-step value change, upward only for the increment id; returning true consumes the
 * press.
 */
package com.belralio.app.android.views;

import android.view.View;

import com.belralio.app.company.android.R;

class NumberPickerLongClickListener implements View.OnLongClickListener {
	final NumberPicker	picker;
	
	NumberPickerLongClickListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public boolean onLongClick(View v) {
		picker.hideSoftInput();

		picker.inputText.clearFocus();
		if (v.getId() == R.id.np__increment) {
			this.picker.changeValueByOneFromLongPress(true, 0L);
		} else {
			this.picker.changeValueByOneFromLongPress(false, 0L);
		}
		return true;
	}
}
