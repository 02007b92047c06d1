/*
 * Closes the given dialog when the view is clicked; nothing else follows, and the dialog passed in
 * must not be null.
 */
package com.belralio.app.android.listeners;

import android.app.Dialog;
import android.view.View;

class DismissOnlyClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final MainFragment fragment;

    DismissOnlyClickListener(MainFragment f0, Dialog dialog) {
        fragment = f0;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
