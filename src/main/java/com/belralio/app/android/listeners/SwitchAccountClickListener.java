/*
 * Decides from the bound service's device count whether the user may switch devices from the
 * account more menu, after closing that menu.
 */
package com.belralio.app.android.listeners;

import android.view.View;

import com.belralio.app.android.entities.Device;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.util.List;

class SwitchAccountClickListener implements View.OnClickListener {
    final AccountFragment outer;

    SwitchAccountClickListener(AccountFragment accountFragment) {
        this.outer = accountFragment;
    }

    public void onClick(View view) {
        int i = 0;
        this.outer.moreMenu.dismiss();
        List<Device> devices = this.outer.mainActivity.getBoundService().getDevices();
        // A null device list is counted as zero devices.
        if (devices != null) {
            i = devices.size();
        }
        // Zero devices shows operation_not_allowed and one shows switch_not_allowed. With two or
        // more, the push token is cleared before showBindedDeviceList opens the picker.
        if (i == 0) {
            AppUtils.showToast(this.outer.mainActivity, false, this.outer.getString(R.string.operation_not_allowed));
        } else if (i == 1) {
            AppUtils.showToast(this.outer.mainActivity, false, this.outer.getString(R.string.switch_not_allowed));
        } else {
            AppConfig.getInstance().setPushToken(null);
            this.outer.showBindedDeviceList();
        }
    }
}
