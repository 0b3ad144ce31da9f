/*
 * Robolectric tests of Google sign-in and the session it leaves behind. StartActivity's login
 * button starts the account picker, and pick() answers it. The account's name and id must then be
 * stored in UserSession before home opens. Home shows the name and the TokenStore balance, and its
 * another-account button clears the session and returns to sign-in. next() and tokensShown() are
 * also used by the other test classes.
 */
package com.evmevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evmevan.storage.TokenStore;
import com.evmevan.storage.UserSession;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final UserSession session = new UserSession(app);

    @Before
    public void signedOut() {
        // Signing out before each test clears any account the sign-in API kept from an earlier
        // test, so a test sees only the accounts it picks itself.
        Auth.GoogleSignInApi.signOut(null);
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns the short class name of the next started activity, or null when there is none.
        // Each call consumes that intent, so two calls report two different starts.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    /** Clicks the login button and answers the account picker with the account, or cancels. */
    private void pick(StartActivity start, String name, String id) {
        start.findViewById(R.id.loginGoogle).performClick();
        // The picker must be started for a result with request code 7.
        ShadowActivity.IntentForResult picker = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(7, picker.requestCode);
        // The picker's start is also queued among the plain starts. Taking it off here keeps a
        // later next() from returning the picker instead of the screen opened afterwards.
        shadowOf(start).getNextStartedActivity();
        Intent data = name == null ? null : new Intent()
                .putExtra(GoogleSignInApi.EXTRA_ACCOUNT_NAME, name).putExtra(GoogleSignInApi.EXTRA_ACCOUNT_ID, id);
        // A null name stands for a cancelled picker: RESULT_CANCELED with no data. Otherwise the
        // result is RESULT_OK with the account name and id as extras.
        shadowOf(start).receiveResult(picker.intent, name == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    @Test
    public void signInStoresTheAccountAndOpensHome() {
        // Only create and start run here. The dialog that shows at first must close once the main
        // looper drains, before login is clicked.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).create().start().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        pick(start, "ann@example.com", "17");
        assertEquals("ann@example.com", session.getUserName());
        assertEquals("17", session.getUserId());
        assertEquals(".MainActivity", next(start));
        // After a successful pick the start screen finishes, so going back from home does not
        // return to login.
        assertTrue(start.isFinishing());
    }

    @Test
    public void cancelledSignInOpensNothing() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        pick(start, null, null);
        assertNull(next(start));
        assertNull(session.getUserId());
        assertEquals(View.VISIBLE, start.findViewById(R.id.loginGoogle).getVisibility());
        assertFalse(start.isFinishing());
    }

    @Test
    public void storedUserOrCachedSignInOpensHomeAtOnce() {
        // A stored id alone must make create forward to home and finish the start screen, with no
        // picker.
        session.setUserId("17");
        StartActivity stored = Robolectric.buildActivity(StartActivity.class).create().get();
        assertEquals(".MainActivity", next(stored));
        assertTrue(stored.isFinishing());

        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        pick(first, "ann@example.com", "17");
        // Discards the home start from the first pick. After both stored values are cleared, a new
        // start screen must still open home and store the name again, taken from the account the
        // sign-in API cached earlier.
        next(first);
        session.setUserId(null);
        session.setUserName(null);
        assertEquals(".MainActivity", next(Robolectric.buildActivity(StartActivity.class).create().start().get()));
        assertEquals("ann@example.com", session.getUserName());
    }

    @Test
    public void homeShowsUserAndBalanceAndOpensItsScreens() {
        session.setUserName("ann@example.com");
        new TokenStore(app).setTokens(120);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ann@example.com", ((TextView) main.findViewById(R.id.userEmail)).getText().toString());
        assertEquals("120", tokensShown(main));
        main.findViewById(R.id.btnGetGiftCards).performClick();
        assertEquals(".ChooseGiftCardActivity", next(main));
        main.findViewById(R.id.btnEarnTokens).performClick();
        assertEquals(".EarnTokensActivity", next(main));
    }

    static String tokensShown(Activity activity) {
        // The count is looked up from the decor view because the menuItemTokens view sits in the
        // action bar, outside the content layout.
        TextView tokens = activity.getWindow().getDecorView().findViewById(R.id.menuItemTokens);
        return tokens.getText().toString();
    }

    @Test
    public void anotherAccountSignsOutAndSignsInAgain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        pick(start, "ann@example.com", "17");
        assertEquals(".MainActivity", next(start));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Another account must clear both stored values, open the start screen and finish home.
        main.findViewById(R.id.btnAnotherAccount).performClick();
        assertNull(session.getUserName());
        assertNull(session.getUserId());
        assertEquals(".StartActivity", next(main));
        assertTrue(main.isFinishing());

        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // After signing out, a new start screen must stay on login instead of forwarding to home.
        // A second pick then has to replace the name that home shows.
        assertNull(next(start));
        assertEquals(View.VISIBLE, start.findViewById(R.id.loginGoogle).getVisibility());
        pick(start, "bob@example.com", "42");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("bob@example.com", ((TextView) main.findViewById(R.id.userEmail)).getText().toString());
    }
}
