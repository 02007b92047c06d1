package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.company.android.R;

import java.util.List;

/**
 * Grid of user icon choices. Labels and icons come from fixed positions 0 to 5, not from items,
 * which only sets the cell count.
 */
public class UserIconAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List items;
    private OnUserIconSelectedListener listener;
    /**
     * -1 means nothing is selected, so every cell draws in its gray "off" style. Any value outside
     * 0 to 5 gives the same result.
     */
    private int selectedIndex = -1;

    public UserIconAdapter(Context context, List items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Only replaces the reference. The caller must call notifyDataSetChanged for the grid to
     * redraw.
     */
    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Empties the very list the caller passed in, since the adapter keeps that object rather than
     * a copy.
     */
    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        // A null list shows an empty grid instead of throwing.
        return items == null ? 0 : items.size();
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
        return items.get(position);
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
        UserIconViewHolder holder;
        // A new cell is inflated only when there is nothing to recycle. A recycled cell brings its
        // holder back through the view tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gv_chose_usericon, parent, false);
            holder = new UserIconViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_adapter_usericon);
            holder.label = (TextView) convertView.findViewById(R.id.adapter_text);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.rl_chose_bg);
            convertView.setTag(holder);
        } else {
            holder = (UserIconViewHolder) convertView.getTag();
        }
        // Every case sets label, icon, text colour and background in both branches, because a
        // recycled cell may still carry the selected style of another position. Only positions 0
        // to 5 are styled.
        switch (position){
            case 0:
                holder.label.setText("女儿");
                // The drawable number is position plus one. For example, position 2 uses usericon3
                // with blue when selected and usericonoff3 with gray otherwise.
                if(selectedIndex == 0) {
                    holder.icon.setBackgroundResource(R.drawable.usericon1);
                    holder.label.setTextColor(context.getResources().getColor(R.color.btn_blue));
                    holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_blue));
                }else{
                    holder.icon.setBackgroundResource(R.drawable.usericonoff1);
                    holder.label.setTextColor(context.getResources().getColor(R.color.btn_gray));
                    holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_gray));
                }
                break;
            case 1:
                holder.label.setText("儿子");
                if(selectedIndex == 1) {
                    holder.icon.setBackgroundResource(R.drawable.usericon2);
                    holder.label.setTextColor(context.getResources().getColor(R.color.btn_blue));
                    holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_blue));
                }else{
                    holder.icon.setBackgroundResource(R.drawable.usericonoff2);
                    holder.label.setTextColor(context.getResources().getColor(R.color.btn_gray));
                    holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_gray));
                }
                break;
            case 2:
                holder.label.setText("老婆");
                if(selectedIndex == 2) {
                    holder.icon.setBackgroundResource(R.drawable.usericon3);
                    holder.label.setTextColor(context.getResources().getColor(R.color.btn_blue));
                    holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_blue));
                }else{
                    holder.icon.setBackgroundResource(R.drawable.usericonoff3);
                    holder.label.setTextColor(context.getResources().getColor(R.color.btn_gray));
                    holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_gray));
                }
                break;
            case 3:
                holder.label.setText("老公");
                if(selectedIndex == 3) {
                    holder.icon.setBackgroundResource(R.drawable.usericon4);
                    holder.label.setTextColor(context.getResources().getColor(R.color.btn_blue));
                    holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_blue));
                }else{
                    holder.icon.setBackgroundResource(R.drawable.usericonoff4);
                    holder.label.setTextColor(context.getResources().getColor(R.color.btn_gray));
                    holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_gray));
                }
                break;
            case 4:
                holder.label.setText("爸爸");
                if(selectedIndex == 4) {
                    holder.icon.setBackgroundResource(R.drawable.usericon5);
                    holder.label.setTextColor(context.getResources().getColor(R.color.btn_blue));
                    holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_blue));
                }else{
                    holder.icon.setBackgroundResource(R.drawable.usericonoff5);
                    holder.label.setTextColor(context.getResources().getColor(R.color.btn_gray));
                    holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_gray));
                }
                break;
            case 5:
                holder.label.setText("妈妈");
                if(selectedIndex == 5) {
                    holder.icon.setBackgroundResource(R.drawable.usericon6);
                    holder.label.setTextColor(context.getResources().getColor(R.color.btn_blue));
                    holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_blue));
                }else{
                    holder.icon.setBackgroundResource(R.drawable.usericonoff6);
                    holder.label.setTextColor(context.getResources().getColor(R.color.btn_gray));
                    holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_gray));
                }
                break;
        }

        return convertView;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * No range check is made. The caller must refresh the grid to show the new selection.
     */
    public void setSelectedIndex(int i){
        this.selectedIndex = i;
    }

    public static interface OnUserIconSelectedListener {

        public void onUserIconSelected(String id, boolean checked, TextView label);
    }

    protected static class UserIconViewHolder {
        LinearLayout container;
        ImageView icon;
        TextView label;
        RelativeLayout background;
    }
}
