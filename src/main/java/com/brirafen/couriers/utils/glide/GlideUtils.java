/*
 * Helpers that load an image path into an ImageView with Glide. Each picks a different mix of
 * placeholder, error image, disk caching, cropping and crossfade. The static RequestOptions are
 * shared by every caller, while loadWithLogo and loadWithPlaceholder build new options on each
 * call.
 */
package com.brirafen.couriers.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.brirafen.jd.courier.R;

public class GlideUtils {

    /**
     * Shows the commonlogo drawable both while loading and when loading fails, and caches every
     * variant on disk.
     */
    public static RequestOptions logoOptions = new RequestOptions()
            .placeholder(R.drawable.commonlogo)
            .error(R.drawable.commonlogo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop();

    public static RequestOptions diskCacheOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop();

    /**
     * Skips the disk cache entirely.
     */
    public static RequestOptions cacheNoneOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE);


    /**
     * Builds fresh options on each call, so adding circleCrop here never touches the shared
     * logoOptions; no crossfade is set.
     */
    public static void loadWithLogo(final Context context, Object path, final ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.commonlogo)
                .error(R.drawable.commonlogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(path);
        requestBuilder.apply(options.circleCrop()).into(imageView);
    }

    public static void loadWithLogoOptions(Context context, Object path, final ImageView imageView) {
        RequestBuilder<Drawable> requestBuilder = Glide
                .with(context)
                .load(path);
        //设置加载过渡动画
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        // Crossfade plus the shared logoOptions: logo while loading and on error, full disk cache,
        // center crop.
        requestBuilder.apply(logoOptions).into(imageView);
    }

    public static void loadWithDiskCache(Context context, Object path, final ImageView imageView) {
        RequestBuilder<Drawable> requestBuilder = Glide
                .with(context).load(path);
        //设置加载过渡动画
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.apply(diskCacheOptions).into(imageView);
    }

    /**
     * Nothing is shown while loading and commonlogo appears only on error. No disk cache strategy
     * is set, so Glide's default applies.
     */
    public static void loadWithPlaceholder(Context context, Object path, final ImageView imageView) {
        RequestBuilder<Drawable> requestBuilder = Glide
                .with(context).load(path);
        //设置加载过渡动画
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        RequestOptions options = new RequestOptions()
                .error(R.drawable.commonlogo)
                .centerCrop();
        requestBuilder.apply(options).into(imageView);
    }
}
