/*
 * Settings an animated component exposes, namely alpha, start delay, a float target value,
 * duration and an Animation.AnimationListener, plus start() to run it.
 */
package cn.com.lanrerex.kkzx.devices.protocol;

import android.view.animation.Animation;

public interface AnimationControl {

	public void setAlpha(float a);
	
	public void setDelay(int delay);

	public void setFloatValue(float value);
	
	public void setDuration(long dur);
	
    public void setOnAnimationListener(Animation.AnimationListener listener);
    
    public void start();
}
