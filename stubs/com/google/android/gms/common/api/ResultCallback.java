/* Stand-in for the Google sign-in service (see README): not the real SDK, written from this app's calls. */
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
