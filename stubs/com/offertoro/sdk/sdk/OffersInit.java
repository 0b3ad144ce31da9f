/* Stand-in for the OfferToro offer-wall SDK (see README): not the real SDK, written from this app's calls. */
package com.offertoro.sdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.offertoro.sdk.interfaces.OfferWallListener;

/**
 * The offer wall. It opens and closes at once; it reports credits only when a test has given them
 * with giveCredits, and each given credit once.
 */
public class OffersInit {

    private static final OffersInit instance = new OffersInit();

    private OfferWallListener listener;
    private double[] credits;

    public static OffersInit getInstance() {
        return instance;
    }

    /** Initialises the wall; the listener set after this call hears the outcome on the main looper. */
    public void create(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onOTOfferWallInitSuccess();
            }
        });
    }

    public void setOfferWallListener(OfferWallListener listener) {
        this.listener = listener;
    }

    /** Shows the wall. */
    public void showOfferWall(Activity activity) {
        listener.onOTOfferWallOpened();
        if (credits != null) {
            listener.onOTOfferWallCredited(credits[0], credits[1]);
            credits = null;
        }
        listener.onOTOfferWallClosed();
    }

    /** What the ad network would report at the next opening of the wall. */
    public void giveCredits(double credits, double totalCredits) {
        this.credits = new double[]{credits, totalCredits};
    }
}
