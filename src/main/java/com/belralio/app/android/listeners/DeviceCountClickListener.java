/*
 * Closes the account more menu, then opens the unbind dialog only when a device is currently
 * selected.
 */
package com.belralio.app.android.listeners;

import android.view.View;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class DeviceCountClickListener implements View.OnClickListener {
    final AccountFragment outer;

    DeviceCountClickListener(AccountFragment accountFragment) {
        this.outer = accountFragment;
    }

    public void onClick(View view) {
        this.outer.moreMenu.dismiss();
        // Logout stores 0 as the device id, so any positive id counts as selected. An id of 0 or
        // below gets the operation_not_allowed toast.
        if (AppConfig.getInstance().getDeviceId(this.outer.getActivity()) > 0) {
            this.outer.showUnbindDialog();
        } else {
            AppUtils.showToast(this.outer.mainActivity, false, this.outer.getString(R.string.operation_not_allowed));
        }
    }
}
