package com.brivitia.app.main.circle;

import unnamed.FinallyAction;

/**
 * Runs when the like request ends, whether it succeeds, fails or is disposed, so the loading
 * indicator is always hidden.
 */
class LikeFinallyAction implements FinallyAction {
    final LikeClickListener likeClickListener;

    LikeFinallyAction(LikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void run() {
        likeClickListener.adapter.activity.hideLoading10();
    }
}
