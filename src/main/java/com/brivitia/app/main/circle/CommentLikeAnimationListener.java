/*
 * Locks the comment's like icon while the ivAdd overlay animation plays, and when it ends hides
 * the overlay and makes the icon clickable again, reaching both views through the response
 * observer's click listener and its row holder.
 */
package com.brivitia.app.main.circle;

import android.view.View;
import android.view.animation.Animation;

class CommentLikeAnimationListener implements Animation.AnimationListener {

    final CommentLikeResponseObserver responseObserver;

    CommentLikeAnimationListener(CommentLikeResponseObserver responseObserver) {
        this.responseObserver = responseObserver;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        responseObserver.likeClickListener.holder.ivZan.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        responseObserver.likeClickListener.holder.ivAdd.setVisibility(View.GONE);
        responseObserver.likeClickListener.holder.ivZan.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
