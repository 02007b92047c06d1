/*
 * Styles ChangePasswordActivity's new-password row by focus. Gaining focus switches to the focused
 * icon and shows the clear control only if the field has text. Losing focus restores the plain
 * icon and hides the clear control.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class SecondPasswordFocusListener implements View.OnFocusChangeListener {
    final ChangePasswordActivity activity;

    SecondPasswordFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.newPswIcon.setImageResource(R.drawable.ic_psw_focus);
            if (this.activity.newPassword.getText().toString().length() == 0) {
                // 4 is View.INVISIBLE, which hides the control but keeps its space; 0 is
                // View.VISIBLE.
                this.activity.newPswClear.setVisibility(4);
            } else {
                this.activity.newPswClear.setVisibility(0);
            }
        } else {
            this.activity.newPswIcon.setImageResource(R.drawable.ic_psw);
            this.activity.newPswClear.setVisibility(4);
        }
    }
}
