/*
 * Robolectric tests of the gift card flow: the brand grid on ChooseGiftCardActivity, the price
 * rows on GiftCardActivity, and the AlertActivity that a price tap leads to. open() and redeem()
 * move between screens as a user does. Each clicks a view and builds the next activity from the
 * intent that click started, so the extras every screen passes on are exercised too. The balance
 * is set and read through TokenStore.
 */
package com.evmevan;

import static com.evmevan.SessionTest.next;
import static com.evmevan.SessionTest.tokensShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evmevan.storage.TokenStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftCardsTest {

    private final TokenStore tokens = new TokenStore(RuntimeEnvironment.getApplication());

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the gift card screen by tapping the brand's cell, as the user does. */
    private GiftCardActivity open(int brand) {
        ChooseGiftCardActivity choose = Robolectric.buildActivity(ChooseGiftCardActivity.class).setup().get();
        ((ViewGroup) choose.findViewById(R.id.gridChooseGiftCard)).getChildAt(brand).performClick();
        Intent intent = shadowOf(choose).getNextStartedActivity();
        // The started intent carries the brand name and image bytes that the card screen reads
        // when it is created.
        return Robolectric.buildActivity(GiftCardActivity.class, intent).setup().get();
    }

    /**
     * Taps the price row, shown in the view of another row as after a scroll, and opens the screen
     * it leads to.
     */
    private AlertActivity redeem(GiftCardActivity card, int row) {
        ListView list = card.findViewById(R.id.listPrice);
        // Binding the tapped row into the view built for the next row (2 wraps to 0) checks that
        // the click target is rebound when a view is recycled.
        View other = list.getAdapter().getView((row + 1) % 3, null, list);
        list.getAdapter().getView(row, other, list).performClick();
        Intent intent = shadowOf(card).getNextStartedActivity();
        // Every price tap, whether the balance covers the price or not, must lead to
        // AlertActivity, which shows the outcome.
        assertEquals(".AlertActivity", intent.getComponent().getShortClassName());
        return Robolectric.buildActivity(AlertActivity.class, intent).setup().get();
    }

    @Test
    public void chooseShowsSixBrandsAndOpensTheChosenCard() {
        ChooseGiftCardActivity choose = Robolectric.buildActivity(ChooseGiftCardActivity.class).setup().get();
        GridView grid = choose.findViewById(R.id.gridChooseGiftCard);
        String[] names = {"Amazon", "eBay", "iTunes", "Spotify", "Steam", "Play Station"};
        int[] colours = {R.color.forAmazon, R.color.forEbay, R.color.forApple, R.color.forSpotify,
                R.color.forSteam, R.color.forPlaystation};
        assertEquals(6, grid.getAdapter().getCount());
        View cell = null;
        for (int i = 0; i < 6; i++) {
            cell = grid.getAdapter().getView(i, cell, grid);
            assertEquals(names[i] + " \nGift Card", text(cell, R.id.descriptionGiftCard));
            // Each cell's background must be a ColorDrawable in the brand's colour resource; the
            // cast throws if a drawable of another kind is set.
            assertEquals(choose.getResources().getColor(colours[i]),
                    ((ColorDrawable) cell.findViewById(R.id.backgroundColorGrid).getBackground()).getColor());
            assertNotNull(((ImageView) cell.findViewById(R.id.imgGiftCard)).getDrawable());
        }
        // Clicking cell 2, bound into the recycled view of cell 5, must still pass "iTunes" and a
        // non-empty image byte array.
        grid.getAdapter().getView(2, cell, grid).performClick();
        Intent intent = shadowOf(choose).getNextStartedActivity();
        assertEquals("iTunes", intent.getStringExtra("nameGiftCard"));
        assertTrue(intent.getByteArrayExtra("imgGiftCard").length > 0);
        choose.findViewById(R.id.btnEarnTokensChooseGiftCardCG).performClick();
        assertEquals(".EarnTokensActivity", next(choose));
    }

    @Test
    public void cardShowsItsThreePrices() {
        GiftCardActivity card = open(0);
        assertEquals("Amazon Gift Card", card.getSupportActionBar().getTitle().toString());
        ViewGroup list = card.findViewById(R.id.listPrice);
        // The Amazon rows pair a USD face value with a token price: 25 for 499, 50 for 899 and 100
        // for 1499.
        String[][] prices = {{"25 USD", "499"}, {"50 USD", "899"}, {"100 USD", "1499"}};
        // getChildCount checks that the list laid out all three rows, not only that the adapter
        // holds them.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(prices[i][0], text(list.getChildAt(i), R.id.priceUsdOfGiftCard));
            assertEquals(prices[i][1], text(list.getChildAt(i), R.id.priceTokensOfGiftCard));
            // The row image must be a BitmapDrawable, so a colour or other drawable kind fails
            // this check.
            assertTrue(((ImageView) list.getChildAt(i).findViewById(R.id.imgRepresentativeGift))
                    .getDrawable() instanceof BitmapDrawable);
        }
        card.findViewById(R.id.btnEarnTokensChooseGiftCardGF).performClick();
        assertEquals(".EarnTokensActivity", next(card));
    }

    @Test
    public void redeemingWithTheExactBalanceTakesThePrice() {
        // A balance equal to the price is enough: 499 minus 499 leaves 0, and the alert's
        // action-bar count must already show "0".
        tokens.setTokens(499);
        GiftCardActivity card = open(0);
        assertEquals("499", tokensShown(card));
        AlertActivity alert = redeem(card, 0);
        assertEquals(0, tokens.getTokens());
        assertEquals("0", tokensShown(alert));
        assertEquals(alert.getString(R.string.Cong_alert_title), text(alert.getWindow().getDecorView(), R.id.titleAlert));
        // Only the start of the description is compared, up to the amount and the brand.
        assertTrue(text(alert.getWindow().getDecorView(), R.id.descriptionAlert)
                .startsWith("Cardwise will get your 25 usd Amazon Gift Card "));
        alert.findViewById(R.id.btnAlert).performClick();
        assertEquals(".ChooseGiftCardActivity", next(alert));
    }

    @Test
    public void priceAboveTheBalanceLeavesItAndOffersToEarn() {
        // 898 is taken to be below the price of brand 1's second row. The balance must stay
        // unchanged, the alert must show the not-enough-tokens texts, and its button must lead to
        // the earn screen.
        tokens.setTokens(898);
        AlertActivity alert = redeem(open(1), 1);
        assertEquals(898, tokens.getTokens());
        assertEquals(alert.getString(R.string.Not_enough_Tokens_alert_title), text(alert.getWindow().getDecorView(), R.id.titleAlert));
        assertEquals(alert.getString(R.string.Not_enough_Tokens_alert_desc), text(alert.getWindow().getDecorView(), R.id.descriptionAlert));
        alert.findViewById(R.id.btnAlert).performClick();
        assertEquals(".EarnTokensActivity", next(alert));
    }
}
