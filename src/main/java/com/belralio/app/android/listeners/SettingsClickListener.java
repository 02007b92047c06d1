/*
 * Answers a click on the account fragment's settings control with a toast whose text depends on
 * the service bound to MainActivity and its device collection.
 */
package com.belralio.app.android.listeners;

import android.view.View;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class SettingsClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    SettingsClickListener(AccountFragment f0) {
        fragment = f0;
    }

    @Override
    public void onClick(View arg0) {
        // The cast expects the fragment to be attached to a MainActivity.
        MainService service = ((MainActivity) fragment.getActivity()).getBoundService();

        // If the service exists and returns a device collection, the fixed failure text is shown
        // and nothing else happens.
        if (service != null && service.getDevices() != null) {
            AppUtils.showToast(fragment.getActivity(), false, "设置失败");
        } else {
            try {
                // Otherwise a non-empty device collection selects the offline message and an empty
                // one the general not-allowed message.
                if (service.getDevices().size() != 0) {
                    AppUtils.showToast(fragment.mainActivity, false,
                            fragment.getString(R.string.operation_not_allowed_offline));
                } else {
                    AppUtils.showToast(fragment.mainActivity, false,
                            fragment.getString(R.string.operation_not_allowed));
                }
            } catch (Exception e) {
                // Any exception while reading the devices falls back to the general not-allowed
                // message.
                AppUtils.showToast(fragment.mainActivity, false,
                        fragment.getString(R.string.operation_not_allowed));
            }
        }
    }
}
