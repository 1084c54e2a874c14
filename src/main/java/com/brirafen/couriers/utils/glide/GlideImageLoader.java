/*
 * Banner image loader that hands every path to GlideUtils.loadWithDiskCache, giving crossfaded,
 * center-cropped, fully disk-cached images.
 */
package com.brirafen.couriers.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.loadWithDiskCache(context, path, imageView);
    }
}
