/* Stand-in for the Appnext ad SDK (see README): not the real SDK, written from this app's calls. */
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

/**
 * Answers only the ads that a test has given with addAd; with none, loadAds reports an error.
 * What it is told (clicks, impressions) it logs under the tag "Appnext".
 */
public class AppnextAPI {

    private static final String TAG = "Appnext";
    private static final ArrayList<AppnextAd> available = new ArrayList<>();

    private AppnextAdListener listener;

    public interface AppnextAdListener {
        void onAdsLoaded(ArrayList<AppnextAd> ads);

        void onError(String error);
    }

    public AppnextAPI(Context context, String placementId) {
    }

    /** An ad the network would serve; the test's own call. */
    public static void addAd(AppnextAd ad) {
        available.add(ad);
    }

    public void setAdListener(AppnextAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(AppnextAdRequest request) {
        if (available.isEmpty()) {
            listener.onError("No ad available");
            return;
        }
        ArrayList<AppnextAd> ads = new ArrayList<>();
        while (ads.size() < request.count && !available.isEmpty()) {
            ads.add(available.remove(0));
        }
        listener.onAdsLoaded(ads);
    }

    public void adClicked(AppnextAd ad) {
        Log.i(TAG, "clicked: " + ad.getAdTitle());
    }

    public void privacyClicked(AppnextAd ad) {
        Log.i(TAG, "privacy clicked: " + ad.getAdTitle());
    }

    public void adImpression(AppnextAd ad) {
        Log.i(TAG, "impression: " + ad.getAdTitle());
    }
}
