/*
 * On click, hides the soft keyboard for the clicked view's window. It then requests a port
 * mapping, but only when the activity reports its service bound.
 */
package com.belralio.app.android.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener  implements View.OnClickListener {

    HideKeyboardClickListener(SetPortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏键盘
        // Without a bound service the click only hides the keyboard, and no request is sent.
        if (activity.serviceBound) { 
            activity.addPortMapping();
        } 
    }

    
    final SetPortActivity activity;
}
