/*
 * Shows or masks the password field's text and swaps the eye icon to match. The current state
 * lives in activity.passwordVisible, so it persists between clicks.
 */
package com.belralio.app.android.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.belralio.app.company.android.R;

class PasswordToggleClickListener implements View.OnClickListener {
	private final EditText passwordField;
	private final ImageButton toggleButton;
	final SearchActivity activity;
	
	PasswordToggleClickListener(SearchActivity activity, EditText passwordField, ImageButton toggleButton) {
		this.activity = activity;
		this.passwordField = passwordField;
		this.toggleButton = toggleButton;
	}
	
	@Override
	public void onClick(View v) {
		// The branch reads the state from before this click. Visible text is masked and gets the
		// closed eye; masked text is revealed and gets the open eye.
		if(activity.passwordVisible){
			passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
			toggleButton.setImageResource(R.drawable.ic_eye_close);
		} else {
			passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			toggleButton.setImageResource(R.drawable.ic_eye_open);
		}
		// After the transformation changes, the cursor is placed back at the end of the text.
		passwordField.setSelection(passwordField.getText().length());
		// The flag is flipped last so that the test above always sees the state from before the
		// click.
		activity.passwordVisible = !activity.passwordVisible;
	}
}
