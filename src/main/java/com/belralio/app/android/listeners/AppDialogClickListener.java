/*
 * Handles a choice in an app dialog by sending a timed request for one app on one terminal, keyed
 * by the terminal's MAC, the app id and this device's id. The bind flag picks the flagged request
 * with BindAppCallback or the plain one with ConnectAppCallback, and each callback queues a data
 * refresh on success.
 */
package com.belralio.app.android.listeners;

import android.content.DialogInterface;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.Terminal;

class AppDialogClickListener implements DialogInterface.OnClickListener {
    private final Terminal terminal;
    private final App app;
    private final boolean bind;
    /**
     * Package-visible so the callbacks built here can reach the fragment's handler through their
     * owner.
     */
    final MainFragment fragment;

    AppDialogClickListener(MainFragment f0, boolean bind, Terminal terminal, App app) {
        fragment = f0;
        this.bind = bind;
        this.terminal = terminal;
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pressed button index is not read, so any button that reaches this listener sends the
        // request.
        if (bind) {
            ((MainActivity) fragment.getActivity()).sendTimedRequestFlagged(terminal.getMac(),
                    app.getId(), AppConfig.getInstance().getDeviceId(fragment.getActivity()), new BindAppCallback(this));
        } else {
            ((MainActivity) fragment.getActivity()).sendTimedRequest(terminal.getMac(),
                    app.getId(), AppConfig.getInstance().getDeviceId(fragment.getActivity()), new ConnectAppCallback(this));
        }
    }
}
