/*
 * Shows the redemption options for a single chosen gift card. The launching intent must supply the
 * card image as encoded bytes under "imgGiftCard" and the name under "nameGiftCard". onCreate
 * decodes these, titles the screen with the name and builds three Price rows that PriceAdapter
 * lists. A button opens the token-earning screen, the action bar shows the balance, and a lost
 * connection shows a dialog that ends the app.
 */
package com.evmevan;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevan.InternetControl.ConnectivityReceiver;
import com.evmevan.InternetControl.MyApplication;
import com.evmevan.storage.PointsStore;
import com.evmevan.prices.Price;
import com.evmevan.prices.PriceAdapter;

import java.util.ArrayList;

public class GiftCardActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityListener{

    private static final String TAG = GiftCardActivity.class.getSimpleName();
    private Bitmap cardImage;
    private String cardName;
    private ListView priceList;
    private ArrayList<Price> prices;
    private ImageButton earnTokensButton;
    private PointsStore tokenManager;
    private TextView tokensView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_card_activity);

        // The byte extra is read twice, once for the data and once for its length. If the extra is
        // absent, the length access throws a NullPointerException. Bytes that BitmapFactory cannot
        // decode leave cardImage null.
        cardImage = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("imgGiftCard"), 0, getIntent().getByteArrayExtra("imgGiftCard").length);
        cardName = getIntent().getStringExtra("nameGiftCard");
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffe282'>" + cardName + " Gift Card</font>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tokenManager = new PointsStore(this);
        earnTokensButton = (ImageButton) findViewById(R.id.btnEarnTokensChooseGiftCardGF);

        // Must come after cardName and cardImage are set, because every Price row is built from
        // them.
        loadPrices();
        priceList = (ListView) findViewById(R.id.listPrice);
        PriceAdapter adapter = new PriceAdapter(this, prices);
        priceList.setAdapter(adapter);

        // The handler does not finish this activity, so pressing back returns to the price list.
        earnTokensButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GiftCardActivity.this, EarnTokensActivity.class));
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

    private void loadPrices(){
        prices = new ArrayList<>();

        // The three rows share the same name and image and differ only in their two numeric
        // arguments, which are fixed in code.
        prices.add(new Price(cardName, cardImage,  25, 499));
        prices.add(new Price(cardName, cardImage, 50, 899));
        prices.add(new Price(cardName, cardImage,  100, 1499));

    }

    private void showConnectionDialog(boolean isConnected) {
        Log.i(TAG, "isConnected = " + isConnected);
        // Only a lost connection opens the dialog; a restored one is just logged.
        if (!isConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(GiftCardActivity.this);
            builder.setMessage("Check your internet connection and try again ")
                    .setCancelable(false)
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            // Ends the process after closing this screen.
                            System.exit(0);
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
