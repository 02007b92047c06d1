/*
 * Click listener that dismisses the AlertDialog it was built with; the fragment reference is kept
 * but the click does not use it.
 */
package com.belralio.app.android.listeners;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener
        implements View.OnClickListener
{
    final MainFragment owner;
    private final AlertDialog dialog;

    DismissDialogListener(MainFragment fragment, AlertDialog dialog)
    {
        this.owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
