/*
 * Keeps the feed in one list shared by the fetch and the adapter. loadCircles asks the circle api
 * for the feed off the main thread, then on the main thread replaces the list with the answer and
 * redraws the adapter. A pull-to-refresh and each of three bus events run that same fetch, and
 * loadData stamps the time of the visit before fetching. Rows open the details screen, either
 * plainly or with the comment box focused. The bus registration made with the view is undone, and
 * the request container cleared, when the view is destroyed.
 */
package com.brivitia.app.main.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.R;
import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.bean.CircleListBean;
import com.brivitia.app.bean.CircleMessage;
import com.brivitia.app.bean.CircledDetailsFinishMessage;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.PostingSucessMessage;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.TimeUtil;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.common.Utils;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import unnamed.CircleApi;
import unnamed.ResponseObserver;
import unnamed.RetrofitClient;

/**
 * The circle feed, MainActivity2's tab 3: the posts, newest first; a post opens its details, its
 * comment line opens them ready to comment. The rules are shown on the first visit, and the feed
 * reloads when a post is published, commented on, deleted or its details are closed.
 */
public class CircleFragment extends BaseFragment2 {
    private PullRefreshLayout pullrefreshLayout;
    /**
     * Backing list for the adapter; it is changed only in onSuccess on the main thread and is
     * followed at once by notifyDataSetChanged, so the adapter never sees a size it was not told
     * about.
     */
    private final List<CircleListBean> circles = new ArrayList<>();
    private MyRecyclerAdapter adapter;
    /**
     * Passed to each ResponseObserver; cleared in onDestroyView, which disposes whatever has been
     * added to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_circle, null);
        pullrefreshLayout = (PullRefreshLayout) view.findViewById(R.id.pullrefreshLayout);
        pullrefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCircles();
            }

            @Override
            public void onLoading() {
                // The whole feed comes in one answer, so there is no more to load.
                pullrefreshLayout.loadMoreComplete();
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyRecyclerAdapter();
        recyclerView.setAdapter(adapter);
        // Registering here pairs with the unregister in onDestroyView, so the fragment is on the
        // bus exactly while a view exists; EventBus throws if the same subscriber is registered
        // twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    protected void loadData() {
        // The flag is written before the dialog is added, so the rules appear at most once even if
        // this transaction is never completed; the child fragment manager ties the dialog to this
        // fragment.
        if (!SPUtils.getInstance().getBoolean("circle_rule_shown", false)) {
            SPUtils.getInstance().put("circle_rule_shown", true);
            getChildFragmentManager().beginTransaction()
                    .add(new DialogFragment_ciecleRule(), "dialogFragment_ciecleRule")
                    .commitAllowingStateLoss();
        }
        // Posts up to now have been seen: the count of new posts (the tab's dot) starts from here.
        SPUtils.getInstance().put(AppConstans.START_DATA, TimeUtils.getNowString());
        loadCircles();
    }

    private void loadCircles() {
        RetrofitClient.getInstance().create(CircleApi.class).getAllCircle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        if (pullrefreshLayout != null) pullrefreshLayout.refreshComplete();
                    }
                })
                .subscribe(new ResponseObserver<Response<HttpResult<List<CircleListBean>>>>(context, disposables) {
                    @Override
                    public void onSuccess(HttpResult<?> t) {
                        // Replaces rather than appends, and a null data object leaves the feed
                        // empty; for example, an answer of 5 posts after a list of 8 leaves 5
                        // rows.
                        circles.clear();
                        if (t.getDataObject() != null) {
                            circles.addAll((List<CircleListBean>) t.getDataObject());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The list is left as it was, so a failed refresh keeps the last feed on
                        // screen.
                        ToastUtil.showShort(msg);
                    }
                });
    }

    /**
     * All three events lead to the same full reload on the main thread; their contents are not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPosted(PostingSucessMessage message) {
        loadCircles();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleChanged(CircleMessage message) {
        loadCircles();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailsFinished(CircledDetailsFinishMessage message) {
        loadCircles();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // clear rather than dispose keeps the container usable when the view is created again.
        disposables.clear();
    }

    /**
     * comment is true only from a row's comment line and is sent as isgetfocus; nickName is the
     * name stored on the device, not the post author's.
     */
    private void openDetails(CircleListBean circle, boolean comment) {
        Intent intent = new Intent(context, CircleDetailsActivity.class);
        intent.putExtra("id", circle.getId());
        intent.putExtra("nickName", SPUtils.getInstance().getString("nickName", ""));
        intent.putExtra("isgetfocus", comment);
        startActivity(intent);
    }

    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_circle, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // final so the click listeners below capture this binding's post; they are set again
            // on every bind because holders are reused for other positions.
            final CircleListBean circle = circles.get(position);
            CircleListBean.CircleUserInfoBean user = circle.getCircleUserInfo();
            holder.tvNickname.setText(user == null ? "" : user.getNickName());
            Utils.loadImage(context, user == null ? "" : user.getImage(), R.mipmap.img_me_headimage_default,
                    R.mipmap.img_me_headimage_default, holder.ivPerson);
            // getNewDate is parsed with TimeUtils' default pattern into milliseconds and shown as
            // a span relative to now.
            holder.tvTime.setText(TimeUtil.getFriendlyTimeSpanByNow(TimeUtils.string2Millis(circle.getNewDate())));
            holder.tvContent.setText(circle.getContent());
            List<CircleListBean.PicturesBean> pictures = circle.getPictures();
            // Only the first picture is shown in the row. Visibility is set in both branches
            // because a recycled holder may carry the state of an earlier post.
            if (pictures == null || pictures.isEmpty()) {
                holder.ivPicture.setVisibility(View.GONE);
            } else {
                holder.ivPicture.setVisibility(View.VISIBLE);
                Utils.loadImage(context, pictures.get(0).getUrl(), R.mipmap.icon_jz2, R.mipmap.t_jzsb, holder.ivPicture);
            }
            // The like count is the size of the likes list, 0 when the list is null; for example,
            // three likes show "3".
            holder.tvZanNumber.setText(String.valueOf(circle.getLikes() == null ? 0 : circle.getLikes().size()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetails(circle, false);
                }
            });
            holder.tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetails(circle, true);
                }
            });
        }

        @Override
        public int getItemCount() {
            return circles.size();
        }

        /**
         * Looks up the row's views once per holder, so binding does not search the layout again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView ivPerson;
            final TextView tvNickname;
            final TextView tvTime;
            final TextView tvContent;
            final ImageView ivPicture;
            final TextView tvZanNumber;
            final TextView tvComment;

            ViewHolder(View itemView) {
                super(itemView);
                ivPerson = (ImageView) itemView.findViewById(R.id.iv_person);
                tvNickname = (TextView) itemView.findViewById(R.id.tv_nickname);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                ivPicture = (ImageView) itemView.findViewById(R.id.iv_picture);
                tvZanNumber = (TextView) itemView.findViewById(R.id.tv_zan_number);
                tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            }
        }
    }
}
