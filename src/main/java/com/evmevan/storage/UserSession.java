/*
 * Stores the signed-in name and id as strings in the "session" preferences file. Each getter
 * returns null until its value is set. Each setter writes with apply, so the value can be read
 * back at once while the file on disk is updated afterwards.
 */
package com.evmevan.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's name and id. Setting null removes the value.
 */
public class UserSession {

    private static final String KEY_NAME = "userName";
    private static final String KEY_ID = "userId";

    private SharedPreferences preferences;

    public UserSession(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public String getUserName() {
        return preferences.getString(KEY_NAME, null);
    }

    public void setUserName(String name) {
        preferences.edit().putString(KEY_NAME, name).apply();
    }

    public String getUserId() {
        return preferences.getString(KEY_ID, null);
    }

    public void setUserId(String id) {
        preferences.edit().putString(KEY_ID, id).apply();
    }
}
