/*
 * Selects all text in the picker's input field when it gains focus; on losing focus, clears the
 * selection and has the picker validate the field.
 */
package com.belralio.app.android.views;

import android.view.View;

class NumberPickerFocusListener implements View.OnFocusChangeListener {
	final NumberPicker	picker;
	
	NumberPickerFocusListener(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			this.picker.inputText.selectAll();
		} else {
			this.picker.inputText.setSelection(0, 0);
			this.picker.validateInputTextView(v);
		}
	}
}
