/*
 * Backs a fixed grid of 14 channel cells from gv_channel, with no data list behind it: each
 * position is its own item and its own id. The cell at selectedIndex is drawn in white on a blue
 * avatar, and every other cell is drawn dark on a white avatar. getSelected and setSelected read
 * and store that index.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.utils.view.CircleImageView;
import com.belralio.app.company.android.R;

public class ChannelGridAdapter extends BaseAdapter {
    /**
     * Starts at 0, so the first cell is highlighted until setSelected is called. The value is not
     * range-checked, and a value outside 0..13 highlights no cell.
     */
    private int selectedIndex;
    private LayoutInflater inflater;
    private Context context;
    private OnChannelSelectListener listener;

    public interface OnChannelSelectListener {     //自定义的监听器接口
        void onStatusChanged(String label, boolean isChecked,
                             TextView info);
    }


    public ChannelGridAdapter(
            Context context
    ) {

        selectedIndex = 0;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Fixed cell count: position 0 plus the numbered cells 1 to 13.
        return 14;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gv_channel, parent,
                    false);
            holder = new ViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.civ_channel);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.rl_chose_bg);
            holder.name = (TextView) convertView.findViewById(R.id.channel_name);
            holder.num = (TextView) convertView.findViewById(R.id.channel_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position 0 gets the label "自动". Every other cell shows its position as text, so position
        // 7 reads "7".
        if (position == 0) {
            holder.num.setText("自动");
        } else {
            holder.num.setText(position + "");
        }

        // Colors and avatar are set on both branches, because a recycled cell may have been the
        // highlighted one.
        if (selectedIndex == position) {
            holder.name.setTextColor(context.getResources().getColor(R.color.white));
            holder.num.setTextColor(context.getResources().getColor(R.color.white));
            holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.channel_blue));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.black_transparent_80));
            holder.num.setTextColor(context.getResources().getColor(R.color.black_transparent_80));
            holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.channel_white));
        }

        return convertView;
    }


    protected static class ViewHolder {
        private CircleImageView avatar;
        RelativeLayout background;
        TextView name;
        TextView num;
    }
    // 获取被选中的信道
    public int getSelected() {
        return selectedIndex;
    }

    /**
     * Only stores the index. Cells repaint with it on their next getView, for example after
     * notifyDataSetChanged.
     */
    public void setSelected(int position) {
        selectedIndex = position;
    }

}
