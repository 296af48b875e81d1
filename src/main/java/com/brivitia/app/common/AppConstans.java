/*
 * Gathers app-wide constants in one class: key-name strings, order, coupon and close type codes,
 * Chinese user-facing messages, help and payment page addresses, and five date formats. It also
 * holds mutable static fields shared across the app: an Android Context, a market data list, a
 * string map, an MT4Users object and a few flags and strings. Nothing here assigns the
 * reference-typed fields, so the Context, list, map and MT4Users stay null until other code sets
 * them. Readers of those fields must run after that assignment or check for null.
 */
package com.brivitia.app.common;

import android.content.Context;

import com.brivitia.app.bean.MT4Users;
import com.brivitia.app.bean.MarketDataBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

public class AppConstans {

    /**
     * The two customer-service addresses are identical except that the second adds the query
     * parameter robot=1.
     */
    public static final String KeFuUrl_renGong = "http://kefu.ziyun.com.cn/vclient/chat/?websiteid=YOUR_WEBSITE_ID&wc=YOUR_WC_KEY";
    public static final String KeFuUrl_zhiNeng = "http://kefu.ziyun.com.cn/vclient/chat/?websiteid=YOUR_WEBSITE_ID&wc=YOUR_WC_KEY&robot=1";
    public static final String START_DATA = "start_data";
    public static final String TYPE_DASHENBANG = "TYPE_DASHENBANG";
    public static final String TYPE_GUANZHU = "TYPE_GUANZHU";
    public static final String TYPE_PROFIT = "PROFIT";
    public static final String TYPE_RATE = "RATE";
    public static final String accountStatus = "accountStatus";
    /**
     * Chinese message text saying the available margin is insufficient.
     */
    public static final String baoZhengJinBuZu = "可用保证金不足";
    /**
     * Static and null until assigned elsewhere; ClipboardUtils dereferences it without a check, so
     * it must be set before any clipboard call.
     */
    public static Context context;
    public static final String flag_xiadan = "flag_xiadan";
    /**
     * Each payment address ends in "?v=", so callers are expected to append the parameter's value;
     * the three payment links differ only in the page name.
     */
    public static final String baseurl_payment = "http://s.tradeapp.example/my.account-deposit.funds_app_v5.html?v=";//支付入金
    public static final String login_ = "请重新登录";
    public static final String baseurl_payment_huodong = "http://s.tradeapp.example/my.account-deposit.funds_app_v3.html?v=";//活动支付入金
    public static final String baseurl_payment_first = "http://s.tradeapp.example/my.account-deposit.funds_app_v4.html?v=";//第一次 入金链接
    public static final String url_wanshanziliao_old = "http://s.tradeapp.example/real_app_v2.html";


    public static final String type_coupon_REGISTER = "REGISTER";//注册
    public static final String type_coupon_FIRST = "FIRST";//首次入金
    public static final String type_coupon_NOTFIRST = "NOTFIRST";//非首次入金
    public static final String type_coupon_MANUAL = "MANUAL";//手动发送

    public static final String hint_registerCoupon = "新手券默认止盈止损，当日休市前平仓，不可修改";
    public static final String hint_otherCoupon = "当日休市前平仓,不能过夜";


    /**
     * Because "SELL_STOP" and "SELL_LIMIT" both begin with "SELL", a prefix test on "SELL" matches
     * three of these codes, and likewise for "BUY"; compare with equals to tell them apart.
     */
    public static final String type_SELL_STOP = "SELL_STOP";//卖出止损（即最后的触发价必须比 进场价 小）
    public static final String type_SELL_LIMIT = "SELL_LIMIT";//卖出获利（触发价必须比进场价高才可以）
    public static final String type_SELL_ = "SELL";//卖出
    public static final String type_BUY_STOP = "BUY_STOP";//买入止损（触发价必须比进场价高才可以）
    public static final String type_BUY_LIMIT = "BUY_LIMIT";//买入获利（触发价必须比进场价低才可以）
    public static final String type_BUY = "BUY";//买入


    /**
     * The account mode values are uppercase, while the close and open values are lowercase, so
     * case-sensitive comparisons must match exactly.
     */
    public static final String live = "LIVE";
    public static final String demo = "DEMO";
    public static final String close = "close";
    public static final String open = "open";

    public static final String circle_number = "circle_number";//圈子 提示需讨论 评论 条数
    public static final String gendan_number = "gendan_number";//跟单 提示需讨论 评论 条数

