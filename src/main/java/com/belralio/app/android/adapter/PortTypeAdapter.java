/*
 * Supplies a fixed list of three port protocol rows, TCP, UDP and TCP/UDP, each with a radio
 * button that is checked only on the row whose position equals selectedType. A click on a radio
 * button goes through PortTypeClickListener to the caller's item-click listener with the row
 * position. The adapter itself never changes selectedType on a click. Position doubles as the
 * item, its id and the type value.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.company.android.R;

public class PortTypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private BelraLioApplication application;
    /**
     * Position of the checked row, from 0 to 2; any other value leaves every radio button
     * unchecked.
     */
    int selectedType;
    AdapterView.OnItemClickListener itemClickListener;

    public PortTypeAdapter(Context context, AdapterView.OnItemClickListener listener, int selectedType) {
        application = (BelraLioApplication) context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        this.selectedType = selectedType;
        this.context = context;
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        // Must match the three cases in getView; a fourth row would get no label.
        return 3;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PortTypeViewHolder holder;
        // A recycled row reuses the holder stored in its tag, so the view lookups run only once
        // per inflated row.
        if (view == null) {
            view = inflater.inflate(R.layout.port_device, viewGroup, false);
            holder = new PortTypeViewHolder();
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.selected = (RadioButton) view.findViewById(R.id.selected);
            view.setTag(holder);
        } else {
            holder = (PortTypeViewHolder) view.getTag();
        }
        switch (i) {
            case 0:
                holder.name.setText("TCP");
                break;
            case 1:
                holder.name.setText("UDP");
                break;
            case 2:
                holder.name.setText("TCP/UDP");
                break;
        }

        // Both branches are needed because rows are recycled, and a reused view may still be
        // checked from its previous position.
        if(selectedType == i) {
            holder.selected.setChecked(true);
        }else{
            holder.selected.setChecked(false);
        }
        // A fresh listener on each bind captures the current position, so a recycled row reports
        // its new position rather than its old one.
        holder.selected.setOnClickListener(new PortTypeClickListener(this,i));

        return view;
    }

    protected static class PortTypeViewHolder {
        TextView name;
        RadioButton selected;
    }
}
