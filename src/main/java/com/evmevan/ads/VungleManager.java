/*
 * Initialises the Vungle publisher singleton with the app id from resources, plays an ad on
 * request, and adds 10 points to PointsStore when an ad ends with a successful view.
 */
package com.evmevan.ads;

import android.content.Context;
import android.util.Log;

import com.evmevan.R;
import com.evmevan.points.PointsStore;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class VungleManager {

    private static final String TAG = VungleManager.class.getSimpleName();

    private final VunglePub vunglePub;

    private final int rewardAmount = 10;

    private Context context;
    private PointsStore pointsStore;
    public VungleManager(Context context) {
        this.context = context;

        vunglePub = VunglePub.getInstance();
        vunglePub.init(context, context.getResources().getString(R.string.vungle_app_id));
        pointsStore = new PointsStore(context);
    }

    public void showAd() {
        vunglePub.playAd();
        // The listener is registered after playAd is called, and each showAd call builds and
        // registers a new one.
        EventListener listener = new EventListener() {
            @Override
            public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                // A view that was not successful adds nothing, whether or not the call to action
                // was clicked.
                if (wasSuccessfulView) {
                    Log.i(TAG, "wasSuccessfulView");
                    pointsStore.addPoints(rewardAmount);
                }
            }

            @Override
            public void onAdStart() {

            }

            @Override
            public void onAdUnavailable(String reason) {

            }

            @Override
            public void onAdPlayableChanged(boolean isAdPlayable) {

            }
        };
        vunglePub.setEventListeners(listener);
    }
}
