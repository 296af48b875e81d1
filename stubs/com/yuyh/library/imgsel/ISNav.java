// Stand-in for the image selector library (com.yuyh.library.imgsel, not served by any registry): opens the
// album screen or the camera screen for a result. The result comes back to the caller's onActivityResult
// under the extra "result": a list of paths from the album, one path from the camera.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISCameraActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {

    private static ISNav instance;
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        if (instance == null) instance = new ISNav();
        return instance;
    }

    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void toListActivity(Object source, ISListConfig config, int reqCode) {
        start(source, new Intent(context(source), ISListActivity.class).putExtra("config", config), reqCode);
    }

    public void toCameraActivity(Object source, ISCameraConfig config, int reqCode) {
        start(source, new Intent(context(source), ISCameraActivity.class).putExtra("config", config), reqCode);
    }

    private static Context context(Object source) {
        if (source instanceof Context) return (Context) source;
        if (source instanceof android.support.v4.app.Fragment) return ((android.support.v4.app.Fragment) source).getActivity();
        if (source instanceof android.app.Fragment) return ((android.app.Fragment) source).getActivity();
        throw new IllegalArgumentException("source must be an Activity or a Fragment");
    }

    private static void start(Object source, Intent intent, int reqCode) {
        if (source instanceof Activity) {
            ((Activity) source).startActivityForResult(intent, reqCode);
        } else if (source instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) source).startActivityForResult(intent, reqCode);
        } else if (source instanceof android.app.Fragment) {
            ((android.app.Fragment) source).startActivityForResult(intent, reqCode);
        } else {
            throw new IllegalArgumentException("source must be an Activity or a Fragment");
        }
    }
}
