/*
 * Turns a radio-button click into an item click at the stored position; parent and view are null
 * and id is 0, so only the position carries data.
 */
package com.belralio.app.android.adapter;

import android.view.View;

class PortTypeClickListener implements View.OnClickListener {
    final PortTypeAdapter parent;

    private final int position;

    PortTypeClickListener(PortTypeAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        parent.itemClickListener.onItemClick(null, null, position, 0);
    }
}
