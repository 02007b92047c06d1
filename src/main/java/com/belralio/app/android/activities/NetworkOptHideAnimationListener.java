/*
 * Drives a view's visibility during a hide animation on NetworkOptActivity: the view is shown
 * while the animation runs and made invisible at its end.
 */
package com.belralio.app.android.activities;

import android.animation.Animator;
import android.view.View;

class NetworkOptHideAnimationListener implements Animator.AnimatorListener {

    final NetworkOptActivity activity;
    private final View view;

    NetworkOptHideAnimationListener(NetworkOptActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        // The tag serves only as a marker: any non-null tag makes the end of the animation send
        // MSG_SCAN_QUICK, while an untagged view just becomes invisible.
        if (view.getTag() != null) {
            activity.handler.sendEmptyMessage(NetworkOptActivity.MSG_SCAN_QUICK);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
