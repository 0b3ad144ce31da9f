/*
 * Shows the ways a user can earn tokens in a grid, with the current token balance in the action
 * bar. onCreate builds a fixed list of six EarnWay entries, each a label with an icon decoded from
 * a drawable, and passes the list to EarnWayAdapter. It does not register for connectivity
 * changes.
 */
package com.evmevan;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevan.storage.PointsStore;
import com.evmevan.earnways.EarnWay;
import com.evmevan.earnways.EarnWayAdapter;

import java.util.ArrayList;

public class EarnTokensActivity extends AppCompatActivity {

    private GridView gridView;
    private ArrayList<EarnWay> offers;
    private PointsStore tokenManager;
    private TextView tokensView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earn_tokens_activity);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffe282'>Earn Tokens</font>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tokenManager = new PointsStore(this);

        // Runs before the adapter is created because it assigns offers.
        loadOffers();
        gridView = (GridView) findViewById(R.id.gridChooseProvider);
        EarnWayAdapter adapter = new EarnWayAdapter(this, offers);
        gridView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tokens, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The balance is read from PointsStore on every prepare, so it shows the value stored at
        // that moment.
        RelativeLayout tokenItem = (RelativeLayout) menu.findItem(R.id.tokensBalance).getActionView();
        tokensView = (TextView) tokenItem.findViewById(R.id.menuItemTokens);
        String tokensAmount = String.valueOf(tokenManager.getTokens());
        tokensView.setText(tokensAmount);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The entries are added in display order, and every icon is decoded up front, once per
     * onCreate.
     */
    private void loadOffers(){
        offers = new ArrayList<>();

        offers.add(new EarnWay("Complete Tapjoy Offer", BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_tapjoy)));
        offers.add(new EarnWay("Rate Us", BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_rate_us)));
        offers.add(new EarnWay("Watch Video with Vungle", BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_play_video)));

        offers.add(new EarnWay("Complete Mega Offers with OfferToro", BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_empty)));
        offers.add(new EarnWay("Spin for Coins", BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_spin)));
        offers.add(new EarnWay("Watch Video with Adcolony", BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_adcolon)));
    }
}
