/*
 * Loads one ad through the Appnext SDK and shows it as a banner inside this fragment's view.
 * onCreateView inflates the layout, creates the API client with a placement id from string
 * resources, registers a listener and then asks for a single ad. When the ad arrives, the listener
 * fills in the icon, title, rating and button text, wires the click and privacy handlers and
 * reports an impression. If loading fails, the error view shows the message instead. The icon is
 * downloaded on a background thread by ImageLoadTask and set on the UI thread.
 */
package com.evmevan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class AppnextBannerFragment extends Fragment {
    private AppnextAPI appnextApi;
    /**
     * The ad most recently delivered to onAdsLoaded; the click and privacy handlers read it when
     * they are tapped.
     */
    private AppnextAd currentAd;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.appnext_banner, container, false);

        appnextApi = new AppnextAPI(getActivity(), getString(R.string.appnext_placement_id));

        appnextApi.setAdListener(new AppnextAPI.AppnextAdListener() {
            @Override public void onAdsLoaded(ArrayList<AppnextAd> ads) {
                // The request below asks for one ad, so only the first element is used. An empty
                // list would throw IndexOutOfBoundsException here.
                currentAd = ads.get(0);

                // The banner container becomes visible only once an ad has arrived.
                view.findViewById(R.id.banner_view).setVisibility(View.VISIBLE);

                ImageView iv = (ImageView)view.findViewById(R.id.icon);
                new ImageLoadTask(iv).execute(currentAd.getImageURL());

                TextView tv = (TextView)view.findViewById(R.id.title);
                tv.setText(currentAd.getAdTitle());

                tv = (TextView)view.findViewById(R.id.rating);
                tv.setText(currentAd.getStoreRating());

                Button b = (Button)view.findViewById(R.id.install);
                b.setText(currentAd.getButtonText());

                view.findViewById(R.id.click).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        appnextApi.adClicked(currentAd);
                    }
                });

                view.findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        appnextApi.privacyClicked(currentAd);
                    }
                });
                // Reported only after every field and handler is in place, so the impression
                // matches a fully shown banner.
                appnextApi.adImpression(currentAd);
            }
            @Override public void onError(String error) {
                TextView tv = (TextView)view.findViewById(R.id.error);
                tv.setText("Error: " + error);
                // The error view is made visible only on failure.
                view.findViewById(R.id.error).setVisibility(View.VISIBLE);
            }
        });

        // A count of one matches the listener, which reads only element 0.
        appnextApi.loadAds(new AppnextAdRequest().setCount(1));

        return view;
    }

    /**
     * The result is typed as Object and cast back to Bitmap in onPostExecute, which runs on the UI
     * thread and may therefore touch the ImageView.
     */
    private class ImageLoadTask extends AsyncTask<String, Void, Object> {

        ImageView imageView;

        @Override
        protected Object doInBackground(String... strings) {
            return loadBitmap(strings);
        }

        @Override
        protected void onPostExecute(Object result){
            showBitmap((Bitmap)result);
        }

        ImageLoadTask(ImageView imageView) {
            this.imageView = imageView;
        }

        /**
         * Only the first URL is used. On an IOException the error is logged and null is returned,
         * and setImageBitmap(null) then leaves the icon empty.
         */
        protected Bitmap loadBitmap(String... url) {
            Bitmap bitmap = null;
            try {
                InputStream stream = new URL(url[0]).openStream();
                bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
            } catch (IOException e) {
                Log.e("Error ", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void showBitmap(Bitmap result) {
            imageView.setImageBitmap(result);
        }
    }
}
