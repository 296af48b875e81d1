/*
 * Shows score-shop goods from a list that setGoods replaces wholesale. The click listener is read
 * only when a row is tapped, so it can be set at any time. Binding picks one of two looks by the
 * item's type, a fixed voucher icon with a value caption or an image fetched by Glide with the
 * item name, and the cost line is the same for both. Each holder finds its views once, when it is
 * created.
 */
package com.brivitia.app.scores.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitia.app.R;
import com.brivitia.app.bean.UserGoodsListBean;
import com.brivitia.app.common.GlideApp;
import com.brivitia.app.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of the score shop in a grid: a voucher (type 1) shows its value, other goods their
 * picture; both show the score they cost. A tap hands the item to the listener.
 */
public class UserGoodsListAdapter extends RecyclerView.Adapter<UserGoodsListAdapter.ViewHolder> {

    private final Context context;
    private final List<UserGoodsListBean> goods = new ArrayList<>();
    private OnItemClickListener listener;

    public UserGoodsListAdapter(Context context) {
        this.context = context;
    }

    public void setGoods(List<UserGoodsListBean> data) {
        goods.clear();
        // addAll throws on a null list, so pass an empty list to clear the grid.
        goods.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserGoodsListBean bean = goods.get(position);
        // Type 1 uses the bundled voucher icon and a caption formatted from the coupon value;
        // every other type loads the item's image URL and shows its name.
        if (bean.getType() == 1) {
            holder.ivGoods.setImageResource(R.mipmap.ic_voucher);
            holder.tvName.setText(context.getString(R.string.voucher_value, bean.getCouponValue()));
        } else {
            // Glide shows the placeholder while loading and the error image if the load fails;
            // loading into the ImageView also replaces any earlier request made for a recycled
            // holder.
            GlideApp.with(context).load(bean.getImage()).error(R.mipmap.jhdh_jzsb).placeholder(R.mipmap.jhdh_zwf).into(holder.ivGoods);
            holder.tvName.setText(bean.getName());
        }
        // The resource label is followed directly by the formatted score; no separator is added
        // here.
        holder.tvScore.setText(context.getString(R.string.score_needed) + NumberUtils.setScale_down(bean.getScore()));
        // A new listener is attached on each bind so the lambda captures the bean now at this
        // position; the adapter's listener field is read at tap time, so a listener set after
        // binding still gets the tap.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(bean);
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivGoods;
        final TextView tvName;
        final TextView tvScore;

        ViewHolder(View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvName = itemView.findViewById(R.id.tv_goods_name);
            tvScore = itemView.findViewById(R.id.tv_goods_score);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(UserGoodsListBean bean);
    }
}
