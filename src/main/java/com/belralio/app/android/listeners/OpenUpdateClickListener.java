/*
 * Closes the given dialog and then opens UpdateActivity from the fragment; the dialog passed in
 * must not be null.
 */
package com.belralio.app.android.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belralio.app.android.activities.UpdateActivity;

class OpenUpdateClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final MainFragment fragment;

    OpenUpdateClickListener(MainFragment f0, Dialog dialog) {
        fragment = f0;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
        Intent mIntent = new Intent(fragment.getActivity(), UpdateActivity.class);
        fragment.startActivity(mIntent);
    }
}
