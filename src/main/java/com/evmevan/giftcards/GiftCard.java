package com.evmevan.giftcards;

import android.graphics.Bitmap;

/**
 * Data for one gift card tile: its name, image and background colour.
 */
public class GiftCard {

    private String name;
    private Bitmap image;
    private int color;

    public GiftCard(String name, Bitmap image, int color) {
        this.name = name;
        this.image = image;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public Bitmap getImage() {
        return image;
    }

    public int getColor() {
        return color;
    }
}
