/*
 * Collects the old password and the new one twice, and enables the confirm button only when all
 * three fields hold at least six characters. Each field gets its own focus listener, text watcher
 * and clear button. validateInputs then checks the two new entries against each other and against
 * AppUtils.isInputValid, reporting mismatches on the new-password field.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

public class ChangePasswordActivity extends BaseActivity {

	EditText oldPassword, newPassword, confirmPassword;
	ImageView oldPswIcon, newPswIcon, confirmPswIcon;
	private ImageView backButton;
	ImageButton oldPswClear, newPswClear, confirmPswClear;
	
	private Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_psw);
		
		setupToolbar();
		initViews();
	}
	
	private void initViews() {
		oldPassword = (EditText) findViewById(R.id.old_password);
		newPassword = (EditText) findViewById(R.id.new_password_1);
		confirmPassword = (EditText) findViewById(R.id.new_password_2);
		
		oldPswIcon = (ImageView) findViewById(R.id.ic_old_psw);
		newPswIcon = (ImageView) findViewById(R.id.ic_new_password_1);
		confirmPswIcon = (ImageView) findViewById(R.id.ic_new_password_2);
		
		oldPswClear = (ImageButton) findViewById(R.id.old_psw_del);
		newPswClear  = (ImageButton) findViewById(R.id.new_psw_del_1);
		confirmPswClear = (ImageButton) findViewById(R.id.new_psw_del_2);
		
		backButton = (ImageView) findViewById(R.id.back);
		confirmButton = (Button) findViewById(R.id.confirm);
		
		oldPassword.setOnFocusChangeListener(
				new FirstPasswordFocusListener(this));
		oldPassword.addTextChangedListener(
				new FirstPasswordTextWatcher(this));
		oldPswClear.setOnClickListener(
				new ClearFirstPasswordClickListener(this));
		
		newPassword.setOnFocusChangeListener(
				new SecondPasswordFocusListener(this));
		newPassword.addTextChangedListener(
				new SecondPasswordTextWatcher(this));
		newPswClear.setOnClickListener(
				new ClearSecondPasswordClickListener(this));
		
		confirmPassword.setOnFocusChangeListener(
				new ThirdPasswordFocusListener(this));
		confirmPassword.addTextChangedListener(
				new ThirdPasswordTextWatcher(this));
		confirmPswClear.setOnClickListener(
				new ClearThirdPasswordClickListener(this));
		
		backButton.setOnClickListener(new CancelClickListener(this));
		confirmButton.setOnClickListener(new SubmitPasswordClickListener(this));
	}
	
	/**
	 * Enables confirm only while allFieldsFilled holds, so a field falling below six characters
	 * disables it again.
	 */
	final void updateConfirmState() {
		if (allFieldsFilled()) {
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
		}
	}
	
	/**
	 * length counts characters, so six spaces also pass this check.
	 */
	private boolean allFieldsFilled() {
		return 
				oldPassword.length() >= 6 &&
				newPassword.length() >= 6 &&
				confirmPassword.length() >= 6;
	}
	
	/**
	 * Checks in order and stops at the first problem: different lengths, e.g. abcdef against
	 * abcdefg, then different text, e.g. abcdef against abcdeg, then AppUtils.isInputValid on both
	 * entries. Each mismatch focuses and selects the new-password field and sets its error. True
	 * comes only when all three checks pass, which also clears errors from every field.
	 */
	final boolean validateInputs() {
		
		boolean isValid = false;
		
    	if (newPassword.length() != confirmPassword.length()) {
			
			newPassword.requestFocus();
			newPassword.selectAll();
			newPassword.setError(getResources().getString(R.string.invalid_psw_len));
			
		} else if (!confirmPassword.getText().toString()
				.equals(newPassword.getText().toString())) {
			
			newPassword.requestFocus();
			newPassword.selectAll();
			newPassword.setError(getResources().getString(R.string.invalid_psw_text));
			
		} else if (AppUtils.isInputValid(this, newPassword) &&
				AppUtils.isInputValid(this, confirmPassword)) {
			
			oldPassword.setError(null);
			newPassword.setError(null);
			confirmPassword.setError(null);
			
			isValid = true;
		}
    	
    	return isValid;
	}
}
