/*
 * Presenter for the main screen that forwards each request to a HomePresenterImpl model and relays
 * the model's callbacks to MainView. Simple calls go straight through, while message counts and
 * profit history pass in an Observer built here, whose onSubscribe hands its Disposable to the
 * model. Sign-in outcomes are published as sticky SignEvent posts on the default EventBus, so
 * subscribers that register later still get the latest state. A successful sign-in can also open
 * dialogs on the hosting MainActivity2.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brivitia.app.bean.BannerDate;
import com.brivitia.app.bean.DealChanceDate;
import com.brivitia.app.bean.HttpResult;
import com.brivitia.app.bean.MarketDataBean;
import com.brivitia.app.bean.MessageCountBean;
import com.brivitia.app.bean.ProfitHistoryBean;
import com.brivitia.app.bean.SignEvent;
import com.brivitia.app.common.ToastUtil;
import com.brivitia.app.main.MainActivity2;
import com.brivitia.app.scores.view.OpenVoucherDialog;
import com.brivitia.app.scores.view.SignInSuccessDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class HomePresenter implements HomeContract.HomeView, HomeContract.TradePresenter {
    private HomeContract.MainView view;
    private HomeContract.HomePresenter model;

    public HomePresenter(HomeContract.MainView view, Context context) {
        this.view = view;
        // The model gets this instance as its callback target, so its show and failure calls land
        // in the methods below.
        model = new HomePresenterImpl(this, context);
    }

    @Override
    public void dispose() {
        model.dispose();
    }

    @Override
    public void getBanners(String location, String position) {
        model.getBanners(location, position);
    }

    @Override
    public void getMarketSymbols(String forex, String spot) {
        model.getMarketSymbols(forex, spot);
    }

    @Override
    public void getDealChances(int size, int page) {
        model.getDealChances(size, page);
    }

    @Override
    public void getSignStatus(int storeInfo) {
        model.getSignStatus(storeInfo);
    }

    @Override
    public void checkStatus() {
        model.checkStatus();
    }

    @Override
    public void requestSign(int stored) {
        model.signIn(stored);
    }

    @Override
    public void loadMessageCount() {
        // Errors and completion are ignored, so a failed request leaves the view unchanged.
        model.getMessageCount(new Observer<HttpResult<MessageCountBean>>() {
            @Override
            public void onNext(HttpResult<MessageCountBean> httpResult) {
                handleMessageCount(httpResult);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is given to the model; nothing in this class disposes it
                // directly.
                model.addDisposable(d);
            }

            public void handleMessageCount(HttpResult<MessageCountBean> httpResult) {
                // Only code 0 with a non-null payload updates the view; any other result is
                // dropped without notice.
                if (httpResult.getCode() == 0 && httpResult.getDataObject() != null) {
                    view.showMessageCount(httpResult.getDataObject());
                }
            }
        });
    }

    @Override
    public void requestMessageCountUpdate() {
        // Same shape as loadMessageCount but goes through pollMessageCount and sends results to
        // showUnreadCount. Each onNext is handled, so a stream that emits several results updates
        // the view each time.
        model.pollMessageCount(new Observer<HttpResult<MessageCountBean>>() {
            @Override
            public void onNext(HttpResult<MessageCountBean> httpResult) {
                handleMessageCountUpdate(httpResult);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {


            }

            @Override
            public void onSubscribe(Disposable d) {
                model.addDisposable(d);
            }

            public void handleMessageCountUpdate(HttpResult<MessageCountBean> httpResult) {
                if (httpResult.getCode() == 0 && httpResult.getDataObject() != null) {
                    view.showUnreadCount(httpResult.getDataObject());
                }
                // The code of every result is logged, including results the view never sees.
                Log.d("accept", "onNext: " + httpResult.getCode());
            }
        });
    }

    @Override
    public void showLoading() {
        view.showProgress();
    }

    @Override
    public void hideLoading() {
        view.hideProgress();
    }

    @Override
    public void getProfitHistory(Long storeInfoId) {
        model.getProfitHistory(storeInfoId, new Observer<HttpResult<List<ProfitHistoryBean>>>() {
            @Override
            public void onNext(HttpResult<List<ProfitHistoryBean>> httpResult) {
                handleProfitHistory(httpResult);
            }

            @Override
            public void onError(Throwable e) {
                // A transport or conversion error shows the empty state, the same as a non-zero
                // code.
                view.showEmpty();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                model.addDisposable(d);
            }

            public void handleProfitHistory(HttpResult<List<ProfitHistoryBean>> httpResult) {
                // With code 0, a null list returns early and an empty list does nothing, so
                // neither one touches the view. Among results, only a non-zero code shows the
                // empty state.
                if (httpResult.getCode() == 0) {
                    List<ProfitHistoryBean> historyBeans = httpResult.getDataObject();
                    if (historyBeans == null) {
                        return;
                    }
                    if (historyBeans.size() > 0) {
                        view.showProfitHistory(historyBeans);
                    }
                } else {
                    view.showEmpty();
                }
            }
        });
    }

    @Override
    public void showMarketSymbols(HttpResult<List<MarketDataBean>> result) {
        // The data object goes to the view as it is, so a null list reaches showMarketSymbols.
        view.showMarketSymbols(result.getDataObject());
    }

    @Override
    public void showMarketSymbolsFailed(String message) {
        view.showMarketSymbolsError(message);
    }

    @Override
    public void showBanners(HttpResult<List<BannerDate>> result, String position) {
        view.showBanners(result.getDataObject(), position);
    }

    @Override
    public void showBannersFailed(String message) {
        view.showBannersError(message);
    }

    @Override
    public void showDealChances(HttpResult<List<DealChanceDate>> result) {
        view.showDealChances(result.getDataObject());
    }

    @Override
    public void showDealChancesFailed(String message) {
        view.showDealChancesError(message);
    }

    /**
     * This overload takes a plain list and feeds the trade symbol list, not the market list.
     */
    @Override
    public void showMarketSymbols(List<MarketDataBean> data) {
        view.showTradeSymbols(data);
    }

    /**
     * Decides from the last sign date whether the user can sign today. A null date does nothing.
     * "-1" shows code as a message and posts sign=false. A past date on another day does the same.
     * A past date on today posts sign=true. A date that is not before now posts nothing, and
     * neither does a date that fails to parse.
     */
    @Override
    public void checkSign(String code, String date) {
        if (date != null) {
            if ("-1".equalsIgnoreCase(date)) {
                view.showMessage(code);
                SignEvent event = new SignEvent();
                event.setSign(false);
                EventBus.getDefault().postSticky(event);
            } else {
                //判断当前时间与日期
                long millis = TimeUtils.string2Millis(date);

                //小于当前时间
                if (millis < System.currentTimeMillis()) {
                    //返回上次签到时间
                    SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    try {
                        // DateFormat.parse reads only the leading yyyy-MM-dd part, so trailing
                        // time text is ignored; a failure goes to the catch and posts no event.
                        Date day = dff.parse(date);
                        //判断是否是同一天
                        boolean sameDay = isSameDay(day, TimeUtils.millis2Date(System.currentTimeMillis()));

                        //不是同一天可以签到
                        if (!sameDay) {
                            view.showMessage(code);
                            SignEvent event = new SignEvent();
                            event.setSign(false);
                            EventBus.getDefault().postSticky(event);
                        } else {

                            SignEvent event = new SignEvent();
                            event.setSign(true);
                            EventBus.getDefault().postSticky(event);
                        }
                    } catch (ParseException e) {
                        ErrorLogger.log(e);
                    }
                }
            }
        }
    }

    /**
     * 判断系统是否是同一天
     */
    private boolean isSameDay(Date date1, Date date2) {
        // If either date is null they count as different days.
        if (date1 == null || date2 == null) {
            return false;
        } else {
            // Both Calendars use the default time zone, so "same day" means the same local
            // calendar day.
            Calendar cDate1 = Calendar.getInstance();
            cDate1.setTime(date1);
            Calendar cDate2 = Calendar.getInstance();
            cDate2.setTime(date2);
            return isSameDay(cDate1, cDate2);
        }
    }

    private boolean isSameDay(Calendar cal1, Calendar cal2) {
        // All three fields must match. For example, two times on day 64 of the same year match
        // whatever their hours, while day 64 and day 65 do not.
        return cal1 != null && cal2 != null && (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    @Override
    public void showSignResult(int score, String message) {
        // A sticky post keeps this event, score included, for subscribers that register after it
        // is sent.
        SignEvent event = new SignEvent();
        event.setSign(true);
        event.setScore(score);
        EventBus.getDefault().postSticky(event);
        view.showMessageWithCode(score, message);
    }

    @Override
    public void showSignFailed(String message) {
        SignEvent event = new SignEvent();
        // A failure whose message equals exactly that text still counts as signed; any other
        // failure posts sign=false.
        if ("您已签到".equalsIgnoreCase(message)) {
            event.setSign(true);
        } else {
            event.setSign(false);
        }
        EventBus.getDefault().postSticky(event);
        // A null or empty message falls back to a fixed retry text.
        ToastUtil.showShort(TextUtils.isEmpty(message) ? "签到失败请稍后重试！" : message);
    }

    @Override
    public void showSignInSuccess(int score, String time) {
        // The view must be a MainActivity2; any other MainView makes this cast throw
        // ClassCastException.
        FragmentTransaction fm = ((MainActivity2) view).getSupportFragmentManager().beginTransaction();
        SignInSuccessDialogFragment dialogFragment = SignInSuccessDialogFragment.a(score, time);
        fm.add(dialogFragment, SignInSuccessDialogFragment.class.getSimpleName());
        // Committing now, even after state has been saved, adds the dialog synchronously, before
        // its listener is attached below.
        fm.commitNowAllowingStateLoss();
        // When the success dialog fires this callback, the voucher dialog is shown through the
        // same activity's fragment manager.
        dialogFragment.setOnOpenVoucherListener(() -> {
            OpenVoucherDialog dialog = OpenVoucherDialog.a();
            dialog.show(((MainActivity2) view).getSupportFragmentManager(), OpenVoucherDialog.class.getSimpleName());
        });
    }

    /**
     * After a login the new account's sign-in state and unread count are loaded.
     */
    public void onLoginSuccess() {
        // -1 is passed when no mt4id has been stored.
        getSignStatus(SPUtils.getInstance().getInt("mt4id", -1));
        loadMessageCount();
    }

}
