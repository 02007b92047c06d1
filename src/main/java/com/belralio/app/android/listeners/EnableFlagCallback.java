/*
 * On result code 0, sets the static AppConfig initialized flag to true; other result codes leave
 * it unchanged.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.services.ResultCallback;

class EnableFlagCallback implements ResultCallback {
    final MainFragment fragment;

    EnableFlagCallback(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        if (resultCode == 0) {
            AppConfig.getInstance();
            AppConfig.initialized = true;
        }
    }
}
