/*
 * Shows each icon that finishes loading as a grayscale copy, for blacklisted app rows. The
 * superclass callback runs first, and the converted bitmap then goes to the icon view in the row
 * holder.
 */
package com.belralio.app.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.belralio.app.android.utils.AppUtils;

class AppImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final TerminalAppAdapter outer;
    private final TerminalAppAdapter.AppViewHolder holder;

    AppImageLoadListener(TerminalAppAdapter terminalAppAdapter, TerminalAppAdapter.AppViewHolder holder) {
        this.outer = terminalAppAdapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        holder.icon.setImageBitmap(AppUtils.toGrayscale(loadedImage));
    }
}
