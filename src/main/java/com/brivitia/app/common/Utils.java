/*
 * Holds static helpers that open in-app web screens and load images into views. The navigation
 * helpers take a base web address and append a query made of a millisecond timestamp, the stored
 * "mt4id" integer and the "token" string read from SPUtils. They then start a target activity with
 * "title" and "url" extras. The ...FromLocal methods take the address from
 * HomepageFragment2.urlConfig when it is set and non-empty, and otherwise fall back to a fixed
 * default address. The image helpers wrap GlideApp requests. The "Fix" variants rescale the
 * decoded bitmap to the ImageView's current size, so they depend on the view having been laid out.
 */
package com.brivitia.app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.brivitia.app.base.webview.CommonActivity;
import com.brivitia.app.base.webview.kefu.KeFuActivity;
import com.brivitia.app.base.webview.pay.PayActivity_2;
import com.brivitia.app.base.webview.wanshanziliao.Activity_wanshanziliao;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.main.homepage.HomepageFragment2;
import com.brivitia.app.pay.DialogFragment_order_shijiadan;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Map;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Keeps no state of its own; every helper reads SPUtils, HomepageFragment2.urlConfig or
 * AppConstans at call time, so values saved later are picked up by the next call.
 */
public class Utils {
    // 打开客服页面
    public static void openKeFu(Context context, String url, String title){
        // Passes title and url through unchanged, without the timestamp, mt4id and token query the
        // payment helpers add, and sets no task flag.
        Intent intent = new Intent(context, KeFuActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    // 跳转到充值界面
    public static void goToPayActivity(Context context){
        // A null context does nothing, and so does an Activity that is already finishing. Any
        // other context, such as an application context, has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is added before starting.
        if(context!=null){
            if (context instanceof Activity){
                if(!((Activity) context).isFinishing()){
                    Intent intent = new Intent(context, PayActivity_2.class);
                    context.startActivity(intent);
                }
            }else {
                Intent intent = new Intent(context, PayActivity_2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
    // 充值
    public static void goToPaymentActivity(Context context,String url){

        // The url must have no query of its own, since "?" is always appended. For example, base
        // "X" at time 1000 with no saved mt4id or token gives "X?v=1000&mt4id=-1&token=". The
        // changing v value makes every address distinct.
        String ts = TimeUtils.getNowMills() + "";
        int mt4id = SPUtils.getInstance().getInt("mt4id", -1);
        String token = SPUtils.getInstance().getString("token", "");
        url = url + "?v=" + ts + "&mt4id=" + mt4id + "&token=" + token;
        Intent payIntent = new Intent(context, PayActivity_2.class);
        payIntent.putExtra("title", "充值");
        payIntent.putExtra("url", url);
        payIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(payIntent);
    }
    // 充值
    public static String goToPaymentActivity(String  url){

        // Builds the same query as the Context overload but returns the address instead of
        // starting a screen; getPaymentFromLocal() relies on this.
        String ts = TimeUtils.getNowMills() + "";
        int mt4id = SPUtils.getInstance().getInt("mt4id", -1);
        String token = SPUtils.getInstance().getString("token", "");
        url = url + "?v=" + ts + "&mt4id=" + mt4id + "&token=" + token;
        return url;
    }
    // 使用默认地址的充值
    public static void goToPaymentActivityError(Context context){

        // Fallback used when no configured charge address exists; it is the same query on a fixed
        // default deposit address.
        String ts = TimeUtils.getNowMills() + "";
        int mt4id = SPUtils.getInstance().getInt("mt4id", -1);
        String token = SPUtils.getInstance().getString("token", "");
        String url = "https://s.broker.example/my.account-deposit.funds_app_v5.html";
        String fianlUrl = url + "?v=" + ts + "&mt4id=" + mt4id + "&token=" + token;
        Intent payIntent = new Intent(context, PayActivity_2.class);
        payIntent.putExtra("title", "充值");
        payIntent.putExtra("url", fianlUrl);
        payIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(payIntent);
    }
    /**
     * Private string-returning twin of goToPaymentActivityError(Context), used only by
     * getPaymentFromLocal().
     */
    private static String goToPaymentActivityError(){

        String ts = TimeUtils.getNowMills() + "";
        int mt4id = SPUtils.getInstance().getInt("mt4id", -1);
        String token = SPUtils.getInstance().getString("token", "");
        String url = "https://s.broker.example/my.account-deposit.funds_app_v5.html";
        String fianlUrl = url + "?v=" + ts + "&mt4id=" + mt4id + "&token=" + token;
        return fianlUrl;
    }
    public static void getPaymentFromLocal(Context context){

            // A null urlConfig and an empty charge address both lead to the default address; only
            // a non-empty configured value is used as the base.
            if (HomepageFragment2.urlConfig == null) {
                goToPaymentActivityError(context);
            } else {
                String temp = HomepageFragment2.urlConfig.getCharge();
                if (TextUtils.isEmpty(temp)) {
                    goToPaymentActivityError(context);
                } else {
                    goToPaymentActivity(context, temp);
                }
            }

    }
    /**
     * Makes the same choice as the Context overload but returns the final address, so the result
     * is never null.
     */
    public static String getPaymentFromLocal(){
        String result;
        if (HomepageFragment2.urlConfig == null) {
            result= goToPaymentActivityError();
        } else {
            String temp = HomepageFragment2.urlConfig.getCharge();
            if (TextUtils.isEmpty(temp)) {
                result= goToPaymentActivityError();
            } else {
                result= goToPaymentActivity(temp);
            }
        }
      return result;
    }
    // 获取完善资料地址并跳转
    public static void getInformationFromLocal(Context context){
        // Follows the same config-or-default rule as the payment lookup, but with the
        // improved-information address and the information helpers.
        if (HomepageFragment2.urlConfig == null) {
            goToInformationActivityError(context);
        } else {
            String temp = HomepageFragment2.urlConfig.getImprovedInformation();
            if (TextUtils.isEmpty(temp)) {
                goToInformationActivityError(context);
            } else {
                goToinformationActivity(context, temp);
            }
        }
    }

    public static void goToInformationActivityError(Context context){
        // Unlike the payment helpers, this query has no "v" timestamp and starts directly with
        // mt4id.
        String oldUrl = "https://s.broker.example/real_app_v2.html";
        int mt4id = SPUtils.getInstance().getInt("mt4id", -1);
        String token = SPUtils.getInstance().getString("token", "");
        String temp = oldUrl + "?mt4id=" + mt4id + "&token=" + token;
        Intent payIntent = new Intent(context, Activity_wanshanziliao.class);
        payIntent.putExtra("title", "完善资料");
        payIntent.putExtra("url", temp);
        payIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(payIntent);
    }

    /**
     * The configured base gets "?mt4id=...&token=..." appended, so like the payment base it must
     * not already carry a query.
     */
    public static void goToinformationActivity(Context context,String temp){
        int mt4id = SPUtils.getInstance().getInt("mt4id", -1);
        String token = SPUtils.getInstance().getString("token", "");
        temp = temp + "?mt4id=" + mt4id + "&token=" + token;
        Intent payIntent = new Intent(context, Activity_wanshanziliao.class);
        payIntent.putExtra("title", "完善资料");
        payIntent.putExtra("url", temp);
        payIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(payIntent);
    }

    // 启动下单界面
    public static void  openXiaDan(Context context){
        // Opens the order dialog only for the first bean whose symbol is exactly "AUDUSD_Min". A
        // null list or no match opens nothing. Each bean's symbol must be non-null, and the
        // context must be a FragmentActivity for the cast below.
        if(AppConstans.marketDataBeanList!=null){
            for(int i=0;i<AppConstans.marketDataBeanList.size();i++){
                MarketDataBean bean= AppConstans.marketDataBeanList.get(i);
                if(bean.getSymbol().equals("AUDUSD_Min")){
                    DialogFragment_order_shijiadan dialogFragment_order2=new DialogFragment_order_shijiadan();
                    Bundle bundle = new Bundle();
                    // Bid and ask are stored as strings by concatenation. The order type is always
                    // "BUY".
                    bundle.putString("price_buy", "" + bean.getAsk());
                    bundle.putString("price_sell", ""+ bean.getBid());
                    bundle.putString("symbol_cn", bean.getSymbol_cn());
                    bundle.putString("symbol", bean.getSymbol());
                    bundle.putString("type", "BUY");
                    bundle.putInt("digit", bean.getDigit());
                    bundle.putInt("stops_level", bean.getStops_level());
                    dialogFragment_order2.setArguments(bundle);
                    FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    ft.add(dialogFragment_order2, "dialogFragment_order2");
                    // Allowing state loss lets the dialog be added even after the activity has
                    // saved its state; such a dialog is not restored if the activity is recreated.
                    ft.commitAllowingStateLoss();
                    // Stops after the first match so at most one dialog is added.
                    break;
                }
            }
        }
    }
    //跳转到学院
    public static void goToSchool(Context context,boolean fenzhong,String title) {
        String url = "";
        if (fenzhong) {
            url = AppConstans.yifenzhong;
        } else {
            url = AppConstans.yifenzhong;
        }
        //跳转
        Intent kai_zhang = new Intent(context, CommonActivity.class);
        // Starts CommonActivity in a new task with the chosen address as-is; no token query is
        // appended here.
        kai_zhang.putExtra("title", title);
        kai_zhang.putExtra("url", url);
        kai_zhang.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(kai_zhang);
    }
    //跳转到充值
    public static void goToPayment_new(Context context) {

        //获取参数
        String ts = TimeUtils.getNowMills() + "";
        int mt4id = SPUtils.getInstance().getInt("mt4id", -1);
        String token = SPUtils.getInstance().getString("token", "");
        // Uses a fixed payment host with the same v, mt4id and token query. Unlike
        // goToPaymentActivity, no FLAG_ACTIVITY_NEW_TASK is set.
        String payUrl = "https://p.payhost.example/";
        payUrl = payUrl + "?v=" + ts + "&mt4id=" + mt4id + "&token=" + token;

        Intent payIntent = new Intent(context, PayActivity_2.class);
        payIntent.putExtra("title", "充值");
        payIntent.putExtra("url", payUrl);
        context.startActivity(payIntent);
    }

    //设置输入框是否可获取焦点
    public static void setEditTextFocusable(EditText editText,boolean bool){
        // Both flags are set together: false leaves the field unfocusable by touch and by other
        // means, and true turns both back on.
        editText.setFocusableInTouchMode(bool);
        editText.setFocusable(bool);
    }

    /**
     * Reverse lookup that returns the key of the first entry, in the map's iteration order, whose
     * value equals value. It returns "" when nothing matches, and every value in the map must be
     * non-null. Example: {"a":"1","b":"2"} with "2" gives "b".
     */
    public static String getMapKey(Map<String, String> map, String value) {
        String key = "";
        //Map,HashMap并没有实现Iteratable接口.不能用于增强for循环.
        for(Map.Entry<String,String> entry: map.entrySet()){
            if(entry.getValue().equals(value)){
                key = entry.getKey();
                break;
            }
        }
        return key;
    }

    public static void loadImage(Context context, Object url, int loadingResId, int loadingErrorResId, ImageView view) {
        if ((null == context) || (null == view)) return;
        // An error id of 0 means no error drawable, so the placeholder is shown. Otherwise
        // fitCenter and the error drawable are used with no placeholder. Both paths cross-fade for
        // 400 ms and skip the disk cache, so every load goes back to the source.
        if(loadingErrorResId == 0) {
            GlideApp.with(context).load(url).placeholder(loadingResId)
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(view);
        }else {
            GlideApp.with(context).load(url).fitCenter()
                    .error(loadingErrorResId)
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(view);
        }
    }

    /**
     * Minimal form with no placeholder or error image; null context or view still returns
     * silently.
     */
    public static void loadImage(Context context, Object url, ImageView view) {
        if ((null == context) || (null == view)) return;
        GlideApp.with(context).load(url)
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(view);
    }

    public static void loadImageWithProgress(Context context, String url, ImageView view, final AVLoadingIndicatorView loadingView) {
        if ((null == context) || (null == view)) return;
        // Only the success callback touches the spinner: it sets the drawable itself and hides
        // loadingView. On failure the spinner stays visible. Returning false from both callbacks
        // lets Glide continue its normal handling of the target.
        final ImageView imageView = view;

        GlideApp.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setImageDrawable(resource);
                        // loadingView must be non-null, because it is used only when a load
                        // succeeds.
                        loadingView.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * No transition and no placeholder, so the image appears at once when ready.
     */
    public static void loadImage_noAnimation(Context context, Object url, ImageView view) {
        if ((null == context) || (null == view)) return;
        GlideApp.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(view);
    }

    public static void loadImage_noAnimation(Context context, Object url, int loadingResId, int loadingErrorResId, ImageView view) {
        if ((null == context) || (null == view)) return;
        // Both branches set only the placeholder; loadingErrorResId does not change the request.
        if(loadingErrorResId == 0) {
            GlideApp.with(context).load(url).placeholder(loadingResId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(view);
        }else {
            GlideApp.with(context).load(url).placeholder(loadingResId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(view);
        }
    }

    /**
     * Loads into a SimpleTarget, so the bitmap is set directly and the request is bound to the
     * fragment's lifecycle. No transformation is applied in this request, and there is no null
     * check on the arguments.
     */
    public static void loadCircleImage(Fragment fragment, Object url, int loadingResId, int loadingErrorResId, final ImageView imageView) {
        GlideApp.with(fragment)
                .asBitmap()
                .load(url)
                .placeholder(loadingResId)
                .error(loadingErrorResId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // errorDrawable is what Glide supplies on failure, normally built from
                        // loadingErrorResId.
                        imageView.setImageDrawable(errorDrawable);
                    }
                });
    }

    /**
     * Same as the Fragment overload but bound to a Context and with dontAnimate, so the bitmap
     * replaces the placeholder without a transition.
     */
    public static void loadCircleImage(Context context, Object url, int loadingResId, int loadingErrorResId, final ImageView imageView) {
        GlideApp.with(context)
                .asBitmap()
                .load(url).dontAnimate()
                .placeholder(loadingResId)
                .error(loadingErrorResId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        imageView.setImageDrawable(errorDrawable);
                    }
                });
    }

    public static void loadFixImageRounder(Fragment fragment, String url, final ImageView imageViewBg, int cornerRadius_dp) {
        if ((null == fragment) || TextUtils.isEmpty(url) || (null == imageViewBg)) return;
        final ImageView imageView = imageViewBg;
        // Converts dp to pixels for the corner radius; for example, 8 dp at density 2.0 gives 16
        // px, and the int cast truncates fractions.
        int cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius_dp, fragment.getResources().getDisplayMetrics());
        // Corners are rounded before the rescale below, so the radius scales with the bitmap. For
        // example, a 16 px radius at scale 0.5 ends up about 8 px on screen.
        GlideApp.with(fragment).asBitmap().load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Bitmaps with zero width or height are ignored, which also keeps the
                        // divisions below from dividing by zero.
                        if (0 < resource.getWidth() && resource.getHeight() > 0) {
                            Matrix matrix = new Matrix();

                            float scale = 1;
                            // Compares aspect ratios by cross-multiplying, which avoids division.
                            // A relatively wider bitmap is fitted to the view width and a taller
                            // one to the view height. Example: a 200x100 bitmap in a 300x300 view
                            // gives 60000 > 30000, so scale is 1.5 and the result is 300x150. An
                            // unlaid-out 0x0 view makes both products 0 and keeps scale 1.
                            if (resource.getWidth() * imageView.getHeight() > resource.getHeight() * imageView.getWidth()) {
                                scale = ((float) imageView.getWidth()) / resource.getWidth();
                            } else if (resource.getWidth() * imageView.getHeight() < resource.getHeight() * imageView.getWidth()) {
                                scale = ((float) imageView.getHeight()) / resource.getHeight();
                            }

                            matrix.setScale(scale, scale);
                            // Builds a new scaled copy of the whole bitmap with filtering on; only
                            // this copy is shown in the view.
                            resource = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);

                            imageView.setImageBitmap(resource);
                        }
                    }
                });
    }

