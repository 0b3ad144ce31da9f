/*
 * Holds one redeemable reward's name, bitmap, whole-number US dollar price and whole-number token
 * price, all set in the constructor and read by PriceAdapter.
 */
package com.evmevan.prices;

import android.graphics.Bitmap;

public class Price {

    private String name;
    private Bitmap image;
    private int usdPrice;
    private int tokenPrice;

    public Price(String name, Bitmap image, int usdPrice, int tokenPrice) {
        this.name = name;
        this.image = image;
        this.usdPrice = usdPrice;
        this.tokenPrice = tokenPrice;
    }

    public String getName() {
        return name;
    }

    public Bitmap getImage() {
        return image;
    }

    public int getUsdPrice() {
        return usdPrice;
    }

    public int getTokenPrice() {
        return tokenPrice;
    }
}
