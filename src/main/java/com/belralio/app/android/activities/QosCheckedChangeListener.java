/*
 * Reacts to the acceleration switch changing state. It may show the WAN setting dialog, then
 * starts or stops the spreading animation to match the new state.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

import com.belralio.app.android.utils.AppUtils;

class QosCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    
    QosCheckedChangeListener(SelfishActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton v, boolean on) {
        // The dialog appears only if this device's popup flag is unset and displayMode is not 1.
        // The flag is set afterwards either way.
        if (!AppUtils.isPopupShown(activity, activity.deviceId) 
                && activity.displayMode != 1) {
            activity.showWanSettingDialog();
        }
        AppUtils.setPopupShown(activity, activity.deviceId);
        if (on) {
            activity.startSpreadAnimation();
        } else {
            activity.stopSpreadAnimation();
        }
    }

    final SelfishActivity activity;
    
}
