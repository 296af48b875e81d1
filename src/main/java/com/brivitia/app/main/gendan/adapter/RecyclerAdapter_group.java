/*
 * Binds a list of ranking entries to rows that show an avatar, name, follow button, profit rate,
 * copy and follower counts, and an expandable list of latest orders. The type string picks the
 * styling, with framed avatars for the top three rows of a TYPE_DASHENBANG list, and the unfollow
 * behaviour, where a TYPE_GUANZHU list drops the row. Expanding a row creates a
 * RecyclerAdapter_child for its orders and registers it on the default EventBus. Collapsing the
 * row and detaching its nested list unregister that adapter, and re-attaching registers it again.
 * A follow click calls FocusApi through RetrofitClient and drives the loading indicator of the
 * context, which must be a GenDanActivity.
 */
package com.brivitia.app.main.gendan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.DaShenBangBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.common.Utils;
import com.brivitia.app.main.gendan.GenDanActivity;
import com.brivitia.app.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import unnamed.RetrofitClient;
import unnamed.ResponseObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import unnamed.FocusApi;

public class RecyclerAdapter_group extends RecyclerView.Adapter<RecyclerAdapter_group.ViewHolder> {
    /**
     * The constructor keeps the caller's list itself, so an unfollow removal in TYPE_GUANZHU also
     * shrinks that list. setItems stores a copy instead.
     */
    private List<DaShenBangBean> items;
    private Context context;
    /**
     * Starts as an empty string because bind calls type.equals on it, so it must never be null.
     */
    private String type = "";


    public RecyclerAdapter_group(List<DaShenBangBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setItems(List<DaShenBangBean> list) {
        // Copies the given list and does not notify the adapter, so a refresh after this call is
        // up to the caller.
        this.items = new ArrayList<>(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_dashenbang_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final DaShenBangBean item = items.get(position);

        // A null entry leaves the row exactly as the holder last showed it.
        if (item == null) return;

        final List pushOrder = item.getPushOrder();
        // With no pushed orders the label turns grey and no expand listener is attached.
        if (pushOrder == null || pushOrder.size() == 0) {
            holder.tvLatestOrders.setText(R.string.noNewOrder);
            holder.tvLatestOrders.setTextColor(context.getResources().getColor(R.color.dlg_c_hint));
        } else {
            holder.tvLatestOrders.setText(R.string.TheLatestOrders);
            holder.tvLatestOrders.setTextColor(context.getResources().getColor(R.color.blue_455DD7));
            holder.llLatestOrders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果recyclerview显示的话就隐藏掉，显示最新订单的文本
                    if (holder.recyclerviewItem.getVisibility() == View.VISIBLE) {
                        holder.recyclerviewItem.setVisibility(View.GONE);
                        holder.tvLatestOrders.setVisibility(View.VISIBLE);
                        holder.ivLatestOrders.setImageResource(R.mipmap.dsb_xl);
                        RecyclerAdapter_child adapter = (RecyclerAdapter_child) holder.recyclerviewItem.getAdapter();
                        // Collapsing keeps the child adapter on the nested list but stops it from
                        // getting events. A later expand replaces it with a new one.
                        EventBus.getDefault().unregister(adapter);
                    } else {
                        holder.recyclerviewItem.setVisibility(View.VISIBLE);
                        holder.tvLatestOrders.setVisibility(View.GONE);
                        holder.ivLatestOrders.setImageResource(R.mipmap.dsb_sh);
                        holder.recyclerviewItem.setFocusable(false);

                        // A new child adapter is built on every expand from the order list
                        // captured at bind time.
                        RecyclerAdapter_child adapter = new RecyclerAdapter_child(pushOrder, context,type);
                        DaShenBangBean.UserBean user = item.getUser();
                        if (user != null) {
                            List<DaShenBangBean.UserBean.Mt4UsersBean> mt4UserList = user.getMt4Users();
                            if (mt4UserList != null && mt4UserList.size() > 0) {
                                // Marks the child adapter as the current user's own if any of this
                                // trader's MT4 ids equals the "mt4id" value stored in SPUtils,
                                // stopping at the first match.
                                for (DaShenBangBean.UserBean.Mt4UsersBean mt4UsersBean : mt4UserList) {
                                    int mt4id = mt4UsersBean.getMt4id();
                                    int imt4id = SPUtils.getInstance().getInt("mt4id");
                                    if (imt4id == mt4id) {
                                        adapter.setSelf(true);
                                        break;
                                    }
                                }
                            }
                        }
                        // Registered explicitly because the nested list is already attached at
                        // this point, so the attach listener in ViewHolder will not fire for this
                        // expand.
                        EventBus.getDefault().register(adapter);
                        holder.recyclerviewItem.setAdapter(adapter);
                    }
                }
            });
        }
        //根据type和位置设置头像大小和盈利率颜色

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivPerson.getLayoutParams();
        // Both casts require the avatar views to sit in a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.ivPersonBg.getLayoutParams();

