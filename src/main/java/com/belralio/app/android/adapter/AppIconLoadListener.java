package com.belralio.app.android.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.f.d;
import com.belralio.app.android.utils.AppUtils;

/**
 * Once the remote icon has loaded, replaces it with a grayscale copy, marking apps that are not
 * whitelisted.
 */
class AppIconLoadListener extends d {
    final AppListAdapter parent;

    private final AppListAdapter.AppViewHolder holder;

    AppIconLoadListener(AppListAdapter parent, AppListAdapter.AppViewHolder holder) {
        super();
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void a(String imageUri, View view, final Bitmap loadedImage) {
        super.a(imageUri, view, loadedImage);
        holder.icon.setImageBitmap(AppUtils.toGrayscale(loadedImage));
    }
}
