/* Stand-in for the AdColony interstitial SDK (see README): not the real SDK, written from this app's calls. */
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Every interstitial request for the configured zone is filled, on the main looper. */
public class AdColony {

    private static String zone;

    /** Configures the app and its zone. */
    public static void configure(Activity activity, String appId, String zoneId) {
        zone = zoneId;
    }

    /** Requests an interstitial for the zone; a zone that was not configured is never filled. */
    public static void requestInterstitial(String zoneId, final AdColonyInterstitialListener listener) {
        if (!zoneId.equals(zone)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFilled(new AdColonyInterstitial(listener));
            }
        });
    }
}
