/*
 * Shows the downward scanner image while its animation runs and hides it at the end. It then
 * starts the upward animation unless showShieldOff has set scannerStopped, so together with
 * ScannerUpAnimationListener the two scanners alternate in a loop.
 */
package com.belralio.app.android.listeners;

import android.view.View;
import android.view.animation.Animation;

class ScannerDownAnimationListener implements Animation.AnimationListener {
    final ShieldFragment fragment;

    ScannerDownAnimationListener(ShieldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.scannerDown.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.scannerDown.setVisibility(View.GONE);
        if (!fragment.scannerStopped) {
            fragment.scannerUp.startAnimation(fragment.scannerUpAnimation);
        }
    }
}
