/*
 * Robolectric tests of the earn screen's six-cell grid and what each cell does to the token
 * balance. Before each test the Tapjoy balance is cleared and the stored balance set to 40. A test
 * then opens EarnTokensActivity through its full lifecycle, taps cells through tap() and reads the
 * balance back from the TokenStore preferences. Provider behaviour is checked through log lines,
 * toasts and started intents.
 */
package com.evmevan;

import static com.evmevan.SessionTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmevan.storage.TokenStore;
import com.offertoro.sdk.sdk.OffersInit;
import com.tapjoy.Tapjoy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EarnTokensTest {

    private final TokenStore tokens = new TokenStore(RuntimeEnvironment.getApplication());

    @Before
    public void noCurrencyOnTheNetwork() {
        // Clears any Tapjoy balance left by an earlier test so that opening the screen adds
        // nothing. The balance of 40 is the base that every expected sum below starts from.
        Tapjoy.setCurrencyBalance(null, null);
        tokens.setTokens(40);
    }

    /**
     * Taps the cell of the earn grid, as the user does after scrolling (the grid hands back the
     * view of another cell), and lets the main looper run.
     */
    private static void tap(EarnTokensActivity earn, int cell) {
        GridView grid = earn.findViewById(R.id.gridChooseProvider);
        // Binding the tapped cell into the view built for the next cell (5 wraps to 0) checks that
        // getView rebinds a recycled view, click handling included.
        View other = grid.getAdapter().getView((cell + 1) % 6, null, grid);
        grid.getAdapter().getView(cell, other, grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EarnTokensActivity open() {
        return Robolectric.buildActivity(EarnTokensActivity.class).setup().get();
    }

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg.trim());
        }
        return messages;
    }

    @Test
    public void gridShowsTheSixWaysAndTapjoyAddsWhatItsBalanceGained() {
        // The Tapjoy balance of 250 may only be added while connected. Offline the stored balance
        // stays 40; online it becomes 290 (40 plus 250). A third opening adds nothing, because the
        // Tapjoy balance has not grown since.
        Tapjoy.setCurrencyBalance("coins", 250);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network is saved before it is cleared so the second opening can run connected
        // again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open();
        assertEquals(40, tokens.getTokens());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        EarnTokensActivity earn = open();
        assertEquals(290, tokens.getTokens());
        open();
        assertEquals(290, tokens.getTokens());
        GridView grid = earn.findViewById(R.id.gridChooseProvider);
        String[] titles = {"Complete Tapjoy Offer", "Rate Us", "Watch Video with Vungle",
                "Complete Mega Offers with OfferToro", "Spin for Coins", "Watch Video with Adcolony"};
        assertEquals(6, grid.getAdapter().getCount());
        View cell = null;
        // Passing the previous cell back as convertView checks that the titles and icons are
        // rebound correctly for all six positions.
        for (int i = 0; i < 6; i++) {
            cell = grid.getAdapter().getView(i, cell, grid);
            assertEquals(titles[i], ((TextView) cell.findViewById(R.id.descriptionEarnWay)).getText().toString());
            assertNotNull(((ImageView) cell.findViewById(R.id.imgEarnWay)).getDrawable());
        }
    }

    @Test
    public void tapjoyOfferwallShowsOnlyWhenConnected() {
        // Connected, a tap on cell 0 must request and show Tapjoy content. With the network
        // cleared, it must log "not Connected" and never reach onRequestSuccess.
        tap(open(), 0);
        assertTrue(log("TapjoyManager").contains("requestContent"));
        assertTrue(log("TapjoyManager").contains("onContentShow"));

        ShadowLog.clear();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(open(), 0);
        assertTrue(log("TapjoyManager").contains("not Connected"));
        assertFalse(log("TapjoyManager").contains("onRequestSuccess"));
    }

    @Test
    public void rateUsOpensTheStoreAndSpinOpensTheWheel() {
        EarnTokensActivity earn = open();
        // Cell 1 must start a view intent for the market URI. Cell 4 must open the wheel screen.
        tap(earn, 1);
        Intent store = shadowOf(earn).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.gcggmosezgen", store.getDataString());
        tap(earn, 4);
        assertEquals(".SpinActivity", next(earn));
    }

    @Test
    public void vungleRewardsOnlyASuccessfulView() {
        EarnTokensActivity earn = open();
        // A completed video on cell 2 adds 10, taking 40 to 50. The second click is followed by
        // finishing the screen before the looper drains, and the balance must stay at 50.
        tap(earn, 2);
        assertEquals(50, tokens.getTokens());

        GridView grid = earn.findViewById(R.id.gridChooseProvider);
        grid.getAdapter().getView(2, null, grid).performClick();
        earn.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, tokens.getTokens());
    }

    @Test
    public void offerWallCreditsEachOfferOnce() {
        // A credit of 12.9 is added without its fraction, so 40 becomes 52. Reopening with no new
        // credit leaves 52. A further 5, with the running total now 17.9, takes it to 57, so each
        // offer is credited only once.
        OffersInit.getInstance().giveCredits(12.9, 12.9);
        tap(open(), 3);
        assertEquals(52, tokens.getTokens());
        tap(open(), 3);
        assertEquals(52, tokens.getTokens());
        OffersInit.getInstance().giveCredits(5, 17.9);
        tap(open(), 3);
        assertEquals(57, tokens.getTokens());
    }

    @Test
    public void adColonyShowsAFilledAdOrSaysNoAdsYet() {
        // Only create has run when the first click comes, so the screen is not yet resumed and the
        // tap must toast "No ads yet". After start, resume and visible, each tap must show an ad
        // with no toast and add 10: 40 to 50, then 60.
        ActivityController<EarnTokensActivity> controller = Robolectric.buildActivity(EarnTokensActivity.class).create();
        GridView grid = controller.get().findViewById(R.id.gridChooseProvider);
        grid.getAdapter().getView(5, null, grid).performClick();
        assertEquals("No ads yet", ShadowToast.getTextOfLatestToast());

        controller.start().resume().visible();
        ShadowToast.reset();
        tap(controller.get(), 5);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(50, tokens.getTokens());
        tap(controller.get(), 5);
        assertEquals(60, tokens.getTokens());
    }
}
