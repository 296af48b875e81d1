/*
 * Handles a tap on a comment's like icon: after login and nickname checks it sends a like toggle
 * for the post and comment, and CommentLikeResponseObserver applies the answer to the row. The
 * subscribe consumer and finally action show and hide the activity's loading indicator around the
 * request. The notLiked flag kept here decides whether a success is drawn as a like or an unlike.
 */
package com.brivitia.app.main.circle;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.common.DialogUtils;

import unnamed.RetrofitClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.LikeCommentApi;

/**
 * Like toggle for a comment row. notLiked is seeded from adapter.canLike when the listener is
 * created; commentId is the row's comment.
 */
class CommentLikeClickListener implements View.OnClickListener {

    boolean notLiked;
    final CircleDetailsActivity.MyRecyclerAdapter_commentAll.ViewHolder holder;
    final CircleDetailsActivity.MyRecyclerAdapter_commentAll adapter;
    final long commentId;

    CommentLikeClickListener(CircleDetailsActivity.MyRecyclerAdapter_commentAll adapter,
                             CircleDetailsActivity.MyRecyclerAdapter_commentAll.ViewHolder holder, long commentId) {
        this.adapter = adapter;
        this.holder = holder;
        this.commentId = commentId;
        notLiked = adapter.canLike;
    }

    @Override
    public void onClick(View v) {
        // A stored "mt4id" of -1, the default when nothing is saved, opens the login prompt and no
        // request is sent.
        if (SPUtils.getInstance().getInt("mt4id", -1) == -1) {
            DialogUtils.login_please(adapter.activity.getString(R.string.login_hint2), adapter.activity);
            return;
        }

        // The request carries the nickname, so an empty one opens the change-nickname dialog
        // first.
        if (TextUtils.isEmpty(adapter.activity.nickName)) {
            adapter.activity.showChangeNickNameDialog();
            return;
        }
        // The post's id goes with the comment's, which the server toggles the like on.
        long id = adapter.activity.circleDetail.getId();
        // Loading is shown on the tapping thread as the subscription starts, the request runs on
        // io, and doFinally and the observer run on the main thread where the views are changed.
        RetrofitClient.getInstance().create(LikeCommentApi.class).likeComment(id,
                commentId, adapter.activity.nickName)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new CommentLikeSubscribeConsumer(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new CommentLikeFinallyAction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommentLikeResponseObserver(this));
    }
}
