package com.belralio.app.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.util.List;

/**
 * Terminals of the acceleration screen (SelfishActivity). Each row shows the terminal's icon and
 * name and a switch that accelerates it; at most one terminal, the selected one, is accelerated.
 * While spreading, the selected terminal's icon plays the spreading circle.
 */
public class TerminalAdapter extends BaseAdapter {

	/** Told when the user switches acceleration for a terminal on or off. */
	public interface ImageDownloadCallback {
		/**
		 * @param drawable the terminal's icon (null when switching off)
		 * @param text the status text to show once the router accepted
		 * @param mac the terminal
		 * @param download true to accelerate, false to stop
		 */
		void onHostKingChanged(Drawable drawable, String text, String mac, boolean download);
	}

	private Context context;
	private List<Terminal> terminals;
	private LayoutInflater inflater;
	private ImageDownloadCallback callback;
	private int selectedIndex = -1;
	private boolean spreading = false;

	public TerminalAdapter(Context context, List<Terminal> terminals, ImageDownloadCallback callback) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.terminals = terminals;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return terminals == null ? 0 : terminals.size();
	}

	@Override
	public Object getItem(int position) {
		return getTerminal(position);
	}

	public Terminal getTerminal(int position) {
		return terminals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void updateData(List<Terminal> terminals) {
		this.terminals = terminals;
	}

	/** Drops the rows; the caller's list is left as it is. */
	public void clearData() {
		terminals = null;
		selectedIndex = -1;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void startSpread() {
		spreading = true;
		notifyDataSetChanged();
	}

	public void stopSpread() {
		spreading = false;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_selfish_terminal, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.accelerate = (ToggleButton) convertView.findViewById(R.id.accelerate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Terminal terminal = getTerminal(position);
		holder.icon.setImageResource(AppUtils.getTerminalIconRes(context, terminal));
		holder.name.setText(AppUtils.getTerminalDisplayName(context, terminal));
		holder.accelerate.setChecked(position == selectedIndex);
		holder.accelerate.setOnClickListener(new AccelerateClickListener(this, position));
		if (spreading && position == selectedIndex) {
			if (holder.icon.getAnimation() == null) {
				holder.icon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.circle_spread));
			}
		} else {
			holder.icon.clearAnimation();
		}
		return convertView;
	}

	/**
	 * Switching a terminal on makes it the selected one and reports its icon and the
	 * "accelerating" text; switching it off clears the selection and reports the qos hint.
	 */
	final void toggleAcceleration(int position, boolean on) {
		Terminal terminal = getTerminal(position);
		if (on) {
			selectedIndex = position;
			Drawable icon = context.getResources().getDrawable(AppUtils.getTerminalIconRes(context, terminal));
			String text = String.format(context.getString(R.string.accelerating),
					AppUtils.getTerminalDisplayName(context, terminal));
			callback.onHostKingChanged(icon, text, terminal.getMac(), true);
		} else {
			selectedIndex = -1;
			callback.onHostKingChanged(null, context.getString(R.string.qos_tips), terminal.getMac(), false);
		}
		notifyDataSetChanged();
	}

	protected static class ViewHolder {
		ImageView icon;
		TextView name;
		ToggleButton accelerate;
	}
}
