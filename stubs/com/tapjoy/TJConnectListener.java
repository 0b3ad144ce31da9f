/* Stand-in for the Tapjoy offer-wall SDK (see README): not the real SDK, written from this app's calls. */
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
