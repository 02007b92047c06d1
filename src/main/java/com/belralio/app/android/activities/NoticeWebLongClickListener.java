/*
 * Returns false for long presses on the attached view, so the event is not consumed and normal
 * long-press handling goes on.
 */
package com.belralio.app.android.activities;

import android.view.View;

class NoticeWebLongClickListener implements View.OnLongClickListener {

    final NoticeWebActivitty activity;

    NoticeWebLongClickListener(NoticeWebActivitty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
