/*
 * On click, starts ContantsActivity from the share-account screen with no extras, and the
 * share-account activity is not finished.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OpenContactsClickListener implements View.OnClickListener {
    final ShareAccountActivity activity;

    OpenContactsClickListener(ShareAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ContantsActivity.class);
        activity.startActivity(intent);
    }
}
