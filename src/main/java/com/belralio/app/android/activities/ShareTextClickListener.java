/*
 * Reads the given TextView's text at click time rather than at construction, and passes it to the
 * activity's requestSmsCode.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.TextView;

class ShareTextClickListener implements View.OnClickListener {
    final ShareAccountActivity activity;
    private final TextView textView;

    ShareTextClickListener(ShareAccountActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        activity.requestSmsCode(textView.getText().toString());
    }
}
