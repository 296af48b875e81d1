package com.brivitia.app.bean;

/**
 * One banner: its image, what a tap opens (skip) and the link or page that goes with it.
 */
public class BannerDate {

    private String image;
    /**
     * Together with link and original, this decides what a tap on the banner opens.
     */
    private String skip;
    private String original;
    private String desc;
    private String link;

    public String getImage() {
        return image;
    }

    public String getSkip() {
        return skip;
    }

    public String getOriginal() {
        return original;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }
}
