/*
 * Exposes methods that web page JavaScript can call and turns each call into an app-side action.
 * Most calls log the message and post an event on the default EventBus: either a DataEvent with
 * the raw text, or a TypeEvent with a fixed code, in which case the text is only logged. The other
 * two calls start activities: one views a URI given by the page, and one opens a payment screen
 * with the page's URL. Methods marked JavascriptInterface are called on a WebView background
 * thread, so the events are posted from that thread.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.just.agentweb.AgentWeb;
import com.brivitia.app.base.webview.pay.PayActivity_2;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.LogUtil_;

import org.greenrobot.eventbus.EventBus;

public class JavascriptBridge {

    private static final String TAG = "n_symbols";
    private Handler deliver;
    private Context context;
    private AgentWeb agent;

    public JavascriptBridge(AgentWeb webView, Context context) {
        deliver = new Handler(Looper.getMainLooper());
        this.agent = webView;
        this.context = context;
    }

    /**
     * 由网页 Js 调用, 将收到的信息作为事件发出
     *
     * @param msg 接收到的信息
     */
    @JavascriptInterface
    public void callInfo(String msg) {
        LogUtil_.i(TAG, "callInfo:   " + msg);
        EventBus.getDefault().post(new DataEvent(msg));

    }
 /**
     * 由网页 Js 调用, 将收到的信息作为事件发出
     *
     * @param msg 接收到的信息
     */
    @JavascriptInterface
    public void takephotocallInfo(String msg) {
        LogUtil_.i(TAG, "callInfo:   " + msg);
        EventBus.getDefault().post(new DataEvent(msg));

    }


    @JavascriptInterface
    public void n_topup(String msg) {
        LogUtil_.i(TAG, "n_topup:   " + msg);
        // Code 1; n_symbols, n_trade and n_register post 2, 3 and 4, and none of them forwards the
        // message text.
        EventBus.getDefault().post(new TypeEvent(1));
    }

    @JavascriptInterface
    public void n_symbols(String msg) {
        LogUtil_.i(TAG, "n_symbols:   " + msg);
        EventBus.getDefault().post(new TypeEvent(2));
    }

    @JavascriptInterface
    public void n_trade(String msg) {
        LogUtil_.i(TAG, "n_trade:   " + msg);
        EventBus.getDefault().post(new TypeEvent(3));

    }

    @JavascriptInterface
    public void n_register(String msg) {
        LogUtil_.i(TAG, "n_register:   " + msg);
        EventBus.getDefault().post(new TypeEvent(4));
    }

    @JavascriptInterface
    public void n_openAlipay(String data) {
        LogUtil_.i(TAG, "n_openAlipay:   " + data);
        // Any exception while building or starting the intent is caught and ignored, so the page
        // gets no error back.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // With component and selector cleared, the activity is resolved only from the VIEW
            // action, the parsed URI and the browsable category.
            intent.setComponent(null);
            intent.setSelector(null);
            ActivityUtils.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void n_openUPOP(String msg){
        // Uses the global AppConstans.context rather than the context given to the constructor;
        // the extras set isRecharge and isClearCache to false and url to the page's message.
        Intent intent=new Intent(AppConstans.context, PayActivity_2.class);
        intent.putExtra("isRecharge",false);
        intent.putExtra("url",msg);
        intent.putExtra("isClearCache",false);
        ActivityUtils.startActivity(intent);

    }

}
