/*
 * Loads a native library by name and falls back to ABI-suffixed variants. It tries the plain name
 * first, then libName_<abi> for each supported ABI in order, then libName_armeabi-v7a. Earlier
 * failures are only logged; only the last one is thrown.
 */
package com.netease.share.media.internal.a;

import android.os.Build;

import unnamed.ErrorLogger;

public final class a {
    public static void a(String libName) {
        try {
            System.loadLibrary(libName);
            return;
        } catch (UnsatisfiedLinkError e0) {
            ErrorLogger.log(e0);
        }

        String[] abiList = null;
        // SUPPORTED_ABIS exists from Lollipop on; older devices fall back to the single CPU_ABI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            abiList = Build.SUPPORTED_ABIS;
        }
        if (abiList == null) {
            abiList = new String[]{Build.CPU_ABI};
        }

        // 按设备支持的 ABI 依次尝试加载带后缀的库
        boolean loadSuccess = false;
        for (String lib : abiList) {
            try {
                // Example: for libName "foo" on an arm64-v8a device, foo_arm64-v8a is tried first;
                // the loop stops at the first ABI that loads.
                System.loadLibrary(libName + "_" + lib);
                loadSuccess = true;
            } catch (UnsatisfiedLinkError e1) {
                ErrorLogger.log(e1);
            }

            if (loadSuccess) {
                break;
            }
        }

        if (!loadSuccess) {
            try {
                System.loadLibrary(libName + "_armeabi-v7a");
            } catch (UnsatisfiedLinkError e2) {
                throw new UnsatisfiedLinkError("Can not load " + libName + " library. \n");
            }
        }
    }
}
