/*
 * Looks up the WeChat ID for an account and reacts on the CustomerActivity it was built with. A
 * successful result opens a dialog showing the ID, whose buttons either switch to the activity's
 * header view or copy the ID, show a toast and try to launch WeChat. Codes 701 and 702 also switch
 * to the header view. Each subscription goes into the model's container, so dispose cancels a
 * lookup that is still pending.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.brivitia.app.R;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.UserWeChatBean;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.qiyucustomer.view.CustomerActivity;
import com.brivitia.app.qiyucustomer.view.CustomerWeChatDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class WeChatPresenterImpl implements WeChatPresenter {
    private final WeChatRemoteModel model;
    private CustomerActivity activity;

    public WeChatPresenterImpl(CustomerActivity activity){
        this.activity = activity;
        model = new WeChatRemoteModel();
    }

    /**
     * 请求获取微信
     * @param mt4id mt4id
     */
    public void requestWeChat(int mt4id){
        model.requestWeChat(new Observer<HttpResult<UserWeChatBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the subscription here is what lets dispose cancel a lookup that is
                // still in flight.
                model.addDisposable(d);
            }

            @Override
            public void onNext(HttpResult<UserWeChatBean> result) {
                handleResult(result);
            }

            /**
             * 处理请求到的信息
             */
            public void handleResult(HttpResult<UserWeChatBean> result){
                // A zero code together with a data object opens the dialog showing the WeChat ID.
                if (result.getCode() == 0 && result.getDataObject() != null) {
                    //请求微信成功
                    CustomerWeChatDialog dialog = CustomerWeChatDialog.newInstance(result.getDataObject().wechat);
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state, where commit would throw; a dialog added that way may be
                    // missing after a restore.
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.add(dialog, "CustomerWeChatDialog");
                    transaction.commitAllowingStateLoss();

                    // The listener is set after the commit; commits run asynchronously, so the
                    // dialog is not yet on screen at this point.
                    dialog.setOnButtonClickListener(new CustomerWeChatDialog.ButtonClickListener() {
                        @Override
                        public void onOnlineCustomerClick() {
                            dialog.dismiss();
                            activity.addHeaderView();
                        }

                        @Override
                        public void onCopyWeChatClick() {
                            dialog.dismiss();
                            //将微信号复制到粘切板
                            ClipboardUtil.clipboardCopyText(activity, result.getDataObject().wechat);
                            //弹到去微信弹窗
                            ToastUtil.showLong(activity.getString(R.string.CustomerServiceWeChat)
                                    + result.getDataObject().wechat + activity.getString(R.string.AlreadyCopied));
                            //打开wx
                            openWeChat(activity);
                        }
                    });
                } else {
                    // Any other nonzero code, or code 0 without a data object, leads to no action.
                    if (result.getCode() == 701) {
                        //找不到微信
                        activity.addHeaderView();
                    } else if (result.getCode() == 702) {
                        //微信号为空
                        activity.addHeaderView();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        }, mt4id);
    }

    /**
     * 打开微信
     * @param context 上下文
     */
    private void openWeChat(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Names the launcher activity of the com.tencent.mm package directly, so only the
            // WeChat app can handle this intent.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets the launch work from any Context and starts WeChat in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
            // The activity is finished only after startActivity returns normally; if WeChat is not
            // installed, the toast is shown and the activity stays open.
            activity.finish();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.not_install_WeChat), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dispose() {
        model.dispose();
    }
}
