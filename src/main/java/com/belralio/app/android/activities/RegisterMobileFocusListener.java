/*
 * Shows the focused mobile icon while the field has focus and the normal one otherwise. Unlike the
 * account and password focus listeners, it touches no delete button.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class RegisterMobileFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterMobileFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.mobileIcon.setImageResource(R.drawable.ic_mobile_focus);
        } else {
            activity.mobileIcon.setImageResource(R.drawable.ic_mobile);
        }
    }
}
