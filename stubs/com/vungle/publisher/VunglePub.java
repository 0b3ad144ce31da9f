/* Stand-in for the Vungle video-ad SDK (see README): not the real SDK, written from this app's calls. */
package com.vungle.publisher;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays an ad at once; the listeners set after playAd hear it on the main looper. The view is
 * successful unless the screen that plays it was left (finishing) before the ad ended.
 */
public class VunglePub {

    private static final VunglePub instance = new VunglePub();

    private Context context;
    private EventListener[] listeners = new EventListener[0];

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.context = context;
    }

    public void setEventListeners(EventListener... listeners) {
        this.listeners = listeners;
    }

    public void playAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean successfulView = !(context instanceof Activity && ((Activity) context).isFinishing());
                for (EventListener listener : listeners) {
                    listener.onAdStart();
                    listener.onAdEnd(successfulView, false);
                }
            }
        });
    }
}
