/*
 * Main-thread handler for the fragment with two message codes: 100 shows the disconnect text as
 * the SSID when the main page is visible, and 200 hides loading, broadcasts a refresh and binds
 * the device.
 */
package com.belralio.app.android.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class MessageHandler extends Handler {
    final MainFragment fragment;

    MessageHandler(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                if (fragment.getActivity() != null) {
                    MainActivity activity = (MainActivity) fragment.getActivity();
                    // Skipped unless the activity is resumed and the pager shows page 0, so the
                    // text is not changed on a hidden page.
                    if (MainActivity.viewPager != null && MainActivity.resumed && MainActivity.viewPager.getCurrentItem() == 0) {
                        fragment.updateSsid(fragment.getString(R.string.router_disconnect));
                    }
                }

                break;
            case 200:
                AppUtils.hideLoading();
                // The refresh broadcast is sent only when isAdded() is true. bindDevice runs either way.
                if (fragment.isAdded()) {
                    fragment.localBroadcastManager.sendBroadcast(new Intent("refresh"));
                }
                fragment.bindDevice();
                break;
        }
        // Codes other than 100 and 200 reach only the base handler.
        super.handleMessage(msg);
    }

}
