/*
 * Answers the AccountFragment's settings button with a toast, and no branch changes a setting. A
 * missing service or device list gives a fixed failure message. A non-empty device list gives the
 * offline message, and an empty list the plain not-allowed message.
 */
package com.belralio.app.android.listeners;

import android.view.View;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class SettingClickListener implements View.OnClickListener {
    final AccountFragment owner;

    SettingClickListener(AccountFragment fragment) {
        this.owner = fragment;
    }

    /**
     * 设置按钮点击监听器
     */
    @Override
    public void onClick(View view) {
        // The bound service is read only while the fragment is added, so a detached fragment
        // does not reach a null activity.
        MainService service = null;
        if (this.owner.isAdded()) {
            service = ((MainActivity) this.owner.getActivity()).getBoundService();
        }
        if ((service == null) || (service.getDevices() == null)) {
            AppUtils.showToast(this.owner.getActivity(), false, "设置失败");
        }else{
            try {
                // For example, one known device gives operation_not_allowed_offline, and zero
                // devices give operation_not_allowed.
                if(service.getDevices().size()!=0){
                    AppUtils.showToast(owner.mainActivity, false, owner.getString(R.string.operation_not_allowed_offline));
                }
                else{
                    AppUtils.showToast(owner.mainActivity, false, owner.getString(R.string.operation_not_allowed));
                }
            }
            catch (Exception e){
                // Any exception from the size check or the string lookup falls back to the plain
                // not-allowed message.
                AppUtils.showToast(owner.mainActivity, false, owner.getString(R.string.operation_not_allowed));
            }

        }
    }
}
