/*
 * Positive button of showFirmwareUpgradeDialog: it starts UpdateActivity from the fragment through
 * startActivity, so no result comes back, and the dialog itself closes through AlertDialog's
 * default button handling.
 */
package com.belralio.app.android.listeners;

import android.content.DialogInterface;
import android.content.Intent;

class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {
    final AccountFragment owner;

    UpdateConfirmListener(AccountFragment accountFragment) {
        this.owner = accountFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.getActivity(),
                com.belralio.app.android.activities.UpdateActivity.class);
        owner.startActivity(intent);
    }
}
