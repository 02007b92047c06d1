/*
 * Gets a yes or no answer named unsupported. When it is true, only a fixed toast is shown; when it
 * is false, WebNetTrackActivitty opens for the current terminal with its MAC as terminal_mac,
 * started without waiting for a result.
 */
package com.belralio.app.android.activities;

import android.content.Intent;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.BooleanCallback;

class TrackLaunchCallback implements BooleanCallback {

    final ShowTerminalActivity activity;

    TrackLaunchCallback(ShowTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean unsupported) {
        if (unsupported) {
            AppUtils.showToast(activity, false,
                    "\u5f53\u524d\u56fa\u4ef6\u7248\u672c\u4e0d\u652f\u6301\u6b64\u529f\u80fd\u8bf7\u66f4\u65b0\u56fa\u4ef6");
        } else {
            Intent intent = new Intent(activity, WebNetTrackActivitty.class);
            intent.putExtra("terminal_mac", activity.terminal.getMac());
            activity.startActivity(intent);
        }
    }
}
