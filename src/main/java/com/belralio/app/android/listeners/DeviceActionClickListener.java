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
        if (this.outer.boundService == null || this.outer.boundService.getDevices() == null || this.outer.boundService.getDevices().size() <= 0) {
            AppUtils.showToast(this.outer.mainActivity, false, this.outer.getString(R.string.operation_not_allowed));
        } else {
            this.outer.toggleShield();
        }
    }
}
