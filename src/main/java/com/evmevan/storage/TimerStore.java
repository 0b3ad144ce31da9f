/*
 * Holds the milliseconds left before the next spin in the "timer" preferences file; the getter
 * returns 0 until a value has been written, and the setter writes with apply, so the new value is
 * readable at once and saved to disk afterwards.
 */
package com.evmevan.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The time left, in milliseconds, until TimerService adds the next spin.
 */
public class TimerStore {

    private static final String KEY_REMAINING = "remainingTime";

    private SharedPreferences preferences;

    public TimerStore(Context context) {
        preferences = context.getSharedPreferences("timer", Context.MODE_PRIVATE);
    }

    public long getRemainingTime() {
        return preferences.getLong(KEY_REMAINING, 0);
    }

    public void setRemainingTime(long millis) {
        preferences.edit().putLong(KEY_REMAINING, millis).apply();
    }
}
