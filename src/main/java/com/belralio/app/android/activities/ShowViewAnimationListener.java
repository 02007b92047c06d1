/*
 * Makes the detail screen's control container visible as soon as a show animation starts, so the
 * movement can be seen; the end and repeat events need no action and are left empty.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.view.animation.Animation;

class ShowViewAnimationListener implements Animation.AnimationListener {

    final ShowTerminalDetailActivity activity;

    ShowViewAnimationListener(ShowTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.controlContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
