/*
 * Keeps the post's like icon unclickable while the addIcon animation plays, then hides addIcon and
 * re-enables the icon; both views come from the LikeClickListener behind the response observer.
 */
package com.brivitia.app.main.circle;

import android.view.View;
import android.view.animation.Animation;

class LikeAnimationListener implements Animation.AnimationListener {

    final LikeResponseObserver responseObserver;

    LikeAnimationListener(LikeResponseObserver responseObserver) {
        this.responseObserver = responseObserver;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        responseObserver.likeClickListener.zanIcon.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        responseObserver.likeClickListener.addIcon.setVisibility(View.GONE);
        responseObserver.likeClickListener.zanIcon.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
