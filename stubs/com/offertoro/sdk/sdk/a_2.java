/* Stand-in for the OfferToro offer-wall SDK (see README): not the real SDK, written from this app's calls. */
package com.offertoro.sdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The offer wall. It opens and closes at once; it reports credits only when a test has given them
 * with giveCredits, and each given credit once.
 */
public class a_2 {

    private static final a_2 instance = new a_2();

    private com.offertoro.sdk.e.a_2 listener;
    private double[] credits;

    public static a_2 a() {
        return instance;
    }

    /** Initialises the wall; the listener set after this call hears the outcome on the main looper. */
    public void a(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a();
            }
        });
    }

    public void a(com.offertoro.sdk.e.a_2 listener) {
        this.listener = listener;
    }

    /** Shows the wall. */
    public void b(Activity activity) {
        listener.b();
        if (credits != null) {
            listener.a(credits[0], credits[1]);
            credits = null;
        }
        listener.c();
    }

    /** What the ad network would report at the next opening of the wall. */
    public void giveCredits(double credits, double totalCredits) {
        this.credits = new double[]{credits, totalCredits};
    }
}
