/*
 * Fills UpdateActivity's firmware list once MainService is ready. It stores the service's device
 * list on the activity, inflates one row per device into firmwareContainer and keeps a
 * FirmwareItemHolder on each row as its view tag. With no devices it hides the firmware section
 * and goes straight to startAppDownload. Otherwise it calls checkAndUpdate after all rows are
 * added and then shows the section.
 */
package com.belralio.app.android.activities;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.activities.BaseActivity.ServiceCallback;
import com.belralio.app.android.activities.UpdateActivity.FirmwareItemHolder;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.services.MainService;
import com.belralio.app.company.android.R;

class DeviceListCallback implements ServiceCallback {

    final UpdateActivity activity;

    DeviceListCallback(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.devices = service.getDevices();
        // A null list and an empty list are handled the same way: startAppDownload runs and the
        // firmware container is hidden.
        if (activity.devices == null || activity.devices.size() <= 0) {
            activity.startAppDownload();
            activity.firmwareContainer.setVisibility(View.GONE);
            return;
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        if (activity.devices != null && activity.devices.size() > 0) {
            FirmwareItemHolder holder = null;
            for (Device device : activity.devices) {
                RelativeLayout itemView = (RelativeLayout) inflater.inflate(
                        R.layout.item_update_router, activity.firmwareContainer,
                        false);
                holder = new FirmwareItemHolder();
                holder.itemLayout = (RelativeLayout) itemView
                        .findViewById(R.id.container);
                holder.nameText = (TextView) itemView
                        .findViewById(R.id.router_name);
                holder.statusText = (TextView) itemView
                        .findViewById(R.id.router_version);
                holder.versionText = (TextView) itemView
                        .findViewById(R.id.router_ver_status);
                holder.itemProgress = (ProgressBar) itemView
                        .findViewById(R.id.router_upgrade_progress);
                holder.actionButton = (Button) itemView
                        .findViewById(R.id.router_upgrade);
                // The holder keeps the device id, which the firmware listeners later pass to the
                // activity's upgrade calls.
                holder.deviceId = device.getId();
                // Names are URI-decoded before display, so "My%20Router" is shown as "My Router".
                holder.nameText.setText(Uri.decode(device.getName()));

                // The icon view is looked up and given an image only outside test mode; in test
                // mode holder.iconImage stays null.
                if (!AppConfig.getInstance().isTestMode()) {
                    holder.iconImage = (ImageView) itemView
                            .findViewById(R.id.ic_router);
                    holder.iconImage.setImageResource(R.drawable.update_small);
                }
                // The holder stored as the row's tag gives any code holding the row view its text
                // views, button, progress bar and device id.
                itemView.setTag(holder);
                activity.firmwareContainer.addView(itemView);
            }
            // checkAndUpdate is called once, after every row has been added to the container.
            activity.checkAndUpdate();
            activity.firmwareContainer.setVisibility(View.VISIBLE);
        }
    }

}
