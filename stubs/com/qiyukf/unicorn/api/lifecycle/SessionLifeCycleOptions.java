// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served by any registry), an outside service: what the user may do to end a session.
package com.qiyukf.unicorn.api.lifecycle;

public class SessionLifeCycleOptions {

    private boolean canCloseSession;
    private boolean canQuitQueue;
    private SessionLifeCycleListener sessionLifeCycleListener;

    public SessionLifeCycleOptions setCanCloseSession(boolean canCloseSession) {
        this.canCloseSession = canCloseSession;
        return this;
    }

    public SessionLifeCycleOptions setCanQuitQueue(boolean canQuitQueue) {
        this.canQuitQueue = canQuitQueue;
        return this;
    }

    public SessionLifeCycleOptions setSessionLifeCycleListener(SessionLifeCycleListener listener) {
        this.sessionLifeCycleListener = listener;
        return this;
    }

    public boolean canCloseSession() {
        return canCloseSession;
    }

    public SessionLifeCycleListener getSessionLifeCycleListener() {
        return sessionLifeCycleListener;
    }
}
