/*
 * Styles ChangePasswordActivity's confirm-password row by focus. Gaining focus switches to the
 * focused icon and shows the clear control only if the field has text. Losing focus restores the
 * plain icon and hides the clear control.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class ThirdPasswordFocusListener implements View.OnFocusChangeListener {
    final ChangePasswordActivity activity;

    ThirdPasswordFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.confirmPswIcon.setImageResource(R.drawable.ic_psw_focus);
            if (this.activity.confirmPassword.getText().toString().length() == 0) {
                // 4 is View.INVISIBLE, which hides the control but keeps its space; 0 is
                // View.VISIBLE.
                this.activity.confirmPswClear.setVisibility(4);
            } else {
                this.activity.confirmPswClear.setVisibility(0);
            }
        } else {
            this.activity.confirmPswIcon.setImageResource(R.drawable.ic_psw);
            this.activity.confirmPswClear.setVisibility(4);
        }
    }
}
