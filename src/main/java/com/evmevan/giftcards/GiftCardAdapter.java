/*
 * Feeds a grid of gift card tiles, each showing its name, image and background colour, and opens
 * GiftCardActivity for the tapped card. The card's name is sent as the extra nameGiftCard and its
 * image as PNG bytes under imgGiftCard, so the next screen has to rebuild the bitmap from the byte
 * array.
 */
package com.evmevan.giftcards;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmevan.GiftCardActivity;
import com.evmevan.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class GiftCardAdapter extends BaseAdapter {

    private static final String TAG = GiftCardAdapter.class.getSimpleName();

    private Context context;

    private TextView descriptionView;
    private ImageView imageView;
    private ArrayList<GiftCard> giftCards;
    private LinearLayout backgroundView;

    public GiftCardAdapter(Context context, ArrayList<GiftCard> giftCards) {
        this.context = context;
        this.giftCards = giftCards;
    }

    @Override
    public int getCount() {
        return giftCards.size();
    }

    /**
     * getItem returns null and getItemId returns 0; the click listener uses the captured giftCard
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
        // A cell is inflated only when none is recycled, and every call binds text, image, colour
        // and click listener again, so reused cells show no stale data.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.single_gift_card_grid, null);
        }

        final GiftCard giftCard = giftCards.get(position);

        descriptionView = (TextView) convertView.findViewById(R.id.descriptionGiftCard);
        imageView = (ImageView) convertView.findViewById(R.id.imgGiftCard);
        backgroundView = (LinearLayout) convertView.findViewById(R.id.backgroundColorGrid);


        // A name X is shown as "X " on one line and "Gift Card" on the line below.
        descriptionView.setText(giftCard.getName() + " \nGift Card");
        imageView.setImageBitmap(giftCard.getImage());
        backgroundView.setBackgroundColor(giftCard.getColor());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GiftCardActivity.class);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 50 is ignored; the card's bitmap must not
                // be null, or the tap throws here.
                giftCard.getImage().compress(Bitmap.CompressFormat.PNG, 50, stream);
                intent.putExtra("nameGiftCard", giftCard.getName());
                intent.putExtra("imgGiftCard", stream.toByteArray());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
