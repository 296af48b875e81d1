// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk; the served 3.2.0 is too old for this code), an outside
// chat service: the SDK settings (the app passes none, so the defaults apply).
package com.netease.nimlib.sdk;

public class SDKOptions {
}
