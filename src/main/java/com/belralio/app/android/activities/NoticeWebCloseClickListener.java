/*
 * Closes the notice page by calling finish on NoticeWebActivitty whenever the attached view is
 * clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class NoticeWebCloseClickListener implements View.OnClickListener {

    final NoticeWebActivitty activity;

    NoticeWebCloseClickListener(NoticeWebActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
