/*
 * Image-loading callback that AppAdapter uses for gray rows: once a remote icon has loaded, it
 * puts a grayscale copy into the row's icon view.
 */
package com.belralio.app.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.belralio.app.android.utils.AppUtils;

class AppImageLoadListener2 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final AppAdapter adapter;
    private final AppAdapter.ViewHolder holder;

    AppImageLoadListener2(AppAdapter adapter, AppAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        // The gray bitmap goes into holder.icon, the view captured when the load was started,
        // rather than into the view argument.
        super.onLoadingComplete(imageUri, view, loadedImage);
        holder.icon.setImageBitmap(AppUtils
                .toGrayBitmap(loadedImage));
    }
}
