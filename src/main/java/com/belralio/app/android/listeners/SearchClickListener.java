/*
 * Resets the stored device id to -1, the value BindDeviceCallback treats as no device, and opens
 * SearchActivity with already_login set to true.
 */
package com.belralio.app.android.listeners;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.activities.SearchActivity;
import com.belralio.app.android.application.AppConfig;

class SearchClickListener
        implements View.OnClickListener
{
    final MainFragment owner;

    SearchClickListener(MainFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view)
    {
        AppConfig.getInstance().setDeviceId(-1, this.owner.getActivity());
        Intent intent = new Intent(this.owner.getActivity(), SearchActivity.class);
        intent.putExtra("already_login", true);
        this.owner.getActivity().startActivity(intent);
    }
}
