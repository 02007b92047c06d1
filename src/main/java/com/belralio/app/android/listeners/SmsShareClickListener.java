/*
 * Shares the given text by SMS from the share dialog. It closes the dialog and starts a VIEW
 * intent of type vnd.android-dir/mms-sms with the text in sms_body.
 */
package com.belralio.app.android.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class SmsShareClickListener implements View.OnClickListener {
    final AccountFragment outer;

    private final Dialog dialog;
    private final String text;

    SmsShareClickListener(AccountFragment accountFragment, Dialog dialog, String text) {
        this.outer = accountFragment;
        this.dialog = dialog;
        this.text = text;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.putExtra("sms_body", text);
        // No data URI is set, so the intent is resolved by this MIME type together with the VIEW
        // action.
        intent.setType("vnd.android-dir/mms-sms");
        this.outer.startActivity(intent);
    }
}
