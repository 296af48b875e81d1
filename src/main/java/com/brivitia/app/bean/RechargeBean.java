package com.brivitia.app.bean;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * The recharge page: banner, tips, the amounts offered (hot = index of the suggested one, custom 0
 * hides the free amount) and the payment gateways with their quota and limit.
 */
public class RechargeBean {

    private BannerBean banner;
    private String bannerUrl;
    private String buttonTip;
    private String bottomReminder;
    private int type;
    /**
     * Index into payGroups of the suggested amount, e.g. 1 marks the second entry; setHot lets the
     * client move it.
     */
    private int hot;
    /**
     * 0 hides the field for a free amount; any other value shows it.
     */
    private int custom;
    private List<PayGroupsBean> payGroups;
    private List<PayGatewaysBean> payGateways;

    public BannerBean getBanner() {
        return banner;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getButtonTip() {
        return buttonTip;
    }

    public String getBottomReminder() {
        return bottomReminder;
    }

    public int getType() {
        return type;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getCustom() {
        return custom;
    }

    public List<PayGroupsBean> getPayGroups() {
        return payGroups;
    }

    public List<PayGatewaysBean> getPayGateways() {
        return payGateways;
    }

    /**
     * What a tap on the page's banner opens.
     */
    public static class BannerBean {

        private String original;
        private String skip;
        private String webView;

        public String getOriginal() {
            return original;
        }

        public String getSkip() {
            return skip;
        }

        public String getWebView() {
            return webView;
        }
    }

    /**
     * One amount offered, with its gift text; selected is kept on the client.
     */
    public static class PayGroupsBean {

        /**
         * Kept as text; parse it before doing arithmetic with it.
         */
        private String amount;
        private String description;
        /**
         * Set only on the client; the server does not supply it.
         */
        private boolean selected;

        public String getAmount() {
            return amount;
        }

        public String getDescription() {
            return description;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * One payment gateway; the list is shown in ascending sort order.
     */
    public static class PayGatewaysBean implements Comparable<PayGatewaysBean> {

        private String name;
        private String image;
        private String label;
        private String gateway;
        private double quota;
        private double limit;
        private int sort;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getLabel() {
            return label;
        }

        public String getGateway() {
            return gateway;
        }

        public double getQuota() {
            return quota;
        }

        public double getLimit() {
            return limit;
        }

        /**
         * Orders gateways by sort ascending, e.g. 3, 1, 2 become 1, 2, 3. Integer.compare avoids
         * the overflow that sort - o.sort could hit near the int limits. Ties compare as 0, and a
         * stable sort such as Collections.sort keeps them in the order received.
         */
        @Override
        public int compareTo(@NonNull PayGatewaysBean o) {
            return Integer.compare(sort, o.sort);
        }
    }
}
