/* Stand-in for the Appnext ad SDK (see README): not the real SDK, written from this app's calls. */
package com.appnext.appnextsdk.API;

/** A native ad: its icon's URL, title, store rating and button text. */
public class AppnextAd {

    private final String imageUrl;
    private final String title;
    private final String storeRating;
    private final String buttonText;

    public AppnextAd(String imageUrl, String title, String storeRating, String buttonText) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.storeRating = storeRating;
        this.buttonText = buttonText;
    }

    public String getImageURL() {
        return imageUrl;
    }

    public String getAdTitle() {
        return title;
    }

    public String getStoreRating() {
        return storeRating;
    }

    public String getButtonText() {
        return buttonText;
    }
}
