/*
 * Connects Tapjoy with the SDK key from resources and logging turned off, and after a successful
 * connection copies the user's Tapjoy currency balance into PointsStore. The constructor casts the
 * context to Activity for Tapjoy.setActivity and then starts the connection, so callers must pass
 * an Activity. showOffers builds an Offerwall placement whose listener shows the content as soon
 * as it is ready, and it requests content only when Tapjoy reports a connection. The last synced
 * balance is kept in a private preferences file named tapjoy, so each fetch adds only what was
 * gained since the previous one.
 */
package com.evmevan.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evmevan.R;
import com.evmevan.points.PointsStore;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyManager {

    private Context context;
    /**
     * Options passed to Tapjoy.connect; only logging is set, and its value is the string false.
     */
    private Hashtable<String, Object> connectFlags;

    private PointsStore pointsStore;
    private static final String TAG = TapjoyManager.class.getSimpleName();

    public TapjoyManager(Context context) {
        this.context = context;


        connectFlags = new Hashtable<>();
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
        Tapjoy.setActivity((Activity) context);

        pointsStore = new PointsStore(context);

        connect();
    }

    private void connect() {
        // Connecting is asynchronous: the result comes back through the listener, not as a return
        // value.
        Tapjoy.connect(context, context.getResources().getString(R.string.tapjoy_sdk_key),
                connectFlags, new TJConnectListener() {
                    @Override
                    public void onConnectSuccess() {
                        Log.i(TAG, "onConnectSuccess");
                        // The balance can only be requested over a connection.
                        fetchBalance();
                    }

                    @Override
                    public void onConnectFailure() {
                        Log.i(TAG, "onConnectFailure");
                    }
                });
    }


    public void showOffers() {
        Log.i(TAG, "showAd");
        // Each call makes a new placement and listener. Only onContentReady acts, by showing the
        // content, and the other callbacks only log.
        TJPlacement placement = Tapjoy.getPlacement("Offerwall", new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement tjPlacement) {
                Log.i(TAG, "onRequestSuccess");
            }

            @Override
            public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
                Log.i(TAG, "onRequestFailure");
            }

            @Override
            public void onContentReady(TJPlacement tjPlacement) {
                tjPlacement.showContent();
                Log.i(TAG, "onContentReady");
            }

            @Override
            public void onContentShow(TJPlacement tjPlacement) {
                Log.i(TAG, "onContentShow");
            }

            @Override
            public void onContentDismiss(TJPlacement tjPlacement) {
                Log.i(TAG, "onContentDismiss");
            }

            @Override
            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {
                Log.i(TAG, "onPurchaseRequest");
            }

            @Override
            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {
                Log.i(TAG, "onRewardRequest");
            }
        });

        // Without a connection no content is requested and nothing is shown; the tap only writes a
        // log line.
        if (Tapjoy.isConnected()) {
            placement.requestContent();
            Log.i(TAG, " requestContent");
        } else {
            Log.i(TAG, " not Connected");
        }
    }


    private void fetchBalance() {
        Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
            @Override
            public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
                Log.i(TAG, "getCurrencyBalance returned " + currencyName + ":" + balance);

                // Only what the server balance gained since the last sync is added, so points
                // earned from other sources stay.
                SharedPreferences synced = context.getSharedPreferences("tapjoy", Context.MODE_PRIVATE);
                // Example: stored balance 30 and a reported balance of 45 add 15 points, then 45
                // is stored. A reported balance below the stored one gives a negative difference,
                // which is passed to addPoints as it is.
                pointsStore.addPoints(balance - synced.getInt("balance", 0));
                // apply writes to disk in the background but updates the in-memory value at once,
                // so a response that comes right after reads 45.
                synced.edit().putInt("balance", balance).apply();
            }

            @Override
            public void onGetCurrencyBalanceResponseFailure(String error) {
                Log.i("Tapjoy", "getCurrencyBalance error: " + error);
            }
        });
    }
}
