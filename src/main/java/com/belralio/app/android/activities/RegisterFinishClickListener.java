/*
 * Closes RegisterActivity on click without calling setResult, unlike the success callbacks that
 * return account and password.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RegisterFinishClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterFinishClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
