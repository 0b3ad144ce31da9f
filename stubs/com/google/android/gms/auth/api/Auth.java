/* Stand-in for the Google sign-in service (see README): not the real SDK, written from this app's calls. */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.Api;

public final class Auth {

    public static final Api GOOGLE_SIGN_IN_API = new Api();

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
