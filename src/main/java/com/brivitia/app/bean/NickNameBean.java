package com.brivitia.app.bean;

/**
 * The user's chat nick name, as the server returns it and as posted when it is changed.
 */
public class NickNameBean {

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    /**
     * Set before posting a changed name; the server's answer fills the same field.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
