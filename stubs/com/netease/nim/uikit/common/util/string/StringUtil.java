// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, never published), the screens of an outside chat
// service: counts the length of an input, a character outside ASCII counting twice.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {

    public static int counterChars(String str) {
        if (str == null) return 0;
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            count += str.charAt(i) < 128 ? 1 : 2;
        }
        return count;
    }
}
