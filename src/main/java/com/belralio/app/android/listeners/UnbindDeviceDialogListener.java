/*
 * Confirms an unbind from the account dialog. It sets the application's server url according to
 * how many devices are bound, then calls the fragment's unbindDevice.
 */
package com.belralio.app.android.listeners;

import android.content.DialogInterface;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Device;

import java.util.List;

class UnbindDeviceDialogListener implements DialogInterface.OnClickListener {
    final AccountFragment outer;

    UnbindDeviceDialogListener(AccountFragment accountFragment) {
        this.outer = accountFragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        List<Device> devices = ((MainActivity) this.outer.getActivity()).getBoundService().getDevices();
        // With a null device list no url is set, but unbindDevice still runs.
        if (devices != null) {
            // More than one device selects the first url. One or zero devices also clears the
            // stored ssid and selects the other url.
            if (devices.size() > 1) {
                ((BelraLioApplication) this.outer.getActivity().getApplication()).setServerUrl("wendjiaunbind");
            } else {
                BelraLioApplication belraLioApplication = (BelraLioApplication) this.outer.getActivity().getApplication();
                AppConfig.getInstance().setSsid("", this.outer.getActivity());
                belraLioApplication.setServerUrl("wendjiaunbindone");
            }
        }
        this.outer.unbindDevice();
    }
}
