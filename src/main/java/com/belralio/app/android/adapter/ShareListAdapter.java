/*
 * Shows a list of Contants entries in adapter_share_list_item rows and fills in only each row's
 * name text. The icon view is looked up but keeps whatever the layout defines. The list is held by
 * reference and may be null, which gives an empty list.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.entities.Contants;
import com.belralio.app.company.android.R;

import java.util.ArrayList;

public class ShareListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<Contants> channels;

    public interface OnShareItemListener {
        void onStatusChanged(String label, boolean isChecked,
                             TextView info);
    }

    public ShareListAdapter(Context context, ArrayList<Contants> channels) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.channels = channels;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view requests no rows to bind.
        return channels == null ? 0 : channels.size();
    }

    public Contants getChannel(int position) {
        return channels.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_share_list_item, parent,
                    false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the list directly, so position must lie between 0 and size - 1, the range that
        // getCount reports.
        holder.name.setText(channels.get(position).getName());

        return convertView;
    }


    protected static class ViewHolder {
        ImageView icon;
        TextView name;
    }


}
