/*
 * Runs the spin screen: each tap consumes one stored spin, picks a weighted random SpinItem, plays
 * a windup rotation and then that item's stopping rotation, and adds the item's reward to the
 * token store only when the second animation ends. The spin count and token balance come from
 * SharedPreferences-backed stores, and change listeners on those preferences keep both labels
 * current. When spins run out, TimerService is started if it is not already running. Its
 * per-second broadcasts are received here and shown as an hours:minutes:seconds countdown.
 */
package com.evmevan;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevan.storage.SpinStore;
import com.evmevan.storage.TokenStore;
import com.evmevan.tracking.RewardTracker;

import java.util.Random;

public class SpinActivity extends AppCompatActivity {

    private static final String TAG = SpinActivity.class.getSimpleName();

    private TextView spinLeftText;
    private TextView timerText;

    private ImageView spinnerView;
    private ImageButton spinButton;

    private TokenStore tokenStore;
    private SpinStore spinStore;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_activity);

        //Custom Action Bar code
        String myTitle = "<font color='#ffe282'>Spin</font>";
        getSupportActionBar().setTitle(Html.fromHtml(myTitle));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Listens for the broadcast TimerService sends each second, so this action string must
        // match the one in that service's countdownIntent.
        registerReceiver(countdownReceiver, new IntentFilter("gcggmosezgen.countdown_br"));

        spinnerView = (ImageView) findViewById(R.id.spinner);
        spinLeftText = (TextView) findViewById(R.id.spinLeft);
        timerText = (TextView) findViewById(R.id.timer);
        spinButton = (ImageButton) findViewById(R.id.btnSpinForTokens);

        tokenStore = new TokenStore(this);
        spinStore = new SpinStore(this);
        rewardTracker = new RewardTracker(this);
        // Fires on a change to any key in the token preferences, not only the balance, and always
        // rereads the balance; showTokens writes to tokenText, which is assigned in
        // onPrepareOptionsMenu.
        tokenListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                int val = prefs.getInt("gcggmosezgen.TotalTokensBalance", 0);
                showTokens(val);
            }
        };
        // Same pattern for the spin count: any change in the spin preferences rereads the count
        // and rewrites the label.
        spinLeftListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                int val = prefs.getInt("gcggmosezgen.SpinLeft", 0);
                showSpinsLeft(val);
            }
        };
        // The listeners are also kept in fields because SharedPreferences holds registered
        // listeners only weakly, so an instance referenced nowhere else could be garbage collected
        // and stop firing.
        tokenStore.preferences.registerOnSharedPreferenceChangeListener(tokenListener);
        spinStore.preferences.registerOnSharedPreferenceChangeListener(spinLeftListener);


        // Seeds the label once, since the listener reports only later changes.
        showSpinsLeft(spinStore.getSpinsLeft());

        //Spin!
        spinButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                spin();
            }
        });



    }
    /**
     * Set by chooseSpinItem and read again in the final animation callback, so the reward credited
     * is the one chosen for this spin.
     */
    private SpinItem currentSpinItem;
    private SharedPreferences.OnSharedPreferenceChangeListener tokenListener;
    private SharedPreferences.OnSharedPreferenceChangeListener spinLeftListener;

    private void showSpinsLeft(int data){
        spinLeftText.setText("Spin Left: " + data);
    }

    //Broadcast from the timer service
    private BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            updateTimer(intent);
        }
    };

    /**
     * Example: 3725000 ms is 3725 s, so second = 5, minute = 62 % 60 = 2 and hour = 1, giving
     * 01:02:05. The hour wraps at 24, an intent without extras leaves the text unchanged, and
     * extras without the timer value show 00:00:00.
     */
    private void updateTimer(Intent intent){
        if(intent.getExtras() != null){

            //Remaining time in milliseconds
            long millis = intent.getLongExtra("timer.gcggmosezgen",0);
            long second = (millis / 1000) % 60;
            long minute = (millis / (1000 * 60)) % 60;
            long hour = (millis / (1000 * 60 * 60)) % 24;

            String time = String.format("%02d:%02d:%02d", hour, minute, second);
            timerText.setText(time);
        }

    }

    /**
     * The spin is consumed before any animation, but the reward is added only when the stopping
     * animation ends; the button stays unclickable in between, so a second tap cannot start an
     * overlapping spin.
     */
    private void spin() {
        if(spinStore.getSpinsLeft() != 0){
            spinStore.useSpin();

            // Using the last spin starts the countdown to the next one right away instead of
            // waiting for an empty tap.
            if(spinStore.getSpinsLeft() == 0)
                startTimerService();

            chooseSpinItem();
            if (currentSpinItem == null) {
                Log.e(TAG, "Error; spinItem = null");
            } else {
                Log.i(TAG, "Spin Item reward: " + currentSpinItem.getReward());
                final RotateAnimation ra = currentSpinItem.createAnimation();

                // Windup: one full turn about the view centre in 900 ms, repeated 3 more times, so
                // four turns over 3600 ms at constant speed, with fill settings holding the end
                // angle.
                final RotateAnimation beginAnim = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF ,  .5f );
                beginAnim.setDuration(900);
                beginAnim.setRepeatCount(3);
                beginAnim.setInterpolator(new LinearInterpolator());
                beginAnim.setFillAfter(true);
                beginAnim.setFillEnabled(true);
                spinnerView.startAnimation(beginAnim);
                spinButton.setClickable(false);

                //Start the sliding spinner
                beginAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hands the spinner the item's rotation from 0 to its stop angle plus the
                        // item's offset.
                        spinnerView.setAnimation(ra);

                        //After the sliding spinner is finished
                        ra.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                //Update current tokens value
                                tokenStore.addTokens(currentSpinItem.getReward());
                                spinButton.setClickable(true);

                                rewardTracker.recordSpin();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        }else{
            // With no spins left, the tap only makes sure the countdown is running.
            Toast.makeText(this, "No attempts", Toast.LENGTH_SHORT).show();
            startTimerService();
        }
    }

    private void startTimerService() {
        // start the service if the service is not already running
        if(!isServiceRunning(TimerService.class)) {
            startService(new Intent(this, TimerService.class));
        }
    }
    /**
     * Matches running services by class name; startTimerService relies on it so that a running
     * TimerService gets no second start command, which would make it build another CountDownTimer.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    private RewardTracker rewardTracker;
    /**
     * Picks the item from a roll of 0 to 99. A roll of 0-69 (70%) gives one of the forward items
     * at random, 70-84 (15%) gives largeReverse, 85-94 (10%) gives midReverse, 95-98 (4%) gives
     * smallReverse and 99 (1%) gives vacuum. SpinItem takes the reward first and the stop angle
     * second.
     */
    private void chooseSpinItem(){
        //Initialize SpinItems and their corresponding reward
        SpinItem fullSpin = new SpinItem(0, 252);
        SpinItem largeSpin = new SpinItem(0, 180);
        SpinItem mediumSpin = new SpinItem(0, 108);
        SpinItem smallSpin = new SpinItem(0, 36);
        SpinItem largeReverse = new SpinItem(1, 324);
        SpinItem midReverse = new SpinItem(2, 288);
        SpinItem smallReverse = new SpinItem(3, 216);
        SpinItem vacuum = new SpinItem(4, 0);


        Random rand = new Random();
        // nextInt(100) yields 0 to 99, and the branches below cover that whole range, so
        // currentSpinItem is always assigned; nextInt(4) yields 0 to 3, so the default case is
        // never reached.
        int num = rand.nextInt(100);
        Log.i(TAG, "Probability = " + num);
        if(num <= 69){
            int num2 = rand.nextInt(4);
            Log.i(TAG, "index2 = " + num2);
            switch(num2){
                case 0:     currentSpinItem = fullSpin;
                    break;
                case 1:     currentSpinItem = largeSpin;
                    break;
                case 2:     currentSpinItem = mediumSpin;
                    break;
                case 3:     currentSpinItem = smallSpin;
                    break;
                default:    currentSpinItem = fullSpin;
                    break;
            }
        }else if(num > 69 && num <= 84)
            currentSpinItem = largeReverse;
        else if(num > 84 && num <= 94)
            currentSpinItem = midReverse;
        else if(num > 94 && num <= 98)
            currentSpinItem = smallReverse;
        else if(num > 98 && num <= 99)
            currentSpinItem = vacuum;


    }
    private TextView tokenText;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tokens, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //Get the textView from the actionBar
        tokenText = (TextView) ((RelativeLayout) menu.findItem(R.id.tokensBalance).getActionView())
                .findViewById(R.id.menuItemTokens);
        String tokens = String.valueOf(tokenStore.getTokens());
        tokenText.setText(tokens);


        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(countdownReceiver,new IntentFilter("gcggmosezgen.countdown_br"));

    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(countdownReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onPause has normally already unregistered the receiver, and unregistering one that is
        // not registered throws IllegalArgumentException, which this catch swallows.
        try{
            unregisterReceiver(countdownReceiver);
        }catch (Exception e){
        }
        super.onStop();
    }

    //Show the tokens balance in the action bar
    private void showTokens(int data){
        tokenText.setText(String.valueOf(data));
    }

}
