/*
 * Applies a confirmed limit-mode toggle to ConfigFreeModeActivity's local state. On code 0 it
 * rebuilds limitModes: a check appends the toggled position, and an uncheck drops every entry
 * equal to it. It then refreshes tipsView with a description built from the full limit list and
 * the new modes.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

class FreeModeUpdateCallback implements ResultCallback {
    private final boolean checked;
    final FreeModeSwitchListener listener;
    private final List limits;
    private final int position;

    FreeModeUpdateCallback(FreeModeSwitchListener listener, boolean checked, int position, List limits) {
        this.listener = listener;
        this.checked = checked;
        this.position = position;
        this.limits = limits;
    }

    @Override
    public void onResult(int code, Object result) {
        AppUtils.hideLoading();
        if (code == 0) {
            int i;
            List<Integer> modes = new ArrayList();
            // When checked and limitModes is null, the new position is the only entry.
            if (this.checked) {
                if (this.listener.activity.limitModes != null) {
                    for (int i2 = 0; i2 < this.listener.activity.limitModes.length; i2++) {
                        modes.add(Integer.valueOf(this.listener.activity.limitModes[i2]));
                    }
                }
                // A check appends at the end, e.g. modes {1, 3} with position 4 checked become {1,
                // 3, 4}.
                modes.add(Integer.valueOf(this.position));
            } else {
                // An uncheck filters out every match, e.g. {1, 3, 4} with position 3 unchecked
                // become {1, 4}.
                for (i = 0; i < this.listener.activity.limitModes.length; i++) {
                    if (this.listener.activity.limitModes[i] != this.position) {
                        modes.add(Integer.valueOf(this.listener.activity.limitModes[i]));
                    }
                }
            }
            // A new array sized to the rebuilt list replaces the old one, and the list is then
            // copied into it element by element.
            this.listener.activity.limitModes = new int[modes.size()];
            for (i = 0; i < this.listener.activity.limitModes.length; i++) {
                this.listener.activity.limitModes[i] = ((Integer) modes.get(i)).intValue();
            }
            this.listener.activity.tipsView.setText(AppUtils.buildLimitDescription(this.listener.activity, this.limits, this.listener.activity.limitModes));
        }
    }
}
