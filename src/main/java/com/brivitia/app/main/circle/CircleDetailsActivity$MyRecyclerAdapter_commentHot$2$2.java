package com.brivitia.app.main.circle;

import unnamed.ald;

/**
 * Runs when the request finishes in any way, and closes the loading indicator opened on subscribe.
 */
class CircleDetailsActivity$MyRecyclerAdapter_commentHot$2$2
  implements ald
{
  final CircleDetailsActivity$MyRecyclerAdapter_commentHot$2 clickListener;
  
  CircleDetailsActivity$MyRecyclerAdapter_commentHot$2$2(CircleDetailsActivity$MyRecyclerAdapter_commentHot$2 clickListener)
  {
    this.clickListener = clickListener;
  }
  
  @Override
  public void a()
  {
    this.clickListener.adapter.activity.hideLoading();
  }
}
