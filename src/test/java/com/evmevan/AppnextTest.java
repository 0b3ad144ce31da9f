/*
 * Robolectric tests of the Appnext banner fragment on the home screen and of the interstitial
 * manager. Each banner test builds a new MainActivity and reads the view of the fragment with id
 * appnextBanner. An ad is queued beforehand with AppnextAPI.addAd, or left out. Reported events
 * are checked through the log lines under the "Appnext" tag, which log() collects in the order
 * they were written.
 */
package com.evmevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.evmevan.ads.AppnextAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppnextTest {

    /**
     * Builds a new home screen through its whole lifecycle on each call, so an ad queued before
     * the call is the one the banner must show.
     */
    private static View banner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main.getSupportFragmentManager().findFragmentById(R.id.appnextBanner).getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> log() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Appnext")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void bannerShowsTheLoadedAdAndReportsIt() throws Exception {
        // A file URI to a drawable in the source tree serves as the icon address, so loading it
        // needs no network. The path is resolved against the working directory.
        String icon = new File("src/main/res/drawable/ic_amazon.png").toURI().toString();
        AppnextAPI.addAd(new AppnextAd(icon, "Puzzle Town", "4.5", "Install"));
        View view = banner();
        assertEquals(View.VISIBLE, view.findViewById(R.id.banner_view).getVisibility());
        assertEquals("Puzzle Town", text(view, R.id.title));
        assertEquals("4.5", text(view, R.id.rating));
        assertEquals("Install", text(view, R.id.install));
        assertEquals(View.GONE, view.findViewById(R.id.error).getVisibility());
        assertTrue(log().contains("impression: Puzzle Town"));

        ImageView iconView = view.findViewById(R.id.icon);
        // The icon is set asynchronously, so the loop sleeps 10 ms and drains the main looper up
        // to 500 times, about five seconds, before the assertion below gives up.
        for (int wait = 0; wait < 500 && iconView.getDrawable() == null; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(iconView.getDrawable() != null);

        // Both the ad click and the privacy click must each log their own line naming the ad's
        // title.
        view.findViewById(R.id.click).performClick();
        view.findViewById(R.id.privacy).performClick();
        assertTrue(log().contains("clicked: Puzzle Town"));
        assertTrue(log().contains("privacy clicked: Puzzle Town"));
    }

    @Test
    public void bannerWithoutAnAdShowsTheError() {
        // With no ad queued, the banner view must be gone and the error text shown in its place.
        View view = banner();
        assertEquals(View.GONE, view.findViewById(R.id.banner_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.error).getVisibility());
        assertEquals("Error: No ad available", text(view, R.id.error));
    }

    @Test
    public void interstitialInitialisesAndShows() {
        new AppnextAdManager(RuntimeEnvironment.getApplication()).show();
        // Reading by index makes order part of the check: "init" must be the first Appnext line
        // and the interstitial line, which names the placement id string resource, the second.
        assertEquals("init", log().get(0));
        assertEquals("interstitial shown: " + RuntimeEnvironment.getApplication().getString(R.string.appnext_placement_id),
                log().get(1));
    }
}
