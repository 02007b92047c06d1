/*
 * On click, closes the activity's current dialog and then opens the help dialog, so one dialog
 * replaces the other.
 */
package com.belralio.app.android.activities;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final ShareAccountActivity activity;

    CancelDialogClickListener(ShareAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.cancel();
        activity.showHelpDialog();
    }
}
