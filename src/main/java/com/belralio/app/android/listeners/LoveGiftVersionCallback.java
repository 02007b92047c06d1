/*
 * Receives the firmware comparison for love gift. A lower version shows a toast asking for a
 * firmware update; otherwise onLoveGiftClick opens the gift page.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.BooleanCallback;

class LoveGiftVersionCallback implements BooleanCallback {
    final DiscoverFragment outer;

    LoveGiftVersionCallback(DiscoverFragment discoverFragment) {
        outer = discoverFragment;
    }

    public void onComplete(boolean isLower) {
        if (isLower) {
            AppUtils.showToast(outer.activity, false, "当前固件版本不支持此功能请更新固件");
        } else {
            outer.onLoveGiftClick();
        }
    }
}
