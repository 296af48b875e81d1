// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served by any registry), an outside service: its entry points. There is no service to reach here: the stand-in keeps the settings and the user, and
// its service screen (ServiceMessageFragment) keeps the user's messages.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

public class Unicorn {

    private static Context context;
    private static YSFOptions options;
    private static YSFUserInfo userInfo;

    /** False without an app key. */
    public static boolean init(Context appContext, String appKey, YSFOptions ysfOptions, UnicornImageLoader loader) {
        // The image loader is ignored, because nothing in this stub loads pictures.
        if (TextUtils.isEmpty(appKey)) return false;
        context = appContext.getApplicationContext();
        options = ysfOptions != null ? ysfOptions : new YSFOptions();
        return true;
    }

    /** Null logs the current user out. False before init. */
    public static boolean setUserInfo(YSFUserInfo info) {
        if (context == null) return false;
        userInfo = info;
        return true;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static YSFOptions getOptions() {
        return options;
    }

    public static ServiceMessageFragment newServiceFragment(String title, ConsultSource source, ViewGroup container) {
        ServiceMessageFragment fragment = new ServiceMessageFragment();
        fragment.setArguments(title, source, container);
        return fragment;
    }
}
