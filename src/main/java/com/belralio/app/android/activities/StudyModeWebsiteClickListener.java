/*
 * Opens AllowedWebsiteActivity for the terminal this study-mode screen edits, passing the
 * activity's terminalMac under the "terminal_mac" extra. The value is read at click time, so it
 * reflects the field's current value.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

// 打开允许网站列表点击监听
class StudyModeWebsiteClickListener implements View.OnClickListener {

    final ConfigStudyModeActivity activity;

    StudyModeWebsiteClickListener(ConfigStudyModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AllowedWebsiteActivity.class);
        intent.putExtra("terminal_mac", activity.terminalMac);
        activity.startActivity(intent);
    }
}
