/*
 * Marks a password field with an error while it is being edited if the text contains any character
 * that needs more than one byte. Only afterTextChanged acts; the other two callbacks are empty.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belralio.app.company.android.R;

class ChineseCharWatcher implements TextWatcher{
	private final EditText passwordField;
	final SearchActivity activity;
	ChineseCharWatcher(SearchActivity activity, EditText passwordField) {
		this.activity = activity;
		this.passwordField = passwordField;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		String input = passwordField.getText().toString();
		// multi-byte characters make the byte count differ from the char count
		if(input!=null && !input.isEmpty()&&input.getBytes().length!=input.length()){
			passwordField.setError(activity.getResources().getString(R.string.chinese_in_the_password));
		}
	}
}
