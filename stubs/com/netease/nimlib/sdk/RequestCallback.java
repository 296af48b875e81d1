// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk; the served 3.2.0 is too old for this code), an outside
// chat service: the answer to a request (see InvocationFuture).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
