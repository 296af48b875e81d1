/*
 * Holds one RecyclerView row and offers chainable helpers that set text and images on its child
 * views by id. Each helper finds its view through findView, which caches every lookup so later
 * binds of the same row skip findViewById.
 */
package com.brivitia.app.main.me.Message.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitia.app.R;
import com.brivitia.app.common.GlideApp;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected Context context;
    protected View rootView;
    protected Resources resources;
    /**
     * Maps a view id to the view found under rootView.
     */
    protected SparseArray<View> views;

    public BaseViewHolder(Context context, View rootView) {
        super(rootView);
        this.context = context;
        this.rootView = rootView;
        this.resources = context.getResources();
        this.views = new SparseArray<>();
    }

    /**
     * Returns this, so several setters can be chained on one holder.
     */
    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView textView = findView(viewId);
        // Empty or null text clears the view, so a recycled row does not keep its previous item's text.
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
        } else {
            textView.setText("");
        }
        return this;
    }

    /**
     * Glide shows the default head image while the picture loads and when the load fails. It
     * scales the picture to fit, centred, and keeps the decoded result in its disk cache.
     */
    public BaseViewHolder loadImage(int viewId, String imageUrl) {
        ImageView imageView = findView(viewId);
        assert context != null;
        GlideApp.with(context)
                .load(imageUrl)
                .fitCenter() //居中显示
                .error(R.mipmap.img_me_headimage_default)
                .placeholder(R.mipmap.img_me_headimage_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        return this;
    }

    public BaseViewHolder setImageResource2(int viewId, int resResId) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(resResId);
        return this;
    }

    // Looks the view up once and caches it by id
    public <T extends View> T findView(int viewId) {
        // SparseArray returns null for an absent key, so an id the row does not contain is
        // searched again on every call.
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.rootView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) view;
    }

}
