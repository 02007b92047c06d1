/*
 * Closes ChangePasswordActivity when clicked, without sending anything to the service.
 */
package com.belralio.app.android.activities;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    CancelClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
