package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.Port;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.RegionListener;
import com.belralio.app.company.android.R;

import java.util.List;

/**
 * Port forwarding rules of one terminal (SetPortActivity). Each row shows the outer and inner
 * port and the protocol; its check box switches the rule on or off on the router at once, and
 * its delete button hands the rule to the region listener.
 */
public class PortAdapter extends BaseAdapter {

	Context context;
	List<Port> ports;
	/** The list's adapter, refreshed after a toggle: this one. */
	final PortAdapter listAdapter;
	private LayoutInflater inflater;
	private RegionListener regionListener;
	private String mac;
	private MainService service;

	public PortAdapter(Context context, List<Port> ports, RegionListener regionListener, String mac,
			MainService service) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.ports = ports;
		this.regionListener = regionListener;
		this.mac = mac;
		this.service = service;
		this.listAdapter = this;
	}

	@Override
	public int getCount() {
		// A reply without a nat list gives no rows.
		return ports == null ? 0 : ports.size();
	}

	@Override
	public Object getItem(int position) {
		return ports.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_port_rule, parent, false);
			holder = new ViewHolder();
			holder.outPort = (TextView) convertView.findViewById(R.id.out_port);
			holder.inPort = (TextView) convertView.findViewById(R.id.in_port);
			holder.proto = (TextView) convertView.findViewById(R.id.proto);
			holder.enable = (CheckBox) convertView.findViewById(R.id.enable);
			holder.delete = (Button) convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Port port = ports.get(position);
		holder.outPort.setText(String.valueOf(port.getOut_port()));
		holder.inPort.setText(String.valueOf(port.getIn_port()));
		holder.proto.setText(getProtoName(port.getProto()));
		holder.enable.setChecked(port.getEnable() == 1);
		// New listeners per bind keep a recycled row's position current.
		holder.enable.setOnClickListener(new PortEnableClickListener(this, position));
		holder.delete.setOnClickListener(new PortDeleteClickListener(this, position));
		return convertView;
	}

	/** Protocol numbers as the router sends them: 1 TCP, 2 UDP, 3 TCP/UDP. */
	private String getProtoName(int proto) {
		switch (proto) {
			case 1:
				return "TCP";
			case 2:
				return "UDP";
			case 3:
				return "TCP/UDP";
			default:
				return String.valueOf(proto);
		}
	}

	/** Sends the check box's new state for the rule; PortToggleCallback handles the reply. */
	final void sendToggle(CheckBox checkBox, int position) {
		Port port = ports.get(position);
		AppUtils.showLoading(context);
		RouterApi.getInstance().setHostNat(mac, service, new PortToggleCallback(this, checkBox, position), "mod",
				port.getOut_port(), port.getIn_port(), port.getProto(), checkBox.isChecked() ? 1 : 0);
	}

	final void deleteRule(int position) {
		Port port = ports.get(position);
		regionListener.onRegionChanged(port.getOut_port(), port.getIn_port(), port.getProto(), port.getEnable());
	}

	/** Shows enabled on the check box and keeps it in the rule, without asking the router. */
	public void updateToggle(boolean enabled, CheckBox checkBox, int position) {
		checkBox.setChecked(enabled);
		ports.get(position).setEnable(enabled ? 1 : 0);
	}

	protected static class ViewHolder {
		TextView outPort;
		TextView inPort;
		TextView proto;
		CheckBox enable;
		Button delete;
	}
}
