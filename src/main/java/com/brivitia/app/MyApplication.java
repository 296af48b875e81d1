/*
 * Serves as the Tinker entry application: its constructor enables every Tinker feature and names
 * MyApplicationLike as the delegate and TinkerLoader as the loader class.
 */
package com.brivitia.app;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class MyApplication extends TinkerApplication {
    private static final String TAG = "MyApplication";
    public MyApplication(){
        super(ShareConstants.TINKER_ENABLE_ALL, "com.brivitia.app.MyApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
