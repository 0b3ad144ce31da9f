/* Stand-in for the AdColony interstitial SDK (see README): not the real SDK, written from this app's calls. */
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Every interstitial request for the configured zone is filled, on the main looper. */
public class b_2 {

    private static String zone;

    /** Configures the app and its zone. */
    public static void a(Activity activity, String appId, String zoneId) {
        zone = zoneId;
    }

    /** Requests an interstitial for the zone; a zone that was not configured is never filled. */
    public static void a(String zoneId, final h listener) {
        if (!zoneId.equals(zone)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new g(listener));
            }
        });
    }
}
