/*
 * Any click on this listener finishes the AgreementActivity it holds, which closes the agreement
 * page.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * Closes the agreement page.
 */
class AgreementBackClickListener implements View.OnClickListener {

	final AgreementActivity activity;

	AgreementBackClickListener(AgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
