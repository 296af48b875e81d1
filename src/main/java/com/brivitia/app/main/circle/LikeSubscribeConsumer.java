/*
 * Shows the activity's loading indicator when the post-like request is subscribed;
 * LikeFinallyAction hides it when the request ends.
 */
package com.brivitia.app.main.circle;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class LikeSubscribeConsumer implements Consumer<Disposable> {
    final LikeClickListener likeClickListener;

    LikeSubscribeConsumer(LikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void accept(Disposable disposable) {
        likeClickListener.adapter.activity.showLoading();
    }
}
