package com.brivitia.app.main.circle;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.brivitia.app.R;
import com.brivitia.app.common.DialogUtils;

import unnamed.LikeCommentApi;
import unnamed.RetrofitClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Click handler for a comment's like button; it keeps its own like state, seeded from the adapter
 * when created.
 */
class CircleDetailsActivity$MyRecyclerAdapter_commentHot$2
  implements View.OnClickListener
{
  final CircleDetailsActivity.MyRecyclerAdapter_commentHot adapter;
  final CircleDetailsActivity.MyRecyclerAdapter_commentHot.ViewHolder holder;
  final long commentId;
  // true while the next successful click adds a like, false while it removes one
  boolean canLike;
  
  CircleDetailsActivity$MyRecyclerAdapter_commentHot$2(CircleDetailsActivity.MyRecyclerAdapter_commentHot adapter, CircleDetailsActivity.MyRecyclerAdapter_commentHot.ViewHolder holder, long commentId)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.commentId = commentId;
    // The starting state is copied once, so later changes to adapter.canLike do not reach this
    // listener.
    this.canLike = this.adapter.canLike;
  }
  
  @Override
  public void onClick(View view)
  {
    // no stored mt4id means the user is not logged in
    if (SPUtils.getInstance().getInt("mt4id", -1) == -1)
    {
      // Login is checked before the nickname, so a user without a login is never asked for a
      // nickname.
      DialogUtils.login_please(this.adapter.activity.getString(R.string.login_hint2), this.adapter.activity);
    }
    else if (TextUtils.isEmpty(this.adapter.activity.nickName))
    {
      this.adapter.activity.showChangeNickNameDialog();
    }
    else
    {
      long id = this.adapter.activity.circleDetail.getId();
      // The request runs on a scheduler from Schedulers, and its callbacks, including the UI updates,
      // come back on the scheduler from AndroidSchedulers.
      RetrofitClient.getInstance().create(LikeCommentApi.class).likeComment(id, this.commentId, this.adapter.activity.nickName).subscribeOn(Schedulers.io())
        .doOnSubscribe(new CircleDetailsActivity$MyRecyclerAdapter_commentHot$2$3(this)).observeOn(AndroidSchedulers.mainThread())
        .doFinally(new CircleDetailsActivity$MyRecyclerAdapter_commentHot$2$2(this)).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CircleDetailsActivity$MyRecyclerAdapter_commentHot$2$1(this));
    }
  }
}
