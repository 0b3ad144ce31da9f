package com.evmevan.InternetControl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered in the manifest for connectivity changes; tells the screen in front (the listener
 * that MyApplication sets) whether there is a connection now.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public static ConnectivityListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // No screen has registered yet before the first onResume.
        if (listener != null) {
            listener.onConnectionChanged(isConnected());
        }
    }

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public interface ConnectivityListener {
        void onConnectionChanged(boolean isConnected);
    }
}
