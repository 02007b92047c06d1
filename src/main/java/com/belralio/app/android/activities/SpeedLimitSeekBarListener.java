/*
 * Tracks the speed-limit slider on the detail screen, reached through LoadRuleCallback. Each move
 * updates the label and savedSpeed, but the limit is sent only when the finger lifts, so dragging
 * makes no requests.
 */
package com.belralio.app.android.activities;

import android.widget.SeekBar;

import com.belralio.app.company.android.R;

class SpeedLimitSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final LoadRuleCallback parent;

    SpeedLimitSeekBarListener(LoadRuleCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress equal to totalSpeed, the slider's max, is shown as no limit.
        if (i == parent.activity.totalSpeed) {
            parent.activity.restrictSpeed.setText(parent.activity.getString(R.string.no_limit_speed));
        } else {
            // the shown limit is the progress plus 5
            parent.activity.restrictSpeed.setText(String.valueOf(i + 5) + parent.activity.kbsUnit);
        }
        parent.activity.savedSpeed = i;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The sent value matches the label, so progress 20 is sent as 25.
        parent.activity.setSpeedLimit(parent.activity.savedSpeed + 5);
    }
}
