/*
 * Runs the recharge screen: it loads recharge channels through RechargeRemoteModel, shows a
 * currency conversion for a typed amount, submits a payment, then opens the pay page or follows an
 * Alipay transfer redirect. Rx requests share the model's disposables and show the LoadingDialog
 * from onSubscribe until onComplete or onError. Plain OkHttp calls use the Retrofit client's
 * OkHttpClient and post results to the UI thread through the hosting Activity. The context must be
 * a FragmentActivity, and pages open only when the view is a RechargeActivity or a support
 * Fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.brivitia.app.R;
import com.brivitia.app.base.webview.pay.PayActivity_2;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.RechargeBean;
import com.brivitia.app.bean.RechargeResultBean;
import com.brivitia.app.common.JumpDistributionUtils;
import com.brivitia.app.common.NumberUtils;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.recharge.view.LoadingDialog;
import com.brivitia.app.recharge.view.RechargeActivity;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.text.StrBuilder;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RechargePresenter implements RechargeContract.RechargePresenter {
    private final RechargeRemoteModel model;
    private       RechargeContract.RechargeView  view;
    private final LoadingDialog                  loadingDialog;
    private Context context;
    /**
     * Holds only the most recent OkHttp call; loadExchangeRate and followRedirect both overwrite
     * it, so dispose cancels just that one.
     */
    private Call    call;

    public RechargePresenter(RechargeContract.RechargeView view, Context context) {
        this.view = view;
        this.context = context;
        model = new RechargeRemoteModel();
        // The dialog object is kept for the presenter's lifetime and reused for every request;
        // showLoading adds it only when it is not already added.
        loadingDialog = LoadingDialog.getInstance();
    }

    /**
     * 获取充值通道
     */
    public void loadRecharge(int mt4Id) {
        model.requestRecharge(mt4Id, new Observer<HttpResult<RechargeBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                showLoading();
                model.addDisposable(disposable);
            }

                      public void handleResult(HttpResult<RechargeBean> rechargeBeanHttpResult) {
                          if (rechargeBeanHttpResult.getCode() == 0) {//响应为正确结果
                              if (rechargeBeanHttpResult.getDataObject() != null) {
                                  view.showRecharge(rechargeBeanHttpResult.getDataObject());
                              }
                          } else {//响应为错误结果
                              // On a non-zero code only the view's loading state is cleared here;
                              // the dialog itself is closed by onComplete, which follows onNext.
                              view.hideLoading();
                          }
                      }

            @Override
            public void onNext(HttpResult<RechargeBean> rechargeBeanHttpResult) {
                handleResult(rechargeBeanHttpResult);
            }


            @Override
            public void onError(Throwable throwable) {
                //请求失败
                view.hideLoading();
                // Both the view's loading state and the dialog are cleared, because onComplete
                // never runs after onError.
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * 汇率请求
     *
     * @param amount 人民币金额
     */
    public void loadExchangeRate(final String amount) {
        Request.Builder builder = new Request.Builder();
        // The host comes from the app.host system property, with a built-in default; the body of
        // the response is parsed as a bare number giving the rate.
        builder.url(System.getProperty("app.host", "http://payment.example") + "/exchangeRate?type=buy&currency=CNY");
        // Sent outside Rx, so it is not in the model's disposables; storing it in call is what
        // lets dispose cancel it.
        call = RetrofitClient.getInstance().getClient().newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ((Activity) context).runOnUiThread(() -> view.showHint(buildRateText("0", "0")));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        String result = "0";
                        try {
                            // A non-numeric body or amount leaves result at "0" but still shows
                            // the typed amount; otherwise the rate and amount go through
                            // NumberUtils with scale 2.
                            Double r = Double.parseDouble(body.string());
                            Double amount2 = Double.parseDouble(amount);
                            result = NumberUtils.setScale(NumberUtils.multiply(r, amount2), 2);
                        } catch (NumberFormatException nfe) {
                            //解析失败时保持为0
                        }
                        // Built on the OkHttp thread; only the showHint call itself is posted to
                        // the UI thread.
                        SpannableStringBuilder formatText = buildRateText(amount, result);
                        ((Activity) context).runOnUiThread(() -> view.showHint(formatText));
                    } else {
                        ((Activity) context).runOnUiThread(() -> view.showHint(buildRateText("0", "0")));
                    }
                } else {
                    ((Activity) context).runOnUiThread(() -> view.showHint(buildRateText("0", "0")));
                }
            }
        });
    }

    /**
     * first only goes into the pay URL; amount and payType go to the server, and payType also
     * decides how the result page is opened.
     */
    public void submitPayment(int mt4Id, final String amount, final String payType, final String first) {
        model.submitRecharge(mt4Id, amount, payType, new Observer<HttpResult<RechargeResultBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                model.addDisposable(disposable);
                showLoading();
            }

                      public void handleResult(HttpResult<RechargeResultBean> rechargeResultBeanHttpResult) {
                          if (rechargeResultBeanHttpResult.getCode() == 0) {//响应为正确结果
                              RechargeResultBean recharge = rechargeResultBeanHttpResult.getDataObject();
                              // The pay URL is payment_url plus a query of the eight
                              // server-supplied params in fixed order and the caller's first flag;
                              // the result goes either to a redirect request or to the pay page.
                              if (recharge != null) {
                                  // Parameter values are URL-encoded, so values holding '&',
                                  // '?' or '=' keep the query intact.
                                  String paramsString = new StrBuilder()
                                          .append(recharge.getPayment_url()).append("?")
                                          .append("amount=").append(Uri.encode(recharge.getParams()
                                                  .getAmount())).append("&")
                                          .append("channelCode=").append(Uri.encode(recharge.getParams()
                                                  .getChannelCode())).append("&")
                                          .append("extraParam=").append(Uri.encode(recharge.getParams()
                                                  .getExtraParam())).append("&")
                                          .append("merchantId=").append(Uri.encode(recharge.getParams()
                                                  .getMerchantId())).append("&")
                                          .append("notificationURL=").append(Uri.encode(recharge.getParams()
                                                  .getNotificationURL())).append("&")
                                          .append("returnURL=").append(Uri.encode(recharge.getParams()
                                                  .getReturnURL())).append("&")
                                          .append("sign=").append(Uri.encode(recharge.getParams().getSign())).append("&")
                                          .append("transId=").append(Uri.encode(recharge.getParams().getTransId())).append("&")
                                          .append("first=").append(Uri.encode(first))
                                          .build();
                                  // ALIPAY_TRANS_N is tested before the general prefix, because it
                                  // also starts with "alipay" and would otherwise open the pay
                                  // page. Example: "alipay_trans_n" follows the redirect,
                                  // "ALIPAY_QR" opens the pay page with request code 100, and
                                  // "CARD" opens it with 0.
                                  if ("ALIPAY_TRANS_N".equalsIgnoreCase(payType)) {//支付宝转账
                                      followRedirect(paramsString);
                                  } else if (payType.toLowerCase().startsWith("alipay")) {//支付宝支付
                                      openPayPage(paramsString, 100);
                                  } else {
                                      openPayPage(paramsString, 0);
                                  }
                              }
                          }
                      }

            @Override
            public void onNext(HttpResult<RechargeResultBean> rechargeResultBeanHttpResult) {
                handleResult(rechargeResultBeanHttpResult);
            }

            @Override
            public void onError(Throwable throwable) {
                //请求失败
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * 充值结果页面
     *
     * @param params         支付参数
     * @param requestCodeRes 跳转标记
     */
    private void openPayPage(String params, int requestCodeRes) {
        Intent intent = new Intent();
        intent.putExtra("url", params);
        intent.putExtra("isRecharge", false);
        intent.setClass(context, PayActivity_2.class);
        // RechargeActivity starts the page without a result, so the request code matters only for
        // a Fragment host; for any other view type nothing opens.
        if (view instanceof RechargeActivity) {
            ((RechargeActivity) view).startActivity(intent);
        } else if (view instanceof Fragment) {
            ((Fragment) view).startActivityForResult(intent, requestCodeRes);
        }
    }

    /**
     * 处理重定向，从返回的JSON中读取跳转地址
     *
     * @param url 请求的地址
     */
    private void followRedirect(String url) {
        Request httpRequest = new Request.Builder()
                .url(url)
                .build();
        // Replaces the call field, so dispose now cancels this request rather than a rate request
        // still in flight.
        call = RetrofitClient.getInstance().getClient().newCall(httpRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                //请求失败 不做处理
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody body = response.body();
                // The body is read whatever the status code; a non-JSON body ends in the
                // JSONException branch, is logged, and nothing opens.
                if (body != null) {
                    String result = body.string();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String jsonCode = jsonObject.optString("redirect_url");
                        ((Activity) context).runOnUiThread(() -> {
                                    try {
                                        // URI_INTENT_SCHEME lets an intent: URI describe a full
                                        // Intent; clearing component and selector and adding the
                                        // browsable category leaves only activities that accept
                                        // browsable links able to receive it, whatever the URI
                                        // named.
                                        Intent intent = Intent.parseUri(jsonCode, Intent.URI_INTENT_SCHEME);
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent.setComponent(null);
                                        intent.setSelector(null);
                                        // Both host types start it for result with code 100, the
                                        // same code used for Alipay pay pages.
                                        if (view instanceof RechargeActivity) {
                                            ((RechargeActivity) view).startActivityForResult(intent, 100);
                                        } else if (view instanceof Fragment) {
                                            ((Fragment) view).startActivityForResult(intent, 100);
                                        }
                                    } catch (URISyntaxException e) {
                                        //数据异常，比如丢失“//”
                                        ToastUtil.showShort(context.getString(R.string.error_jsoncode_normal));
                                    }

                                }
                        );
                    } catch (JSONException e) {
                        //数据异常
                        ErrorLogger.log(e);
                    }
                }
            }
        });
    }

    /**
     * 显示人民币-美元的汇率
     *
     * @return 格式化文字
     */
    private SpannableStringBuilder buildRateText(@NonNull String rmb, @NonNull String usd) {
        // The string resource is formatted with both values, and each value is then located by its
        // first occurrence in the resulting text.
        String text = context.getString(R.string.excharge_rate, rmb, usd);
        int rmbIndex = text.indexOf(rmb);
        int usdIndex = text.indexOf(usd);
        SpannableStringBuilder msp = new SpannableStringBuilder(text);
        int pinkColor = context.getResources().getColor(R.color.r_E51A40);
        // The first character is tinted in addition to the two values.
        msp.setSpan(new ForegroundColorSpan(pinkColor),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The tint covers the amount plus the next two characters, and the converted value plus
        // one; e.g. rmb "100" found at index 5 colors indices 5 through 9.
        msp.setSpan(new ForegroundColorSpan(pinkColor),
                rmbIndex,
                rmbIndex + rmb.length() + 2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(pinkColor),
                usdIndex,
                usdIndex + usd.length() + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return msp;
    }

    /**
     * 检测支付宝是否安装
     *
     * @return 是否安装支付宝
     */
    public boolean isAlipayInstalled() {
        // Checks only whether some activity resolves the alipays scheme, not any particular
        // package.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = it.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 销毁当前Presenter
     */
    @Override
    public void dispose() {
        model.dispose();
        // call stays null until the first rate or redirect request is made.
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * 显示Loading dialog
     */
    private void showLoading() {
        // A dialog restored with its screen is already added; it is the shared one, and the end
        // of the request closes it.
        if (loadingDialog.isAdded()) {
            return;
        }
        // Requires context to be a FragmentActivity; the dialog is added under its class's simple
        // name as tag.
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager()
                .beginTransaction();
        transaction.add(loadingDialog, LoadingDialog.class.getSimpleName());
        transaction.commit();
    }

    /**
     * 关闭Loading dialog
     */
    private void hideLoading() {
        // Dismisses only when the dialog exists and is showing, so repeated calls after it closes
        // do nothing.
        if (loadingDialog != null && loadingDialog.getDialog() != null && loadingDialog.getDialog().isShowing()) {
            loadingDialog.getDialog().dismiss();
        }
    }

    /**
     * Forwards a banner tap to JumpDistributionUtils, using the banner's original and skip values
     * as origin and web URL.
     */
    public void jumpToBanner(RechargeBean.BannerBean banner) {
        // The context is the hosting activity: PayActivity_2 (RechargeFragment) or RechargeActivity.
        JumpDistributionUtils.Builder builder = new JumpDistributionUtils.Builder((Activity) context).setNeedCheckLogin(true)//页面需要登录
                .setOrigin(String.valueOf(banner.getOriginal()))//广告来源
                .setWebUrl(String.valueOf(banner.getSkip()))//跳的页面
                .setNeedCheckLogin(true);//页面需要登录
        // A skip of "5" sends three title and source params all set to the home string; any other
        // skip passes the banner's webView as url, or no params when webView is null.
        if ("5".equalsIgnoreCase(String.valueOf(banner.getSkip()))) {
            Map<String, String> params = new HashMap<>();
            params.put("flag_title", context.getString(R.string.home));//页面title
            params.put("flag_source_url", context.getString(R.string.home));//来源url
            params.put("flag_source_title", context.getString(R.string.home));//来源title
            builder.setParams(params);
        } else {
            String webView = banner.getWebView();
            if (webView != null) {
                Map<String, String> params = new HashMap<>();
                params.put("url", webView);//自定义h5地址
                builder.setParams(params);
            }
        }
        // build is called last so the params chosen above are included in the jump.
        builder.build();
    }

}
