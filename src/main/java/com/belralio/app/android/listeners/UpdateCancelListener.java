/*
 * Negative button of the firmware upgrade dialog; onClick is empty, so cancelling only closes the
 * dialog through AlertDialog's default button handling.
 */
package com.belralio.app.android.listeners;

import android.content.DialogInterface;

class UpdateCancelListener implements android.content.DialogInterface.OnClickListener {
    final AccountFragment owner;

    UpdateCancelListener(AccountFragment accountFragment) {
        this.owner = accountFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
