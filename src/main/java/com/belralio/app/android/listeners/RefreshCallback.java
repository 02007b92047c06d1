/*
 * Ignores the result code and data and calls the fragment's bindDevice, so a bind follows whatever
 * request this is attached to.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.services.ResultCallback;

class RefreshCallback
        implements ResultCallback
{
    final MainFragment owner;

    RefreshCallback(MainFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void onResult(int resultCode, Object data)
    {
        this.owner.bindDevice();
    }
}
