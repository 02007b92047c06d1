/*
 * Pauses the fragment's periodic data refresh while the list scrolls and resumes it once scrolling
 * stops.
 */
package com.belralio.app.android.listeners;

import android.widget.AbsListView;

class ListScrollListener
        implements AbsListView.OnScrollListener
{
    final MainFragment owner;

    ListScrollListener(MainFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // State 0 is SCROLL_STATE_IDLE and queues one refresh; touch scrolling or flinging instead
        // removes queued refresh messages.
        if (scrollState == 0)
        {
            this.owner.mainHandler.sendEmptyMessage(MainFragment.MSG_WHAT_REFRESH_DATA);
            return;
        }
        this.owner.mainHandler.removeMessages(MainFragment.MSG_WHAT_REFRESH_DATA);
    }
}
