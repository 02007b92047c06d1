/*
 * Marks the tapped row of ConfigChannelActivity's list as selected, then refreshes the list so the
 * highlight moves.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.AdapterView;

class ChannelListItemClickListener implements AdapterView.OnItemClickListener {
    final ConfigChannelActivity activity;

    ChannelListItemClickListener(ConfigChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The zero-based position is stored as-is; ConfigChannelSaveClickListener later sends it
        // as the channel.
        this.activity.selectedIndex = position;
        this.activity.adapter.setSelected(position);
        this.activity.adapter.notifyDataSetChanged();
    }
}
