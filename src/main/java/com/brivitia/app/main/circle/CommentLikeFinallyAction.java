/*
 * Hides the activity's loading indicator once the comment-like request completes, errors or is
 * disposed, balancing CommentLikeSubscribeConsumer's showLoading.
 */
package com.brivitia.app.main.circle;

import io.reactivex.functions.Action;

class CommentLikeFinallyAction implements Action {
    final CommentLikeClickListener likeClickListener;

    CommentLikeFinallyAction(CommentLikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void run() {
        likeClickListener.adapter.activity.hideLoading();
    }
}
