/* Stand-in for the Google sign-in service (see README): not the real SDK, written from this app's calls. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String name;
    private final String id;

    GoogleSignInAccount(String name, String id) {
        this.name = name;
        this.id = id;
    }

    /** The account's name. */
    public String c() {
        return name;
    }

    /** The account's id. */
    public String a() {
        return id;
    }
}
