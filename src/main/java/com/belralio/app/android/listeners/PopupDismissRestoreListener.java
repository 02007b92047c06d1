/*
 * When the notice popup closes, restores the full window alpha, drops the popup reference and
 * shows the notice icon again with its animation stopped.
 */
package com.belralio.app.android.listeners;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissRestoreListener implements PopupWindow.OnDismissListener {
    final MainFragment fragment;

    PopupDismissRestoreListener(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = fragment.getActivity().getWindow().getAttributes();
        // An alpha of 1 is fully opaque, undoing any dimming applied while the popup was open.
        lp.alpha = 1f;
        fragment.getActivity().getWindow().setAttributes(lp);
        fragment.noticePopup = null;
        fragment.noticeIcon.clearAnimation();
        fragment.noticeIcon.setVisibility(View.VISIBLE);
    }
}
