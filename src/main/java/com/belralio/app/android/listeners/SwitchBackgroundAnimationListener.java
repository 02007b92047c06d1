package com.belralio.app.android.listeners;

import android.view.animation.Animation;

/**
 * When the switch background has faded in, gives the switch back (toggleShield disabled it, and
 * a successful switch-on leaves it so) and starts the scanner loop that showProtectingState
 * prepared: the down half first, whose listener starts the up half.
 */
class SwitchBackgroundAnimationListener implements Animation.AnimationListener {
	final ShieldFragment fragment;

	SwitchBackgroundAnimationListener(ShieldFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.switchButton.setEnabled(true);
		// The shield may have been switched off while the background faded in.
		if (!fragment.scannerStopped) {
			fragment.scannerDown.startAnimation(fragment.scannerDownAnimation);
		}
	}
}
