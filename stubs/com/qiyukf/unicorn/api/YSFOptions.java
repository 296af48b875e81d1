// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served by any registry), an outside service: its settings.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UICustomization uiCustomization;
}
