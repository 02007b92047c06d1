package com.belralio.app.android.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Call button of the customer service dialog: opens the dialer with the service number, so the
 * user still places the call.
 */
class CallConfirmListener implements DialogInterface.OnClickListener {

	/**
	 * The number the account page shows in call_status, without its separators.
	 */
	private static final String SERVICE_PHONE = "0000000000";

	final AccountFragment owner;

	CallConfirmListener(AccountFragment accountFragment) {
		this.owner = accountFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE));
		owner.startActivity(intent);
	}
}
