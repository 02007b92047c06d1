/*
 * Switches the user icon between its focused and normal images as the phone field's focus changes.
 * The clear button shows only while the field has focus and holds text.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class PhoneFocusListener implements View.OnFocusChangeListener {

	final LoginActivity activity;

	PhoneFocusListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.userIcon.setImageResource(R.drawable.ic_user_focus);
			String text = activity.phoneInput.getText().toString();
			if (text.length() == 0) {
				activity.phoneClearButton.setVisibility(View.INVISIBLE);
			} else {
				activity.phoneClearButton.setVisibility(View.VISIBLE);
			}
		} else {
			// Losing focus always hides the clear button, whatever the field holds.
			activity.userIcon.setImageResource(R.drawable.ic_user);
			activity.phoneClearButton.setVisibility(View.INVISIBLE);
		}
	}

}
