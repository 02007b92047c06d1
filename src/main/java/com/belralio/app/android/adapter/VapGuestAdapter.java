/*
 * Lists VapGuest entries in vap_list_item rows, each with a name, an icon, an authorized or
 * unauthorized status text and a toggle. Taps on the toggle go to a VapGuestClickListener built
 * with the guest and the row's holder. That listener passes them to the OnStatusSwitchListener
 * given to the constructor.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belralio.app.android.entities.VapGuest;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.util.List;

public class VapGuestAdapter extends BaseAdapter {

	private List<VapGuest> guests;
	/**
	 * context and listener are package-private so VapGuestClickListener can use them.
	 */
	Context context;
	private LayoutInflater inflater;
	OnStatusSwitchListener listener;

	@Override
	public Object getItem(int position) {
		return getGuest(position);
	}

	public interface OnStatusSwitchListener {
		void onStatusChanged(String mac, boolean isChecked, TextView info);
	}

	public VapGuestAdapter(Context context, List<VapGuest> guests,
			OnStatusSwitchListener listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.guests = guests;
		this.listener = listener;
	}

	public void setGuests(List<VapGuest> guests) {
		this.guests = guests;
	}

	/**
	 * Empties the shared list in place, so a caller holding the same list sees it empty too.
	 */
	public void clear() {
		if (guests != null) {
			guests.clear();
		}
	}

	@Override
	public int getCount() {
		return guests == null ? 0 : guests.size();
	}

	public VapGuest getGuest(int position) {
		return guests.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.vap_list_item, parent,
					false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			holder.toggle = (ToggleButton) convertView
					.findViewById(R.id.status_switch);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final VapGuest guest = getGuest(position);

		holder.name.setText(AppUtils.getGuestName(context, guest));
		holder.status.setText(guest.getWlist() == 1 ? context
				.getString(R.string.authorized) : context
				.getString(R.string.unauthorized));
		holder.icon.setImageResource(AppUtils.getGuestIcon(context, guest));
		// Only a wlist value of 1 counts as authorized. 0 or any other value turns the toggle off
		// and shows the unauthorized text.
		if (guest.getWlist() == 1) {
			// The toggle reacts to clicks, not to check changes, so setting it here while binding
			// triggers no callback.
			holder.toggle.setChecked(true);
			holder.status.setText(context.getString(R.string.authorized));
		} else {
			holder.toggle.setChecked(false);
			holder.status.setText(context.getString(R.string.unauthorized));
		}
		// A new listener on each bind ties the toggle to this row's guest, replacing the one from
		// a recycled row.
		holder.toggle.setOnClickListener(new VapGuestClickListener(this, guest,
				holder));

		return convertView;
	}

	protected static class ViewHolder {
		ImageView icon;
		TextView name;
		TextView status;
		ToggleButton toggle;
	}

}
