/*
 * Relays a click on a limit row's container to the adapter's item-click listener with the limit's
 * id and name, and does nothing if no listener is set.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.entities.LimitModel;

class LimitItemClickListener implements View.OnClickListener {
    final LimitListAdapter parent;

    private final LimitModel limit;

    LimitItemClickListener(LimitListAdapter parent, LimitModel limit) {
        this.parent = parent;
        this.limit = limit;
    }

    @Override
    public void onClick(final View view) {
        if (parent.itemClickListener != null) {
            parent.itemClickListener.onLimitItemClick(limit.getId(), limit.getName());
        }
    }
}
