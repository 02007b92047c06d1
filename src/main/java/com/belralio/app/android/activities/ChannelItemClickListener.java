/*
 * Handles a pick in AddHideWireLessActivity's channel dialog: it stores the channel number, writes
 * it after a fixed text prefix into channelText and dismisses the dialog.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    private final Dialog dialog;
    final AddHideWireLessActivity activity;

    ChannelItemClickListener(AddHideWireLessActivity activity, Dialog dialog2) {
        this.activity = activity;
        this.dialog = dialog2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List positions start at 0 while channels start at 1, so position 0 becomes channel 1 and
        // position 5 becomes channel 6.
        this.activity.channel = position + 1;
        this.activity.channelText.setText("信道" + this.activity.channel);
        this.dialog.dismiss();
    }
}
