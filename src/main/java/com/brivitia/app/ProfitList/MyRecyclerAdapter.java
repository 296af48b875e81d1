/*
 * Shows a list of ProfitDataBean rows in a RecyclerView and inserts a date header wherever a row's
 * trading date differs from the row above. getItemViewType decides for each position whether it is
 * a date row or a plain row, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * fills the views and picks the profit column by profitType. Tapping a row opens
 * ProfitDetailsActivity with that bean. The list, context, profitType and one shared
 * SimpleDateFormat are held for the adapter's lifetime.
 */
package com.brivitia.app.ProfitList;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.ProfitDataBean;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.StringUtil;
import com.brivitia.app.common.Utils;
import com.brivitia.app.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so changes made by the caller reach the adapter only once it
     * is notified.
     */
    private ArrayList<ProfitDataBean> dataList;
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; any value
     * other than TYPE_DATE gets the plain row layout.
     */
    private int TYPE_DATE = 0;
    private int TYPE_ITEM = 1;
    /**
     * Used both to format shifted close times and to parse them back in getItemViewType, so dates
     * are compared at day precision.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Must not be null, because onBindViewHolder and the click handler call equals on it. "RATE"
     * and "PROFIT" select the profit column; any other value leaves tvProfit unset.
     */
    private String profitType;

    public MyRecyclerAdapter(Context context, ArrayList<ProfitDataBean> dataList,String profitType) {
        this.context = context;
        this.dataList = dataList;
        this.profitType=profitType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_DATE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.profitlist_item_date, parent, false);
            holder = new ViewHolder_date(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vlayout_profitlist_3_item, parent, false);
            holder = new ViewHolder_item(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry skips binding entirely, so the recycled row keeps its previous texts and
        // click listener.
        final ProfitDataBean bean = dataList.get(position);
        if (bean != null) {
            if (holder instanceof ViewHolder_item) {
                int sort = bean.getSort();
                ((ViewHolder_item) holder).tvNumber.setText(sort + "");
                String nickname = bean.getNickname();
                // Null or empty names clear the field; names over four characters go through
                // StringUtil.tooLengthReplacePoint with limit 4.
                if (TextUtils.isEmpty(nickname)) {
                    ((ViewHolder_item) holder).tvName.setText("");
                } else if (nickname.length() > 4) {
                    String s = StringUtil.tooLengthReplacePoint(nickname, 4);
                    ((ViewHolder_item) holder).tvName.setText(s);
                } else {
                    ((ViewHolder_item) holder).tvName.setText(nickname);
                }
                if (profitType.equals("RATE")) {
                    // The proportion is turned into a percentage before it is formatted with 0 as
                    // the second argument: 0.256 becomes 25.6, and a % sign is then appended.
                    String profit = NumberUtils.setScale_down(bean.getProportion() * 100,0);
                    ((ViewHolder_item) holder).tvProfit.setText(profit + "%");
                }else if (profitType.equals("PROFIT")){
                    String profit = NumberUtils.setScale_down(bean.getAmount());
                    ((ViewHolder_item) holder).tvProfit.setText("$" + profit);
                }

                String s = NumberUtils.setScale_down(bean.getReward());
                ((ViewHolder_item) holder).tvIntegral.setText(s + context.getString(R.string.integral));
                Utils.loadCircleImage(context, bean.getImage(), R.mipmap.img_me_headimage_default,
                        R.mipmap.img_me_headimage_default, ((ViewHolder_item) holder).ivHead);
            } else if (holder instanceof ViewHolder_date) {

                // The close time is moved back 5 h 58 min (18,000,000 + 3,480,000 ms) before
                // formatting. A trade closed at 05:30 therefore shows the previous day's date, and
                // one closed at 06:10 shows its own. getItemViewType applies the same shift.
                long millis = TimeUtils.string2Millis(bean.getCloseTime()) - 3600 * 5 * 1000 - 58 * 1000 * 60;

                String time = TimeUtils.millis2String(millis, dateFormat);
                ((ViewHolder_date) holder).tvDate.setText(time);

                // From here on the date row repeats the plain-row binding on its own view fields.
                int sort = bean.getSort();
                ((ViewHolder_date) holder).tvNumber.setText(sort + "");
                String nickname = bean.getNickname();
                if (TextUtils.isEmpty(nickname)) {
                    ((ViewHolder_date) holder).tvName.setText("");
                } else if (nickname.length() > 4) {
                    String s = StringUtil.tooLengthReplacePoint(nickname, 4);
                    ((ViewHolder_date) holder).tvName.setText(s);
                } else {
                    ((ViewHolder_date) holder).tvName.setText(nickname);
                }
                if (profitType.equals("RATE")) {
                    String profit = NumberUtils.setScale_down(bean.getProportion() * 100,0);
                    ((ViewHolder_date) holder).tvProfit.setText(profit + "%");
                }else if (profitType.equals("PROFIT")){
                    String profit = NumberUtils.setScale_down(bean.getAmount());
                    ((ViewHolder_date) holder).tvProfit.setText("$" + profit);
                }

                String s = NumberUtils.setScale_down(bean.getReward());
                ((ViewHolder_date) holder).tvIntegral.setText(s + context.getString(R.string.integral));
                Utils.loadCircleImage(context, bean.getImage(), R.mipmap.img_me_headimage_default,
                        R.mipmap.img_me_headimage_default, ((ViewHolder_date) holder).ivHead);
            }
            //点击item
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ProfitDetailsActivity.class);
                    // The key must match the one ProfitDetailsActivity.handleIntent reads with
                    // getParcelableExtra.
                    intent.putExtra("profitDataBean", bean);
                    context.startActivity(intent);
                    // The analytics event is sent only for the PROFIT list.
                    if (profitType.equals("PROFIT")){
                        MobclickAgent.onEvent(context,"profit_list_list_of_sun_lists");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no other method is asked for a position.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows after the first get a header only when their shifted date differs from the row just
        // above. Grouping is by neighbours only, so two runs of one date split by another date
        // each get a header.
        if (position >= 1) {
            long time2 = TimeUtils.string2Millis(dataList.get(position).getCloseTime());
            long millis2 = time2 - 3600 * 5 * 1000 - 58 * 1000 * 60;
            // Formatting to yyyy-MM-dd and parsing back drops the time of day and gives midnight
            // of the shifted date. Closes at 08:00 and 23:00 on one day shift to 02:02 and 17:02
            // and compare equal.
            String time3 = TimeUtils.millis2String(millis2, dateFormat);

            long time4 = TimeUtils.string2Millis(time3, dateFormat);

            long time5 = TimeUtils.string2Millis(dataList.get(position - 1).getCloseTime());
            long millis5 = time5 - 3600 * 5 * 1000 - 58 * 1000 * 60;
            String time6 = TimeUtils.millis2String(millis5, dateFormat);

            long time7 = TimeUtils.string2Millis(time6, dateFormat);

            if (time4 == time7) {
                return TYPE_ITEM;
            } else {
                return TYPE_DATE;
            }

        } else {
            // The first row is compared with the current time instead. It stays a plain row only
            // if its unshifted close time lies in today's window from isWithinTradingDay;
            // otherwise it gets a date header.
            long time4 = TimeUtils.string2Millis(dataList.get(position).getCloseTime());
            if (isWithinTradingDay(time4)) {
                return TYPE_ITEM;
            }
            return TYPE_DATE;
        }
    }

    /**
     * Row with a date header; ButterKnife.bind fills these package-visible fields through
     * MyRecyclerAdapter$ViewHolder_date_ViewBinding.
     */
    public class ViewHolder_date extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_profit)
        TextView tvProfit;
        @BindView(R.id.tv_integral)
        TextView tvIntegral;

        public ViewHolder_date(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Plain row without a date; bound through MyRecyclerAdapter$ViewHolder_item_ViewBinding.
     */
    public class ViewHolder_item extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_profit)
        TextView tvProfit;
        @BindView(R.id.tv_integral)
        TextView tvIntegral;

        public ViewHolder_item(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // Trading day runs from 05:58 today until 06:00 the next day
    public static boolean isWithinTradingDay(long showTime) {
        // Calendar.getInstance uses the device's default time zone, so the window starts at 05:58
        // local time of the current day.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 5);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE,58);
        cal.set(Calendar.MILLISECOND, 0);

        long start_time=cal.getTimeInMillis();
        // 24 h plus 2 min is 86,400,000 + 120,000 ms after the start.
        long end_time=start_time+24*60*1000*60+2*60*1000;

        // The start is inclusive and the end exclusive: exactly 05:58:00.000 today counts, and
        // 06:00:00.000 tomorrow does not.
        if (showTime>=start_time&&showTime<end_time){
            return true;
        }
        return false;
    }
}
