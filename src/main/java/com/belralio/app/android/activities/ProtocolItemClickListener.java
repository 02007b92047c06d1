/*
 * Applies the protocol picked from a list dialog. It stores the row position as the activity's
 * port protocol, closes the dialog and shows the matching label.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 设置端口协议
 *
 */
class ProtocolItemClickListener implements AdapterView.OnItemClickListener {

    ProtocolItemClickListener(SetPortActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.portProtocol = position;
        dialog.dismiss();
        // Positions 0, 1 and 2 map to TCP, UDP and TCP/UDP. Any other position is still stored,
        // but the label keeps its old text.
        switch (position) {
        case 0:
            activity.serviceText.setText("TCP");
            break;
        case 1:
            activity.serviceText.setText("UDP");
            break;
        case 2:
            activity.serviceText.setText("TCP/UDP");
            break;
        
        default:
            break;
        }
    }
    
    final SetPortActivity activity;

    private final Dialog dialog;
}
