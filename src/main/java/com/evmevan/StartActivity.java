/*
 * Signs the user in with Google before the main screen. A saved user id skips straight to
 * MainActivity; otherwise a silent sign-in is tried on start, and the login button launches the
 * interactive flow. Both paths end in handleSignInResult, which on success stores the account
 * email and id in UserSession and moves on to MainActivity.
 */
package com.evmevan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.evmevan.storage.UserSession;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;

public class StartActivity extends AppCompatActivity implements
        GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = StartActivity.class.getSimpleName();


    private GoogleApiClient googleApiClient;

    private ImageButton loginButton;

    private ProgressDialog loadingDialog;
    private UserSession userSession;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userSession = new UserSession(this);
        // A saved id from an earlier successful sign-in means the login screen is not needed.
        if(userSession.getUserId() != null){
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            finish();
        }
        setContentView(R.layout.start_activity);

        loginButton = (ImageButton) findViewById(R.id.loginGoogle);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });


        // Only the default profile and the email are requested; the email is what gets stored as
        // the user name.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();

        // enableAutoManage connects and disconnects the client in step with this activity's
        // lifecycle.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, null)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }


    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
         // Request code 7 must match the check in onActivityResult, which is how the result is
         // routed back to handleSignInResult.
         startActivityForResult(signInIntent, 7);
    }

    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        // A failed or cancelled result does nothing, leaving the login button available for
        // another try.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();


            String personEmail = acct.getEmail();
            String personId = acct.getId();

            Log.i(TAG, "Email: " + personEmail + "\nId: " + personId);
            userSession.setUserName(personEmail);
            userSession.setUserId(personId);

            startActivity(new Intent(StartActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 7) {
            GoogleSignInResult r = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(r);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // silentSignIn reuses an existing sign-in without showing any UI. If the result is already
        // available it is handled at once; otherwise a progress dialog covers the wait until the
        // callback delivers it.
        OptionalPendingResult<GoogleSignInResult> pendingResult = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        if (pendingResult.isDone()) {
            Log.d(TAG, "Got cached sign-in");
            GoogleSignInResult r = pendingResult.get();
            handleSignInResult(r);
        } else {
            showProgress();
            pendingResult.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    hideProgress();
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
    }

    private void showProgress() {
        // One dialog instance is created on first use and reused for later waits.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("Loading...");
            loadingDialog.setIndeterminate(true);
        }
        loadingDialog.show();
    }


    private void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // dismiss keeps the dialog instance, so showProgress can show it again without
            // rebuilding it.
            loadingDialog.dismiss();
        }
    }
}
