// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk; the served 3.2.0 is too old for this code), an outside
// chat service: a request under way; its callback runs on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
