/*
 * Handles the reply to enabling terminal acceleration. On code 0 it shows the drawable and text
 * captured when the request was sent, reaching the views through the owner's activity.
 */
package com.belralio.app.android.activities;

import android.graphics.drawable.Drawable;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * 开启终端加速回调
 *
 */
class ImageTextCallback implements ResultCallback {
    
    ImageTextCallback(AvatarLoadCallback owner, Drawable drawable, String text) {
        this.owner = owner;
        this.drawable = drawable;
        this.text = text;
    }
    @Override
    public void onResult(int code, Object data) {
        AppUtils.hideLoading();
        // A non-zero code leaves the icon and status text unchanged. Only the loading indicator is
        // hidden.
        if (0 == code) {
            owner.activity.terminalIcon.setImageDrawable(drawable);
            owner.activity.statusText.setText(text);
        }
    }

    final AvatarLoadCallback owner;

    private final Drawable drawable;

    private final String text;
}
