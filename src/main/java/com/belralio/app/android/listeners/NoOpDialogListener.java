/*
 * Dialog button listener for the account fragment that does nothing, leaving only the dialog's own
 * default behaviour.
 */
package com.belralio.app.android.listeners;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final AccountFragment outer;

    NoOpDialogListener(AccountFragment accountFragment) {
        this.outer = accountFragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
