/*
 * Sets a terminal's status label once a request answers, and hides the loading indicator first on
 * every result.
 */
package com.belralio.app.android.activities;

import android.widget.TextView;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class AuthorizedTextCallback implements ResultCallback {
	private final boolean	checked;
	private final TextView	view;

	AuthorizedTextCallback(final VisitorModeActivity self,
			final TextView status, final boolean checked) {
		this.activity = self;
		this.view = status;
		this.checked = checked;
	}

	final VisitorModeActivity	activity;

	@Override
	public void onResult(final int resultCode, final Object result) {
		AppUtils.hideLoading();
		// Only code 0 updates the label: it shows the authorized string when checked was true and
		// the unauthorized string otherwise. Any other code leaves the old text in place.
		if (resultCode == 0) {
			this.view
					.setText(this.checked ? this.activity
							.getString(R.string.authorized) : this.activity
							.getString(R.string.unauthorized));
		}
	}
}
