/*
 * Builds one flipper row per AdBean. Each row is a colored line naming the account, trade
 * direction, symbol and profit, with a relative time stamp below it.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.AdBean;
import com.brivitia.app.common.TimeUtil;

import java.util.List;

public class FlipperAdapter extends BaseListAdapter<AdBean> {

    public FlipperAdapter(Context context, List<AdBean> items) {
        super(context, items);
    }

    @Override
    public View getView(int position) {
        View contentView = inflateView(R.layout.view_flipper);

        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        TextView tvTime = (TextView) contentView.findViewById(R.id.tv_time);

        AdBean message = items.get(position);

        // A buy value of 0 selects the up label and red; any other value selects the down label
        // and green.
        String accountType = message.buy == 0 ? context.getString(R.string.trade_buy_up) : context.getString(R.string.trade_buy_down);
        int buy_color;
        if (message.buy == 0) {
            buy_color = context.getResources().getColor(R.color.r_E04939);
        } else {
            buy_color = context.getResources().getColor(R.color.green_4EB045);
        }

        // Spans are applied in order. The account name and the profit label use the title color,
        // the direction and symbol use the buy color, and the dollar-prefixed profit is always
        // red.
        SpannableStringBuilder content = new SpanUtils()
                .append(message.accountName).setForegroundColor(context.getResources().getColor(R.color.color_text_title))
                .append(accountType).setForegroundColor(buy_color)
                .append(message.symbolCN).setForegroundColor(buy_color)
                .append(context.getString(R.string.profit)).setForegroundColor(context.getResources().getColor(R.color.color_text_title))
                .append("$" + message.profit).setForegroundColor(context.getResources().getColor(R.color.r_E04939))
                .create();

        tvContent.setText(content);

        // The event time is parsed to milliseconds and moved back one second before it is shown
        // relative to now.
        tvTime.setText(TimeUtil.getFriendlyTimeSpanByNow(TimeUtils.string2Millis(message.time) - 1000));
        return contentView;
    }

}
