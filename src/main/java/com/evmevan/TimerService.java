/*
 * Counts down to the next free spin in the background. Each start command builds a CountDownTimer
 * from the remaining time saved in TimerStore. Every second it broadcasts the milliseconds left
 * for SpinActivity to show and saves that value, so a later start resumes from it. When a
 * countdown finishes, one spin is added and a new three-hour period is saved.
 */
package com.evmevan;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import com.evmevan.storage.SpinStore;
import com.evmevan.storage.TimerStore;

public class TimerService extends Service {

    private static final String TAG = TimerService.class.getSimpleName();
    private Context appContext;
    private TimerStore timerStore;
    private SpinStore spinStore;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        timerStore = new TimerStore(this);
        spinStore = new SpinStore(this);
        // With no saved time the countdown length stays 0, so the timer finishes at once and
        // grants a spin.
        long remaining = 0;
        if(timerStore.getRemainingTime() != 0)
            remaining = timerStore.getRemainingTime();

        countDownTimer = new CountDownTimer(remaining, 1000) {

            public void onTick(long millisUntilFinished) {
                // The one intent is reused, and each tick overwrites its extra before sending.
                countdownIntent.putExtra("timer.gcggmosezgen", millisUntilFinished);
                Log.i(TAG, "" + millisUntilFinished / 1000);
                sendBroadcast(countdownIntent);
                // Saved on every tick so a restarted service continues from here rather than
                // starting a full period again.
                timerStore.setRemainingTime(millisUntilFinished);
            }

            // Grants one spin and sets the next countdown to three hours. While fewer than 3 spins
            // are held the service is started again, which runs that countdown; at 3 it stops.
            public void onFinish() {
                spinStore.addSpin();
                timerStore.setRemainingTime(10800000); //3 hrs
                if(spinStore.getSpinsLeft() < 3)
                    startService(new Intent(appContext, TimerService.class));
                else {
                    stopSelf();
                }
            }
        };

        countDownTimer.start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent){
        return null;
    }


    private Intent countdownIntent = new Intent("gcggmosezgen.countdown_br");
    private CountDownTimer countDownTimer = null;
}
