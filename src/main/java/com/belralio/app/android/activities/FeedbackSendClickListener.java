/*
 * Sends feedback from Feedback2Activity only when a network is available and serviceBound is set.
 * Without a network it shows a network-failure toast. With a network but no bound service it shows
 * a disconnect toast and logs an error.
 */
package com.belralio.app.android.activities;

import android.util.Log;
import android.view.View;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class FeedbackSendClickListener implements View.OnClickListener {
	final Feedback2Activity activity;

	FeedbackSendClickListener(Feedback2Activity feedback2Activity) {
		activity = feedback2Activity;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isNetworkAvailable(this.activity)) {
			if (this.activity.serviceBound) {
				this.activity.submitFeedback();
			} else {
				AppUtils.showToast(this.activity,
						false, this.activity
								.getString(R.string.link_disconnect));
				Log.e("ender", "service is not bounded!");
			}
		} else {
			AppUtils.showToast(this.activity,
					false, this.activity
							.getString(R.string.net_work_failed));
		}
	}
}
