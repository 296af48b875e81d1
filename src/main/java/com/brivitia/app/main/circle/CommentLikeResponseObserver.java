/*
 * Applies the server's answer to a comment like toggle to that comment row's views. Only an HTTP
 * 200 whose body code is 0 changes the row: color and icon switch, the displayed count moves by
 * one and the listener's notLiked flips. Any other answer shows a toast and leaves the state
 * alone; only onNext does any work.
 */
package com.brivitia.app.main.circle;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.common.ToastUtil;

import retrofit2.Response;

import unnamed.ErrorMessages;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CommentLikeResponseObserver implements Observer<Response<HttpResult<String>>> {

    final CommentLikeClickListener likeClickListener;

    CommentLikeResponseObserver(CommentLikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Response<HttpResult<String>> resultResponse) {
        handleLikeResponse(resultResponse);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    public void handleLikeResponse(Response<HttpResult<String>> resultResponse) {
        int code = resultResponse.code();
        LogUtils.d( "服务器返回的响应码：  " + code);
        // A non-200 status is reported through httpErrorMessage and a nonzero body code through
        // resultErrorMessage, each formatted into like_failure_str.
        if (code == 200) {
            HttpResult<String> body = resultResponse.body();
            if (body.getCode() == 0) {
                // The new count is derived from the text on screen, not from data: "4" becomes "5"
                // after a like and "3" after an unlike.
                String s = likeClickListener.holder.tvZanNumber.getText().toString().trim();
                if (likeClickListener.notLiked) {
                    likeClickListener.holder.tvZanNumber.setTextColor(likeClickListener.adapter.activity.getResources().getColor(R.color._red));
                    likeClickListener.holder.ivZan.setImageResource(R.mipmap.zan);

                    // An empty count is treated as zero likes and becomes "1".
                    if (StringUtils.isEmpty(s)) {
                        likeClickListener.holder.tvZanNumber.setText("1");
                    } else {
                        int likeCount = Integer.valueOf(s);
                        likeClickListener.holder.tvZanNumber.setText((++likeCount) + "");
                    }

                    // CommentLikeAnimationListener hides this overlay again and blocks the icon
                    // while the zan animation plays.
                    likeClickListener.holder.ivAdd.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(likeClickListener.adapter.activity, R.anim.zan);
                    likeClickListener.holder.ivAdd.setAnimation(animation);
                    animation.setAnimationListener(new CommentLikeAnimationListener(this));
                } else {
                    likeClickListener.holder.tvZanNumber.setTextColor(likeClickListener.adapter.activity.getResources().getColor(R.color.grey));
                    likeClickListener.holder.ivZan.setImageResource(R.mipmap.icon_zan);

                    int likeCount = Integer.valueOf(s);
                    likeClickListener.holder.tvZanNumber.setText((--likeCount) + "");
                }

                // Flipped only after a confirmed success, so the next successful response is drawn
                // as the opposite change.
                likeClickListener.notLiked = !likeClickListener.notLiked;
            } else {
                ToastUtil.showShort(likeClickListener.adapter.activity.getString(R.string.like_failure_str,
                        ErrorMessages.resultErrorMessage(body)));
            }
        } else {
            ToastUtil.showShort(likeClickListener.adapter.activity.getString(R.string.like_failure_str,
                    ErrorMessages.httpErrorMessage(code)));
        }
    }
}
