/*
 * Sets up the OfferToro offer wall with the app id, secret key and publisher id from resources,
 * and turns each credit it reports into points in PointsStore. The constructor casts the context
 * to Activity and runs init, so the wall is created and its listener attached before show can open
 * it. Most listener callbacks only log.
 */
package com.evmevan.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.evmevan.R;
import com.evmevan.points.PointsStore;
import com.offertoro.sdk.OTOfferWallSettings;
import com.offertoro.sdk.interfaces.OfferWallListener;
import com.offertoro.sdk.sdk.OffersInit;

public class OfferWallManager {

    private Context context;
    private Activity activity;

    private PointsStore pointsStore;

    private static final String TAG = OfferWallManager.class.getSimpleName();

    public OfferWallManager(Context context) {
        this.context = context;
        this.activity = (Activity) context;
        pointsStore = new PointsStore(context);
        init();
    }


    public void show() {
        // Uses the shared OffersInit singleton, so show needs init to have run first, which the
        // constructor guarantees.
        OffersInit.getInstance().showOfferWall(activity);
    }


    private void init() {
        OTOfferWallSettings.getInstance().configInit(context.getString(R.string.offer_toro_app_id), context.getString(R.string.offer_toro_secret_key), context.getString(R.string.offer_toro_pub_id));
        OffersInit.getInstance().create(activity);
        // The listener is attached to the shared singleton after create, and the credit callback
        // is the only one that changes any state.
        OffersInit.getInstance().setOfferWallListener(new OfferWallListener() {
            @Override
            public void onOTOfferWallInitSuccess() {
                Log.i(TAG, "onOTOfferWallInitSuccess");
            }

            @Override
            public void onOTOfferWallInitFail(String message) {
                Log.i(TAG, "onOTOfferWallInitFail " + message);
            }

            @Override
            public void onOTOfferWallOpened() {
                Log.i(TAG, "onOTOfferWallOpened");
            }

            @Override
            public void onOTOfferWallClosed() {
            }

            @Override
            public void onOTOfferWallCredited(double credits, double totalCredits) {
                // totalCredits is only logged. Only this offer's credits reach the points store.
                Log.i(TAG, "credits = " + credits + "\ntotalCredits = " + totalCredits);
                // The cast truncates toward zero, so credits of 12.9 add 12.
                pointsStore.addPoints((int) credits);
            }

        });

    }
}
