package com.evmevan.giftcards;

import android.graphics.Bitmap;

/**
 * Data for one gift card tile. GiftCardAdapter also uses price as the tile's background colour.
 */
public class GiftCard {

    private String name;
    private Bitmap image;
    private int price;

    public GiftCard(String name, Bitmap image, int price) {
        this.name = name;
        this.image = image;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public Bitmap getImage() {
        return image;
    }

    public int getPrice() {
        return price;
    }
}
