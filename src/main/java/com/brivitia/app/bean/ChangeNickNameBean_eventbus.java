/*
 * Carries a single nickname string; the constructor and the setter both store into the one
 * NickName field.
 */
package com.brivitia.app.bean;

public class ChangeNickNameBean_eventbus {

    private String NickName;
    public ChangeNickNameBean_eventbus(String nickName) {
        NickName = nickName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }
}
