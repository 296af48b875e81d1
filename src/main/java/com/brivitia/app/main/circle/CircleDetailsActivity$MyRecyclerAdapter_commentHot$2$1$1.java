/*
 * Keeps the like button of a hot-comment row from taking clicks while the "+" animation plays,
 * then hides the "+" image when the animation ends.
 */
package com.brivitia.app.main.circle;

import android.view.View;
import android.view.animation.Animation;

class CircleDetailsActivity$MyRecyclerAdapter_commentHot$2$1$1
  implements Animation.AnimationListener
{
  /**
   * The observer that started the animation; the row holder is reached through its click listener.
   */
  final CircleDetailsActivity$MyRecyclerAdapter_commentHot$2$1 responseObserver;
  
  CircleDetailsActivity$MyRecyclerAdapter_commentHot$2$1$1(CircleDetailsActivity$MyRecyclerAdapter_commentHot$2$1 responseObserver)
  {
    this.responseObserver = responseObserver;
  }
  
  @Override
  public void onAnimationStart(Animation animation)
  {
    // Blocks another like request while the animation is still running.
    this.responseObserver.clickListener.holder.ivZan.setClickable(false);
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // The "+" image was made visible just before the animation started, and it is hidden again
    // here.
    this.responseObserver.clickListener.holder.ivAdd.setVisibility(View.GONE);
    this.responseObserver.clickListener.holder.ivZan.setClickable(true);
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
}
