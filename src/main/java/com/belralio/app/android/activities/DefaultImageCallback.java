/*
 * Handles the reply to disabling terminal acceleration. On code 0 it puts the fixed average-speed
 * drawable back on the terminal icon and shows the supplied status text.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

/**
 * 关闭终端加速回调
 *
 */
class DefaultImageCallback implements ResultCallback {


    DefaultImageCallback(AvatarLoadCallback owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.hideLoading();
        // On a non-zero code only the loading indicator goes away. The icon and text stay as they
        // were.
        if (0 == code) {
            owner.activity.terminalIcon.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.average_speed));
            owner.activity.statusText.setText(text);
        }
    }

    final AvatarLoadCallback owner;

    private final String text;

}
