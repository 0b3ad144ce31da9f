/* Stand-in for the Google sign-in service (see README): not the real SDK, written from this app's calls. */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** A result that is either done now or reaches its callback later on the main looper. */
public class OptionalPendingResult<R> {

    private final R result;
    private final boolean done;

    public OptionalPendingResult(R result, boolean done) {
        this.result = result;
        this.done = done;
    }

    public boolean isDone() {
        return done;
    }

    public R get() {
        return result;
    }

    public void setResultCallback(final ResultCallback<R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
