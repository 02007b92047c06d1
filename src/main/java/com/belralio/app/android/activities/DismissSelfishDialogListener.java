/*
 * Same dismiss-only handler as the SearchActivity one but holding a SelfishActivity; a click just
 * closes the given dialog.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

class DismissSelfishDialogListener implements View.OnClickListener {
private final Dialog dialog;
final SelfishActivity activity;

DismissSelfishDialogListener(SelfishActivity activity, Dialog dialog) {
	this.activity = activity;
	this.dialog = dialog;
}

@Override
public void onClick(View v) {
	dialog.dismiss();
}
}
