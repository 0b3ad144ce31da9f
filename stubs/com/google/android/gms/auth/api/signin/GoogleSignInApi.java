/* Stand-in for the Google sign-in service (see README): not the real SDK, written from this app's calls. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Status;

/**
 * The sign-in intent stands for the device's account picker. The data the picker returns carries
 * the chosen account in the extras EXTRA_ACCOUNT_NAME and EXTRA_ACCOUNT_ID; no data, or data
 * without an account, is a cancelled or failed sign-in. A successful sign-in is remembered until
 * sign-out.
 */
public class GoogleSignInApi {

    public static final String ACTION_PICK_ACCOUNT = "com.google.android.gms.auth.PICK_ACCOUNT";
    public static final String EXTRA_ACCOUNT_NAME = "accountName";
    public static final String EXTRA_ACCOUNT_ID = "accountId";

    private static GoogleSignInAccount signedIn;

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_PICK_ACCOUNT);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ACCOUNT_NAME) == null) {
            return new GoogleSignInResult(null);
        }
        signedIn = new GoogleSignInAccount(data.getStringExtra(EXTRA_ACCOUNT_NAME),
                data.getStringExtra(EXTRA_ACCOUNT_ID));
        return new GoogleSignInResult(signedIn);
    }

    /** Done at once with the remembered account; else a failed result reaches the callback. */
    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return new OptionalPendingResult<>(new GoogleSignInResult(signedIn), signedIn != null);
    }

    /** Signs out: forgets the account and reports a success Status. */
    public OptionalPendingResult<Status> signOut(GoogleApiClient client) {
        signedIn = null;
        return new OptionalPendingResult<>(new Status(), true);
    }
}
