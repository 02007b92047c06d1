/*
 * Backs a list of 13 fixed channel rows from lv_channel_adapter, labeling each row with its
 * one-based channel number; the item and the id are both the position.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belralio.app.company.android.R;

public class ChannelListAdapter extends BaseAdapter {



	/**
	 * Starts at 0 and changes only through setSelected.
	 */
	private int selectedIndex;
	private LayoutInflater inflater;
	private Context context;
	private OnChannelSelectListener listener;

	public interface OnChannelSelectListener {   	 //信道选择的监听接口
		void onStatusChanged(String label, boolean isChecked,
				TextView info);
	}


	public ChannelListAdapter(
			Context context
	) {

		selectedIndex = 0;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return 13;										//信道数目为13
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_channel_adapter, parent,
					false);
			holder = new ViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.tv_channel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Labels are one-based: position 0 shows "信道1", and position 12, the last row, shows
		// "信道13".
		int ChannelNum = position+1;
		holder.label.setText("信道"+ChannelNum);

		return convertView;
	}


	protected static class ViewHolder {
		 TextView label;
	}
	// 获取被选中的信道
	public int getSelected() {
		return selectedIndex;
	}

	public void setSelected(int position) {
		selectedIndex = position;
	}

}
