/*
 * Writes an unreachable-network message into the fragment's offline text and grays its header on
 * both outcomes. Failure blames the phone's network, and success, whose result body is ignored,
 * blames the smart router's network.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.utils.HttpCallback;

class UnreachableNetworkListenerCopy
        implements HttpCallback
{
    final MainFragment owner;

    UnreachableNetworkListenerCopy(MainFragment fragment)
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
