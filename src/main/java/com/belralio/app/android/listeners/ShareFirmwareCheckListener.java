/*
 * Receives the firmware check against the 1.20.5 share minimum: true shows the upgrade dialog and
 * false continues into shareAccount, which opens the share screen or first requests the WAN
 * config.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.utils.BooleanCallback;

class ShareFirmwareCheckListener implements BooleanCallback {
    final AccountFragment owner;

    ShareFirmwareCheckListener(AccountFragment accountFragment) {
        this.owner = accountFragment;
    }

    @Override
    public void onComplete(boolean isold) {
        if (isold) {
            owner.showFirmwareUpgradeDialog();
        } else {
            owner.shareAccount();
        }
    }
}
