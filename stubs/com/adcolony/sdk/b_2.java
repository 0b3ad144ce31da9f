/* Stand-in for the AdColony interstitial SDK (see README): not the real SDK, written from this app's calls. */
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Every interstitial request is filled, on the main looper. */
public class b_2 {

    /** Configures the app and its zone. */
    public static void a(Activity activity, String appId, String zoneId) {
    }

    /** Requests an interstitial for the zone. */
    public static void a(String zoneId, final h listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new g(listener));
            }
        });
    }
}
