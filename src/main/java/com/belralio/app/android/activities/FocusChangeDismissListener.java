/*
 * Dismisses the activity's popupWindow on every focus change, whether the view gains focus or
 * loses it.
 */
package com.belralio.app.android.activities;

import android.view.View;

class FocusChangeDismissListener implements View.OnFocusChangeListener {
	FocusChangeDismissListener(final WebNetTrackActivitty self) {
		this.activity = self;
	}

	final WebNetTrackActivitty	activity;

	public void onFocusChange(final View v, final boolean hasFocus) {
		this.activity.popupWindow.dismiss();
	}
}
