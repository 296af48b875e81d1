/*
 * Mutable holder for one order's fields, filled and read through plain getters and setters with no
 * validation or computed values. Its time, expiration, conversion-rate and API parts are typed as
 * nested static classes that declare no members. Such a reference is either null or an object
 * carrying no data. The class is not Parcelable and relies on the implicit no-arg constructor, so
 * numbers start at 0 and references at null.
 */
package com.brivitia.app.bean;

public class OrderBean {


    /**
     * state is a raw int, and no constant or check in this class limits its range.
     */
    private int state;                          //状态
    private TimestampBean timestamp;            //时间戳
    private ExpirationBean expiration;          //过期时间
    private String comment;                     //备注
    private String symbol;                      //交易代码
    /**
     * order and login are int, so identifiers beyond the int range cannot be stored in them.
     */
    private int order;                          //订单
    private int cmd;                            //命令
    private double profit;
    private String reason;                      //原因
    /**
     * Typed as Object, so any value can be stored, and callers must check its type before casting
     * what getNext returns.
     */
    private Object next;                        //下一个
    /**
     * digits is stored only; nothing here applies it to round or format the price fields.
     */
    private int digits;                         //小数精度位数
    private double margin_rate;                 //保证金比率
    private int magic;
    private String conv_reserv;                 //转换储备
    /**
     * The gw_ fields are ints while open_price and close_price are doubles, so gateway prices and
     * volume cannot carry fractions in this bean.
     */
    private int gw_volume;                      //网关成交量
    private int activation;                     //激活
    private int gw_order;                       //网关单
    private int gw_open_price;                  //网关开盘价格
    private ConvRatesBean conv_rates;           //转化率
    private OpenTimeBean open_time;             //操作时间
    /**
     * volume is an int, unlike the double volume held by MessageDataBean.
     */
    private int volume;
    private double tp;
    private double sl;
    private CloseTimeBean close_time;
    private double close_price;
    private int login;
    private double commission;
    private double open_price;
    private double storage;
    private int gw_close_price;
    private int commission_agent;               //代理商佣金
    private int taxes;                          //税率
    /**
     * Holds a reference to a nested class with no members, so it carries no data beyond being
     * non-null.
     */
    private ApiDataBean api_data;               //api

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public TimestampBean getTimestamp() {
        return timestamp;
    }

    /**
     * Setters assign the reference as given, so the caller and this bean share the same nested
     * object.
     */
    public void setTimestamp(TimestampBean timestamp) {
        this.timestamp = timestamp;
    }

    public ExpirationBean getExpiration() {
        return expiration;
    }

    public void setExpiration(ExpirationBean expiration) {
        this.expiration = expiration;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns whatever object was stored, or null if setNext was never called.
     */
    public Object getNext() {
        return next;
    }

    public void setNext(Object next) {
        this.next = next;
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public double getMargin_rate() {
        return margin_rate;
    }

    public void setMargin_rate(double margin_rate) {
        this.margin_rate = margin_rate;
    }

    public int getMagic() {
        return magic;
    }

    public void setMagic(int magic) {
        this.magic = magic;
    }

    public String getConv_reserv() {
        return conv_reserv;
    }

    public void setConv_reserv(String conv_reserv) {
        this.conv_reserv = conv_reserv;
    }

    public int getGw_volume() {
        return gw_volume;
    }

    public void setGw_volume(int gw_volume) {
        this.gw_volume = gw_volume;
    }

    public int getActivation() {
        return activation;
    }

    public void setActivation(int activation) {
        this.activation = activation;
    }

    public int getGw_order() {
        return gw_order;
    }

    public void setGw_order(int gw_order) {
        this.gw_order = gw_order;
    }

    public int getGw_open_price() {
        return gw_open_price;
    }

    public void setGw_open_price(int gw_open_price) {
        this.gw_open_price = gw_open_price;
    }

    public ConvRatesBean getConv_rates() {
        return conv_rates;
    }

    public void setConv_rates(ConvRatesBean conv_rates) {
        this.conv_rates = conv_rates;
    }

    public OpenTimeBean getOpen_time() {
        return open_time;
    }

    public void setOpen_time(OpenTimeBean open_time) {
        this.open_time = open_time;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public double getTp() {
        return tp;
    }

    public void setTp(double tp) {
        this.tp = tp;
    }

    public double getSl() {
        return sl;
    }

    public void setSl(double sl) {
        this.sl = sl;
    }

    public CloseTimeBean getClose_time() {
        return close_time;
    }

    public void setClose_time(CloseTimeBean close_time) {
        this.close_time = close_time;
    }

    public double getClose_price() {
        return close_price;
    }

    public void setClose_price(double close_price) {
        this.close_price = close_price;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getOpen_price() {
        return open_price;
    }

    public void setOpen_price(double open_price) {
        this.open_price = open_price;
    }

    public double getStorage() {
        return storage;
    }

    public void setStorage(double storage) {
        this.storage = storage;
    }

    public int getGw_close_price() {
        return gw_close_price;
    }

    public void setGw_close_price(int gw_close_price) {
        this.gw_close_price = gw_close_price;
    }

    public int getCommission_agent() {
        return commission_agent;
    }

    public void setCommission_agent(int commission_agent) {
        this.commission_agent = commission_agent;
    }

    public int getTaxes() {
        return taxes;
    }

    public void setTaxes(int taxes) {
        this.taxes = taxes;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    public void setApi_data(ApiDataBean api_data) {
        this.api_data = api_data;
    }


    /**
     * Declares no members; any such instance holds no data, so a value for this part can only be
     * null or present.
     */
    public static class ApiDataBean {
    }

    /**
     * Empty like ApiDataBean; getTimestamp yields null or a data-less instance.
     */
    public static class TimestampBean {
    }

    /**
     * Empty; getExpiration yields null or a data-less instance.
     */
    public static class ExpirationBean {
    }

    /**
     * Empty; no conversion rates can be stored through this type.
     */
    public static class ConvRatesBean {
    }

    /**
     * Empty; no open time value can be stored through this type.
     */
    public static class OpenTimeBean {
    }

    /**
     * Empty; no close time value can be stored through this type.
     */
    public static class CloseTimeBean {
    }
}
