// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk; the served 3.2.0 is too old for this code), an outside
// chat service: an observer of events that the SDK reports.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
