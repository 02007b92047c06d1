package com.belralio.app.android.listeners;

import android.view.View;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

/**
 * Click handler for SettingFragment. It reads the bound service only while fragment.isAdded() returns
 * true.
 */
class SettingClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    SettingClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainService service = null;
        if (fragment.isAdded()) {
            service = ((MainActivity) fragment.getActivity()).getBoundService();
        }
        if (service != null && service.getDevices() != null) {
            // This message is a fixed literal, not a string resource.
            AppUtils.showToast(fragment.getActivity(), false, "\u8bbe\u7f6e\u5931\u8d25");
        } else {
            try {
                if (service.getDevices().size() != 0) {
                    AppUtils.showToast(fragment.activity, false, fragment.getString(R.string.operation_not_allowed_offline));
                } else {
                    AppUtils.showToast(fragment.activity, false, fragment.getString(R.string.operation_not_allowed));
                }
            } catch (Exception exception) {
            }
        }
    }
}
