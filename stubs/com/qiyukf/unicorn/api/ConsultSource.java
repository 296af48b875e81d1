// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served by any registry), an outside service: where a consultation comes from.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;

public class ConsultSource {

    public final String uri;
    public final String title;
    public final String custom;
    public SessionLifeCycleOptions sessionLifeCycleOptions;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
