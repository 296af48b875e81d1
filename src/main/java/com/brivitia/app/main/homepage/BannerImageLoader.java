/*
 * Banner image loader that casts each path to a String and loads it into the ImageView with Glide,
 * with disk caching turned off.
 */
package com.brivitia.app.main.homepage;

import android.content.Context;
import android.widget.ImageView;

import com.brivitia.app.common.GlideApp;
import com.youth.banner.loader.ImageLoader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The application context ties the request to the app's lifetime rather than the calling
        // screen's.
        GlideApp.with(context.getApplicationContext())
                .load((String)path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

}
