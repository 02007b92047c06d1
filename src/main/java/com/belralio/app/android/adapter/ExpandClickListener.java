/*
 * Handles taps on a terminal's type icon by expanding or collapsing its group in the animated list
 * and rotating its arrow. The expanded state, holder and position all come from the moment the
 * group view was bound, so each click acts on that snapshot.
 */
package com.belralio.app.android.adapter;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class ExpandClickListener implements View.OnClickListener {
    final TerminalAppAdapter adapter;
    private final Terminal terminal;
    /**
     * This is the state at bind time. True means this click collapses the group and plays the
     * clockwise arrow turn.
     */
    private final boolean expanded;
    private final TerminalAppAdapter.TerminalViewHolder viewHolder;
    private final int position;

    ExpandClickListener(TerminalAppAdapter adapter, Terminal terminal, boolean expanded, TerminalAppAdapter.TerminalViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.terminal = terminal;
        this.expanded = expanded;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A connected terminal with no apps gets a hint toast, but the expand or collapse below
        // still runs.
        if (terminal.isConnected()) {
            if (terminal.getApps() == null || terminal.getApps().size() == 0) {
                AppUtils.showToast(adapter.context, false, adapter.resources.getString(R.string.no_app));
            }
        }
        if (expanded) {
            viewHolder.expanded.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.rotate_clockwise_180));
            adapter.listView.collapseGroupWithAnimation(position);
        } else {
            viewHolder.expanded.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.rotate_anti_clockwise_180));
            adapter.listView.expandGroupWithAnimation(position);
        }
        // The listener receives the value from before the tap, so true reports a collapse.
        if (adapter.expandListener != null) {
            adapter.expandListener.onExpandChanged(expanded, terminal.getMac());
        }
    }

}
