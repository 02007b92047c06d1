/*
 * Touch handler that lets the user drag the activity's adjuster image along a bar. While the
 * activity's animating flag is false, a press switches the image to its focus drawable. Each move
 * clamps the raw screen x to the range from backgroundLeft to backgroundRightLimit and moves the
 * image by setting its right margin. A release calls snapAdjuster and then performClick. Every
 * event returns true and is consumed, even while animating.
 */
package com.belralio.app.android.activities;

import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.company.android.R;

class AdjustWifiTouchListener implements View.OnTouchListener {

    final AdjustWifiActivity activity;

    AdjustWifiTouchListener(final AdjustWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case android.view.MotionEvent.ACTION_UP:
                if (!activity.animating) {
                    activity.snapAdjuster();
                    v.performClick();
                }
                break;
            case android.view.MotionEvent.ACTION_DOWN:
                if (!activity.animating) {
                    activity.adjuster
                            .setImageResource(R.drawable.adjuster_focus);
                }
                break;
            case android.view.MotionEvent.ACTION_MOVE:
                if (!activity.animating) {

                    int x = (int) event.getRawX();
                    if (x < activity.backgroundLeft) {
                        x = activity.backgroundLeft;
                    } else if (x > activity.backgroundRightLimit) {
                        x = activity.backgroundRightLimit;
                    }

                    LogUtil.d("devtwo", "x=" + x);

                    // The right margin is adjusterLeft minus the clamped x. For example,
                    // adjusterLeft 500 and x 320 give 180, and the margin shrinks as the finger
                    // moves right.
                    int adjusterMarginRight = activity.adjusterLeft - x;
                    activity.adjusterParams.rightMargin = adjusterMarginRight;
                    activity.adjuster.setLayoutParams(activity.adjusterParams);
                }
                break;
        }
        return true;
    }

}
