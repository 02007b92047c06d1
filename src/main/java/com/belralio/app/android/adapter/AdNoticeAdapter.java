/*
 * Fills a list view from a list of AdNotice. Each row is inflated from item_ad_notice, and the
 * notice's name is written into the row's name text.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belralio.app.android.entities.AdNotice;
import com.belralio.app.company.android.R;

import java.util.List;

/**
 * Notices of the notice popup: one row per notice, showing its name.
 */
public class AdNoticeAdapter extends BaseAdapter {

	private List<AdNotice> notices;
	private LayoutInflater inflater;

	public AdNoticeAdapter(Context context, List<AdNotice> notices) {
		this.inflater = LayoutInflater.from(context);
		this.notices = notices;
	}

	@Override
	public int getCount() {
		// The application holds no list until the notices were fetched.
		return notices == null ? 0 : notices.size();
	}

	@Override
	public Object getItem(int position) {
		return getNotice(position);
	}

	/**
	 * Reached from list positions below getCount, which is 0 for a null list, so the list is not
	 * read when it is null.
	 */
	public AdNotice getNotice(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_ad_notice, parent, false);
			name = (TextView) convertView.findViewById(R.id.name);
			// The tag holds the TextView itself, so a recycled row needs no second findViewById.
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		name.setText(getNotice(position).getName());
		return convertView;
	}
}
