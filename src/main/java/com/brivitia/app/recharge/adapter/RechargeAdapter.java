/*
 * Shows the recharge amount choices as a grid: one labelled button per pay group, plus an optional
 * last cell where a custom amount can be typed. On attach, the adapter sets the grid's column
 * count and gives the custom cell the columns left over in the last row. The selection state lives
 * in two places: selectedIndex and the selected flag on each pay group. Each button click or edit
 * touch clears the old selection, either on the visible holder or by rebinding it, then marks the
 * new one. It then reports the position and amount to the listener.
 */
package com.brivitia.app.recharge.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivitia.app.R;
import com.brivitia.app.bean.RechargeBean;
import com.brivitia.app.main.me.Message.adapter.BaseViewHolder;
import com.brivitia.app.widget.CursorEditText;
import com.brivitia.app.widget.LabelButton;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private List<RechargeBean.PayGroupsBean> payGroups;
    /**
     * Either 0 or 1, set by setExtraItemHidden, and counted on top of the pay groups as the
     * custom-amount cell.
     */
    private int extraItemCount = 0;
    private OnItemClickListener listener;
    private Context context;
    /**
     * Captured on attach so the click handlers can look up the holder of the previously selected
     * position.
     */
    private RecyclerView recyclerView;
    private int hotIndex;
    /**
     * Adapter position of the current choice; it equals the last position when the custom cell is
     * selected.
     */
    private int selectedIndex;

    public RechargeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // With no groups set the count is 0, even when the custom cell is enabled.
        return payGroups == null ? 0 : payGroups.size() + extraItemCount;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // The column count is read only here, so setExtraItemHidden must be called before the
            // adapter is attached. The activity does this by calling it before setAdapter.
            if (extraItemCount > 0) {
                gridLayoutManager.setSpanCount(5);
            } else {
                gridLayoutManager.setSpanCount(4);
            }
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The custom amount item fills the rest of the last row
                    if (extraItemCount > 0 && getItemViewType(position) == 1 && payGroups != null) {
                        // Example: 5 columns and 7 groups leaves 7 % 5 = 2 cells in the last row,
                        // so the custom cell spans 3. With 10 groups the remainder is 0 and span
                        // equals the count, so the count is raised to 6 and the cell spans 5.
                        int span = gridLayoutManager.getSpanCount() - payGroups.size() % gridLayoutManager.getSpanCount();
                        if (span == gridLayoutManager.getSpanCount()) {
                            int spanCount = gridLayoutManager.getSpanCount();
                            gridLayoutManager.setSpanCount(spanCount + 1);
                        }
                        return span;
                    }
                    return 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is the custom cell, and only when it is enabled; every pay group
        // is type 0.
        return (extraItemCount > 0 && position == getItemCount() - 1) ? 1 : 0;
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the labelled amount button; any other type inflates the editable
        // custom-amount cell.
        return viewType == 0 ? new BaseViewHolder(context, inflater.inflate(R.layout.item_label_button, parent, false)) :
                new BaseViewHolder(context, inflater.inflate(R.layout.item_label_edit, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            final CursorEditText edit = (CursorEditText) holder.findView(R.id.cet_edit);
            // Returning false lets the edit text still handle the touch itself, for focus and
            // typing.
            edit.setOnTouchListener((v, event) -> {
                if (event.getAction() == event.getAction()) {
                    if (selectedIndex != holder.getAdapterPosition()) {
                        // The holder is null when the old selection has scrolled off screen.
                        // notifyItemChanged then rebinds it from its model flag instead.
                        BaseViewHolder findViewHolderForLayoutPosition = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedIndex);
                        if (findViewHolderForLayoutPosition != null) {
                            if (extraItemCount > 0 && selectedIndex == getItemCount() - 1) {
                                findViewHolderForLayoutPosition.findView(R.id.cet_edit).setSelected(false);
                            } else {
                                findViewHolderForLayoutPosition.findView(R.id.lb_amount).setSelected(false);
                            }
                        } else {
                            notifyItemChanged(selectedIndex);
                        }
                        if (extraItemCount > 0 && selectedIndex == getItemCount() - 1) {
                            holder.findView(R.id.fl_edit).setSelected(false);
                            holder.findView(R.id.cet_edit).setSelected(false);
                        } else {
                            // Only pay groups carry a selected flag; the custom cell's state is
                            // held in its views.
                            payGroups.get(selectedIndex).setSelected(false);
                        }
                        selectedIndex = holder.getAdapterPosition();
                        holder.findView(R.id.fl_edit).setSelected(true);
                        holder.findView(R.id.cet_edit).setSelected(true);
                        if (listener != null) {
                            // An empty field is reported as "0" so the listener always gets a
                            // numeric string.
                            listener.onItemClick(selectedIndex, TextUtils.isEmpty(edit.getText()) ? "0" : edit.getText().toString());
                        }
                    }
                }
                return false;
            });
            // Finishing input reports the typed text against the current selection, with empty
            // text reported as "0".
            edit.setOnInputCompleteListener(s -> {
                if (listener != null) {
                    listener.onItemClick(selectedIndex, TextUtils.isEmpty(s) ? "0" : s);
                }
            });
        } else {
            final RechargeBean.PayGroupsBean item = payGroups.get(position);
            final LabelButton button = (LabelButton) holder.findView(R.id.lb_amount);
            TextView textView = (TextView) holder.findView(R.id.tv_amount);
            final TextView tvGift = (TextView) holder.findView(R.id.tv_gift);
            // Only the group at hotIndex shows the recommend label.
            button.setLabel(position == hotIndex);
            button.setLabelContent(context.getString(R.string.recommend));
            button.setSelected(item.isSelected());
            // Without a description the amount is shown larger (15sp) and the gift line is hidden.
            // With one, the amount is 12sp and the description is shown beneath it.
            if (item.getDescription() == null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                tvGift.setVisibility(View.GONE);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                tvGift.setVisibility(View.VISIBLE);
                tvGift.setText(item.getDescription());
            }
            textView.setText("$" + item.getAmount());
            textView.setSelected(item.isSelected());
            button.setOnClickListener(v -> {
                // Clicking the already selected position does nothing, so the listener is not
                // called again.
                if (selectedIndex != holder.getAdapterPosition()) {
                    BaseViewHolder findViewHolderForLayoutPosition = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedIndex);
                    if (findViewHolderForLayoutPosition != null) {
                        if (extraItemCount > 0 && selectedIndex == getItemCount() - 1) {
                            findViewHolderForLayoutPosition.findView(R.id.fl_edit).setSelected(false);
                            findViewHolderForLayoutPosition.findView(R.id.cet_edit).setSelected(false);
                        } else {
                            findViewHolderForLayoutPosition.findView(R.id.lb_amount).setSelected(false);
                        }
                    } else {
                        notifyItemChanged(selectedIndex);
                    }
                    // Clearing the custom cell again here has no extra effect when its holder is
                    // off screen, because that case was already handled by notifyItemChanged
                    // above.
                    if (extraItemCount > 0 && selectedIndex == getItemCount() - 1) {
                        if (findViewHolderForLayoutPosition != null) {
                            findViewHolderForLayoutPosition.findView(R.id.fl_edit).setSelected(false);
                            findViewHolderForLayoutPosition.findView(R.id.cet_edit).setSelected(false);
                        }
                    } else {
                        payGroups.get(selectedIndex).setSelected(false);
                    }
                    selectedIndex = holder.getAdapterPosition();
                    // Both the model flag and the visible button are set, so later rebinds keep
                    // the selection.
                    payGroups.get(selectedIndex).setSelected(true);
                    holder.findView(R.id.lb_amount).setSelected(true);
                    if (listener != null) {
                        // The reported amount is the group's own amount string, taken from the
                        // bound position.
                        listener.onItemClick(selectedIndex, payGroups.get(position).getAmount());
                    }
                }
            });
        }
    }

    public void setExtraItemHidden(boolean hidden) {
        // Takes effect on the item count immediately, but on the column count only at the next
        // attach.
        extraItemCount = hidden ? 0 : 1;
    }

    /**
     * The list is kept as given, so the pay groups' selected flags drive how each button is drawn.
     * hotIndex and selectedIndex are adapter positions within it.
     */
    public void setPayGroups(List<RechargeBean.PayGroupsBean> payGroups, int hotIndex, int selectedIndex) {
        this.payGroups = payGroups;
        this.hotIndex = hotIndex;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, String amount);
    }
}
