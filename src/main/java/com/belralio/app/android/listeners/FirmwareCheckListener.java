/*
 * Receives the firmware check against the on/off WiFi minimum: true shows the upgrade dialog and
 * false opens OnOffWifiActivity through the fragment.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.utils.BooleanCallback;

class FirmwareCheckListener implements BooleanCallback {
    final AccountFragment owner;

    FirmwareCheckListener(AccountFragment accountFragment) {
        this.owner = accountFragment;
    }

    @Override
    public void onComplete(boolean isold) {
        if (isold) {
            owner.showFirmwareUpgradeDialog();
        } else {
            owner.openOnOffWifi();
        }
    }
}
