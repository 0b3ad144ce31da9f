/* Stand-in for the Google sign-in service (see README): not the real SDK, written from this app's calls. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    /** The default sign-in options. */
    public static final GoogleSignInOptions d = new GoogleSignInOptions();

    public static class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        /** Names the account to sign in with. */
        public Builder a(String accountName) {
            return this;
        }

        /** Asks for the email address. */
        public Builder b() {
            return this;
        }

        public GoogleSignInOptions d() {
            return build();
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
