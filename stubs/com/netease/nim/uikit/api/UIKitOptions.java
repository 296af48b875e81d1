// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, never published), the screens of an outside chat
// service: the kit's settings.
package com.netease.nim.uikit.api;

public class UIKitOptions {

    /** Where the kit keeps its files. */
    public String appCacheDir;

    /** The longest text a message input takes, counted by StringUtil.counterChars. */
    public int maxInputTextLength = 5000;
}
