/*
 * Forwards a radio click on a DeviceAdapter row to the adapter's item click listener.
 */
package com.belralio.app.android.adapter;

import android.view.View;

class DeviceClickListener implements View.OnClickListener {
    final DeviceAdapter adapter;
    private final int position;

    DeviceClickListener(DeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Parent and view are passed as null and the id as 0, so the receiver can rely only on
        // position.
        adapter.itemClickListener.onItemClick(null, null, position, 0);
    }
}
