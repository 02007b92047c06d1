/*
 * Lists terminals, showing each one's display name, an icon and its internal IP, with a set button
 * on each row that opens SetPortActivity for that terminal. getView fills the rows from the
 * terminal list. TerminalSetClickListener calls back into openPortSettings, which puts the
 * terminal's MAC in the "mac" extra. The adapter works on the caller's list itself: setTerminals
 * swaps the reference, clear empties it in place, and neither refreshes the view.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.activities.SetPortActivity;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.util.List;

public class TerminalListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Terminal> terminals;

    public TerminalListAdapter(Context context, List<Terminal> terminalList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        terminals = terminalList;
    }

    /**
     * Takes a raw List; elements are cast to Terminal only when rows are built, so a wrong element
     * type fails in getView.
     */
    public void setTerminals(List terminalList) {
        this.terminals = terminalList;
    }

    /**
     * Empties the list object the adapter holds, which is the one passed in by the caller.
     */
    public void clear() {
        if (terminals != null) {
            terminals.clear();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but getItem and getView call it without a null check.
        return terminals == null ? 0 : terminals.size();
    }

    @Override
    public Object getItem(int i) {
        return terminals.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        TerminalViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.portadapter, parent, false);
            holder = new TerminalViewHolder();

            holder.icon = (ImageView) view.findViewById(R.id.iv_device);
            holder.nameLabel = (TextView) view.findViewById(R.id.tv_device);
            holder.ipLabel = (TextView) view.findViewById(R.id.tv_iP_in);
            holder.setButton = (Button) view.findViewById(R.id.btn_set);
            view.setTag(holder);
        } else {
            holder = (TerminalViewHolder) view.getTag();
        }

        Terminal terminal = terminals.get(i);
        holder.nameLabel.setText(AppUtils.getTerminalDisplayName(context, terminal));
        int pic = terminal.getPic();
        // A pic value of 0 picks the icon derived from the terminal itself; any other value uses
        // getUserIconRes.
        if (pic == 0) {
            holder.icon.setImageResource(AppUtils.getTerminalIconRes(context, terminal));
        } else {
            holder.icon.setImageResource(AppUtils.getUserIconRes(context, terminal));
        }
        // A new listener on each bind ties the button to the terminal now shown in this possibly
        // recycled row.
        holder.setButton.setOnClickListener(new TerminalSetClickListener(this, terminal));
        holder.ipLabel.setText("内网IP: " + terminal.getIp());
        return view;
    }

    final void openPortSettings(final String mac, final Terminal terminal) {
        Intent intent = new Intent(context, SetPortActivity.class);
        intent.putExtra("mac", terminal.getMac());
        context.startActivity(intent);
    }

    protected static class TerminalViewHolder {
        ImageView icon;
        TextView nameLabel;
        TextView ipLabel;
        Button setButton;
    }
}
