/*
 * Supports the Unicorn customer-service SDK in two independent steps. inMainProcess compares the
 * app's declared process name with the name read from /proc/<pid>/cmdline. initQiYu builds a user
 * profile from stored preferences plus device and app version data, and passes it to
 * Unicorn.setUserInfo. getProcessName returns null when the file can't be read, so inMainProcess
 * then fails against any non-null declared name.
 */
package com.brivitia.app.common;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import unnamed.ErrorLogger;

/**
 * 七鱼在线客服相关工具
 */

public class QiYuUtils {
    private static final String TAG = "QiYuUtils";

    /**
     * 判断当前进程是否为 App 进程
     */
    public static boolean inMainProcess(Context context) {
        // The default process carries this name, while a process declared with its own name, such
        // as "pkg:remote", reads differently and fails the match.
        String packageName = context.getApplicationInfo().processName;
        String processName = getProcessName();
        return TextUtils.equals(packageName, processName);
    }

    /**
     * 获取进程名称
     */
    public static String getProcessName() {
        BufferedReader reader = null;
        try {
            // cmdline holds the argument list separated by NUL bytes, and its first argument is
            // the process name; trim drops the trailing NULs because it removes every leading and
            // trailing char at or below a space.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            reader = new BufferedReader(new FileReader(file));
            return reader.readLine().trim();
        } catch (IOException e) {
            // read failure: fall through and return null
        } finally {
            // Runs after both success and failure; a close error is only logged and does not
            // change what is returned.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                ErrorLogger.log(e);
            }
        }
        // Reached only after an IOException.
        return null;
    }

    /**
     * Reads the stored user fields and turns them into the JSON array string the SDK takes as
     * profile data; a missing mt4id falls back to 0.
     */
    public static void initQiYu() {
        // 设置七鱼客服的用户信息
        SPUtils spUtils = SPUtils.getInstance();
        String fullName = spUtils.getString("fullName");
        String userName = spUtils.getString("userName");
        int mt4ID = spUtils.getInt("mt4id", 0);
        String SDK = DeviceUtils.getSDKVersionName();//系统版本号
        String model = DeviceUtils.getManufacturer() + "-" + DeviceUtils.getModel();//手机型号
        int versionCode = AppUtils.getAppVersionCode();
        String versionName = AppUtils.getAppVersionName();

        YSFUserInfo userInfo = new YSFUserInfo();
        TimeUtils.getNowMills();
        // userId and the mobile_phone row both use the stored userName.
        userInfo.userId = userName;


        // The first three rows have no label, and the email row has no value and is marked hidden.
        StringBuilder row1 = new StringBuilder("{\"key\":\"real_name\", \"value\":\"" + fullName + "\"},");
        StringBuilder row2 = new StringBuilder("{\"key\":\"mobile_phone\", \"value\":\"" + userName + "\"},");
        StringBuilder row3 = new StringBuilder("{\"key\":\"email\", \"hidden\":\"true\"},");

        String str1 = "{\"key\":\"mt4_id\",\"label\":\"mt4id\", \"value\":\"" + mt4ID + "\"},";
        String str2 = "{\"key\":\"SDK_version\",\"label\":\"系统版本号\", \"value\":\"" + SDK + "\"},";
        String str3 = "{\"key\":\"mobile_version\",\"label\":\"手机型号\", \"value\":\"" + model + "\"},";
        String str4 = "{\"key\":\"appVersionCode\",\"label\":\"版本号\", \"value\":\"" + versionCode + "\"},";
        // Only this last row lacks a trailing comma, so wrapping the concatenation in "[" and "]"
        // gives a valid array; a row moved to the end must drop its comma.
        String str5 = "{\"key\":\"appVersionName\",\"label\":\"版本名称\", \"value\":\"" + versionName + "\"}";

        // Example: with no stored mt4id the array contains {"key":"mt4_id","label":"mt4id",
        // "value":"0"}.
        userInfo.data = "[" + row1 + row2 + row3 + str1 + str2 + str3 + str4 + str5 + "]";
        LogUtil_.i(TAG, "initQiYu: userInfo.data   :  " + userInfo.data);
        Unicorn.setUserInfo(userInfo);
    }
}
