/*
 * Displays StudySite entries in item_allowed_site rows with a decoded name, a description line and
 * an icon, and no action control. The description falls back to the site URL. The icon falls back
 * to the bundled ic_study_site drawable when no image URL is given. Remote icons go through the
 * shared ImageLoader with memory and disk caching. setSites swaps the list without refreshing the
 * view.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.company.android.R;

import java.util.List;

public class SimpleStudySiteAdapter extends BaseAdapter {

    private List<StudySite> sites;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;

    @Override
    public Object getItem(int position) {
        return getSite(position);
    }

    public SimpleStudySiteAdapter(Context context, List<StudySite> sites) {
        inflater = LayoutInflater.from(context);
        this.sites = sites;
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).build();
    }

    public void setSites(List<StudySite> sites) {
        this.sites = sites;
    }

    @Override
    public int getCount() {
        return sites == null ? 0 : sites.size();
    }

    public StudySite getSite(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_allowed_site, parent,
                    false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.desc = (TextView) convertView.findViewById(R.id.desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StudySite site = getSite(position);

        // A null entry leaves the row as it was inflated or recycled.
        if (site == null)
            return convertView;

        // Percent-decoded, so "Math%20Club" is shown as "Math Club".
        holder.name.setText(Uri.decode(site.getName()));
        // A null or empty description is replaced by the site's URL, so the second line is never
        // left blank by an empty desc.
        if (site.getDesc() != null && site.getDesc().length() > 0)
            holder.desc.setText(site.getDesc());
        else
            holder.desc.setText(site.getUrl());

        String img_url = site.getImg_url();

        // Only a non-empty URL is handed to ImageLoader. For null or "", the local drawable is
        // set, so a recycled row does not keep another site's icon.
        if (img_url != null && img_url.length() > 0)
            ImageLoader.getInstance().displayImage(img_url, holder.icon, imageOptions);
        else {

            holder.icon.setImageResource(R.drawable.ic_study_site);

        }

        return convertView;
    }

    protected static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView desc;
    }

}
