package com.brivitia.app.bean;

/**
 * One step of the sign-in progress: its icon and its label.
 */
public class StepBean {

    /**
     * A drawable resource id, not a view id.
     */
    private int imgId;
    private String text;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