        if (type.equals("TYPE_DASHENBANG")) {
            // Positions 0, 1 and 2 get a red profit rate and a visible frame behind the avatar.
            // Sizes are converted from dp, so on a screen with density 3.0, 34dp becomes 102px and
            // 44dp becomes 132px.
            if (position <= 2) {
                holder.tvYinglilv.setTextColor(context.getResources().getColor(R.color.red_ffE14A3A));
                holder.ivPersonBg.setVisibility(View.VISIBLE);
                int personIvSize = ConvertUtils.dp2px(34);
                int personBgIvSize = ConvertUtils.dp2px(44);

                // The first row centers a 34dp avatar inside a 44dp frame. The second and third
                // rows use a larger 39dp avatar in the same 44dp frame.
                if (position == 0) {
                    //第一张图
                    layoutParams.height = personIvSize;
                    layoutParams.width = personIvSize;
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    holder.ivPerson.setLayoutParams(layoutParams);
                    layoutParams1.height = personBgIvSize;
                    layoutParams1.width = personBgIvSize;
                    layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                    holder.ivPersonBg.setLayoutParams(layoutParams1);
                    holder.ivPersonBg.setImageResource(R.mipmap.dsb_tx1);
                } else {
                    int personIvSize1 = ConvertUtils.dp2px(39);
                    int personBgIvSize1 = ConvertUtils.dp2px(44);

                    // A fresh params object starts with none of the layout's rules, so the avatar
                    // is only centered horizontally and sits 2dp from the top of the frame instead
                    // of being centered in it.
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(personIvSize1, personIvSize1);
                    layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams2.setMargins(0, ConvertUtils.dp2px(2), 0, 0);
                    holder.ivPerson.setLayoutParams(layoutParams2);
                    layoutParams1.height = personBgIvSize1;
                    layoutParams1.width = personBgIvSize1;
                    layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    holder.ivPersonBg.setLayoutParams(layoutParams1);

                    // Position 1 and position 2 each get their own frame image.
                    if (position == 1) {
                        holder.ivPersonBg.setImageResource(R.mipmap.dsb_tx2);
                    } else {
                        holder.ivPersonBg.setImageResource(R.mipmap.dsb_tx3);
                    }
                }
            } else {
                // Rows from the fourth on, and every row in other list types, get a plain 40dp
                // centered avatar with the frame hidden and a blue profit rate.
                layoutParams.height = ConvertUtils.dp2px(40);
                layoutParams.width = ConvertUtils.dp2px(40);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.ivPerson.setLayoutParams(layoutParams);

                holder.ivPersonBg.setVisibility(View.GONE);
                holder.tvYinglilv.setTextColor(context.getResources().getColor(R.color.blue_455DD7));
            }
        } else {
            layoutParams.height = ConvertUtils.dp2px(40);
            layoutParams.width = ConvertUtils.dp2px(40);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.ivPerson.setLayoutParams(layoutParams);

            holder.ivPersonBg.setVisibility(View.GONE);
            holder.tvYinglilv.setTextColor(context.getResources().getColor(R.color.blue_455DD7));
        }

