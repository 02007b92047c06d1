/*
 * Opens ShowTerminalActivity's user icon dialog with a null first argument, the current picture
 * number pic, and the terminal's type name as given by AppUtils.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;

class TerminalActionClickListener implements View.OnClickListener {

    final ShowTerminalActivity activity;

    TerminalActionClickListener(ShowTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showUserIconDialog(null, activity.pic, AppUtils.getTerminalTypeName(activity.terminal));
    }
}
