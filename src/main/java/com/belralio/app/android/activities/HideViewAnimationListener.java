package com.belralio.app.android.activities;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps the detail screen's control container visible while a hide animation plays, so the
 * movement can be seen, and removes it once the animation ends.
 */
class HideViewAnimationListener implements Animation.AnimationListener {

    final ShowTerminalDetailActivity activity;

    HideViewAnimationListener(ShowTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.controlContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE also frees the layout space the container took.
        activity.controlContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
