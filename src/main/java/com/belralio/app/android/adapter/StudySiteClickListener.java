/*
 * Click handler for a StudySiteAdapter add button; it hands its site to the adapter's add
 * listener.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.entities.StudySite;

class StudySiteClickListener implements View.OnClickListener {
    final StudySiteAdapter adapter;
    private final StudySite site;

    StudySiteClickListener(StudySiteAdapter adapter, StudySite site) {
        this.adapter = adapter;
        this.site = site;
    }

    @Override
    public void onClick(View v) {
        // Reads the listener at click time and does nothing if it is null.
        if (adapter.listener != null) {
            adapter.listener.onAddClick(site);
        }
    }
}
