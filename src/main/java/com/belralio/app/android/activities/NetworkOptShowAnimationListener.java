/*
 * Drives a view through a show animation on NetworkOptActivity and, for tagged views, tells the
 * activity's handler which phase comes next once the animation ends.
 */
package com.belralio.app.android.activities;

import android.animation.Animator;
import android.view.View;

class NetworkOptShowAnimationListener implements Animator.AnimatorListener {

    final NetworkOptActivity activity;
    private final View view;
    /**
     * Chooses the message sent at the end: true sends MSG_SHOW_COMPLETED and false sends
     * MSG_SHOW_OPTIMIZE_READY.
     */
    private final boolean showOnEnd;

    NetworkOptShowAnimationListener(NetworkOptActivity activity, View view, boolean showOnEnd) {
        this.activity = activity;
        this.view = view;
        this.showOnEnd = showOnEnd;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view stays visible afterwards, and only a non-null tag makes the end of the
        // animation send a message.
        if (view.getTag() != null) {
            if (showOnEnd) {
                activity.handler.sendEmptyMessage(NetworkOptActivity.MSG_SHOW_COMPLETED);
            } else {
                activity.handler.sendEmptyMessage(NetworkOptActivity.MSG_SHOW_OPTIMIZE_READY);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
