/*
 * Lists StudySite entries in item_allowed_site rows with a status button that shows whether each
 * site is already added. For a site not yet added, the button carries a StudySiteClickListener
 * that reports the site to the OnStudySiteAddListener passed to the constructor. An added site
 * gets a filled button with no listener. setSites swaps the list but does not redraw by itself.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.company.android.R;

import java.util.List;

public class StudySiteAdapter extends BaseAdapter {

	private List<StudySite> sites;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Package-private so StudySiteClickListener can read it at click time. It may be null.
	 */
	OnStudySiteAddListener listener;
	private DisplayImageOptions imageOptions;

	@Override
	public Object getItem(int position) {
		return getStudySite(position);
	}

	public interface OnStudySiteAddListener {
		void onAddClick(StudySite site);
	}

	public StudySiteAdapter(Context context, List<StudySite> sites,
			OnStudySiteAddListener listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.sites = sites;
		this.listener = listener;
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	public void setSites(List<StudySite> sites) {
		this.sites = sites;
	}

	@Override
	public int getCount() {
		return sites == null ? 0 : sites.size();
	}

	public StudySite getStudySite(int position) {
		return sites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_allowed_site, parent,
					false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.desc = (TextView) convertView.findViewById(R.id.desc);
			holder.button = (Button) convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		StudySite site = getStudySite(position);

		if (site == null)
			return convertView;

		// The status button is made visible on every bind.
		holder.button.setVisibility(View.VISIBLE);
		holder.name.setText(site.getName());
		holder.desc.setText(site.getDesc());

		String img_url = site.getImg_url();

		// The image URL is handed to ImageLoader as it is, with the shared cache options.
		ImageLoader.getInstance().displayImage(img_url, holder.icon, imageOptions);

		// Both branches set the background, color, text and listener, because a recycled row may
		// hold the other state.
		if (site.isAdded()) {
			holder.button
					.setBackgroundResource(R.drawable.blue_round_button_no_padding);
			holder.button.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.button.setText(context.getString(R.string.added));
			// Clearing the listener makes an added site's button do nothing. It also drops any
			// listener left over from the row's earlier site.
			holder.button.setOnClickListener(null);
		} else {
			holder.button.setBackgroundResource(R.drawable.stroke_btn_bg_selector);
			holder.button.setTextColor(context.getResources().getColor(
					R.drawable.blue_text_selector));
			holder.button.setText(context.getString(R.string.add));
			// The listener captures this site object, so a click reports the site that was bound
			// when the row was last filled.
			holder.button.setOnClickListener(new StudySiteClickListener(this, site));
		}

		return convertView;
	}

	protected static class ViewHolder {
		ImageView icon;
		TextView name;
		TextView desc;
		Button button;
	}

}
