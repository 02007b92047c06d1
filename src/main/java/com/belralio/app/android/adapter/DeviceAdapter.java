/*
 * Lists Device entries in item_device rows, each showing a decoded name, an online or offline
 * router icon and a radio button. The radio is checked for the device whose id matches the one
 * stored in AppConfig. Taps on the radio go through DeviceClickListener to the
 * AdapterView.OnItemClickListener passed to the constructor, together with the row's position.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Device;
import com.belralio.app.company.android.R;

import java.util.List;

public class DeviceAdapter extends BaseAdapter {

    private List<Device> devices;
    private LayoutInflater inflater;
    /**
     * Package-private so DeviceClickListener can call it. It must be non-null before any radio
     * button is tapped.
     */
    AdapterView.OnItemClickListener itemClickListener;
    private Context context;
    private BelraLioApplication app;

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    public DeviceAdapter(Context context, List<Device> devices,
                         AdapterView.OnItemClickListener listeners
    ) {
        this.app = (BelraLioApplication) context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        this.devices = devices;
        this.context = context;
        this.itemClickListener = listeners;
    }

    @Override
    public int getCount() {
        // There is no null guard here, so the devices list must be non-null whenever the list view
        // asks for a count.
        return devices.size();
    }

    public Device getDevice(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_device, parent,
                    false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.radio = (RadioButton) convertView.findViewById(R.id.selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Device device = getDevice(position);

        // Names are percent-decoded before display, so "Home%20Router" is shown as "Home Router".
        holder.name.setText(Uri.decode(device.getName()));

        if (device.isOnline())
            holder.icon.setImageResource(R.drawable.ic_router_online);
        else
            holder.icon.setImageResource(R.drawable.ic_router_offline);
        // The check state is set on both branches, so a recycled row does not keep the previous
        // device's check.
        if (device.getId() == AppConfig.getInstance().getDeviceId(context)) {
            holder.radio.setChecked(true);
        } else
            holder.radio.setChecked(false);

        // A new listener is attached on every bind, replacing the one left from the row's previous
        // position.
        holder.radio.setOnClickListener(new DeviceClickListener(this, position));

        return convertView;
    }

    protected static class ViewHolder {
        ImageView icon;
        TextView name;
        RadioButton radio;
    }


}
