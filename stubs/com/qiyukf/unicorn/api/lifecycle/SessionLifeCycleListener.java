// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served by any registry), an outside service: told when the user leaves the session.
package com.qiyukf.unicorn.api.lifecycle;

public interface SessionLifeCycleListener {
    void onLeaveSession();
}
