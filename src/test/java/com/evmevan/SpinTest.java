/*
 * Robolectric tests drive SpinActivity through its spin button and check the spin count, the token
 * reward, the countdown text and the TimerService starts it asks for. Each test seeds SpinStore,
 * TokenStore or TimerStore through the shared application before building the activity. It then
 * moves the main looper's clock so that delayed work runs. startedTimer takes the next queued
 * service start, so each call matches one start by the app, in order.
 */
package com.evmevan;

import static com.evmevan.SessionTest.tokensShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evmevan.storage.SpinStore;
import com.evmevan.storage.TimerStore;
import com.evmevan.storage.TokenStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {

    /**
     * The same Application instance that the activity and the stores use, so values set here are
     * what the activity reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SpinStore spins = new SpinStore(app);

    private static String text(SpinActivity spin, int id) {
        return ((TextView) spin.findViewById(id)).getText().toString();
    }

    /** The service that the app asked for, started as Android would start it. */
    private TimerService startedTimer() {
        // Takes the start off Robolectric's queue; a second call sees the next start, not this one
        // again.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(TimerService.class.getName(), intent.getComponent().getClassName());
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, as the system would.
        return Robolectric.buildService(TimerService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void spinUsesOneAndAddsTheChosenReward() {
        new TokenStore(app).setTokens(5);
        spins.addSpin();
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        assertEquals("Spin Left: 1", text(spin, R.id.spinLeft));
        spin.findViewById(R.id.btnSpinForTokens).performClick();
        assertEquals("Spin Left: 0", text(spin, R.id.spinLeft));
        // Stays -1 if no reward line is logged, which fails the check below.
        int reward = -1;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpinActivity")) {
            // Only lines under the SpinActivity tag count, and the last matching line wins.
            if (item.msg.startsWith("Spin Item reward: ")) {
                reward = Integer.parseInt(item.msg.substring("Spin Item reward: ".length()));
            }
        }
        assertTrue(reward >= 0);
        assertFalse(spin.findViewById(R.id.btnSpinForTokens).isClickable());

        // The reward lands only after delayed work; five seconds of looper time covers it, and the
        // button stays unclickable until then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(5 + reward, new TokenStore(app).getTokens());
        assertEquals(String.valueOf(5 + reward), tokensShown(spin));
        assertTrue(spin.findViewById(R.id.btnSpinForTokens).isClickable());
        assertEquals(1, app.getSharedPreferences("tracking", Context.MODE_PRIVATE).getInt("spinsRecorded", 0));
    }

    @Test
    public void noSpinLeftSaysSoAndTheLastSpinStartsTheTimer() {
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        spin.findViewById(R.id.btnSpinForTokens).performClick();
        // With no stored spin the click only toasts, yet a timer start is still queued.
        assertEquals("No attempts", ShadowToast.getTextOfLatestToast());
        startedTimer();
        assertEquals("Spin Left: 1", text(spin, R.id.spinLeft));

        startedTimer(); // the countdown to the next spin
        spin.findViewById(R.id.btnSpinForTokens).performClick();
        assertEquals("Spin Left: 0", text(spin, R.id.spinLeft));
        startedTimer();
    }

    @Test
    public void timerCountsDownShowsTheTimeAndRefills() {
        spins.addSpin();
        new TimerStore(app).setRemainingTime(3723000);
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        spin.findViewById(R.id.btnSpinForTokens).performClick();
        startedTimer();
        shadowOf(Looper.getMainLooper()).idle();
        // 3723000 ms is 3600000 + 120000 + 3000, so 1 h 2 min 3 s.
        assertEquals("01:02:03", text(spin, R.id.timer));

        // Running out the whole countdown refills one spin and queues a new timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3723000));
        assertEquals(1, spins.getSpinsLeft());
        assertEquals("Spin Left: 1", text(spin, R.id.spinLeft));
        TimerService next = startedTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second into the next countdown it reads 02:59:59, so that countdown starts at three
        // hours.
        assertEquals("02:59:59", text(spin, R.id.timer));

        spins.addSpin();
        // After one more full countdown the count goes from 2 to 3, and the service stops itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        assertEquals(3, spins.getSpinsLeft());
        assertTrue(shadowOf(next).isStoppedBySelf());
    }
}
