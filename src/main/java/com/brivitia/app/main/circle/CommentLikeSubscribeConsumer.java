/*
 * Shows the activity's loading indicator when the comment-like request is subscribed;
 * CommentLikeFinallyAction hides it when the request ends.
 */
package com.brivitia.app.main.circle;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class CommentLikeSubscribeConsumer implements Consumer<Disposable> {
    final CommentLikeClickListener likeClickListener;

    CommentLikeSubscribeConsumer(CommentLikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void accept(Disposable disposable) {
        likeClickListener.adapter.activity.showLoading();
    }
}
