package com.evmevan.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.adcolony.sdk.b_2;
import com.adcolony.sdk.g;
import com.adcolony.sdk.h;
import com.evmevan.R;
import com.evmevan.points.PointsStore;

/**
 * Sets up AdColony interstitials. The context must be an Activity because of the cast.
 */
public class AdColonyManager {

    private static final String TAG = AdColonyManager.class.getSimpleName();

    private final int adZoneLimit = 10;

    private Context context;
    private Activity activity;

    private PointsStore pointsStore;

    private h listener;

    private g ad = null;

    public AdColonyManager(Context context) {
        this.context = context;
        this.activity = (Activity) context;
        pointsStore = new PointsStore(context);
        init();
        loadAds();
    }

    public void show2() {
        // init runs again on every call, so a new listener is built and registered each time.
        init();
        if (ad != null) {
            ad.a();
        }else {
            // ad stays null until the listener callback stores one, so an early tap only shows
            // this toast.
            Toast.makeText(context, "No ads yet", Toast.LENGTH_SHORT).show();
        }
    }

    private void init() {
        b_2.a(activity, context.getString(R.string.adcolony_app_id), context.getString(R.string.adcolony_zone_id));
        listener = new h() {
            @Override
            public void a(g interstitial) {
                ad = interstitial;
            }

            @Override
            public void c(g interstitial) {
                super.c(interstitial);
                // The literal 10 passed here does not depend on adZoneLimit.
                pointsStore.addPoints(10);
            }
        };
        b_2.a(context.getString(R.string.adcolony_zone_id), listener);
    }

    private void loadAds() {
        b_2.a(context.getString(R.string.adcolony_zone_id), listener);
    }
}
