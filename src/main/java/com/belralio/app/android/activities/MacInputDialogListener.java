/*
 * Dialog button handler that copies the given EditText's text into the activity's MAC address.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;
import android.widget.EditText;

class MacInputDialogListener
        implements DialogInterface.OnClickListener {

    final ConfigWanActivity activity;
    private final EditText input;

    MacInputDialogListener(ConfigWanActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so any dialog button stores the text.
        activity.macAddress = this.input.getText().toString();

    }

}
