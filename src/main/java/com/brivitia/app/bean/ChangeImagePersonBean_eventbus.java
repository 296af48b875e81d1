package com.brivitia.app.bean;

import android.graphics.Bitmap;

/**
 * Posted when the user has picked a new avatar: the image and the path of its file.
 */
public class ChangeImagePersonBean_eventbus {

    /**
     * Both fields are set only here and are read by no method in this class.
     */
    private Bitmap bitmap;
    private String imagePath;

    public ChangeImagePersonBean_eventbus(Bitmap bitmap, String imagePath) {
        this.bitmap = bitmap;
        this.imagePath = imagePath;
    }
}
