/*
 * Feeds an animated expandable list in which each group is a terminal and its children are that
 * terminal's apps. Group rows show name, icon, connection colours, mode and restriction badges.
 * Child rows show the app icon, name, a status line built from both the terminal's and the app's
 * state, and the uptime label. Taps go to small listener classes: ExpandClickListener toggles
 * groups through the list view given to setListView, and ModeClickListener forwards mode taps to
 * the OnModeClickListener. Until setTerminals supplies a list the adapter reports no groups, and
 * setListView must be called before any type icon is tapped.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.views.AnimatedExpandableListView;
import com.belralio.app.company.android.R;

import java.util.Date;
import java.util.List;

public class TerminalAppAdapter extends AnimatedExpandableListView.ExpandableAdapter {
    /**
     * This field is package-private, like expandListener, modeListener, listView and resources, so
     * the listener classes in this package can reach it.
     */
    Context context;
    private LayoutInflater inflater;
    private List<Terminal> terminals;
    OnExpandListener expandListener;
    OnModeClickListener modeListener;
    AnimatedExpandableListView listView;
    Resources resources;
    /**
     * Built once with memory and disk caching turned on and passed to every icon load.
     */
    private DisplayImageOptions imageOptions;
    /**
     * Read once from the application at construction, then matched by id against apps that have no
     * icon URL.
     */
    private List<StudySite> studySites;
    /**
     * Decoded once. Blacklisted study-site rows show a grayscale copy made from it on each bind.
     */
    private Bitmap defaultBitmap;

    public TerminalAppAdapter(Context context, OnExpandListener listener, OnModeClickListener modeListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.resources = context.getResources();
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        this.expandListener = listener;
        this.modeListener = modeListener;
        // This cast assumes the application object is a BelraLioApplication.
        studySites = ((BelraLioApplication) context.getApplicationContext()).getStudySites();
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_study_site);
    }

    public void setListView(AnimatedExpandableListView listView) {
        this.listView = listView;
    }

    /**
     * Stores the caller's list itself, so clear and clearData empty that same list.
     */
    public void setTerminals(List<Terminal> terminals) {
        this.terminals = terminals;
    }

    /**
     * Requires setTerminals to have been called first; unlike clearData, it does not check for
     * null.
     */
    public void clear() {
        terminals.clear();
    }

    /**
     * Empties the terminal rows; nothing to do before setTerminals.
     */
    public void clearData() {
        if (terminals != null) {
            terminals.clear();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getApp(groupPosition, childPosition);
    }

    /**
     * Returns null when the terminal has no app list. The terminal position must be valid, since
     * it indexes the list directly.
     */
    public App getApp(int terminalPosition, int childPosition) {
        List<App> apps = terminals.get(terminalPosition).getApps();
        return apps != null ? apps.get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
        return childPosition;
    }

    /**
     * Binds one app row. Views are found once per inflated row and kept in an AppViewHolder tag.
     * Every field below is set again on each bind, because a recycled row still carries the last
     * app's icon, colour and badges.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Terminal terminal = getTerminal(groupPosition);
        App app = getApp(groupPosition, childPosition);
        final AppViewHolder holder;
        if (convertView == null) {
            holder = new AppViewHolder();
            convertView = inflater.inflate(R.layout.app_item, parent, false);
            holder.status = (ImageView) convertView.findViewById(R.id.status);
            holder.restrictSpeed = (ImageView) convertView.findViewById(R.id.restrict_speed);
            holder.restrictTime = (ImageView) convertView.findViewById(R.id.restrict_time);

            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        // A matched study site's decoded name may replace this name further down.
        holder.name.setText(app.getName());

        /* 加载应用图标 */
        String iconUrl = app.getIcon();
        // The icon block picks an icon and a first text colour from the app's own blacklist flag.
        // The status block further down may override that colour.
        if (app.isInblacklist()) { // 禁止访问，灰色图标
            LogUtil.d("isinblacklist");
            holder.name.setTextColor(context.getResources().getColor(R.color.font_gray));

            if (iconUrl != null) {
                // Loads through AppImageLoadListener, which swaps in a grayscale copy when the
                // download finishes, so the blacklisted icon ends up gray.
                ImageLoader.getInstance().displayImage(iconUrl, holder.icon, imageOptions, new AppImageLoadListener(this, holder));
            } else {
                // With no URL, any pending load for this recycled view is cancelled so it cannot
                // overwrite the local icon set next.
                ImageLoader.getInstance().cancelDisplayTask(holder.icon);
                boolean match = false;
                if (studySites != null) {
                    for (StudySite ss : studySites) {
                        // Apps are matched to study sites by id, and the first match wins. Its
                        // name is URI-decoded (for example, %20 becomes a space) and replaces the
                        // app name.
                        if (ss.getId() == app.getId()) {
                            match = true;
                            holder.icon.setImageBitmap(AppUtils.toGrayscale(defaultBitmap));
                            holder.name.setText(Uri.decode(ss.getName()));
                            break;
                        }
                    }
                }
                // If no study site matched, or the site list is null, the generic offline
                // placeholder is used.
                if (!match) {
                    holder.icon.setImageResource(R.drawable.ic_app_unknown_offline);
                }
            }

        } else { // 正常访问，蓝色图标
            holder.name.setTextColor(context.getResources().getColor(R.color.btn_blue));

            if (iconUrl != null) {
                // Apps that are not blacklisted load with no listener, so the icon keeps its
                // colours.
                ImageLoader.getInstance().displayImage(iconUrl, holder.icon, imageOptions);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(holder.icon);
                boolean match = false;
                if (studySites != null) {
                    for (StudySite ss : studySites) {
                        if (ss.getId() == app.getId()) {
                            match = true;
                            holder.icon.setImageResource(R.drawable.ic_study_site);
                            holder.name.setText(Uri.decode(ss.getName()));
                            break;
                        }
                    }
                }
                // Same fallback as above, but with the online placeholder.
                if (!match) {
                    holder.icon.setImageResource(R.drawable.ic_app_unknown_online);
                }
            }
        }

        // 设置应用状态线
        if (terminal.isInblacklist()) { // 被禁用了
            // For the status line, a blacklisted terminal always uses the offline drawings and
            // gray text. The app's blacklist flag alone then chooses disconnected or connected,
            // whatever the app's connection state.
            holder.name.setTextColor(resources.getColor(R.color.font_gray));
            if (app.isInblacklist()) { // 连接不上
                // Every status pair uses the footer drawing for the group's last child and the
                // header drawing for all other children.
                if (isLastChild) {
                    holder.status.setImageResource(R.drawable.terminal_offline_app_disconnected_footer);
                } else {
                    holder.status.setImageResource(R.drawable.terminal_offline_app_disconnected_header);
                }
            } else { // 能够连接
                if (isLastChild) {
                    holder.status.setImageResource(R.drawable.terminal_offline_app_connected_footer);
                } else {
                    holder.status.setImageResource(R.drawable.terminal_offline_app_connected_header);
                }
            }
        } else {
            // For a connected terminal, the app's blacklist flag is checked before its connection,
            // giving the disconnected, offline or connected drawing in that order. Each branch
            // also sets the name colour.
            if (terminal.isConnected()) { // 在线
                if (app.isInblacklist()) {
                    // 被禁用了
                    holder.name.setTextColor(resources.getColor(R.color.font_gray));
                    if (isLastChild) {
                        holder.status.setImageResource(R.drawable.terminal_online_app_disconnected_footer);
                    } else {
                        holder.status.setImageResource(R.drawable.terminal_online_app_disconnected_header);
                    }
                } else if (!app.isConnected()) {
                    // 未连接
                    holder.name.setTextColor(resources.getColor(R.color.font_gray));
                    if (isLastChild) {
                        holder.status.setImageResource(R.drawable.terminal_online_app_offline_footer);
                    } else {
                        holder.status.setImageResource(R.drawable.terminal_online_app_offline_header);
                    }
                } else {// 在线
                    holder.name.setTextColor(resources.getColor(R.color.btn_blue));
                    if (isLastChild) {
                        holder.status.setImageResource(R.drawable.terminal_online_app_connected_footer);
                    } else {
                        holder.status.setImageResource(R.drawable.terminal_online_app_connected_header);
                    }
                }
            } else { // 离线
                // For an offline terminal, the name colour stays as the icon block set it. A
                // blacklisted or unconnected app gets the disconnected drawing, and a connected
                // app gets the connected one.
                if (app.isInblacklist()) {
                    // 被禁用了
                    if (isLastChild) {
                        holder.status.setImageResource(R.drawable.terminal_offline_app_disconnected_footer);
                    } else {
                        holder.status.setImageResource(R.drawable.terminal_offline_app_disconnected_header);
                    }
                } else if (app.isConnected()) {
                    if (isLastChild) {
                        holder.status.setImageResource(R.drawable.terminal_offline_app_connected_footer);
                    } else {
                        holder.status.setImageResource(R.drawable.terminal_offline_app_connected_header);
                    }
                } else {
                    if (isLastChild) {
                        holder.status.setImageResource(R.drawable.terminal_offline_app_disconnected_footer);
                    } else {
                        holder.status.setImageResource(R.drawable.terminal_offline_app_disconnected_header);
                    }
                }
            }
        }
        // The last child's divider aligns with the status line's left edge, and the other
        // children's dividers align with the name. addRule replaces the earlier ALIGN_LEFT anchor,
        // so a recycled row switches anchors.
        if (isLastChild) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, holder.status.getId());
            holder.divider.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, holder.name.getId());
            holder.divider.setLayoutParams(layoutParams);
        }
        // Uptime is in seconds and is scaled to milliseconds for Date, so 90 becomes 90000. The
        // long literal keeps the product in long arithmetic; in int, 3,000,000 seconds times 1000
        // would pass 2,147,483,647.
        holder.time.setText(AppUtils.formatDateLabel(context, new Date(app.getUptime() * 1000L)));
        // Badges are set to visible or gone on every bind, so a recycled row never keeps the
        // previous app's badges.
        if (app.isRestrict_speed()) {
            holder.restrictSpeed.setVisibility(View.VISIBLE);
        } else {
            holder.restrictSpeed.setVisibility(View.GONE);
        }
        if (app.isRestrict_time()) {
            holder.restrictTime.setVisibility(View.VISIBLE);
        } else {
            holder.restrictTime.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A terminal without an app list reports zero children.
        List<App> apps = terminals.get(groupPosition).getApps();
        return apps != null ? apps.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getTerminal(groupPosition);
    }

    public Terminal getTerminal(int groupPosition) {
        return terminals.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // With no list yet there are no groups, so getTerminal is not reached before setTerminals.
        return terminals == null ? 0 : terminals.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Binds one terminal row using the same holder pattern as the child rows. Fresh mode and
     * expand listeners are attached on every bind, so they carry this terminal, position and
     * expanded state rather than those of the row the view last showed.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final Terminal terminal = getTerminal(groupPosition);
        final TerminalViewHolder holder;
        if (convertView == null) {
            holder = new TerminalViewHolder();
            convertView = inflater.inflate(R.layout.terminal_item, parent, false);

            holder.status = (ImageView) convertView.findViewById(R.id.status);
            holder.restrictSpeed = (ImageView) convertView.findViewById(R.id.restrict_speed);
            holder.restrictTime = (ImageView) convertView.findViewById(R.id.restrict_time);
            holder.line = (ImageView) convertView.findViewById(R.id.line);
            holder.modeDropdown = (ImageView) convertView.findViewById(R.id.mode_dropdown);
            holder.restrictSelf = (ImageView) convertView.findViewById(R.id.restrict_self);
            holder.expanded = (ImageView) convertView.findViewById(R.id.expanded);

            holder.type = (ImageView) convertView.findViewById(R.id.type);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.self = (TextView) convertView.findViewById(R.id.self);
            holder.mode = (TextView) convertView.findViewById(R.id.mode);
            holder.time = (TextView) convertView.findViewById(R.id.time);

            holder.statusContainer = (LinearLayout) convertView.findViewById(R.id.status_container);
            convertView.setTag(holder);
        } else {
            holder = (TerminalViewHolder) convertView.getTag();
        }

        String name = AppUtils.getTerminalDisplayName(context, terminal);
        holder.name.setText(name);

        // A pic value of 0 uses the terminal-type icon; any other value uses
        // AppUtils.getUserIconRes instead.
        if (terminal.getPic() == 0) {
            holder.type.setImageResource(AppUtils.getTerminalIconRes(context, terminal));
        } else {
            holder.type.setImageResource(AppUtils.getUserIconRes(context, terminal));
        }

        // Blacklist is checked before connection, so a blacklisted terminal shows as disconnected
        // even while connected.
        if (terminal.isInblacklist()) {
            holder.status.setImageResource(R.drawable.line_terminal_disconnected);
            holder.name.setTextColor(resources.getColor(R.color.font_gray));
            holder.line.setImageResource(R.drawable.terminal_line_offline);
            holder.expanded.setImageResource(R.drawable.terminal_arrow_offline);
        } else if (terminal.isConnected()) {
            holder.status.setImageResource(R.drawable.line_terminal_connected);
            holder.name.setTextColor(resources.getColor(R.color.btn_blue));
            holder.line.setImageResource(R.drawable.terminal_line_online);
            holder.expanded.setImageResource(R.drawable.terminal_arrow_online);
        } else {
            holder.status.setImageResource(R.drawable.line_terminal_offline);
            holder.name.setTextColor(resources.getColor(R.color.font_gray));
            holder.line.setImageResource(R.drawable.terminal_line_offline);
            holder.expanded.setImageResource(R.drawable.terminal_arrow_offline);
        }

        if (terminal.isSelf()) {
            holder.self.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the self label keeps its space in the layout.
            holder.self.setVisibility(View.INVISIBLE);
        }

        int mode = terminal.getMode();

        // Modes 0, 1 and 2 map to the free, study and time labels, each with its own colour and
        // dropdown arrow when connected. Any other value changes nothing here, so a recycled row
        // keeps the previous label and colours.
        if (terminal.isConnected()) {
            switch (mode) {
                case 0:
                    holder.mode.setTextColor(context.getResources().getColor(R.color.theme_blue));
                    holder.mode.setText(context.getString(R.string.free_mode));
                    holder.modeDropdown.setImageResource(R.drawable.ic_dropdown_blue);
                    break;
                case 1:
                    holder.mode.setTextColor(context.getResources().getColor(R.color.theme_green));
                    holder.mode.setText(context.getString(R.string.study_mode));
                    holder.modeDropdown.setImageResource(R.drawable.ic_dropdown_green);
                    break;
                case 2:
                    holder.mode.setTextColor(context.getResources().getColor(R.color.theme_deep_cyna));
                    holder.mode.setText(context.getString(R.string.time_mode));
                    holder.modeDropdown.setImageResource(R.drawable.ic_dropdown_cyna);
                    break;
            }
        } else {
            // Offline rows use the same labels but always gray text and a gray arrow. An unknown
            // mode still leaves the old label in place.
            switch (mode) {
                case 0:
                    holder.mode.setText(context.getString(R.string.free_mode));
                    break;
                case 1:
                    holder.mode.setText(context.getString(R.string.study_mode));
                    break;
                case 2:
                    holder.mode.setText(context.getString(R.string.time_mode));
                    break;
            }
            holder.mode.setTextColor(context.getResources().getColor(R.color.font_gray));
            holder.modeDropdown.setImageResource(R.drawable.ic_dropdown_gray);
        }

        // The listener captures the mode read above, so a later mode change takes effect only once
        // the row is bound again.
        holder.statusContainer.setOnClickListener(new ModeClickListener(this, terminal, mode));

        holder.time.setText(AppUtils.formatDateLabel(context, new Date(terminal.getUptime() * 1000L)));

        // The line image is shown only while the group is expanded.
        if (isExpanded) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }

        // isExpanded is frozen into the listener, so the tap collapses a group that was open at
        // bind time and expands one that was closed.
        holder.type.setOnClickListener(new ExpandClickListener(this, terminal, isExpanded, holder, groupPosition));

        // Each of the three restriction badges follows its own flag and is reset on every bind.
        if (terminal.isRestrict_speed()) {
            holder.restrictSpeed.setVisibility(View.VISIBLE);
        } else {
            holder.restrictSpeed.setVisibility(View.GONE);
        }
        if (terminal.isRestrict_time()) {
            holder.restrictTime.setVisibility(View.VISIBLE);
        } else {
            holder.restrictTime.setVisibility(View.GONE);
        }
        if (terminal.isSeflfish()) {
            holder.restrictSelf.setVisibility(View.VISIBLE);
        } else {
            holder.restrictSelf.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False, since ids are positions and shift whenever the terminal list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Called after an expand or collapse tap, with the state from before the tap and the
     * terminal's mac.
     */
    public interface OnExpandListener {
        void onExpandChanged(boolean expand, String mac);
    }

    /**
     * Called when a terminal's mode area is tapped; anchor is the view that was tapped.
     */
    public interface OnModeClickListener {
        void onModeClick(String mac, int mode, View anchor);
    }

    /**
     * Caches one app row's views. The private constructor limits creation to this adapter.
     */
    static class AppViewHolder {
        TextView name;
        ImageView icon;
        TextView time;
        ImageView status;
        ImageView restrictSpeed;
        ImageView restrictTime;

        View divider;

        private AppViewHolder() {
        }
    }

    /**
     * Caches one terminal row's views. ExpandClickListener reuses its expanded arrow for the
     * rotation.
     */
    static class TerminalViewHolder {
        LinearLayout statusContainer;
        ImageView status;
        ImageView type;
        ImageView modeDropdown;
        ImageView line;
        ImageView expanded;

        ImageView restrictSpeed;
        ImageView restrictTime;
        ImageView restrictSelf;
        TextView name;
        TextView self;
        TextView mode;
        TextView time;

        private TerminalViewHolder() {
        }
    }

}
