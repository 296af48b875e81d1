/*
 * Wraps an item view in a RecyclerView holder, inflating the layout by id and falling back to a
 * blank View when the resource is missing, and keeps the hosting RecyclerView for bound nodes to
 * use.
 */
package com.brivitia.app.main.gendan.treeRecyclerView.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 主要是构建 viewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;
    /**
     * Static, so each inflate2 call overwrites it for every holder in the process.
     */
    public static Context context;

    public RecyclerView recyclerView;

    public ViewHolder(View itemView) {

        super(itemView);
        views = new SparseArray<>();
    }

    public static ViewHolder wrap(View itemView) {
        return new ViewHolder(itemView);
    }

    public static ViewHolder inflate2(ViewGroup parent, int layoutId, Context c) {
        View itemView;
        context = c;
        // An unknown layout id, such as type 0, raises NotFoundException, which is caught so the
        // row shows an empty view instead of crashing.
        try{
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(layoutId, parent, false);
        }
        catch (Resources.NotFoundException nfe){

            // layout not found, fall back to an empty view
            itemView = new View(parent.getContext());
        }


        return wrap(itemView);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        //内部设置treeView recyclerView
        this.recyclerView = recyclerView;
    }
}
