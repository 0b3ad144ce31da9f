/*
 * Robolectric tests of two app-wide behaviours. The first is the daily reminder alarm set once the
 * home screen is left, together with the notification that ReminderService posts. The second is
 * the non-cancelable connection dialog that the screen in front must show when a connectivity
 * broadcast finds no network. The network is switched through the shadow ConnectivityManager and
 * announced with a CONNECTIVITY_ACTION broadcast, which ConnectivityReceiver passes to its static
 * listener.
 */
package com.evmevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.evmevan.Reminder.ReminderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReminderAndConnectionTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity =
            (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Captured when the test object is built, before any test clears it, so the loop below can
     * restore the connection after each pass.
     */
    private final NetworkInfo network = connectivity.getActiveNetworkInfo();

    @Test
    public void leavingHomeSetsADailyReminderThatPostsTheNotification() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The time is read just before the screen is left. The trigger must fall within one minute
        // of that time plus one day (86,400,000 ms), which allows for the time the lifecycle calls
        // take.
        long before = System.currentTimeMillis();
        main.pause().stop().destroy();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue(Math.abs(alarm.getTriggerAtMs() - before - AlarmManager.INTERVAL_DAY) < 60000);

        // Sending the alarm's PendingIntent and draining the looper must record a start of
        // ReminderService. The service is then built and given a start command by hand, because
        // Robolectric only records started services and does not run them.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ReminderService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ReminderService.class, started).create().startCommand(0, 1);
        // The notification is looked up under id 1, and its content intent must reopen
        // MainActivity.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertEquals("PSN Codes", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Get Your PSN Code for FREE Now!", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private static void assertConnectionDialog(Dialog dialog) {
        assertTrue(dialog.isShowing());
        // Not cancelable, so the back key cannot dismiss it while the device is offline.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Check your internet connection and try again ",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void homeWithoutConnectionShowsTheDialogAtOnce() {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertConnectionDialog(ShadowDialog.getLatestDialog());
    }

    @Test
    public void connectionLostAfterHomeWasLeftShowsNoDialogThere() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Another account makes the home screen leave, and the screen is then destroyed. A later
        // lost connection must raise no dialog at all, neither there nor anywhere else.
        main.get().findViewById(R.id.btnAnotherAccount).performClick();
        main.pause().stop().destroy();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void connectionLostInFrontOfAScreenShowsTheDialogThere() {
        Intent card = new Intent(app, GiftCardActivity.class)
                .putExtra("nameGiftCard", "Steam").putExtra("imgGiftCard", new byte[]{1});
        Class<?>[] screens = {MainActivity.class, ChooseGiftCardActivity.class, AlertActivity.class};
        // Runs one pass beyond the array. That last pass builds GiftCardActivity from the card
        // intent, because that screen needs its name and image extras.
        for (int i = 0; i <= screens.length; i++) {
            AppCompatActivity screen = i < screens.length
                    ? (AppCompatActivity) Robolectric.buildActivity(screens[i].asSubclass(AppCompatActivity.class)).setup().get()
                    : Robolectric.buildActivity(GiftCardActivity.class, card).setup().get();
            // While still connected, the broadcast must not open a dialog, so the latest dialog
            // has to remain the same object.
            Dialog before = ShadowDialog.getLatestDialog();
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(before, ShadowDialog.getLatestDialog());

            shadowOf(connectivity).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertConnectionDialog(ShadowDialog.getLatestDialog());
            Context owner = ShadowDialog.getLatestDialog().getContext();
            // Unwraps the dialog's context through ContextWrapper layers until it reaches the
            // screen or a context that is not a wrapper. The check below then proves that the
            // dialog belongs to the screen just built, not to one from an earlier pass.
            while (owner != screen && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            assertSame(screen, owner);
            // Restores the network so that the next screen starts connected.
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }
    }
}
