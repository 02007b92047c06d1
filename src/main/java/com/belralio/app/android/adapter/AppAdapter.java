/*
 * Feeds a list of App entries into rows of restrict_list_item, one row per list entry. getView
 * reuses rows through a ViewHolder kept in the row's tag. It then fills in the name, the last-use
 * time and the icon, choosing a gray or colored look from the app's connected and blacklist flags.
 * Remote icons come through the shared ImageLoader with memory and disk caching. For gray rows, an
 * AppImageLoadListener2 turns the loaded bitmap gray after it arrives. setApps swaps the list but
 * does not refresh the view by itself.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.util.Date;
import java.util.List;

public class AppAdapter extends BaseAdapter {

    /**
     * Held by reference. It may be null, in which case getCount reports 0 rows.
     */
    private List<App> apps;
    private Context context;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;

    @Override
    public Object getItem(int position) {
        return getApp(position);
    }

    public AppAdapter(Context context, List<App> apps) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.apps = apps;
        // One options object is shared by every icon load from this adapter, caching images in
        // memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).build();
    }

    /**
     * Only replaces the reference; call notifyDataSetChanged afterwards so the list redraws with
     * the new entries.
     */
    public void setApps(List<App> apps) {
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps == null ? 0 : apps.size();
    }

    public App getApp(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {                  //List的index
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // child views are looked up once and kept in the tag. Recycled rows skip these lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.restrict_list_item, parent,
                    false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.appName = (TextView) convertView.findViewById(R.id.app_name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.restrictTimeIcon = (ImageView) convertView
                    .findViewById(R.id.restrict_time);
            holder.accessIcon = (ImageView) convertView
                    .findViewById(R.id.access);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        App app = getApp(position);

        // A null entry leaves the row exactly as it was inflated or recycled.
        if (app == null)
            return convertView;

        holder.appName.setText(app.getName());
        // getUptime is treated as seconds. The long literal 1000L makes the product a long, so
        // 1700000000 becomes 1700000000000 ms with no int overflow.
        holder.time.setText(AppUtils.formatTime(context,
                new Date(app.getUptime() * 1000L)));
        String icon = app.getIcon();

        // Disconnected apps and blacklisted apps share the gray look. Only an app that is
        // connected and not blacklisted gets the blue name and a colored icon.
        if (!app.isConnected() || app.isInblacklist()) {                //app not working ,icon is gray

            holder.appName.setTextColor(context.getResources().getColor(
                    R.color.font_gray));
            if (icon != null) {
                // The literal "wendjiaicon" is matched to the bundled ic_study_site drawable
                // instead of being loaded as a URI, so it is decoded locally and grayed with
                // AppUtils.toGrayBitmap.
                if (icon.equals("wendjiaicon")) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_study_site);
                    holder.icon.setImageBitmap(AppUtils
                            .toGrayBitmap(bitmap));
                } else {
                    // Any other icon string goes to ImageLoader as a URI. The attached listener
                    // then sets a grayed copy of the loaded bitmap.
                    ImageLoader.getInstance().displayImage(icon, holder.icon,
                            imageOptions, new AppImageLoadListener2(this,
                                            holder)
                    );
                }
            } else {
                // With no icon string, the row falls back to the offline placeholder.
                holder.icon
                        .setImageResource(R.drawable.ic_app_unknown_offline);
            }
        } else {
            holder.appName.setTextColor(context.getResources().getColor(             //app working ,icon is colored
                    R.color.btn_blue));
            if (icon != null) {
                if (icon.equals("wendjiaicon")) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_study_site);
                    holder.icon.setImageBitmap(bitmap);
                } else {
                    ImageLoader.getInstance().displayImage(icon, holder.icon,
                            imageOptions);
                }
            } else {
                holder.icon.setImageResource(R.drawable.ic_app_unknown_online);
            }
        }

        // Both badges are set to VISIBLE or GONE on every bind, because a recycled row still
        // carries the previous app's visibility.
        if (app.isRestrict_time()) {
            holder.restrictTimeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.restrictTimeIcon.setVisibility(View.GONE);
        }

        if (app.isInblacklist()) {
            holder.accessIcon.setVisibility(View.VISIBLE);
        } else {
            holder.accessIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views so getView does not call findViewById on each bind. It is
     * static and protected so that AppImageLoadListener2 can hold one.
     */
    protected static class ViewHolder {
        ImageView icon;
        TextView appName;
        TextView time;
        ImageView restrictTimeIcon;
        ImageView accessIcon;
    }

}
