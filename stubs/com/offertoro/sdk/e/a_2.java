/* Stand-in for the OfferToro offer-wall SDK (see README): not the real SDK, written from this app's calls. */
package com.offertoro.sdk.e;

/** Listens to the offer wall. */
public interface a_2 {
    /** Initialised. */
    void a();

    /** Initialisation failed. */
    void a(String message);

    /** Opened. */
    void b();

    /** Closed. */
    void c();

    /** Credited. */
    void a(double credits, double totalCredits);
}
