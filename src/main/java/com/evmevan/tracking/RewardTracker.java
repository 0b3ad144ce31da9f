/*
 * Counts recorded spins in the "tracking" preferences file. recordSpin reads the count, which is 0
 * when absent, adds one and writes it with apply, so three calls from empty leave 3.
 */
package com.evmevan.tracking;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps a stored count of the spins recorded.
 */
public class RewardTracker {

    private static final String KEY_SPINS = "spinsRecorded";

    private SharedPreferences preferences;

    public RewardTracker(Context context) {
        preferences = context.getSharedPreferences("tracking", Context.MODE_PRIVATE);
    }

    public void recordSpin() {
        preferences.edit().putInt(KEY_SPINS, preferences.getInt(KEY_SPINS, 0) + 1).apply();
    }
}
