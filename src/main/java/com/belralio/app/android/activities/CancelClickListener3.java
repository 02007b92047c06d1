/*
 * Closes the share-account activity's current dialog when clicked and leaves the activity and its
 * list unchanged.
 */
package com.belralio.app.android.activities;

import android.view.View;

class CancelClickListener3 implements View.OnClickListener {
    final ShareAccountActivity activity;

    CancelClickListener3(ShareAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.cancel();
    }
}
