/*
 * Handles taps in the mode switch popup, where three button ids map to modes 0, 1 and 2. A switch
 * request goes out only when the tapped mode differs from the mode captured when the listener was
 * built; the icons are then updated and the popup closed.
 */
package com.belralio.app.android.listeners;

import android.view.View;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.company.android.R;

class ModeClickListener implements View.OnClickListener {
    private final int mode;
    private final String deviceLocation;
    final MainFragment fragment;

    ModeClickListener(MainFragment f0, int mode, String deviceLocation) {
        fragment = f0;
        this.mode = mode;
        this.deviceLocation = deviceLocation;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.free_mode:
                MainActivity activity2 = (MainActivity) fragment.getActivity();
                // Example: with mode 1, tapping free mode requests mode 0 while tapping study mode
                // sends nothing.
                if (mode != 0) {
                    fragment.requestSwitchMode(
                            AppConfig.getInstance().getDeviceId(fragment.getActivity()), activity2.getBoundService(), deviceLocation, 0);
                }
                break;
            case R.id.study_mode:
                MainActivity activity1 = (MainActivity) fragment.getActivity();
                if (mode != 1) {
                    fragment.requestSwitchMode(
                            AppConfig.getInstance().getDeviceId(fragment.getActivity()), activity1.getBoundService(), deviceLocation, 1);
                }
                break;
            case R.id.time_mode:
                MainActivity activity = (MainActivity) fragment.getActivity();
                if (mode != 2) {
                    fragment.requestSwitchMode(
                            AppConfig.getInstance().getDeviceId(fragment.getActivity()), activity.getBoundService(), deviceLocation, 2);
                }
                break;
        }
        // Runs for every tap, including an unknown id, and passes the mode captured at
        // construction, not the one just requested.
        fragment.updateModeIcons(mode);
        fragment.switchModePopup.dismiss();
    }
}
