/*
 * Holds one earning option's title and bitmap, both set once in the constructor and read by
 * EarnWayAdapter.
 */
package com.evmevan.earnways;

import android.graphics.Bitmap;

public class EarnWay {

    private String title;
    private Bitmap image;

    public EarnWay(String title, Bitmap image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getImage() {
        return image;
    }
}
