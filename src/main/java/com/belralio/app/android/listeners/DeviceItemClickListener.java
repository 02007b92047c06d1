/*
 * Switches the app to the device picked from the bound-device list dialog. It clears the cached
 * main response, then writes the chosen device's id and name into the saved selection and into
 * AppConfig, and resets retryCount. It then closes the dialog and asks RouterApi whether the phone
 * is on the device's Wi-Fi. The answer goes to SwitchDeviceCallback, which carries on the switch.
 */
package com.belralio.app.android.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.utils.AppUtils;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final AccountFragment outer;

    /**
     * Dialog holding the device list; it is dismissed only after the choice has been stored.
     */
    private final Dialog dialog;

    DeviceItemClickListener(AccountFragment accountFragment, Dialog dialog) {
        this.outer = accountFragment;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        AppConfig.getInstance().setInSetup(false);
        this.outer.app.setMainResponse((MainResponse) null);
        int id = this.outer.deviceListAdapter.getDevice(i).getId();
        String name = this.outer.deviceListAdapter.getDevice(i).getName();
        AppUtils.saveSelectedDeviceId(this.outer.mainActivity, id);
        AppConfig.getInstance().setSsid(name, this.outer.getActivity());
        // The session flag is set to the inverse of the device's online state, so picking an
        // online device sets it to false.
        AppConfig.getInstance().setSessionValid(!this.outer.deviceListAdapter.getDevice(i).isOnline());
        AppConfig.getInstance().setDeviceId(id, this.outer.getActivity());
        AppConfig.getInstance().retryCount = 0;
        this.outer.app.setLoaded(true);
        this.dialog.dismiss();
        // The chosen id travels with the callback and is later used for requestWanConfig.
        RouterApi.getInstance().checkSameWifi(this.outer.mainActivity, id, new SwitchDeviceCallback(this, id));
    }
}
