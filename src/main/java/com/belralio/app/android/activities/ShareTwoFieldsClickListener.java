/*
 * On click, reads both given TextViews and passes their text, first then second, to the activity's
 * submitRegister. The text is read fresh on each click, so later edits are picked up.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.TextView;

class ShareTwoFieldsClickListener implements View.OnClickListener {
    final ShareAccountActivity activity;
    private final TextView firstView;
    private final TextView secondView;

    ShareTwoFieldsClickListener(ShareAccountActivity activity, TextView firstView, TextView secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onClick(View v) {
        activity.submitRegister(firstView.getText().toString(), secondView.getText().toString());
    }
}
