package com.brivitia.app.main.circle;

import unnamed.Disposable;
import unnamed.SubscribeConsumer;

/**
 * Shows loading when the comment like request is subscribed; it is paired with
 * CommentLikeFinallyAction.
 */
class CommentLikeSubscribeConsumer implements SubscribeConsumer<Disposable> {
    final CommentLikeClickListener likeClickListener;

    CommentLikeSubscribeConsumer(CommentLikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void accept(Disposable disposable) {
        likeClickListener.adapter.activity.showLoading();
    }
}
