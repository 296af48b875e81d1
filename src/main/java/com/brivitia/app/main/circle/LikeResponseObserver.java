/*
 * Turns the server's answer to a post like toggle into changes on the header's count text, like
 * icon and overlay. Success needs HTTP 200 and body code 0; then notLiked picks the like or unlike
 * branch, the displayed count moves by one and notLiked flips. Failures append an error message to
 * the like_failure text in a toast and change nothing else.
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

class LikeResponseObserver implements Observer<Response<HttpResult<String>>> {

    final LikeClickListener likeClickListener;

    LikeResponseObserver(LikeClickListener likeClickListener) {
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
        LogUtils.d("服务器返回的响应码：  " + code);
        if (code == 200) {
            HttpResult<String> body = resultResponse.body();
            if (body.getCode() == 0) {
                // The new count comes from the text on screen, which the adapter set to the likes
                // list size: "2" becomes "3" after a like and "1" after an unlike.
                String s = likeClickListener.countView.getText().toString().trim();
                if (likeClickListener.notLiked) {
                    likeClickListener.countView.setTextColor(likeClickListener.adapter.activity.getResources().getColor(R.color._red));
                    likeClickListener.zanIcon.setImageResource(R.mipmap.zan);

                    // A blank count counts as zero, giving "1".
                    if (StringUtils.isEmpty(s)) {
                        likeClickListener.countView.setText("1");
                    } else {
                        int likeCount = Integer.valueOf(s);
                        likeClickListener.countView.setText((++likeCount) + "");
                    }

                    // LikeAnimationListener hides this overlay when the zan animation ends and
                    // keeps the icon from being tapped meanwhile.
                    likeClickListener.addIcon.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(likeClickListener.adapter.activity, R.anim.zan);
                    likeClickListener.addIcon.setAnimation(animation);
                    animation.setAnimationListener(new LikeAnimationListener(this));
                } else {
                    likeClickListener.countView.setTextColor(likeClickListener.adapter.activity.getResources().getColor(R.color.grey));
                    likeClickListener.zanIcon.setImageResource(R.mipmap.icon_zan);

                    int likeCount = Integer.valueOf(s);
                    likeClickListener.countView.setText((--likeCount) + "");
                }

                // Flipping only on success keeps notLiked in step with what the server last
                // confirmed, so the next success is drawn as the reverse change.
                likeClickListener.notLiked = !likeClickListener.notLiked;
            } else {
                ToastUtil.showShort(likeClickListener.adapter.activity.getString(R.string.like_failure) + ErrorMessages.resultErrorMessage(body));
            }
        } else {
            ToastUtil.showShort(likeClickListener.adapter.activity.getString(R.string.like_failure) + ErrorMessages.httpErrorMessage(code));
        }
    }
}
