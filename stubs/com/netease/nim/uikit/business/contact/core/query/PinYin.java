// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, never published), the screens of an outside chat
// service: the pinyin table used to sort contacts. This app lists no contacts, so there is no table to load:
// init only records the context and validate tells whether init ran.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static boolean validate() {
        return context != null;
    }
}
