/*
 * Handles a click on a control that cannot be used in the current state. It picks which warning
 * toast to show from the bound service's device list.
 */
package com.belralio.app.android.listeners;

import android.view.View;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class OfflineCheckClickListener implements View.OnClickListener {
    final AccountFragment outer;

    OfflineCheckClickListener(AccountFragment accountFragment) {
        this.outer = accountFragment;
    }

    public void onClick(View view) {
        MainService mainService = null;
        // For a detached fragment mainService stays null, which leads to the generic toast below.
        if (this.outer.isAdded()) {
            mainService = ((MainActivity) this.outer.getActivity()).getBoundService();
        }
        // A null service, a null list and an empty list all show operation_not_allowed. Only a
        // non-empty list, for example two devices, shows operation_not_allowed_offline.
        if (mainService == null || mainService.getDevices() == null) {
            AppUtils.showToast(this.outer.mainActivity, false, this.outer.getString(R.string.operation_not_allowed));
        } else if (mainService.getDevices().size() != 0) {
            AppUtils.showToast(this.outer.mainActivity, false, this.outer.getString(R.string.operation_not_allowed_offline));
        } else {
            AppUtils.showToast(this.outer.mainActivity, false, this.outer.getString(R.string.operation_not_allowed));
        }
    }
}
