package com.brivitia.app.bean;

/**
 * One live room: cover, name, tags (mark, comma separated), daily hours as "HH:mm:ss"
 * (openTime to modifyTime), viewer count, chat room id and stream URL.
 */
public class LiveListDataBean {

    private String image;
    private String liveName;
    /**
     * Comma separated, e.g. "a,b" gives two tags; split it before showing.
     */
    private String mark;
    private String status;
    /**
     * openTime and modifyTime are times of day ("HH:mm:ss") with no date, so they compare within
     * one day only.
     */
    private String openTime;
    private String modifyTime;
    private int count;
    /**
     * A long; keep it out of int fields.
     */
    private long roomId;
    private String pullUrl;

    public String getImage() {
        return image;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getMark() {
        return mark;
    }

    public String getStatus() {
        return status;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getCount() {
        return count;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getPullUrl() {
        return pullUrl;
    }
}
