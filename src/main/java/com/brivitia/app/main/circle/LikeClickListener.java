/*
 * Handles a tap on the post's like icon in the detail header, holding the count text, icon and
 * animation overlay that LikeResponseObserver updates. After the login and nickname checks it
 * sends a like toggle for the post, passing -1L where a comment id would go, with loading shown
 * and hidden around the request.
 */
package com.brivitia.app.main.circle;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.common.DialogUtils;

import unnamed.RetrofitClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.LikeCommentApi;

class LikeClickListener implements View.OnClickListener {
    /**
     * Seeded from adapter.notLiked at construction, so it reflects the like scan of the bind that
     * created this listener; the response observer flips it after each success.
     */
    boolean notLiked;
    final TextView countView;
    final ImageView zanIcon;
    final ImageView addIcon;
    final CircleDetailsAdapter adapter;

    LikeClickListener(CircleDetailsAdapter adapter, TextView textView, ImageView zanIcon,
                      ImageView addIcon) {
        this.adapter = adapter;
        countView = textView;
        this.zanIcon = zanIcon;
        this.addIcon = addIcon;
        notLiked = adapter.notLiked;
    }

    @Override
    public void onClick(View v) {
        // No stored "mt4id" means a login prompt instead of a request.
        if (SPUtils.getInstance().getInt("mt4id", -1) == -1) {
            DialogUtils.login_please(adapter.activity.getString(R.string.login_hint2), adapter.activity);
            return;
        }

        if (TextUtils.isEmpty(adapter.activity.nickName)) {
            adapter.activity.showChangeNickNameDialog();
            return;
        }
        long id = adapter.activity.circleDetail.getId();
        RetrofitClient.getInstance().create(LikeCommentApi.class).likeComment(id,
                -1L, adapter.activity.nickName)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new LikeSubscribeConsumer(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new LikeFinallyAction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LikeResponseObserver(this));
    }
}
