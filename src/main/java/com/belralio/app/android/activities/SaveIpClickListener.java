/*
 * Saves the IP screen. It hides the keyboard, then closes with a toast if all four inputs still
 * match the values read from the router; otherwise it opens the activity's showSuccessDialog.
 */
package com.belralio.app.android.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belralio.app.android.utils.AppUtils;

// 保存IP设置点击监听器
class SaveIpClickListener implements View.OnClickListener {

    final ConfigIpActivity activity;

    SaveIpClickListener(ConfigIpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Nothing else happens until the DHCP query has filled savedIp, so a click before that
        // reply only hides the keyboard.
        if (activity.ipInput == null || activity.ipInput.getText() == null || activity.savedIp == null) {
            return;
        }
        // Example: if only the netmask was edited, this comparison fails and the dialog is shown
        // instead of closing.
        if (activity.savedIp.equals(activity.ipInput.getText().toString())
                && activity.savedStartIp.equals(activity.startIpInput.getText().toString())
                && activity.savedEndIp.equals(activity.endIpInput.getText().toString())
                && activity.savedNetmask.equals(activity.netmaskInput.getText().toString())) {
            AppUtils.showToast(activity, false, "保存成功");
            activity.finish();
        } else {
            activity.showSuccessDialog();
        }
    }
}
