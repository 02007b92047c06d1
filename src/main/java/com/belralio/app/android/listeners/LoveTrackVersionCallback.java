/*
 * Receives the firmware comparison for love track. A lower version shows a toast asking for a
 * firmware update; otherwise the fragment starts WebLoveTrackActivitty, using its stored activity
 * as context.
 */
package com.belralio.app.android.listeners;

import android.content.Intent;

import com.belralio.app.android.activities.WebLoveTrackActivitty;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.BooleanCallback;

class LoveTrackVersionCallback implements BooleanCallback {
    final DiscoverFragment outer;

    LoveTrackVersionCallback(DiscoverFragment discoverFragment) {
        outer = discoverFragment;
    }

    public void onComplete(boolean isLower) {
        if (isLower) {
            AppUtils.showToast(outer.activity, false, "当前固件版本不支持此功能请更新固件");
        } else {
            outer.startActivity(new Intent(outer.activity, WebLoveTrackActivitty.class));
        }
    }
}
