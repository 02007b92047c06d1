package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.company.android.R;

import java.util.List;

/**
 * Lists limit modes. Each row shows a remote image, a name, a description and a checkbox mirroring
 * LimitModel.isSelected.
 */
public class LimitListAdapter extends BaseAdapter {
    /**
     * Package-visible so LimitCheckClickListener can show the loading indicator.
     */
    Context context;
    private LayoutInflater inflater;
    private List<LimitModel> limits;
    /**
     * Either listener may be null. The click handlers check before calling.
     */
    OnLimitCheckListener checkListener;
    OnLimitItemClickListener itemClickListener;

    private DisplayImageOptions imageOptions;

    public LimitListAdapter(Context context, List<LimitModel> limits, OnLimitCheckListener checkListener, OnLimitItemClickListener itemClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.limits = limits;
        this.checkListener = checkListener;
        this.itemClickListener = itemClickListener;

        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Only replaces the reference. The caller must call notifyDataSetChanged.
     */
    public void setLimits(List<LimitModel> limit) {
        limits = limit;
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        // A null list shows an empty list instead of throwing.
        return limits == null ? 0 : limits.size();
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
        return getLimit(position);
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    public LimitModel getLimit(int position) {
        return limits.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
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
        LimitViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mode, parent, false);
            holder = new LimitViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.desc = (TextView) convertView.findViewById(R.id.desc);
            holder.selected = (CheckBox) convertView.findViewById(R.id.selected);
            holder.itemContainer = (RelativeLayout) convertView.findViewById(R.id.item_container);
            holder.selectContainer = (RelativeLayout) convertView.findViewById(R.id.select_container);
            convertView.setTag(holder);
        } else {
            holder = (LimitViewHolder) convertView.getTag();
        }

        LimitModel limit = getLimit(position);
        if (limit != null) {
            holder.name.setText(limit.getName());
            holder.desc.setText(limit.getDesc());
            String img_url = limit.getImg_url();
            // The image is requested on every bind so a recycled row shows the image for its
            // current position.
            ImageLoader.getInstance().displayImage(img_url, holder.icon, imageOptions);
            boolean selected = limit.isSelected();
            // Both branches set the checkbox because recycled rows keep their previous checked
            // state.
            if (selected) {
                holder.selected.setChecked(true);
            } else {
                holder.selected.setChecked(false);
            }
            // Listeners are re-attached on each bind so clicks refer to the limit now shown. The
            // checkbox uses a click listener, so setChecked above reports nothing.
            holder.itemContainer.setOnClickListener(new LimitItemClickListener(this, limit));
            holder.selected.setOnClickListener(new LimitCheckClickListener(this, limit, holder));
        }
        return convertView;
    }

    public static interface OnLimitCheckListener {

        /**
         * Invoked when the check box of a limit is clicked.
         *
         * @param checked new state of the check box
         */
        public void onLimitChecked(int limitID, boolean checked);
    }

    /**
     * The limit's name is passed as strLimit alongside its id.
     */
    public static interface OnLimitItemClickListener {

        /**
         * Invoked when a limit item is clicked.
         *
         * @param id id of the limit
         */
        public void onLimitItemClick(int id, String strLimit);
    }

    protected static class LimitViewHolder {
        ImageView icon;
        TextView name;
        TextView desc;
        CheckBox selected;
        RelativeLayout itemContainer;
        RelativeLayout selectContainer;
    }
}
