/*
 * Countdown whose end resets the connection view: it allows notices again, clears the stored main
 * response, empties the terminal list and calls the fragment's disconnect handling.
 */
package com.belralio.app.android.listeners;

import android.os.CountDownTimer;

class ResetCountdownTimer extends CountDownTimer {
    final MainFragment fragment;

    ResetCountdownTimer(MainFragment f0, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = f0;
    }

    /**
     * Ticks are ignored; all the work is in onFinish.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        fragment.noticeAllowed = true;
        fragment.application.setMainResponse(null);
        // The adapter may not exist yet, in which case only the list clearing is skipped.
        if (fragment.terminalAdapter != null) {
            fragment.terminalAdapter.clear();
            fragment.terminalAdapter.notifyDataSetChanged();
        }
        fragment.handleDisconnect();
    }
}
