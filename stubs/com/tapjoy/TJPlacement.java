/* Stand-in for the Tapjoy offer-wall SDK (see README): not the real SDK, written from this app's calls. */
package com.tapjoy;

/** Its content is ready as soon as it is requested; shown, it is then dismissed. */
public class TJPlacement {

    private final TJPlacementListener listener;

    TJPlacement(TJPlacementListener listener) {
        this.listener = listener;
    }

    public void requestContent() {
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    public void showContent() {
        listener.onContentShow(this);
        listener.onContentDismiss(this);
    }
}
