package com.evmevan.points;

import android.content.Context;

import com.evmevan.storage.TokenStore;

/**
 * The token balance under the names that the redemption and the ad managers use.
 */
public class PointsStore extends TokenStore {

    public PointsStore(Context context) {
        super(context);
    }

    public int getPoints() {
        return getTokens();
    }

    public void setPoints(int points) {
        setTokens(points);
    }

    public void addPoints(int points) {
        addTokens(points);
    }

    /**
     * Sets the balance to the value passed; PriceAdapter passes the balance less the price.
     */
    public void updatePoints(int points) {
        setTokens(points);
    }
}
