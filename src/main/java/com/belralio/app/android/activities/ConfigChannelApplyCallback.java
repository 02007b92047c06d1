/*
 * Handles the reply to a submitted channel change: a zero result code starts
 * ConfigChannelActivity's progress display, and a failed request shows nothing.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;

class ConfigChannelApplyCallback implements ResultCallback {
    final ConfigChannelSaveClickListener listener;

    ConfigChannelApplyCallback(ConfigChannelSaveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int code, Object result) {
        if (code == 0) {
            this.listener.activity.showProgress();
        }
    }
}
