/*
 * Keeps its own copy of the score records in a list that setBeans replaces wholesale before
 * telling the RecyclerView to redraw everything. Each row holder looks up its three text views
 * once, and binding picks the sign, the colour and the time text from the record's fields.
 */
package com.brivitia.app.scores.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivitia.app.R;
import com.brivitia.app.bean.UserScoreDetailBean;
import com.brivitia.app.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The score history rows: what the score was for, when, and the amount, "+" for scores earned
 * (sign 1) and "-" for scores spent.
 */
public class ScoreDetailAdapter extends RecyclerView.Adapter<ScoreDetailAdapter.ViewHolder> {

    private final Context context;
    /**
     * Owned by the adapter: callers' lists are copied in, so later changes to them reach the rows
     * only through another setBeans.
     */
    private final List<UserScoreDetailBean> beans = new ArrayList<>();

    public ScoreDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null empties the list.
     */
    public void setBeans(List<UserScoreDetailBean> data) {
        beans.clear();
        if (data != null) beans.addAll(data);
        // A full refresh, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_score_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserScoreDetailBean bean = beans.get(position);
        // Any sign other than 1 counts as spent: sign 1 with score 5 shows "+" followed by
        // NumberUtils.setScale_down of 5, while sign 0 or 2 shows "-" instead.
        boolean earned = bean.sign == 1;
        holder.tvTypeName.setText(bean.typeName);
        // showDate wins whenever it is non-null, even if empty; createTime is used only when
        // showDate is null.
        holder.tvTime.setText(bean.showDate != null ? bean.showDate : bean.createTime);
        holder.tvScore.setText((earned ? "+" : "-") + NumberUtils.setScale_down(bean.score));
        // The colour is set on every bind because holders are reused; a recycled row would
        // otherwise keep the colour of the record it showed before.
        holder.tvScore.setTextColor(context.getResources().getColor(earned ? R.color.c_E74C4C : R.color.green_399924));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTypeName;
        final TextView tvTime;
        final TextView tvScore;

        ViewHolder(View itemView) {
            super(itemView);
            tvTypeName = itemView.findViewById(R.id.tv_type_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvScore = itemView.findViewById(R.id.tv_score);
        }
    }
}
