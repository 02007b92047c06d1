package com.belralio.app.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.util.List;

/**
 * Lists apps with a checkbox that mirrors whitelist membership. Whitelisted apps are drawn in
 * colour and the others in grayscale.
 */
public class AppListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<App> apps;
    OnAppSelectedListener listener;
    private List<StudySite> studySites;
    private Bitmap defaultIcon;
    private DisplayImageOptions imageOptions;

    public AppListAdapter(Context context, List<App> apps, OnAppSelectedListener listener) {
        inflater = LayoutInflater.from(context);
        this.apps = apps;
        this.listener = listener;
        // The application context must be a BelraLioApplication. The study site list is fetched once,
        // here.
        BelraLioApplication application = (BelraLioApplication) context.getApplicationContext();
        studySites = application.getStudySites();
        // Decoded once so each bind can grayscale it without decoding the resource again.
        defaultIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_study_site);

        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    public void setApps(List<App> apps) {
        this.apps = apps;
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        // A null app list shows an empty list instead of throwing.
        return apps == null ? 0 : apps.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return getApp(position);
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    public App getApp(int position) {
        return apps.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters defined in the XML file.
     * You can make use of the Selector class to show different views depending on the View
     * state. For example to provide a different background on an item when it is being pressed,
     * you can use a StateListDrawable and set it as the background for your View.
     *
     * @param position    The position of the item within the adapter's data set of the item whose
     *                    view we want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view
     *                    is non-null and of an appropriate type before using. If it is not possible
     *                    to convert this view to display the correct data, this method can create a
     *                    new view.
     * @param parent      The parent that this view will eventually be attached to.
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mode_app_list_item, parent, false);
            holder = new AppViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.name = (TextView) convertView.findViewById(R.id.app_name);
            holder.selected = (CheckBox) convertView.findViewById(R.id.selected);
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }

        App app = getApp(position);
        if (app != null) {
            holder.name.setText(app.getName());
            String icon = app.getIcon();
            boolean inWhitelist = app.isInWhitelist();
            // Icon fallback order is: the remote icon when a URL exists, then a study site with
            // the same id (its icon and decoded name), then the generic unknown icon.
            if (inWhitelist) {
                if (icon != null) {
                    ImageLoader.getInstance().displayImage(icon, holder.icon, imageOptions);
                } else {
                    boolean found = false;
                    if (studySites != null) {
                        for (StudySite site : studySites) {
                            if (site.getId() == app.getId()) {
                                holder.icon.setImageResource(R.drawable.ic_study_site);
                                // Site names are percent-decoded before display. For example,
                                // "Math%20Club" shows as "Math Club". The name replaces the app's
                                // own name.
                                holder.name.setText(Uri.decode(site.getName()));
                                found = true;
                                break;
                            }
                        }
                    }

                    if (!found) {
                        holder.icon.setImageResource(R.drawable.ic_app_unknown_online);
                    }
                }
                // The checkbox is set explicitly in both branches because recycled rows keep their
                // previous checked state.
                holder.selected.setChecked(true);
            } else {
                if (icon != null) {
                    // For apps not in the whitelist the remote icon goes through
                    // AppIconLoadListener, which swaps in a grayscale copy once loading ends.
                    ImageLoader.getInstance().displayImage(icon, holder.icon, imageOptions, new AppIconLoadListener(this, holder));
                } else {
                    boolean found = false;
                    if (studySites != null) {
                        for (StudySite site : studySites) {
                            if (site.getId() == app.getId()) {
                                // Produces a new grayscale bitmap from the shared default icon on
                                // every bind of this row.
                                holder.icon.setImageBitmap(AppUtils.toGrayscale(defaultIcon));
                                holder.name.setText(Uri.decode(site.getName()));
                                found = true;
                                break;
                            }
                        }
                    }

                    if (!found) {
                        holder.icon.setImageResource(R.drawable.ic_app_unknown_offline);
                    }
                }
                holder.selected.setChecked(false);
            }
            // Re-attached on each bind so a click reports the app now shown in the row. Because it
            // is a click listener, the setChecked calls above never trigger it.
            holder.selected.setOnClickListener(new AppClickListener(this, app));
        }

        return convertView;
    }

    public static interface OnAppSelectedListener {

        /**
         * Invoked when the check box of an item is clicked.
         *
         * @param appID id of the app
         */
        public void onAppSelected(long appID);
    }

    protected static class AppViewHolder {
        ImageView icon;
        ImageView badge;
        TextView name;
        CheckBox selected;
    }
}
