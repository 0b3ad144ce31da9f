/* Stand-in for the Tapjoy offer-wall SDK (see README): not the real SDK, written from this app's calls. */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Hashtable;

/**
 * Connects at once when the device has a network. The currency balance is only what a test gives
 * with setCurrencyBalance; without it, or before a connection, getCurrencyBalance answers failure.
 */
public final class Tapjoy {

    private static boolean connected;
    private static String currencyName;
    private static Integer currencyBalance;

    public static void setActivity(Activity activity) {
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags,
                               TJConnectListener listener) {
        NetworkInfo network = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        connected = network != null && network.isConnected();
        if (connected) {
            listener.onConnectSuccess();
        } else {
            listener.onConnectFailure();
        }
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(listener);
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        if (!connected) {
            listener.onGetCurrencyBalanceResponseFailure("Not connected");
        } else if (currencyBalance == null) {
            listener.onGetCurrencyBalanceResponseFailure("No currency balance available");
        } else {
            listener.onGetCurrencyBalanceResponse(currencyName, currencyBalance);
        }
    }

    /** What the ad network would hold for this user; null for none. */
    public static void setCurrencyBalance(String name, Integer balance) {
        currencyName = name;
        currencyBalance = balance;
    }
}
