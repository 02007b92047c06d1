/*
 * Chains the fragment's bindDevice after any request result, whether it succeeded or failed.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.services.ResultCallback;

class RefreshCallbackCopy
        implements ResultCallback
{
    final MainFragment owner;

    RefreshCallbackCopy(MainFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void onResult(int resultCode, Object data)
    {
        this.owner.bindDevice();
    }
}
