/*
 * Dialog button handler that closes the given dialog and then starts saving the IP configuration
 * through the activity's saveIpConfig.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    private final Dialog dialog;
    final ConfigIpActivity activity;

    DialogDismissListener(ConfigIpActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.saveIpConfig();
    }
}
