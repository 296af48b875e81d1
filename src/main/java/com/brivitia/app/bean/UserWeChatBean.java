/*
 * Four public string fields, fullname, mobile, email and wechat, with no logic.
 */
package com.brivitia.app.bean;

public class UserWeChatBean {

    public String fullname;
    public String mobile;
    public String email;
    public String wechat;
}
