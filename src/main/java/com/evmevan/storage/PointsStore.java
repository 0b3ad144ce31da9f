package com.evmevan.storage;

import android.content.Context;

/**
 * The token balance as the action-bar item reads it (getTokens).
 */
public class PointsStore extends TokenStore {

    public PointsStore(Context context) {
        super(context);
    }
}
