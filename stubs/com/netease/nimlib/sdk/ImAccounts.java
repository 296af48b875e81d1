// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk; the served 3.2.0 is too old for this code), an outside
// chat service: the accounts that the service knows. The real service creates them through its server API, which
// the app's backend calls (the backend's chat/create); the replacement server in stubs/stubserver calls create
// the same way. NIMClient logs in only an account created here.
package com.netease.nimlib.sdk;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ImAccounts {

    private static final Set<String> accounts = Collections.synchronizedSet(new HashSet<String>());

    private ImAccounts() {
    }

    public static void create(String account) {
        accounts.add(account);
    }

    static boolean exists(String account) {
        return accounts.contains(account);
    }
}
