package com.brivitia.app.main.circle;

import unnamed.ala;
import unnamed.alj;

/**
 * Runs on subscribe and shows the loading indicator that the doFinally step closes.
 */
class CircleDetailsActivity$MyRecyclerAdapter_commentHot$2$3
  implements alj<ala>
{
  final CircleDetailsActivity$MyRecyclerAdapter_commentHot$2 clickListener;
  
  CircleDetailsActivity$MyRecyclerAdapter_commentHot$2$3(CircleDetailsActivity$MyRecyclerAdapter_commentHot$2 clickListener)
  {
    this.clickListener = clickListener;
  }
  
  @Override
  public void a(ala disposable)
  {
    this.clickListener.adapter.activity.showLoading();
  }
}
