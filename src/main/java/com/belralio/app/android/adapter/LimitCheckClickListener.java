/*
 * On a click of a limit's check box, shows a loading indicator, reports the limit id and the box's
 * checked state to the check listener, then copies that state into the model.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.utils.AppUtils;

class LimitCheckClickListener implements View.OnClickListener {
    final LimitListAdapter parent;

    private final LimitModel limit;
    private final LimitListAdapter.LimitViewHolder holder;

    LimitCheckClickListener(LimitListAdapter parent, LimitModel limit, LimitListAdapter.LimitViewHolder holder) {
        this.parent = parent;
        this.limit = limit;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        AppUtils.showLoading(parent.context);
        if (parent.checkListener != null) {
            parent.checkListener.onLimitChecked(limit.getId(), holder.selected.isChecked());
            // This runs only when a listener is set, and only after the call, so during the call
            // the model still holds the previous selected flag.
            limit.setSelected(holder.selected.isChecked());
        }
    }
}
