/*
 * Plays the rotate_anti_clockwise_90 animation on a stored view whenever the popup it is attached
 * to closes.
 */
package com.belralio.app.android.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.belralio.app.company.android.R;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final AccountFragment outer;

    /**
     * View given at construction; this view, not the popup's content, is the one animated on
     * dismiss.
     */
    private final View view;

    PopupDismissListener2(AccountFragment accountFragment, View view) {
        this.outer = accountFragment;
        this.view = view;
    }

    public void onDismiss() {
        this.view.startAnimation(AnimationUtils.loadAnimation(this.outer.mainActivity, R.anim.rotate_anti_clockwise_90));
    }
}
