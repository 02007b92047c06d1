/*
 * Dismisses the dialog it was built with, then opens the activity's manual input in the mode
 * passed as true.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框后刷新数据
 *
 */
class DialogConfirmListener implements View.OnClickListener {


    /**
     * Confirms the dialog, then opens the manual input with showManualInput(true).
     */
    DialogConfirmListener(SelfishActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View arg0) {
        // The dialog is closed before showManualInput runs.
        dialog.dismiss();
        activity.showManualInput(true);
    }

    final SelfishActivity activity;

    private final Dialog dialog;
}
