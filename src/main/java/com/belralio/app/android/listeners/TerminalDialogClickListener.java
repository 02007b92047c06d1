/*
 * Handles the terminal action list by the index of the chosen item. Item 0 sends a bind or connect
 * request for the terminal's MAC, chosen by the bind flag, and item 1 shows loading and asks
 * RouterApi to clear the terminal's host history; both callbacks refresh the fragment on success.
 * Other indexes do nothing.
 */
package com.belralio.app.android.listeners;

import android.content.DialogInterface;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;

class TerminalDialogClickListener implements DialogInterface.OnClickListener {
    private final Terminal terminal;
    private final boolean bind;
    /**
     * Package-visible so the three callbacks can reach the fragment's handler through their owner.
     */
    final MainFragment fragment;

    TerminalDialogClickListener(MainFragment f0, boolean bind, Terminal terminal) {
        fragment = f0;
        this.bind = bind;
        this.terminal = terminal;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the chosen list item
        switch (which) {
            // The bind flag set at construction decides between the flagged request with
            // BindTerminalCallback and the plain request with ConnectTerminalCallback.
            case 0:
                if (bind) {
                    ((MainActivity) fragment.getActivity()).sendRequestFlagged(terminal.getMac(),
                            AppConfig.getInstance().getDeviceId(fragment.getActivity()), new BindTerminalCallback(this));
                } else {
                    ((MainActivity) fragment.getActivity()).sendRequest(terminal.getMac(),
                            AppConfig.getInstance().getDeviceId(fragment.getActivity()), new ConnectTerminalCallback(this));
                }
                break;
            case 1:
                // Loading is shown before the request; ResetTerminalCallback hides it again
                // whatever the result code.
                AppUtils.showLoading(fragment.getActivity());
                MainActivity activity1 = (MainActivity) fragment.getActivity();
                RouterApi.getInstance().clearHostHistory(AppConfig.getInstance().getDeviceId(fragment.getActivity()),
                        activity1.getBoundService(), terminal.getMac(), new ResetTerminalCallback(this));
                break;
        }
    }
}
