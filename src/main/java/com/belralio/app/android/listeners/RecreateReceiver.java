/*
 * Receiver owned by MainFragment. It stores a recreate flag in AppConfig and, when the fragment is
 * attached, recreates MainActivity.
 */
package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppConfig;

class RecreateReceiver extends BroadcastReceiver {
    final MainFragment outer;

    RecreateReceiver(MainFragment mainFragment) {
        outer = mainFragment;
    }

    public void onReceive(Context context, Intent intent) {
        LogUtil.d("ender", "mActivity.recreate()");
        // The recreate flag is stored before the outer.isAdded() test, so it is set even when no
        // recreate follows.
        AppConfig.getInstance().setReCreateMainActivity(true, context);
        if (outer.isAdded()) {
            MainActivity mActivity = (MainActivity) outer.getActivity();
            try {
                // Activity.recreate() exists from API level 11, so on older platforms only the
                // stored flag remains. Any exception from the call is caught and ignored.
                if (Build.VERSION.SDK_INT >= 11) {
                    mActivity.recreate();
                }
            } catch (Exception e) {
            }
        }
    }
}
