package com.evmevan.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one stored token balance. Both PointsStore classes read and write it through this class, so
 * every screen shows the same number.
 */
public class TokenStore {

    private static final String KEY_TOKENS = "gcggmosezgen.TotalTokensBalance";

    // Public so that SpinActivity can listen for balance changes.
    public SharedPreferences preferences;

    public TokenStore(Context context) {
        preferences = context.getSharedPreferences("tokens", Context.MODE_PRIVATE);
    }

    public int getTokens() {
        return preferences.getInt(KEY_TOKENS, 0);
    }

    public void setTokens(int tokens) {
        preferences.edit().putInt(KEY_TOKENS, tokens).apply();
    }

    public void addTokens(int tokens) {
        setTokens(getTokens() + tokens);
    }
}
