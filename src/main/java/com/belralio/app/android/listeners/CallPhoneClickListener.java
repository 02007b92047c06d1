/*
 * Each tap on the call-phone row asks AccountFragment to build and show a new call confirmation
 * dialog.
 */
package com.belralio.app.android.listeners;

import android.view.View;

class CallPhoneClickListener implements View.OnClickListener{
		final AccountFragment owner;

		CallPhoneClickListener(
				AccountFragment accountFragment) {
			this.owner = accountFragment;
		}

		@Override
		public void onClick(View v) {
			owner.showCallPhoneDialog();
		}
	}
