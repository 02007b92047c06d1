/*
 * A dialog button handler that finishes NetworkOptLowActivity whichever button was pressed,
 * because the which argument is ignored.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;

class NetworkOptLowExitDialogListener implements DialogInterface.OnClickListener {

    final NetworkOptLowActivity activity;

    NetworkOptLowExitDialogListener(NetworkOptLowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
