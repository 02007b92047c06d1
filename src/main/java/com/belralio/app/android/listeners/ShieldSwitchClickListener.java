/*
 * Checks a shield switch tap before ShieldFragment.toggleShield sends an enable or disable request
 * through RouterApi.
 */
package com.belralio.app.android.listeners;

import android.view.View;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

/**
 * Toggles the shield only when fragment.isAdded() is true and the bound service has a device list.
 * Otherwise it tries to show a toast and returns.
 */
class ShieldSwitchClickListener implements View.OnClickListener {
    final ShieldFragment fragment;

    ShieldSwitchClickListener(ShieldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainService service = null;
        // When the fragment is detached, service stays null and is handled the same as having no
        // bound service.
        if (fragment.isAdded()) {
            MainActivity activity = (MainActivity) fragment.getActivity();
            service = activity.getBoundService();
        }
        // With no service the offline message is shown; a service without a device list gives the
        // not-allowed message.
        if (service == null || service.getDevices() == null) {
            // The try drops any exception from showing the toast, such as the
            // IllegalStateException that getString throws on a detached fragment.
            try {
                if (service != null)
                    AppUtils.showToast(fragment.getActivity(), false, fragment.getString(R.string.operation_not_allowed));
                else
                    AppUtils.showToast(fragment.getActivity(), false, fragment.getString(R.string.operation_not_allowed_offline));
            } catch (Exception exception) {
            }
            return;
        }
        fragment.toggleShield();
    }
}
