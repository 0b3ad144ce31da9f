/* Stand-in for the OfferToro offer-wall SDK (see README): not the real SDK, written from this app's calls. */
package com.offertoro.sdk.interfaces;

/** Listens to the offer wall. */
public interface OfferWallListener {
    void onOTOfferWallInitSuccess();

    void onOTOfferWallInitFail(String message);

    void onOTOfferWallOpened();

    void onOTOfferWallClosed();

    void onOTOfferWallCredited(double credits, double totalCredits);
}
