/* Stand-in for the OfferToro offer-wall SDK (see README): not the real SDK, written from this app's calls. */
package com.offertoro.sdk;

/** The app's OfferToro settings. */
public class OTOfferWallSettings {

    private static final OTOfferWallSettings instance = new OTOfferWallSettings();

    public static OTOfferWallSettings getInstance() {
        return instance;
    }

    public void configInit(String appId, String secretKey, String pubId) {
    }
}
