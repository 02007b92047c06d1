package com.belralio.app.android.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belralio.app.android.entities.ApItemHigh;
import com.belralio.app.company.android.R;

import java.util.List;

/**
 * Access points the router can relay (ConfigWireLessActivity). Each row shows the decoded SSID
 * and its security; the row of the SSID given to setState also shows that state text, e.g.
 * "已连接".
 */
public class RouterListAdapter extends BaseAdapter {

	private List<ApItemHigh> apItems;
	private LayoutInflater inflater;
	private Context context;
	private String stateSsid;
	private String state;

	public RouterListAdapter(Context context, List<ApItemHigh> apItems) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.apItems = apItems;
	}

	@Override
	public int getCount() {
		// The router may send no list at all.
		return apItems == null ? 0 : apItems.size();
	}

	@Override
	public Object getItem(int position) {
		return apItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Marks the AP named ssid with state; the call replaces any earlier mark. */
	public void setState(String ssid, String state) {
		this.stateSsid = ssid;
		this.state = state;
	}

	/** The state text last set, or null. */
	public String getState() {
		return state;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_router_ap, parent, false);
			holder = new ViewHolder();
			holder.ssid = (TextView) convertView.findViewById(R.id.ssid);
			holder.security = (TextView) convertView.findViewById(R.id.security);
			holder.state = (TextView) convertView.findViewById(R.id.state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ApItemHigh item = apItems.get(position);
		holder.ssid.setText(Uri.decode(item.getSsid()));
		holder.security.setText("NONE".equals(item.getSecurity()) ? "" : item.getSecurity());
		if (state != null && item.getSsid() != null && item.getSsid().equals(stateSsid)) {
			holder.state.setText(state);
			holder.state.setVisibility(View.VISIBLE);
		} else {
			holder.state.setVisibility(View.GONE);
		}
		return convertView;
	}

	protected static class ViewHolder {
		TextView ssid;
		TextView security;
		TextView state;
	}
}
