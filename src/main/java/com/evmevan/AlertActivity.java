/*
 * Shows the result of a gift card redemption attempt, with success or failure chosen by whether
 * the launching intent carries a "PriceGiftCard" extra. onCreate reads the card name and price
 * extras, fills the title, description and button image to match, and stores the outcome in
 * isSuccess. The button's click handler reads isSuccess to decide which screen comes next. The
 * action bar shows the current token balance from PointsStore each time the options menu is
 * prepared. While resumed, the activity is registered as the application's connectivity listener,
 * and a lost connection brings up a dialog whose only button ends the app.
 */
package com.evmevan;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevan.InternetControl.ConnectivityReceiver;
import com.evmevan.InternetControl.MyApplication;
import com.evmevan.storage.PointsStore;

public class AlertActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityListener {

    private static final String TAG = AlertActivity.class.getSimpleName();

    private TextView titleView;
    private TextView descriptionView;
    private ImageButton actionButton;
    private TextView tokensView;

    /**
     * Set once in onCreate and read later by the button handler to pick the next screen.
     */
    private boolean isSuccess;
    private PointsStore tokenManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_activity);
        String nameGiftCard = getIntent().getStringExtra("NameGiftCard");
        String priceGiftCard = getIntent().getStringExtra("PriceGiftCard");
        // The card name is wrapped in an HTML font tag so the title renders in a fixed colour; a
        // name of "N" gives the title "N Gift Card".
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffe282'>" + nameGiftCard + " Gift Card</font>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tokenManager = new PointsStore(this);

        titleView = (TextView) findViewById(R.id.titleAlert);
        descriptionView = (TextView) findViewById(R.id.descriptionAlert);
        actionButton = (ImageButton) findViewById(R.id.btnAlert);

        // A missing price extra is the only failure signal here. Any non-null value, even an empty
        // string, takes the success branch.
        if (priceGiftCard == null) {
            isSuccess = false;
            titleView.setText(getResources().getString(R.string.Not_enough_Tokens_alert_title));
            descriptionView.setText(getResources().getString(R.string.Not_enough_Tokens_alert_desc));
            actionButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_earn_tokens_without_ic));
        } else if (priceGiftCard != null) {
            isSuccess = true;
            titleView.setText(getResources().getString(R.string.Cong_alert_title));
            // Built from the raw extras; a price of "50" with name "N" reads "... your 50 usd N
            // Gift Card to your e-mail  within 72 hours.", with two spaces because of the
            // concatenation.
            String desc = "Cardwise will get your " + priceGiftCard + " usd " + nameGiftCard + " Gift Card to your e-mail " +
                    " within 72 hours.";
            descriptionView.setText(desc);
            actionButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_ok));
        }
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches finish this activity, so pressing back on the next screen does not
                // return to this alert.
                if (isSuccess) {
                    startActivity(new Intent(AlertActivity.this, ChooseGiftCardActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(AlertActivity.this, EarnTokensActivity.class));
                    finish();
                }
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
        // The balance lives in a custom action view on the tokensBalance item and is read again
        // from PointsStore on every prepare, so the number shown follows the stored value at that
        // moment.
        RelativeLayout tokenItem = (RelativeLayout) menu.findItem(R.id.tokensBalance).getActionView();
        tokensView = (TextView) tokenItem.findViewById(R.id.menuItemTokens);
        String tokensAmount = String.valueOf(tokenManager.getTokens());
        tokensView.setText(tokensAmount);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        showConnectionDialog(isConnected);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers itself in onResume and clears the registration in onPause, so it
        // only takes connectivity callbacks while it is in the foreground.
        MyApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.getInstance().setConnectivityListener(null);
    }

    private void showConnectionDialog(boolean isConnected) {
        Log.i(TAG, "isConnected = " + isConnected);
        // A true value does nothing; only a lost connection opens the dialog.
        if (!isConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AlertActivity.this);
            // setCancelable(false) stops back presses and outside touches from dismissing the
            // dialog, leaving Close as the only way out.
            builder.setMessage("Check your internet connection and try again ")
                    .setCancelable(false)
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            // finish alone would only close this screen; System.exit then ends the
                            // whole process.
                            System.exit(0);
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
