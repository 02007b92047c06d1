/*
 * Click handler for disabled Discover entries; it only shows a toast and never opens a screen.
 */
package com.belralio.app.android.listeners;

import android.view.View;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class OfflineClickListener implements View.OnClickListener {
    final DiscoverFragment outer;

    OfflineClickListener(DiscoverFragment discoverFragment) {
        outer = discoverFragment;
    }

    public void onClick(View view) {
        MainService service = ((MainActivity) outer.getActivity()).getBoundService();
        // No bound service, a null device list or an empty one gives the operation_not_allowed
        // text. A non-empty list gives the operation_not_allowed_offline text.
        if (service == null || service.getDevices() == null || service.getDevices().size() == 0) {
            AppUtils.showToast(outer.activity, false, outer.getString(R.string.operation_not_allowed));
        } else {
            AppUtils.showToast(outer.activity, false, outer.getString(R.string.operation_not_allowed_offline));
        }
    }
}
