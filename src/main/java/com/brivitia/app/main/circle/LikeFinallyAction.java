/*
 * Hides the loading indicator when the post-like request completes, errors or is disposed, pairing
 * with LikeSubscribeConsumer's showLoading.
 */
package com.brivitia.app.main.circle;

import io.reactivex.functions.Action;

class LikeFinallyAction implements Action {
    final LikeClickListener likeClickListener;

    LikeFinallyAction(LikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void run() {
        likeClickListener.adapter.activity.hideLoading();
    }
}
