// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served by any registry), an outside service: told when a picture asked of UnicornImageLoader is loaded or fails.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
