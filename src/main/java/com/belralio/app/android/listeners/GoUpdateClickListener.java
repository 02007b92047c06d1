package com.belralio.app.android.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belralio.app.android.activities.UpdateActivity;

class GoUpdateClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final UpgradeCheckCallback owner;

    GoUpdateClickListener(UpgradeCheckCallback owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog if present, then starts UpdateActivity through the fragment. The intent
     * is built from getActivity().
     */
    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent mIntent = new Intent(owner.fragment.getActivity(),
                UpdateActivity.class);

        owner.fragment.startActivity(mIntent);
    }
}
