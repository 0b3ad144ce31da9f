/* Stand-in for the Appnext ad SDK (see README): not the real SDK, written from this app's calls. */
package com.appnext.base;

import android.content.Context;
import android.util.Log;

public class Appnext {

    public static void init(Context context) {
        Log.i("Appnext", "init");
    }
}
