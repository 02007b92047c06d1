/*
 * Closes the update dialog when its cancel button is pressed and takes no other action.
 */
package com.belralio.app.android.listeners;

import android.app.Dialog;
import android.view.View;

class CancelUpdateClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final UpgradeCheckCallback owner;

    CancelUpdateClickListener(UpgradeCheckCallback owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The null check lets this listener be built without a dialog; a click then does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
