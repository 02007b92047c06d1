/*
 * Sends a push-setting toggle change to the router. It shows a loading indicator, then calls
 * setHostPush with the owner's service, the new checked state and the terminal's MAC, and leaves
 * handling of the reply to PushResultCallback.
 */
package com.belralio.app.android.adapter;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;

class PushToggleListener implements CompoundButton.OnCheckedChangeListener {
    final TerminalAdapter2 owner;

    private final ToggleButton toggle;
    private final int position;

    PushToggleListener(TerminalAdapter2 owner, int position, ToggleButton toggle) {
        this.owner = owner;
        this.position = position;
        this.toggle = toggle;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        AppUtils.showLoading(owner.context);
        // The position and toggle are passed on so the callback can update or revert the same
        // terminal and button.
        RouterApi.getInstance().setHostPush(owner.service, new PushResultCallback(this,position,toggle), isChecked, ((Terminal) owner.terminals
                .get(position)).getMac());
    }
}
