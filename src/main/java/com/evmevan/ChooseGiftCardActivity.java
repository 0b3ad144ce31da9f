/*
 * Shows a fixed grid of gift card brands to choose from, plus a button that leads to the
 * token-earning screen. onCreate saves the display size in static fields, builds the card list and
 * hands it to GiftCardAdapter for the grid. The action bar shows the current token balance from
 * PointsStore. On resume the activity registers itself as the application's connectivity listener,
 * and a lost connection shows a dialog whose only button ends the app.
 */
package com.evmevan;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevan.InternetControl.ConnectivityReceiver;
import com.evmevan.InternetControl.MyApplication;
import com.evmevan.storage.PointsStore;
import com.evmevan.giftcards.GiftCard;
import com.evmevan.giftcards.GiftCardAdapter;

import java.util.ArrayList;

public class ChooseGiftCardActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityListener{

    /**
     * Public statics, written from the default display's metrics each time onCreate runs and
     * readable from other classes without an instance. They stay 0 until this activity has been
     * created at least once.
     */
    public static int screenWidth;
    public static int screenHeight;

    private static final String TAG = ChooseGiftCardActivity.class.getSimpleName();

    private ImageButton earnTokensButton;
    private GridView  gridView;
    private ArrayList<GiftCard> giftCards;
    private PointsStore tokenManager;
    private TextView tokensView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_gift_card_activity);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffe282'>Choose Gift Card</font>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Measured before the adapter is created, so code that runs while the grid is being set up
        // can already read the statics.
        DisplayMetrics metrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth=metrics.widthPixels;
        screenHeight=metrics.heightPixels;

        tokenManager = new PointsStore(this);
        earnTokensButton = (ImageButton) findViewById(R.id.btnEarnTokensChooseGiftCardCG);
        // Must run before the adapter is built because it assigns giftCards; without it the
        // adapter would receive null.
        loadGiftCards();

        gridView = (GridView) findViewById(R.id.gridChooseGiftCard);
        GiftCardAdapter adapter = new GiftCardAdapter(this, giftCards);
        gridView.setAdapter(adapter);

        // This activity is not finished here, so pressing back on the earn screen returns to this
        // grid.
        earnTokensButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseGiftCardActivity.this, EarnTokensActivity.class));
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

    @Override
    public void onConnectionChanged(boolean isConnected) {
        showConnectionDialog(isConnected);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().setConnectivityListener(this);
    }

    /**
     * Builds six entries in a fixed order. Each one pairs a display name with an icon decoded from
     * a drawable and a brand colour from colour resources. The list is rebuilt on every onCreate.
     */
    private void loadGiftCards(){
        giftCards = new ArrayList<>();

        giftCards.add(new GiftCard("Amazon", BitmapFactory.decodeResource
                (this.getResources(), R.drawable.ic_amazon), this.getResources().getColor(R.color.forAmazon)));
        giftCards.add(new GiftCard("eBay", BitmapFactory.decodeResource
                (this.getResources(), R.drawable.ic_ebay), this.getResources().getColor(R.color.forEbay)));
        giftCards.add(new GiftCard("iTunes", BitmapFactory.decodeResource
                (this.getResources(), R.drawable.ic_apple), this.getResources().getColor(R.color.forApple)));
        giftCards.add(new GiftCard("Spotify", BitmapFactory.decodeResource
                (this.getResources(), R.drawable.ic_spotify), this.getResources().getColor(R.color.forSpotify)));
        giftCards.add(new GiftCard("Steam", BitmapFactory.decodeResource
                (this.getResources(), R.drawable.ic_steam), this.getResources().getColor(R.color.forSteam)));
        giftCards.add(new GiftCard("Play Station", BitmapFactory.decodeResource
                (this.getResources(), R.drawable.ic_playstation), this.getResources().getColor(R.color.forPlaystation)));
    }

    private void showConnectionDialog(boolean isConnected) {
        Log.i(TAG, "isConnected = " + isConnected);
        // Nothing happens on reconnect; only a lost connection opens the non-cancelable dialog.
        if (!isConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ChooseGiftCardActivity.this);
            builder.setMessage("Check your internet connection and try again ")
                    .setCancelable(false)
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            // Ends the whole process after closing this screen.
                            System.exit(0);
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
