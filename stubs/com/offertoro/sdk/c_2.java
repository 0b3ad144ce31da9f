/* Stand-in for the OfferToro offer-wall SDK (see README): not the real SDK, written from this app's calls. */
package com.offertoro.sdk;

/** The app's OfferToro settings. */
public class c_2 {

    private static final c_2 instance = new c_2();

    public static c_2 a() {
        return instance;
    }

    public void a(String appId, String secretKey, String pubId) {
    }
}
