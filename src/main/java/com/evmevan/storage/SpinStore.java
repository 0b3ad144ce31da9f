package com.evmevan.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The number of spins left on the wheel.
 */
public class SpinStore {

    private static final String KEY_SPIN_LEFT = "gcggmosezgen.SpinLeft";

    // Public so that SpinActivity can listen for changes of the count.
    public SharedPreferences preferences;

    public SpinStore(Context context) {
        preferences = context.getSharedPreferences("spins", Context.MODE_PRIVATE);
    }

    public int getSpinsLeft() {
        return preferences.getInt(KEY_SPIN_LEFT, 0);
    }

    public void addSpin() {
        preferences.edit().putInt(KEY_SPIN_LEFT, getSpinsLeft() + 1).apply();
    }

    public void useSpin() {
        preferences.edit().putInt(KEY_SPIN_LEFT, getSpinsLeft() - 1).apply();
    }
}
