/*
 * Resolves a cache folder path, preferring the canonical path of the context's external cache
 * directory and falling back to a folder named after the package under external storage.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.brivitia.app.common.AppConstans;

import java.io.File;
import java.io.IOException;

public class CacheDirHelper {

    /**
     * 文件夹路径
     *
     * @param mContext 上下文对象
     * @return 文件夹路径
     */
    public static String getCacheDirPath(Context mContext) {
        String pathDir = null;
        try {
            if (mContext.getExternalCacheDir() != null) {
                File file = mContext.getExternalCacheDir();
                pathDir = file.getCanonicalPath();
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
        // Reached when the context has no external cache dir or getCanonicalPath threw, since
        // pathDir then stays null; the package name comes from AppConstans.context, not from the
        // argument.
        if (TextUtils.isEmpty(pathDir)) {
            File file = Environment.getExternalStorageDirectory();
            pathDir = file + "/" + AppConstans.context.getPackageName();
        }

        return pathDir;
    }
}
