/*
 * Handles the server reply to a like or unlike request on a hot comment. onNext casts the emitted
 * item to a Retrofit Response and hands it to handleResponse. A reply with HTTP 200 and a body
 * code of 0 updates the count, colour and icon of the row, then flips the listener's canLike flag.
 * Any other reply shows a failure toast built from the HTTP code or from the result.
 */
package com.brivitia.app.main.circle;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.brivitia.app.R;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.common.ToastUtil;

import retrofit2.Response;

import unnamed.ErrorMessages;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CircleDetailsActivity$MyRecyclerAdapter_commentHot$2$1
  implements Observer
{
  final CircleDetailsActivity$MyRecyclerAdapter_commentHot$2 clickListener;
  
  CircleDetailsActivity$MyRecyclerAdapter_commentHot$2$1(CircleDetailsActivity$MyRecyclerAdapter_commentHot$2 clickListener)
  {
    this.clickListener = clickListener;
  }
  
  @Override
  public void onNext(Object response)
  {
    handleResponse((Response) response);
  }
  
  @Override
  public void onSubscribe(Disposable disposable) {}
  
  public void handleResponse(Response<HttpResult<String>> response)
  {
    int code = response.code();
    // Logs the HTTP status code after a fixed prefix.
    LogUtils.d("\u670d\u52a1\u5668\u8fd4\u56de\u7684\u54cd\u5e94\u7801\uff1a  " + code);
    if (code == 200)
    {
      HttpResult<String> result = response.body();
      if (result.getCode() == 0)
      {
        // The count is read before any change, so the new value is derived from the one already on
        // screen.
        String count = this.clickListener.holder.tvZanNumber.getText().toString().trim();
        if (this.clickListener.canLike)
        {
          this.clickListener.holder.tvZanNumber.setTextColor(this.clickListener.adapter.activity.getResources().getColor(R.color._red));
          this.clickListener.holder.ivZan.setImageResource(R.mipmap.zan);
          if (StringUtils.isEmpty(count))
          {
            // An empty count stands for zero likes, so the first like shows 1.
            this.clickListener.holder.tvZanNumber.setText("1");
          }
          else
          {
            int intValue = Integer.valueOf(count);
            // For example, "5" becomes "6" after a like; a later unlike turns it back to "5".
            this.clickListener.holder.tvZanNumber.setText("" + (intValue + 1));
          }
          this.clickListener.holder.ivAdd.setVisibility(View.VISIBLE);
          // The animation is attached to the "+" image, and its listener hides that image again
          // when the animation ends.
          Animation animation = AnimationUtils.loadAnimation(this.clickListener.adapter.activity, R.anim.zan);
          this.clickListener.holder.ivAdd.setAnimation(animation);
          animation.setAnimationListener(new CircleDetailsActivity$MyRecyclerAdapter_commentHot$2$1$1(this));
        }
        else
        {
          this.clickListener.holder.tvZanNumber.setTextColor(this.clickListener.adapter.activity.getResources().getColor(R.color.grey));
          this.clickListener.holder.ivZan.setImageResource(R.mipmap.icon_zan);
          int intValue = Integer.valueOf(count);
          this.clickListener.holder.tvZanNumber.setText("" + (intValue - 1));
        }
        // The flag is flipped only on success, so a failed request leaves the next click doing the
        // same action.
        this.clickListener.canLike = !this.clickListener.canLike;
      }
      else
      {
        ToastUtil.showShort(this.clickListener.adapter.activity.getString(R.string.like_failure_str, ErrorMessages.resultErrorMessage(result)));
      }
    }
    else
    {
      ToastUtil.showShort(this.clickListener.adapter.activity.getString(R.string.like_failure_str, ErrorMessages.httpErrorMessage(code)));
    }
  }
  
  @Override
  public void onError(Throwable e) {}
  
  @Override
  public void onComplete() {}
}
