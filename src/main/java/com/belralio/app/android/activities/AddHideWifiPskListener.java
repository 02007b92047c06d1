/*
 * Click handler for the WPA PSK choice in a dialog opened by AddHideWireLessActivity. It updates
 * the activity's key-type label, shows the password entry row, and then closes the dialog.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

class AddHideWifiPskListener implements View.OnClickListener {
    final AddHideWireLessActivity activity;
    private final Dialog dialog;

    AddHideWifiPskListener(AddHideWireLessActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.keyWayText.setText("WPA PSK");
        activity.endPasswordContainer.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
