/*
 * Fills a list view from Android ScanResult objects. getView reuses rows through a ViewHolder tag
 * and fills in the SSID and a security label taken from the capabilities string.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belralio.app.company.android.R;

import java.util.List;

/**
 * Wi-Fi networks found by a scan (SearchActivity): one row per network with its SSID and, for an
 * encrypted one, its cipher (WPA or WEP).
 */
public class ScanResultAdapter extends BaseAdapter {

	private List<ScanResult> results;
	private LayoutInflater inflater;

	public ScanResultAdapter(Context context, List<ScanResult> results) {
		this.inflater = LayoutInflater.from(context);
		this.results = results;
	}

	@Override
	public int getCount() {
		// A null list gives no rows, so getScanResult is not reached for one.
		return results == null ? 0 : results.size();
	}

	@Override
	public Object getItem(int position) {
		return getScanResult(position);
	}

	/**
	 * Used by both getItem and getView.
	 */
	public ScanResult getScanResult(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_scan_result, parent, false);
			holder = new ViewHolder();
			holder.ssid = (TextView) convertView.findViewById(R.id.ssid);
			holder.security = (TextView) convertView.findViewById(R.id.security);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ScanResult result = getScanResult(position);
		holder.ssid.setText(result.SSID);
		// A null capabilities string is treated as empty, so the contains checks below do not
		// throw.
		String capabilities = result.capabilities == null ? "" : result.capabilities;
		// WPA is checked first, so "[WPA2-PSK-CCMP][ESS]" shows WPA, and so does a string naming
		// both WPA and WEP.
		if (capabilities.contains("WPA")) {
			holder.security.setText("WPA");
		} else if (capabilities.contains("WEP")) {
			holder.security.setText("WEP");
		} else {
			// An open network such as "[ESS]" gets an empty label, which also clears the text left
			// on a recycled row.
			holder.security.setText("");
		}
		return convertView;
	}

	protected static class ViewHolder {
		TextView ssid;
		TextView security;
	}
}