    /**
     * Same fit-inside scaling and corner rounding as loadFixImageRounder, but tied to an
     * Activity's lifecycle and resources.
     */
    public static void loadFixImage(Activity activity, String url, final ImageView imageViewBg, int cornerRadius_dp) {
        if ((null == activity) || TextUtils.isEmpty(url) || (null == imageViewBg)) return;
        final ImageView imageView = imageViewBg;
        int cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius_dp, activity.getResources().getDisplayMetrics());
        GlideApp.with(activity).asBitmap().load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (0 < resource.getWidth() && resource.getHeight() > 0) {
                            Matrix matrix = new Matrix();

                            float scale = 1;
                            if (resource.getWidth() * imageView.getHeight() > resource.getHeight() * imageView.getWidth()) {
                                // The cast binds to the width before dividing, so this is float
                                // division and matches the Fragment version.
                                scale = ((float) imageView.getWidth() / resource.getWidth());
                            } else if (resource.getWidth() * imageView.getHeight() < resource.getHeight() * imageView.getWidth()) {
                                scale = ((float) imageView.getHeight() / resource.getHeight());
                            }

                            matrix.setScale(scale, scale);
                            resource = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);

                            imageView.setImageBitmap(resource);
                        }
                    }
                });
    }

    /**
     * Scales only to the view width and lets the height follow the bitmap's ratio.
     */
    public static void loadFixRatioRounder(Fragment fragment, String url, final ImageView imageViewBg, int cornerRadius_dp) {
        if ((null == fragment) || TextUtils.isEmpty(url) || (null == imageViewBg)) return;
        final ImageView imageView = imageViewBg;
        int cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius_dp, fragment.getResources().getDisplayMetrics());
        GlideApp.with(fragment).asBitmap().load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (0 < resource.getWidth() && resource.getHeight() > 0) {
                            Matrix matrix = new Matrix();
                            // A laid-out view sets the scale from its width alone. Example: a
                            // 400x200 bitmap in a 200-wide view gives scale 0.5 and a 200x100
                            // result. Width 0 keeps the original size.
                            float scale = imageView.getWidth() > 0 ? ((float) imageView.getWidth() / resource.getWidth()) : 1;
                            matrix.setScale(scale, scale);
                            resource = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);

                            imageView.setImageBitmap(resource);
                        }
                    }
                });
    }
}
