/*
 * Holds one wheel outcome, a token reward and a stop angle, and builds a linear 900 ms rotation
 * that turns the spinner from 0 to that angle plus 18 degrees, so angle 180 ends at 198.
 */
package com.evmevan;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class SpinItem {

    private int angle;
    private int reward;
    private RotateAnimation ra;
    private final int spinOffset = 18;
    public SpinItem(int reward, int angle){
        this.reward = reward;
        this.angle = angle;
    }
    public int getReward(){
        return reward;
    }


    public RotateAnimation createAnimation() {
        ra = new RotateAnimation(0, angle + spinOffset, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF ,  .5f );
        ra.setInterpolator(new LinearInterpolator());
        ra.setFillAfter(true);
        ra.setFillEnabled(true);

        ra.setDuration(900);
        return ra;
    }

}
