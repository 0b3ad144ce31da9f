/*
 * Configures AdColony for one interstitial zone, keeps the last filled interstitial, and adds 10
 * points to PointsStore each time an interstitial is closed. The constructor casts the context to
 * Activity, so it must be given an Activity. show runs init again before it shows anything, which
 * builds a new listener and sends another request. The ad it shows is the one filled by an earlier
 * request.
 */
package com.evmevan.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.evmevan.R;
import com.evmevan.points.PointsStore;

public class AdColonyManager {

    private static final String TAG = AdColonyManager.class.getSimpleName();

    private final int adZoneLimit = 10;

    private Context context;
    private Activity activity;

    private PointsStore pointsStore;

    private AdColonyInterstitialListener listener;

    private AdColonyInterstitial ad = null;

    public AdColonyManager(Context context) {
        this.context = context;
        this.activity = (Activity) context;
        pointsStore = new PointsStore(context);
        init();
        loadAds();
    }

    public void show() {
        init();
        // ad stays null until a request has been filled, so a show before the first fill only
        // shows a toast.
        if (ad != null) {
            ad.show();
        }else {
            Toast.makeText(context, "No ads yet", Toast.LENGTH_SHORT).show();
        }
    }

    private void init() {
        AdColony.configure(activity, context.getString(R.string.adcolony_app_id), context.getString(R.string.adcolony_zone_id));
        // Each init replaces the listener, and the request below uses the new one, so fills and
        // closes reach this manager's points store.
        listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial interstitial) {
                ad = interstitial;
            }

            @Override
            public void onClosed(AdColonyInterstitial interstitial) {
                super.onClosed(interstitial);
                pointsStore.addPoints(10);
            }
        };
        AdColony.requestInterstitial(context.getString(R.string.adcolony_zone_id), listener);
    }

    private void loadAds() {
        AdColony.requestInterstitial(context.getString(R.string.adcolony_zone_id), listener);
    }
}
