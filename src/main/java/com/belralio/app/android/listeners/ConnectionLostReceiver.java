/*
 * Hides the restrict page's terminal bar and list header when a broadcast arrives.
 * RestrictFragment registers it for "connection_lost" in onActivityCreated and unregisters it in
 * onDestroyView.
 */
package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ConnectionLostReceiver extends BroadcastReceiver {
    final RestrictFragment fragment;

    ConnectionLostReceiver(RestrictFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.terminalContainer.setVisibility(View.GONE);
        fragment.listHeader.setVisibility(View.GONE);
    }
}
