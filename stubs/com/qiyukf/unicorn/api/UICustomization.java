// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served by any registry), an outside service: the look of its screen.
package com.qiyukf.unicorn.api;

public class UICustomization {
    /** The colour of the tip bar's text at the top of the service screen. */
    public int topTipBarTextColor;
}
