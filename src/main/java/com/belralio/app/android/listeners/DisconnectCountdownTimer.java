/*
 * Countdown that reports a lost router link: when it ends, it marks the fragment as refreshing
 * and, if the main page is showing, sets the SSID text to the disconnect string.
 */
package com.belralio.app.android.listeners;

import android.os.CountDownTimer;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.company.android.R;

class DisconnectCountdownTimer extends CountDownTimer {
    final MainFragment fragment;

    DisconnectCountdownTimer(MainFragment f0, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = f0;
    }

    /**
     * Nothing happens per tick; only the end of the countdown has an effect.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        fragment.refreshing = true;

        if (fragment.getActivity() != null) {
            MainActivity activity = (MainActivity) fragment.getActivity();
            // Text changes only while the activity is resumed and its pager is on the first page,
            // so a hidden page is left alone.
            if (MainActivity.viewPager != null && MainActivity.resumed && MainActivity.viewPager.getCurrentItem() == 0) {
                fragment.updateSsid(fragment.getString(R.string.router_disconnect));
            }
        }
    }
}
