/*
 * Confirm handler of the terminal rename dialog. An empty name is rejected with a toast. Otherwise
 * it shows loading and sends the text to the router via setHostNick, and TerminalRenameCallback
 * handles the reply.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class TerminalRenameDialogListener implements DialogInterface.OnClickListener {

	private final EditText nameInput;
	final ShowTerminalActivity activity;

	TerminalRenameDialogListener(ShowTerminalActivity activity, EditText nameInput) {
		super();
		this.activity = activity;
		this.nameInput = nameInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String text = nameInput.getText().toString();
		// The text is not trimmed, so a single space passes this check and is sent as the name.
		if (text == null || text.isEmpty()) {
			AppUtils.showToast(activity, false, activity.getResources().getString(R.string.terminal_name_invalid));
		} else {
			AppUtils.showLoading(activity);
			RouterApi.getInstance().setHostNick(activity.mode, activity.service, activity.mac,
					nameInput.getText().toString(), new TerminalRenameCallback(this, nameInput),
					false);
		}
	}
}
