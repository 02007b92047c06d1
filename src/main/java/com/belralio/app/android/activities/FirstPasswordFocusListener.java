/*
 * Styles ChangePasswordActivity's old-password row by focus. Gaining focus switches to the focused
 * icon and shows the clear control only if the field has text. Losing focus restores the plain
 * icon and hides the clear control.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class FirstPasswordFocusListener implements View.OnFocusChangeListener {
    final ChangePasswordActivity activity;

    FirstPasswordFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.oldPswIcon.setImageResource(R.drawable.ic_psw_focus);
            if (this.activity.oldPassword.getText().toString().length() == 0) {
                // Visibility 4 is View.INVISIBLE, which keeps the control's layout space; 0 is
                // View.VISIBLE.
                this.activity.oldPswClear.setVisibility(4);
            } else {
                this.activity.oldPswClear.setVisibility(0);
            }
        } else {
            this.activity.oldPswIcon.setImageResource(R.drawable.ic_psw);
            this.activity.oldPswClear.setVisibility(4);
        }
    }
}
