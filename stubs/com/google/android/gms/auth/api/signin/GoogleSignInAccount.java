/* Stand-in for the Google sign-in service (see README): not the real SDK, written from this app's calls. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String email;
    private final String id;

    GoogleSignInAccount(String email, String id) {
        this.email = email;
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }
}
