/*
 * Opens the tapped notice in NoticeWebActivitty, passing its url and name as extras.
 */
package com.belralio.app.android.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.activities.NoticeWebActivitty;
import com.belralio.app.android.adapter.AdNoticeAdapter;
import com.belralio.app.android.entities.AdNotice;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final MainFragment fragment;

    NoticeItemClickListener(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is taken from the clicked list itself, so the position indexes the same data
        // that was shown.
        AdNoticeAdapter adapter = (AdNoticeAdapter) parent.getAdapter();
        Intent mIntent = new Intent(fragment.getActivity(), NoticeWebActivitty.class);
        AdNotice notice = adapter.getNotice(position);
        mIntent.putExtra("url", notice.getUrl());
        mIntent.putExtra("name", notice.getName());
        // The popup is closed before the web page starts, so it is gone when the user returns.
        fragment.noticePopup.dismiss();
        fragment.startActivity(mIntent);
    }
}