        //设置用户名和头像
        DaShenBangBean.UserBean user = item.getUser();
        // Without a user object or its circle profile, the avatar and name come straight from the
        // item. An empty value keeps the old recycled content instead of clearing it.
        if (user == null || user.getCircleUserInfo() == null) {
            String avatar = item.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                //头像
                Utils.loadImage(AppConstans.context, item.getAvatar(),
                        R.mipmap.img_me_headimage_default,
                        R.mipmap.img_me_headimage_default,
                        holder.ivPerson);
            }
            String nickName = item.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                holder.tvName.setText(nickName);
            }
        } else {
            // The circle profile is preferred whenever it exists. Its image is loaded even when
            // empty, whereas a null nickname keeps the old name.
            final DaShenBangBean.UserBean.CircleUserInfoBean circleUserInfo = user.getCircleUserInfo();
            //头像
            final String image = circleUserInfo.getImage();
            Utils.loadImage_noAnimation(context, image,
                    R.mipmap.img_me_headimage_default,
                    R.mipmap.img_me_headimage_default,
                    holder.ivPerson);
            final String nickName = circleUserInfo.getNickName();
            if (nickName != null) {
                holder.tvName.setText(nickName);
            }
        }

        //set guanzhu
        if ("0".equals(item.getIsFocus())) {
            //未关注
            holder.tvGuanzhu.setSelected(true);
            holder.tvGuanzhu.setText("+ " + AppConstans.context.getString(R.string.guanzhu));
            holder.tvGuanzhu.setTextColor(AppConstans.context.getResources().getColor(R.color.blue_455DD7));
        } else {
            holder.tvGuanzhu.setSelected(false);
            holder.tvGuanzhu.setText(R.string.yiGuanZhu);
            holder.tvGuanzhu.setTextColor(AppConstans.context.getResources().getColor(R.color.g_9A9A9A));
        }

        //点击关注
        holder.tvGuanzhu.setOnClickListener(v -> {
            // An entry without a user is followed by its own id sent as mtId, and one with a user
            // by the user's id sent as userId. The other argument stays null.
            DaShenBangBean.UserBean user1 = item.getUser();
            Long mtId = null, userId = null;
            if (user1 == null) {
                mtId = Long.valueOf(item.getId());
            } else {
                userId = Long.valueOf(user1.getId());
            }

            // The request runs on the io scheduler. The loading indicator is shown on subscribe
            // and hidden in doFinally on the main thread, so it is hidden on both success and
            // failure.
            RetrofitClient.getInstance().create(FocusApi.class).focusUser(userId, mtId)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            ((GenDanActivity) context).showLoading();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            ((GenDanActivity) context).hideLoading();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<Response<HttpResult<Object>>>(context, null) {
                        @Override
                        public void onSuccess(HttpResult<?> objectHttpResult) {
                            // Success flips the button using its selected state at the time of the
                            // response, not the isFocus value from the entry.
                            if (holder.tvGuanzhu.isSelected()) {
                                holder.tvGuanzhu.setSelected(false);
                                holder.tvGuanzhu.setText(R.string.yiGuanZhu);
                                holder.tvGuanzhu.setTextColor(AppConstans.context.getResources().getColor(R.color.g_9A9A9A));
                            } else {
                                if ("TYPE_GUANZHU".equals(type)) {
                                    // Uses the position captured when the row was bound. For
                                    // example, with 5 entries and an unfollow at position 2, the
                                    // entry is removed, leaving 4, row 2 is reported removed, and
                                    // rows 2 to 3 are rebound so their listeners capture the new
                                    // positions. For the last row, the position equals the new
                                    // size and the range update is skipped.
                                    items.remove(position);
                                    notifyItemRemoved(position);
                                    if (position != items.size()) {
                                        notifyItemRangeChanged(position, items.size() - position);
                                    }
                                } else {
                                    holder.tvGuanzhu.setSelected(true);
                                    holder.tvGuanzhu.setText("+ " + AppConstans.context.getString(R.string.guanzhu));
                                    holder.tvGuanzhu.setTextColor(AppConstans.context.getResources().getColor(R.color.blue_455DD7));
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            // A failed request only shows the message as a toast; the button keeps
                            // its current state.
                            ToastUtil.showShort(message);
                        }
                    });
        });


        //设置盈利率
        String profitRate = NumberUtils.setScale(item.getProfitRate(), 0);
        holder.tvYinglilv.setText(profitRate + "%");


        //设置跟单数量和打手数量
        int trackNum = item.getTrackNum();
        // Concatenating with an empty string turns the count into text; passing the int itself to
        // setText would be read as a resource id.
        holder.tvGendanNumber.setText(trackNum + "");

        int trackUserNum = item.getTrackUserNum();
        holder.tvHenchman.setText(trackUserNum + "");

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The default payload handling falls through to the full bind above, so partial updates
        // rebuild the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the same position.
        // The layout-param changes and click listeners set for one position therefore never carry
        // over to another.
        return position;
    }

    /**
     * An inner class because it needs the adapter's context for the nested list's layout manager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_person)
        CircleImageView ivPerson;
        @BindView(R.id.iv_person_bg)
        ImageView ivPersonBg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_guanzhu)
        TextView tvGuanzhu;
        @BindView(R.id.tv_yinglilv)
        TextView tvYinglilv;
        @BindView(R.id.tv_gendanNumber)
        TextView tvGendanNumber;
        @BindView(R.id.tv_henchman)
        TextView tvHenchman;
        @BindView(R.id.recyclerview_item)
        RecyclerView recyclerviewItem;
        @BindView(R.id.tv_latestOrders)
        TextView tvLatestOrders;
        @BindView(R.id.iv_latestOrders)
        ImageView ivLatestOrders;
        @BindView(R.id.ll_latestOrders)
        LinearLayout llLatestOrders;


        /**
         * Auto-measure lets the nested list size itself to its content inside the row. An
         * expanded list's adapter takes quotes only while the row is on screen: a row scrolled
         * away or a closed screen unregisters it, and a row shown again registers it again.
         */
        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated binding, which must run before
            // recyclerviewItem is used below.
            ButterKnife.bind(this, view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setAutoMeasureEnabled(true);
            recyclerviewItem.setLayoutManager(layoutManager);
            recyclerviewItem.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    Object adapter = recyclerviewItem.getAdapter();
                    // The visibility check keeps a collapsed list's leftover adapter unregistered.
                    // The isRegistered check avoids registering twice, which EventBus rejects with
                    // an exception.
                    if (adapter != null && v.getVisibility() == View.VISIBLE && !EventBus.getDefault().isRegistered(adapter)) {
                        EventBus.getDefault().register(adapter);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    Object adapter = recyclerviewItem.getAdapter();
                    // Unregisters only when registered, so detaching a collapsed row makes no
                    // call.
                    if (adapter != null && EventBus.getDefault().isRegistered(adapter)) {
                        EventBus.getDefault().unregister(adapter);
                    }
                }
            });
        }
    }

}
