package com.brivitia.app.main.circle;

import unnamed.FinallyAction;

/**
 * Hides the loading indicator however the comment like request ends.
 */
class CommentLikeFinallyAction implements FinallyAction {
    final CommentLikeClickListener likeClickListener;

    CommentLikeFinallyAction(CommentLikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void run() {
        likeClickListener.adapter.activity.hideLoading10();
    }
}
