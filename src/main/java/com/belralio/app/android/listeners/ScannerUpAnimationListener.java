/*
 * Shows the upward scanner image while its animation runs and hides it at the end. It then starts
 * the downward animation unless showShieldOff has set scannerStopped, so together with
 * ScannerDownAnimationListener the scanners alternate in a loop.
 */
package com.belralio.app.android.listeners;

import android.view.View;
import android.view.animation.Animation;

class ScannerUpAnimationListener implements Animation.AnimationListener {
    final ShieldFragment fragment;

    ScannerUpAnimationListener(ShieldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.scannerUp.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.scannerUp.setVisibility(View.GONE);
        if (!fragment.scannerStopped) {
            fragment.scannerDown.startAnimation(fragment.scannerDownAnimation);
        }
    }
}
