/*
 * Keeps the running Application in a static field, set in onCreate, and passes a connectivity
 * listener to ConnectivityReceiver through its static listener field.
 */
package com.evmevan.InternetControl;

import android.app.Application;

public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized MyApplication getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityListener listener) {
        ConnectivityReceiver.listener = listener;
    }

}
