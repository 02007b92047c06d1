/*
 * Opens ShowTerminalDetailActivity for the current terminal and waits for a result under request
 * code 11.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;

class OpenTerminalDetailListener implements View.OnClickListener {

    final ShowTerminalActivity activity;

    OpenTerminalDetailListener(ShowTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ShowTerminalDetailActivity.class);
        // The whole Terminal travels as a JSON string under rule_object, with its MAC also sent
        // separately as terminal_mac.
        intent.putExtra("rule_object", JSON.toJSONString(activity.terminal));
        intent.putExtra("terminal_mac", activity.terminal.getMac());
        activity.startActivityForResult(intent, 11);
    }
}
