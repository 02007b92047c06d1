/*
 * Seek bar listener that turns user drags into the activity's inverted percentage and saves once
 * the drag ends. It reaches the activity through the RuleResultHandler that created it.
 */
package com.belralio.app.android.activities;

import android.widget.SeekBar;

class TimeSeekBarListener
        implements SeekBar.OnSeekBarChangeListener {

    final RuleResultHandler parent;

    TimeSeekBarListener(RuleResultHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.parent.activity.saveSettings();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Programmatic changes are ignored; a user drag to 30 stores percent 70.
        if (fromUser) {
            this.parent.activity.percent = 100 - progress;
            this.parent.activity.updateTimeDisplay();
        }
    }
}
