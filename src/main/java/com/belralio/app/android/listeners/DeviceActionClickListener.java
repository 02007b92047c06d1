/*
 * Guards the shield toggle: the fragment's toggleShield runs only when its service exists and
 * reports at least one device.
 */
package com.belralio.app.android.listeners;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class DeviceActionClickListener implements View.OnClickListener {
    final ShieldFragment outer;

    DeviceActionClickListener(ShieldFragment shieldFragment) {
        this.outer = shieldFragment;
    }

    public void onClick(View view) {
        // A null service, a null device list and an empty list all lead to the same
        // operation_not_allowed toast.
        if (this.outer.service == null || this.outer.service.getDevices() == null || this.outer.service.getDevices().size() <= 0) {
            AppUtils.showToast(this.outer.activity, false, this.outer.getString(R.string.operation_not_allowed));
        } else {
            this.outer.toggleShield();
        }
    }
}