    public static final String type = "type";//以下为 行情
    /**
     * Same string value as type_coupon_MANUAL, so a value comparison alone cannot tell a manual
     * close from a manual coupon.
     */
    public static final String type_colse_MANUAL = "MANUAL";//SL TP 手动平仓
    public static final String type_colse_AUTO = "AUTO";//SL TP 强制平仓
    public static final String volume = "volume";
    public static final String marketAddress = "marketAddress";
    public static final String allMarket = "allMarket";
    public static final String allMarket_en_cn = "allMarket_en_cn";
    public static final String stops_level = "stops_level";
    public static final String attachment_id = "attachment_id";
    public static final String marketDataBean = "marketDataBean";
    public static final String price_sell = "price_sell";
    public static final String price_buy = "price_buy";
    public static final String mt4id = "mt4id";
    public static final String value = "value";
    public static final String price_sell_market = "price_sell_market";//现价中间 显示 多空，不用于下单 价格
    public final static String price = "price";
    public final static String digit = "digit";
    public final static String symbol = "symbol";
    public final static String symbol_cn = "symbol_cn";


    public static final String flag = "flag";
    public static final String isLoginOut = "isLoginOut";
    /**
     * 是否显示 完整 交易界面
     */
    public static final String isShowDealFragment = "isShowDealFragment";
    /**
     * 是否不用注册和登录 直接 点击 交易 订单，下单，我的 行情 主页面 我的条目
     */
    public static final String flag_showLoginorRegist = "flag_showLoginorRegist";
    public static final String push_body = "push_body";
    public static final String isServiceKill = "isServiceKill";

    public final static String time = "time";
    public final static String low = "low";
    public final static String range = "range";
    public final static String high = "high";
    /**
     * The value is the single character ".".
     */
    public final static String min = ".";
    public static final String token = "token";
    public static final String cangWei = "cangWei";
    /**
     * These position sizes are display strings; to use one as a number, the trailing "%" must be
     * removed first, e.g. "30%" gives 30.
     */
    public static final String cangwei_20 = "20%";
    public static final String cangwei_30 = "30%";
    public static final String cangwei_50 = "50%";
    public static final String cangwei_100 = "100%";
    public static final String infoFillStep = "infoFillStep";
    /**
     * 是否已经完善资料
     */
    public static final String improvedInformation = "improvedInformation";
    public static final String passWord = "passWord";
    public static final String userName = "userName";
    public static final String nickName = "nickName";
    public static final String fullName = "fullName";
    public static final String path_head = "path_head";
    public final static String balance = "balance";
    public final static String charge = "charge";
    public final static String balanceALL = "balanceALL";
    public final static String closeOrder_amount = "closeOrder_amount";//提示 平仓手数
    /**
     * Chinese message text saying the order amount exceeds the coupon's limit.
     */
    public final static String orderAmount_tooMore = "订单金额超过代金券额度";

    public static final int banner_size = 4;
    public static final String whatColor = "whatColor";


    /**
     * Unlike the final constants above, these help addresses are not final, so any code may
     * reassign them at runtime.
     */
    public static String rule_profitlist = "http://help.tradeapp.example/pages/xsxt/zh-CN/profit.html";//盈利榜
    public static String rule_jifen = "http://help.tradeapp.example/pages/xsxt/zh-CN/score.html";//积分规则
    public static String rule_coupon = "http://s.tradeapp.example/help/main/coupon.html";
    public static String aboutUs = "http://s.tradeapp.example/help/aboutus/index.html";
    public static String yifenzhong = "http://s.tradeapp.example/help/main/index.html";
    public static String PDS = "http://help.tradeapp.example/pages/aboutus/pdf/PDS.html";
    public static String agreement = "http://help.tradeapp.example/pages/aboutus/pdf/Client_Agreement.html";

    public static boolean isShowRule = false;

    /**
     * Empty until assigned, so readers must handle the empty string.
     */
    public static String deviceToken_UM = "";



    /**
     * Patterns use HH for a 24-hour clock and MM for month versus mm for minutes; dateFormat_mouth
     * drops the year and the seconds, and dateFormat_no_minute keeps minutes but drops the
     * seconds.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat_mouth = new SimpleDateFormat("MM-dd HH:mm");
    public static final SimpleDateFormat dateFormat_mouth_ = new SimpleDateFormat("MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat_year_ = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dateFormat_no_minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static boolean isAlipay = false;
    /**
     * Null until assigned; code that iterates it must run after assignment or check for null.
     */
    public static ArrayList<MarketDataBean> marketDataBeanList = null;

    public static Map<String, String> map = null;
    public static MT4Users mt4Users = null;


    /**
     * Mutable defaults that other code may overwrite at runtime.
     */
    public static String ccode = "om_vivo";
    public static String referer = "vivo_store_001";
    /**
     * The value equals the field's own name and the field is not final.
     */
    public static String roomId = "roomId";


}
