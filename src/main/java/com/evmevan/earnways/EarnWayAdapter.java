/*
 * Feeds a grid of earning options and sends each tap to the action tied to its position. The
 * constructor creates Tapjoy, OfferWall, AdColony and Vungle managers up front, so building the
 * adapter already configures those SDKs and needs the context to be an Activity. getView binds the
 * title and image from the EarnWay at each position. Taps go to performAction, which picks the
 * action by position, not by item. The list order must therefore match the switch: 0 Tapjoy, 1
 * store page, 2 Vungle, 3 offer wall, 4 spin screen, 5 AdColony.
 */
package com.evmevan.earnways;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmevan.R;
import com.evmevan.SpinActivity;
import com.evmevan.ads.AdColonyManager;
import com.evmevan.ads.OfferWallManager;
import com.evmevan.ads.TapjoyManager;
import com.evmevan.ads.VungleManager;

import java.util.ArrayList;

public class EarnWayAdapter extends BaseAdapter {

    private static final String TAG = EarnWayAdapter.class.getSimpleName();

    private Context context;

    /**
     * These view fields are overwritten by every getView call; they only hold the views of the
     * cell being bound at that moment.
     */
    private TextView descriptionView;
    private ImageView imageView;
    private ArrayList<EarnWay> earnWays;
    private TapjoyManager tapjoyManager;
    private VungleManager vungleManager;
    private OfferWallManager offerWallManager;
    private AdColonyManager adColonyManager;

    public EarnWayAdapter(Context context, ArrayList<EarnWay> earnWays) {
        this.context = context;
        this.earnWays = earnWays;
        tapjoyManager = new TapjoyManager(context);
        offerWallManager = new OfferWallManager(context);
        adColonyManager = new AdColonyManager(context);
        vungleManager = new VungleManager(context);
    }

    @Override
    public int getCount() {
        return earnWays.size();
    }

    /**
     * getItem returns null and getItemId returns 0, so callers must index earnWays themselves.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A cell is inflated only when convertView is null; a recycled one is bound again to this
        // position and given its click handler.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.single_provider_grid, null);
        }

        EarnWay earnWay = earnWays.get(position);

        descriptionView = (TextView) convertView.findViewById(R.id.descriptionEarnWay);
        imageView = (ImageView) convertView.findViewById(R.id.imgEarnWay);


        descriptionView.setText(earnWay.getTitle());
        imageView.setImageBitmap(earnWay.getImage());

        // position is final, so the listener captures the position this cell is bound to now;
        // binding the cell again replaces the listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performAction(position);
            }
        });

        return convertView;
    }

    // Opens the earning option that belongs to the clicked grid position
    private void performAction(int position) {
        switch (position) {
            case 0:
                tapjoyManager.showOffers();
                break;
            case 4:
                context.startActivity(new Intent(context,SpinActivity.class));
                break;
            case 2:
                vungleManager.showAd();
                break;
            case 3:
                offerWallManager.show();
                break;
            case 5:
                adColonyManager.show();
                break;
            case 1:
                // ACTION_VIEW on a market: URI needs an installed store app to handle it; without
                // one the tap only writes a log line.
                try {
                    context.startActivity            (new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.gcggmosezgen")));
                } catch (ActivityNotFoundException e) {
                    Log.i(TAG, "No app store");
                }
                break;
            // Positions past 5, such as a seventh item, only log.
            default:
                Log.i(TAG, "null");
        }
    }
}
