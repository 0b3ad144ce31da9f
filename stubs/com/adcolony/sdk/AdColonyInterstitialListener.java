/* Stand-in for the AdColony interstitial SDK (see README): not the real SDK, written from this app's calls. */
package com.adcolony.sdk;

/** Listens to one interstitial request. */
public abstract class AdColonyInterstitialListener {

    /** The request was filled. */
    public abstract void onRequestFilled(AdColonyInterstitial interstitial);

    /** The shown ad ended. */
    public void onClosed(AdColonyInterstitial interstitial) {
    }
}
