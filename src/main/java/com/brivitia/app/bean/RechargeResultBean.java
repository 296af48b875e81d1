/*
 * Carries the result of starting a top-up as two parts: the payment URL, and a nested ParamsBean
 * with the values that go with it. Both classes have only getters, and nothing in them assigns a
 * field.
 */
package com.brivitia.app.bean;

/**
 * A started top-up: the gateway's payment URL and the parameters to open it with.
 */
public class RechargeResultBean {

    private String payment_url;
    private ParamsBean params;

    public String getPayment_url() {
        return payment_url;
    }

    public ParamsBean getParams() {
        return params;
    }

    /**
     * Every parameter, amount included, is held as a String. A caller that needs amount as a
     * number must parse it itself.
     */
    public static class ParamsBean {

        private String amount;
        private String channelCode;
        private String extraParam;
        private String merchantId;
        private String notificationURL;
        private String returnURL;
        private String sign;
        private String transId;

        public String getAmount() {
            return amount;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public String getExtraParam() {
            return extraParam;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getNotificationURL() {
            return notificationURL;
        }

        public String getReturnURL() {
            return returnURL;
        }

        public String getSign() {
            return sign;
        }

        public String getTransId() {
            return transId;
        }
    }
}
