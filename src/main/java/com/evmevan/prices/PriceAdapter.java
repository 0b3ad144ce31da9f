/*
 * Lists rewards with their image, dollar price and token price. A tap either spends points or not,
 * and opens AlertActivity in both cases. Points are read from and written to PointsStore, so a
 * redemption lowers the balance for anything else that reads it. The two cases differ only in
 * whether the PriceGiftCard extra is sent.
 */
package com.evmevan.prices;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmevan.AlertActivity;
import com.evmevan.R;
import com.evmevan.points.PointsStore;

import java.util.ArrayList;

public class PriceAdapter extends BaseAdapter {

    private static final String TAG = PriceAdapter.class.getSimpleName();

    private Context context;

    private TextView usdText;
    private TextView tokensText;
    private ImageView imageView;
    private ArrayList<Price> prices;
    private PointsStore pointsStore;

    public PriceAdapter(Context context, ArrayList<Price> prices) {
        this.context = context;
        this.prices = prices;
        pointsStore = new PointsStore(context);
    }

    @Override
    public int getCount() {
        return prices.size();
    }

    /**
     * getItem returns null and getItemId returns 0; the click handler reads the captured price
     * instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.price_item, null);
        }

        final Price price = prices.get(position);

        imageView = (ImageView) convertView.findViewById(R.id.imgRepresentativeGift);
        usdText = (TextView) convertView.findViewById(R.id.priceUsdOfGiftCard);
        tokensText = (TextView) convertView.findViewById(R.id.priceTokensOfGiftCard);


        imageView.setImageBitmap(price.getImage());
        // Prices are shown as plain integers: 25 becomes "25 USD", and a token price of 5000
        // becomes "5000".
        usdText.setText(price.getUsdPrice() + " " +
                "USD");
        tokensText.setText(price.getTokenPrice() + "");

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a redemption the user can afford carries the price to the alert screen
                if (price.getTokenPrice() <= pointsStore.getPoints()) {
                    // Example: 6000 points and a price of 5000 leave 1000. A price equal to the
                    // balance leaves 0 and still counts as affordable. The balance is read twice,
                    // once in the check and once here.
                    pointsStore.updatePoints(pointsStore.getPoints() - price.getTokenPrice());
                    Intent intent = new Intent(context, AlertActivity.class);
                    intent.putExtra("NameGiftCard", price.getName());
                    intent.putExtra("PriceGiftCard", String.valueOf(price.getUsdPrice()));
                    context.startActivity(intent);
                } else {
                    // Without enough points nothing is deducted, and only the name is sent.
                    Intent intent = new Intent(context, AlertActivity.class);
                    intent.putExtra("NameGiftCard", price.getName());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }
}
