/*
 * Click handler for a VapGuestAdapter toggle: it runs AppUtils.handleToggleClick first and then
 * reports the guest's MAC and the toggle's new state.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.entities.VapGuest;
import com.belralio.app.android.utils.AppUtils;

class VapGuestClickListener implements View.OnClickListener {
    final VapGuestAdapter adapter;
    private final VapGuest guest;
    private final VapGuestAdapter.ViewHolder holder;

    VapGuestClickListener(VapGuestAdapter adapter, VapGuest guest, VapGuestAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.guest = guest;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        AppUtils.handleToggleClick(adapter.context);
        if (adapter.listener != null) {
            // A ToggleButton flips its state before onClick runs, so isChecked gives the state
            // after the tap. The status view is passed along so the receiver can update its text.
            adapter.listener.onStatusChanged(guest.getMac(), holder.toggle.isChecked(), holder.status);
        }
    }
}
