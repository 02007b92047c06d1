/*
 * Negative button of the call-phone dialog; onClick is empty, so the tap only closes the dialog,
 * as AlertDialog buttons do by default.
 */
package com.belralio.app.android.listeners;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final AccountFragment owner;

    CancelDialogListener(AccountFragment accountFragment) {
        this.owner = accountFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
