/*
 * Forwards a tap on a terminal's mode area to the adapter's mode listener. It passes the
 * terminal's mac, the mode read when the row was bound, and the tapped view as the anchor. Without
 * a listener, nothing happens.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.entities.Terminal;

class ModeClickListener implements View.OnClickListener {
    final TerminalAppAdapter adapter;
    private final Terminal terminal;
    private final int mode;

    ModeClickListener(TerminalAppAdapter adapter, Terminal terminal, int mode) {
        this.adapter = adapter;
        this.terminal = terminal;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (adapter.modeListener != null) {
            adapter.modeListener.onModeClick(terminal.getMac(), mode, v);
        }
    }
}
