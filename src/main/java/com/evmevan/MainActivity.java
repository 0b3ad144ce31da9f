/*
 * Home screen after sign-in: it shows the stored user name, the token balance and buttons for
 * redeeming gift cards, earning tokens or switching accounts. onCreate first checks connectivity,
 * then loads UserSession and PointsStore and builds a Google sign-in client for the stored account
 * so the switch-account button can sign out. Switching accounts clears the stored name and id and
 * returns to StartActivity. After that first check, connectivity is followed through listener
 * callbacks while the activity is resumed. When the activity is destroyed, it schedules a
 * repeating daily broadcast to ReminderReceiver.
 */
package com.evmevan;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevan.InternetControl.ConnectivityReceiver;
import com.evmevan.InternetControl.MyApplication;
import com.evmevan.Reminder.ReminderReceiver;
import com.evmevan.storage.PointsStore;
import com.evmevan.storage.UserSession;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    private GoogleApiClient googleApiClient;
    private UserSession session;
    private TextView emailView;
    private TextView tokensView;
    private ImageButton giftCardsButton, anotherAccountButton, earnTokensButton;
    private PointsStore tokenManager;

    /**
     * Kept so the same broadcast can be handed to AlarmManager in onDestroy.
     */
    private PendingIntent reminderIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        getSupportActionBar().setTitle("");

        // Runs before any view setup, so the offline dialog can appear as soon as the screen
        // opens.
        checkConnection();

        session = new UserSession(this);
        tokenManager = new PointsStore(this);

        emailView = (TextView) findViewById(R.id.userEmail);
        anotherAccountButton = (ImageButton) findViewById(R.id.btnAnotherAccount);
        giftCardsButton = (ImageButton) findViewById(R.id.btnGetGiftCards);
        earnTokensButton = (ImageButton) findViewById(R.id.btnEarnTokens);

        emailView.setText(session.getUserName());

        // setAccountName ties the options to the stored user name, and requestEmail adds the email
        // scope to the sign-in request.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .setAccountName(session.getUserName())
                .requestEmail()
                .build()
                ;
        // enableAutoManage connects and disconnects the client in step with this activity's
        // lifecycle, so signOut can use it without managing the connection by hand.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, null)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        anotherAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-out runs asynchronously; the session is cleared and the screen changes
                // without waiting for its result.
                signOut();
                session.setUserName(null);
                session.setUserId(null);
                startActivity(new Intent(MainActivity.this, StartActivity.class));
                // Finishing keeps back from returning to the signed-out account's home screen.
                finish();
            }
        });

        giftCardsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ChooseGiftCardActivity.class));
            }
        });

        earnTokensButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, EarnTokensActivity.class));
            }
        });
    }

    private void signOut() {
        // The callback only logs, and the returned Status is not inspected.
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                Log.i(TAG, "SignOut Success");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tokens, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        RelativeLayout tokenItem = (RelativeLayout) menu.findItem(R.id.tokensBalance).getActionView();
        tokensView = (TextView) tokenItem.findViewById(R.id.menuItemTokens);
        String tokensAmount = String.valueOf(tokenManager.getTokens());
        tokensView.setText(tokensAmount);

        return super.onPrepareOptionsMenu(menu);
    }

    private void checkConnection() {
        // A one-time check at creation; later changes arrive through onConnectionChanged while the
        // activity is resumed.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showConnectionDialog(isConnected);
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        showConnectionDialog(isConnected);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.getInstance().setConnectivityListener(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Schedule a daily reminder broadcast, first one a day from now.
        Calendar calendar = Calendar.getInstance();
        // Request code 0 with flags 0 and the same Intent returns a matching PendingIntent each
        // time, so AlarmManager replaces any earlier alarm for it instead of adding a second one.
        reminderIntent = PendingIntent.getBroadcast(MainActivity.this, 0,
                new Intent(MainActivity.this, ReminderReceiver.class), 0);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // With RTC the alarm does not wake a sleeping device; it is delivered the next time the
        // device wakes. If the activity is destroyed at 10:00, the first broadcast is due at 10:00
        // the next day and then every INTERVAL_DAY after that.
        alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, reminderIntent);
    }

    private void showConnectionDialog(boolean isConnected) {
        Log.i(TAG, "isConnected = " + isConnected);
        // On a restored connection this only logs; a lost one opens a non-cancelable dialog.
        if (!isConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setMessage("Check your internet connection and try again ")
                    .setCancelable(false)
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            // Ends the whole process rather than only this screen.
                            System.exit(0);
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
