/*
 * Bridges the customer-service SDK's image-loader interface to Glide. loadImage decodes the URI to
 * a bitmap asynchronously and reports success or failure to the listener. The synchronous path
 * always returns null.
 */
package com.brivitia.app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Loads the pictures of the customer service screen through Glide.
 */
public class GlideImageLoader implements UnicornImageLoader {

    private final Context context;

    public GlideImageLoader(Context context) {
        // Only the application context is kept, so the loader holds no activity and its Glide
        // requests follow the application's lifetime rather than a screen's.
        this.context = context.getApplicationContext();
    }

    /**
     * Glide keeps no bitmap to hand out synchronously here, so the screen always goes through
     * loadImage.
     */
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // If either side is zero or negative, for example 0 by 300, both become SIZE_ORIGINAL, so
        // the bitmap loads at its full size.
        if (width <= 0 || height <= 0) {
            width = height = SimpleTarget.SIZE_ORIGINAL;
        }
        GlideApp.with(context).asBitmap().load(uri).into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) listener.onLoadComplete(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The error drawable is not passed on. With a null listener, both success and
                // failure go unreported.
                if (listener != null) listener.onLoadFailed(null);
            }
        });
    }
}
