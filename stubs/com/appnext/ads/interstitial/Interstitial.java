/* Stand-in for the Appnext ad SDK (see README): not the real SDK, written from this app's calls. */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.util.Log;

public class Interstitial {

    private final String placementId;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void showAd() {
        Log.i("Appnext", "interstitial shown: " + placementId);
    }
}
