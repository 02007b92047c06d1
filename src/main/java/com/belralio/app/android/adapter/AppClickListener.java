/*
 * Relays a click on an app row to the adapter's selection listener, passing that app's id.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.entities.App;

class AppClickListener implements View.OnClickListener {
    final AppListAdapter parent;

    private final App app;

    AppClickListener(AppListAdapter parent, App app) {
        this.parent = parent;
        this.app = app;
    }

    @Override
    public void onClick(final View view) {
        // The listener is read at click time, and a null listener makes the click do nothing.
        if (parent.listener != null) {
            parent.listener.onAppSelected(app.getId());
        }
    }
}
