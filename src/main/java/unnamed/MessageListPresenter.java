/*
 * Presenter for the message list fragments: it asks MessageDataPresenterImpl for data and turns
 * each reply into view calls or a new activity. Each request registers its Disposable with that
 * manager in onSubscribe, so dispose() cancels whatever is still running. A reply counts as
 * success only when its code is 0 and its data is non-null. Other replies become an error state or
 * a toast with text from ErrorMessages, and thrown errors go through ThrowableMapper.
 * openDealDetails and openCircleDetails cast the view to specific fragment classes, so each works
 * only with that fragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.brivitia.app.base.BaseFragment2;
import com.brivitia.app.bean.ChiCangDateBean;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MessageItemDataBean;
import com.brivitia.app.bean.NickNameBean;
import com.brivitia.app.common.AppConstans;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.main.circle.CircleDetailsActivity;
import com.brivitia.app.main.deal.Deal_DetailsActivity;
import com.brivitia.app.main.me.Message.view.Message1_fragment;
import com.brivitia.app.main.me.Message.view.Message2_fragment;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MessageListPresenter implements MessageContract.MessagePresenter {
    private Context context;
    private MessageContract.MessageListView view;
    /**
     * Created per presenter and holds the disposables of every request this class starts.
     */
    private final MessageDataPresenterImpl requestManager;

    public MessageListPresenter(MessageContract.MessageListView view, Context context) {
        this.view = view;
        this.context = context;
        requestManager = new MessageDataPresenterImpl();
    }

    // 获取
    @Override
    public void loadMessages(String ty) {
        // The type string is passed through to the loader as given.
        requestManager.loadMessages(new Observer<HttpResult<List<MessageItemDataBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {
                requestManager.addDisposable(d);
                view.showLoading();
            }

            @Override
            public void onNext(HttpResult<List<MessageItemDataBean>> listHttpResult) {
                handleResult(listHttpResult);
            }

            public void handleResult(HttpResult<List<MessageItemDataBean>> result) {
                // Success needs both code 0 and a data object, so a code 0 reply with null data is
                // treated as an error.
                if (result.getCode() == 0 && result.getDataObject() != null) {
                    final List<MessageItemDataBean> items = result.getDataObject();

                    // An empty list is not an error; it switches the view to its empty state.
                    if (items.size() > 0) {
                        // Sorts in place by MessageItemDataBean's own ordering before display.
                        Collections.sort(items);
                        view.showMessages(items);
                    } else {
                        view.showEmpty();
                    }

                } else {
                    view.showError();
                }

            }

            // Needs the view to be a BaseFragment2; any other view type throws ClassCastException
            // here before the error state is shown.
            @Override
            public void onError(Throwable e) {
                ((BaseFragment2) view).hideLoading();
                view.showError();
            }

            // Loading is hidden only here and in onError, so an error reply keeps the indicator
            // until the stream completes.
            @Override
            public void onComplete() {
                view.hideLoading();
            }
        }, ty);
    }

    // 打开交割详情
    public void openDealDetails(String id) {
        // Not part of MessagePresenter. The view must be a Message1_fragment, which supplies the
        // progress calls, the context and the activity launch.
        requestManager.loadOrderDetail(new Observer<HttpResult<ChiCangDateBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                requestManager.addDisposable(d);
                ((Message1_fragment) view).showProgress();
            }

            @Override
            public void onNext(HttpResult<ChiCangDateBean> result) {
                handleResult(result);
            }

            public void handleResult(HttpResult<ChiCangDateBean> result) {
                if (result.getCode() == 0 && result.getDataObject() != null) {

                    Intent intent = new Intent();

                    ChiCangDateBean details = result.getDataObject();

                    //判断提示位数
                    if (AppConstans.marketDataBeanList != null) {
                        // Copies the decimal digit count from the first cached market entry with
                        // the same symbol. With no cached list or no match, the detail keeps the
                        // digit it arrived with.
                        for (int i = 0; i < AppConstans.marketDataBeanList.size(); i++) {
                            MarketDataBean entity = AppConstans.marketDataBeanList.get(i);
                            if (entity.getSymbol().equals(details.getSymbol())) {
                                details.setDigit(entity.getDigit());
                                break;
                            }
                        }
                    }
                    intent.putExtra("deal", details);

                    // The result comes back to the fragment under request code 100.
                    intent.setClass(((Message1_fragment) view).context, Deal_DetailsActivity.class);
                    ((Message1_fragment) view).startActivityForResult(intent, 100);
                } else {
                    ToastUtil.showShort(ErrorMessages.resultErrorMessage(result));
                }

            }

            @Override
            public void onError(Throwable e) {
                ((Message1_fragment) view).hideProgress();
                ToastUtil.showShort(ThrowableMapper.toUserMessage(e));
            }

            @Override
            public void onComplete() {

                ((Message1_fragment) view).hideProgress();
            }
        }, id);
    }


    // 打开圈子详情
    @Override
    public void openCircleDetails(String userId, final long circleId) {
        // The first argument goes to the nickname lookup; circleId is used only after that lookup
        // succeeds.
        requestManager.loadNickName(new Observer<HttpResult<NickNameBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                requestManager.addDisposable(d);
                view.showProgress();
            }

            @Override
            public void onNext(HttpResult<NickNameBean> result) {
                handleResult(result);
            }

            public void handleResult(HttpResult<NickNameBean> result) {
                if (result.getCode() == 0 && result.getDataObject() != null) {

                    Intent intent = new Intent();
                    intent.setClass(context, CircleDetailsActivity.class);
                    NickNameBean details = result.getDataObject();
                    // The id extra carries circleId and nickName carries the looked-up name. The
                    // view must be a Message2_fragment to launch the activity, with request code
                    // 101.
                    intent.putExtra("id", circleId);
                    intent.putExtra("nickName", details.getNickName());
                    ((Message2_fragment) view).startActivityForResult(intent, 101);
                } else {
                    ToastUtil.showShort(ErrorMessages.resultErrorMessage(result));
                }

            }

            @Override
            public void onError(Throwable e) {
                view.hideProgress();
                ToastUtil.showShort(ThrowableMapper.toUserMessage(e));
            }

            @Override
            public void onComplete() {

                view.hideProgress();
            }
        }, userId);
    }


    /**
     * Cancels every pending request registered with requestManager, so no later callback reaches
     * the view.
     */
    @Override
    public void dispose() {
        requestManager.dispose();
    }
}
