/*
 * Initialises Appnext with the given context and builds one interstitial for the placement id from
 * resources; show asks that interstitial to display an ad.
 */
package com.evmevan.ads;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.evmevan.R;

public class AppnextAdManager {

    Interstitial interstitial;

    public AppnextAdManager(Context context) {
        Appnext.init(context);
        interstitial = new Interstitial(context, context.getResources().getString(R.string.appnext_placement_id));
    }

    public void show() {
        interstitial.showAd();
    }
}
