/* Stand-in for the Appnext ad SDK (see README): not the real SDK, written from this app's calls. */
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {

    int count = 1;

    public AppnextAdRequest setCount(int count) {
        this.count = count;
        return this;
    }
}
