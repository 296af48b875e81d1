package com.brivitia.app.bean;

/**
 *  首页弹窗跳转的数据包
 */
public class CheckMainDialogBean {
    //活动开始结束时间
    public String startDate,endDate;
    //活动id
    public long id;
    //活动名称
    public String name;
    //活动状态
    public String status;
    //活动图片
    public String activityPictures;
    //其他
    public String otherPictures;
    //内容
    public String detail;
    //是否可以跳转
    public String skip;
    //原始信息
    public String original;
    //跳转的网址
    public String link;

}
