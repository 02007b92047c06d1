/*
 * Shows a remotely loaded app icon in grayscale: when the image loader finishes, the loaded bitmap
 * is converted and set on the row's icon view.
 */
package com.belralio.app.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belralio.app.android.utils.AppUtils;

class AppIconLoadListener extends SimpleImageLoadingListener {
    final AppListAdapter parent;

    private final AppListAdapter.AppViewHolder holder;

    AppIconLoadListener(AppListAdapter parent, AppListAdapter.AppViewHolder holder) {
        super();
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // Writes to holder.icon directly rather than to the view argument, so the grayscale copy
        // replaces the color image in that row.
        holder.icon.setImageBitmap(AppUtils.toGrayscale(loadedImage));
    }
}
