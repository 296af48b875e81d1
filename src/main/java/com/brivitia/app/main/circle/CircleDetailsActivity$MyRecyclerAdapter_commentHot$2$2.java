/*
 * Hides the activity's loading indicator in doFinally, after the like request ends in any way.
 */
package com.brivitia.app.main.circle;

import io.reactivex.functions.Action;

class CircleDetailsActivity$MyRecyclerAdapter_commentHot$2$2
  implements Action
{
  final CircleDetailsActivity$MyRecyclerAdapter_commentHot$2 clickListener;
  
  CircleDetailsActivity$MyRecyclerAdapter_commentHot$2$2(CircleDetailsActivity$MyRecyclerAdapter_commentHot$2 clickListener)
  {
    this.clickListener = clickListener;
  }
  
  @Override
  public void run()
  {
    this.clickListener.adapter.activity.hideLoading();
  }
}
