/*
 * Connects to a scanned Wi-Fi network when its row is tapped. It shows loading, then looks up the
 * ScanResult at the tapped position in the adapter given at construction and passes it to the
 * activity.
 */
package com.belralio.app.android.activities;

import android.net.wifi.ScanResult;
import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.adapter.ScanResultAdapter;
import com.belralio.app.android.utils.AppUtils;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;
    private final ScanResultAdapter adapter;

    SearchItemClickListener(SearchActivity activity, ScanResultAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.showLoading(activity);
        // The position is resolved through the adapter passed in at construction, which must be
        // the one backing the tapped list.
        ScanResult result = adapter.getScanResult(position);
        activity.connectWifi(result);
    }
}
