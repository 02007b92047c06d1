/*
 * Handles a tap on the app upgrade button. When external storage is mounted it starts
 * DownloadService with the URL held in the activity's downloadTag, hides the button and shows the
 * progress bar. Otherwise it shows the storage error toast. UpgradeInfoCallback sets downloadTag
 * before it attaches this listener.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.belralio.app.android.services.DownloadService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class ApkDownloadClickListener implements OnClickListener {

    final UpgradeInfoCallback parent;

    ApkDownloadClickListener(UpgradeInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isExternalStorageMounted()) {
            Intent downloadIntent = new Intent(parent.activity,
                    DownloadService.class);
            downloadIntent.putExtra("url",
                    parent.activity.downloadTag);
            parent.activity.startService(downloadIntent);
            parent.activity.upgradeButton.setVisibility(View.GONE);
            parent.activity.upgradeProgress.setVisibility(View.VISIBLE);
            // The early return leaves the error toast below for the unmounted case only.
            return;
        }
        AppUtils.showToast(parent.activity, false, parent.activity.getResources().getString(
                R.string.sd_card_failed));
    }

}
