/*
 * Binds Terminal entries to devicelvadapter rows, each with a name and an icon from AppUtils and a
 * push toggle. bindToggle sets the toggle from the terminal's isConectPush flag, then attaches a
 * PushToggleListener for the row's position. The enabled flag shows or hides every toggle. clear
 * empties the list that the adapter shares with its caller.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.util.List;

public class TerminalAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * context, terminals, enabled and service are package-private so listener classes in the same
     * package can reach them.
     */
    Context context;
    List<Terminal> terminals;
    boolean enabled = true;
    MainService service;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Object getItem(int position) {
        return terminals.get(position);
    }

    public TerminalAdapter2(Context context, List<Terminal> terminals,
                            MainService service) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.terminals = terminals;
        this.service = service;
    }

    /**
     * Raw List parameter, so its elements are not type-checked here. getView casts each element to
     * Terminal when it reads it.
     */
    public void setTerminals(List behaviours) {
        this.terminals = behaviours;
    }

    /**
     * Empties the current list in place, so a caller holding the same list also sees it empty. A
     * null list is skipped.
     */
    public void clear() {
        if (terminals != null)
            terminals.clear();
    }

    @Override
    public int getCount() {
        return terminals == null ? 0 : terminals.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.devicelvadapter, parent,
                    false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_device);
            holder.name = (TextView) convertView.findViewById(R.id.tv_device);
            holder.toggle = (ToggleButton) convertView
                    .findViewById(R.id.tb_device);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Terminal terminal = terminals.get(position);
        holder.name.setText(AppUtils.getTerminalName(context,
                terminal));

        // A pic value of 0 picks the icon through getTerminalIcon. Any other value uses
        // getTerminalPicIcon.
        if (terminal.getPic() == 0)
            holder.icon.setImageResource(AppUtils.getTerminalIcon(context,
                    terminal));
        else
            holder.icon.setImageResource(AppUtils.getTerminalPicIcon(context,
                    terminal));

        bindToggle(holder.toggle, terminal.isConectPush(), position);
        bindCheckListener(holder.toggle, position);
        LogUtil.d(terminal.getFlag());
        // Visibility is set on every bind so recycled rows follow the current enabled flag.
        // setEnabled by itself does not redraw.
        if (enabled) {
            holder.toggle.setVisibility(View.VISIBLE);
        } else {
            holder.toggle.setVisibility(View.GONE);
        }

        return convertView;
    }

    private void bindCheckListener(ToggleButton toggle,
                                   final int position) {
        toggle.setOnCheckedChangeListener(new PushToggleListener(this, position, toggle));
    }

    /**
     * The order matters for recycled rows. Suppose a row's toggle was checked for its previous
     * terminal and is now bound to one with push off. If the PushToggleListener were still
     * attached, setChecked would report that change for the new position. Attaching the real
     * listener only after setChecked keeps bind-time changes silent.
     */
    final void bindToggle(ToggleButton toggle, Boolean flag,
                          int position) {
        // Set the state under a no-op listener so the real one is not triggered
        toggle.setOnCheckedChangeListener(new EmptyCheckedListener(this));
        toggle.setChecked(flag);
        bindCheckListener(toggle, position);
    }

    protected static class ViewHolder {
        ImageView icon;
        TextView name;
        ToggleButton toggle;
    }


}
