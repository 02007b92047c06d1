/*
 * Lists share account strings from a JSON array and handles their deletion. Each row's delete icon
 * opens a confirmation dialog through showDeleteDialog, which stores the dialog in a field that
 * the cancel and confirm listeners close. Confirming calls deleteShareAccount, which sends the
 * account to the main service. DeleteResultCallback then reloads the list through the activity.
 */
package com.belralio.app.android.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.activities.ShareAccountActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.services.MainService;
import com.belralio.app.company.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ShareAccountAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private JSONArray data;
	Context context;
	MainService service;
	RelativeLayout container;
	/**
	 * Only the most recently shown dialog is kept here. The button listeners cancel whatever this
	 * field holds at click time.
	 */
	Dialog dialog;
	ShareAccountActivity activity;
	ArrayList items;

	public ShareAccountAdapter(Context context, JSONArray data, MainService conn, RelativeLayout container, ShareAccountActivity activity) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.data = data;
		this.service = conn;
		this.container = container;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null array gives an empty list rather than a failure.
		return data == null ? 0 : data.length();
	}

	/**
	 * Returns null instead of throwing when the JSON array rejects the index, for example one past
	 * its length.
	 */
	public String getAccount(int position) {
		try {
			return (String) this.data.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Object getItem(int position) {
		return getAccount(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_share_list_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			// The listener is bound once per inflated row with the holder, not the position, so it
			// keeps working after the row is recycled.
			holder.icon.setOnClickListener(new DeleteClickListener(this, holder));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String name = getAccount(position);
		holder.name.setText(name);

		return convertView;
	}

	void deleteShareAccount(String mac) {
		int terminalId = AppConfig.getInstance().getDeviceId(context);
		// Nothing is sent unless a positive device id is stored. With no such id, the confirm tap
		// only closes the dialog.
		if (terminalId > 0) {
			service.sendIndexedStringQuery(terminalId, mac, new DeleteResultCallback(this));
		}
	}

	final void showDeleteDialog(String account) {
		View v = LayoutInflater.from(context).inflate(R.layout.del_shareaccount_dialog, container, false);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setView(v);
		dialog = alertDialog.show();
		Button confirmDelete = (Button) v.findViewById(R.id.confirm);
		Button cancleDelelte = (Button) v.findViewById(R.id.cancel);
		cancleDelelte.setOnClickListener(new CancelClickListener(this));
		confirmDelete.setOnClickListener(new ConfirmDeleteClickListener(this, account));
	}

	protected static class ViewHolder {
		ImageView icon;
		TextView name;
	}

	public interface OnItemActionListener {
		public void onAction(String mac, boolean isDelete, TextView name);

	}

}
