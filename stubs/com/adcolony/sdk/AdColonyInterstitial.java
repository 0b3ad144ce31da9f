/* Stand-in for the AdColony interstitial SDK (see README): not the real SDK, written from this app's calls. */
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

/** A filled interstitial. It shows once. */
public class AdColonyInterstitial {

    private final AdColonyInterstitialListener listener;
    private boolean shown;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    /** Shows the ad; its listener hears the end on the main looper. */
    public void show() {
        if (shown) {
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onClosed(AdColonyInterstitial.this);
            }
        });
    }
}
