/*
 * Handles the app upgrade check reply. If the reply names a download url it shows a custom update
 * dialog, records the current app version and sets the remind flag; otherwise it clears that flag.
 * In every successful reply it then broadcasts a refresh of the reminder, and a failed request
 * does nothing.
 */
package com.belralio.app.android.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.UpgradeEntity;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HttpCallback;
import com.belralio.app.company.android.R;

class UpgradeCheckCallback implements HttpCallback {
    final MainFragment fragment;

    UpgradeCheckCallback(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onSuccess(final String response) {
        UpgradeEntity entity = null;
        try {
            // A JSON error leaves entity null, so after the firmware check starts the code below
            // takes the no-update branch.
            entity = JSON.parseObject(response, UpgradeEntity.class);
        } catch (JSONException e) {
            fragment.startFirmwareCheck();
        }
        // A missing url counts as no update, even when version and description are present.
        if (entity == null || entity.getUrl() == null) {
            AppConfig.getInstance().setNeedRemindUpdate(false,
                    fragment.getActivity());
        } else {
            String newVersion = entity.getVer();
            String date = entity.getTime();
            String description = entity.getDesc();

            try {
                Dialog updateDialog = new AlertDialog.Builder(fragment.getActivity()).create();
                updateDialog.setCanceledOnTouchOutside(true);
                // The dialog is shown before setContentView, since an AlertDialog fills in its own
                // content when first shown and would otherwise replace the custom layout.
                updateDialog.show();

                // Records the running app version through AppConfig before the dialog content is
                // filled in.
                AppConfig.getInstance().setAppVersionSet(AppUtils.getAppVersion(fragment.getActivity()),
                        fragment.getActivity());

                MainActivity activity = (MainActivity) fragment.getActivity();

                // An overlay left visible on the activity is closed so it does not sit over the
                // dialog.
                if (activity.hideView != null && activity.hideView.getVisibility() == View.VISIBLE) {
                    activity.hideOverlay();
                }
                if (updateDialog != null) {
                    updateDialog.setContentView(R.layout.update_dialog);
                }

                ((TextView) updateDialog.findViewById(R.id.version)).setText(newVersion);
                ((TextView) updateDialog.findViewById(R.id.date)).setText(date);
                ((TextView) updateDialog.findViewById(R.id.description))
                        .setText(description);

                ((Button) updateDialog.findViewById(R.id.cancel)).setOnClickListener(new CancelUpdateClickListener(this, updateDialog));
                ((Button) updateDialog.findViewById(R.id.go)).setOnClickListener(new GoUpdateClickListener(this, updateDialog));
                // Reached only if every step above succeeded; any exception jumps to the catch and
                // leaves the remind flag unchanged.
                AppConfig.getInstance().setNeedRemindUpdate(true,
                        fragment.getActivity());
            } catch (Exception e) {
                //skip
            }
        }
        // Sent for every successful reply, whichever branch ran, so reminder views can update.
        fragment.localBroadcastManager.sendBroadcast(new Intent("refresh_reminder"));
    }

    /**
     * A failed request produces no dialog, flag change or broadcast.
     */
    @Override
    public void onFailure() {
    }
}
