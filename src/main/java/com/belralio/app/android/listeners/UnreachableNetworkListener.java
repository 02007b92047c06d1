/*
 * Reports the result of a connectivity probe in the fragment's offline text and grays the header
 * either way. A failed request shows that the phone's network is unreachable. A successful one
 * shows that the smart router's network is unreachable.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.utils.HttpCallback;

class UnreachableNetworkListener
        implements HttpCallback
{
    final MainFragment owner;

    UnreachableNetworkListener(MainFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void onFailure()
    {
        this.owner.offlineText.setText("手机网络不通");
        this.owner.setHeaderGray();
    }

    @Override
    public void onSuccess(String result)
    {
        this.owner.offlineText.setText("智能路由器网络不通");
        this.owner.setHeaderGray();
    }
}
