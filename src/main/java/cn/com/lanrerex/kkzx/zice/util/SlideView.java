/*
 * On/off switch drawn from four bitmaps: a background and a knob for each state. onTouch follows
 * the finger during a drag. On release, handleRelease snaps the switch on or off depending on
 * whether the finger ended past half the background width, and calls the OnChangedListener only
 * when the state changed. onDraw places the knob from currentX during a drag or from checked at
 * rest. The choice between on and off bitmaps always follows currentX, which handleRelease and
 * setChecked move to match the state.
 */
package cn.com.lanrerex.kkzx.zice.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.com.lanrerex.kkzx.zice.R;

public class SlideView extends ImageView implements View.OnTouchListener{
	
	private Bitmap onButtonBitmap;//滑块开启时滑动的图片
	private Bitmap offButtonBitmap;//滑块关闭时滑动的图片
	private Bitmap onBackgroundBitmap;//滑块开启时背景
	private Bitmap offBackgroundBitmap;//滑块关闭时背景

	private boolean touching = false;
	private boolean checked = false;
	private boolean lastChecked;

	private float currentX;
	private float downX;
	private OnChangedListener changedListener;

	public SlideView(Context context) {
		super(context);
		initView();
	}

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void initView() {
		onButtonBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.slide_button_on);
		offButtonBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.slide_button_off);
		offBackgroundBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.slide_bg_off);
		onBackgroundBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.slide_bg_on);		
		setOnTouchListener(this);
		lastChecked = checked;
		// Starts with an EmptySlideListener, so a listener is set before any caller supplies one.
		setOnChangedListener(new EmptySlideListener(this));
		
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		float x;
		
		if(touching){
			if(currentX >= offBackgroundBitmap.getWidth()) {
				x = offBackgroundBitmap.getWidth() - onButtonBitmap.getWidth();
			} else {
				// While dragging, the knob's left edge trails the finger by a quarter of the
				// background width; with a 120 px background and a 60 px knob, a finger at 50 puts
				// it at 20.
				x = currentX - offBackgroundBitmap.getWidth() / 4;

			}
		} else {
			if(checked){
				x = offBackgroundBitmap.getWidth() - onButtonBitmap.getWidth();	
			} else {
				x = 0;
			}
		}

		// The knob stays between 0 and the background width minus the knob width, which is 60 in
		// that example.
		if(x < 0){
			x = 0;
		} else if(x> offBackgroundBitmap.getWidth() - onButtonBitmap.getWidth()){
			x = offBackgroundBitmap.getWidth() - onButtonBitmap.getWidth();
		}

		// The halves use integer division: with a 120 px background, currentX below 60 shows the
		// off images, even mid-drag.
		if(currentX < offBackgroundBitmap.getWidth() / 2){
			canvas.drawBitmap(offBackgroundBitmap, 0, 0, paint);
			canvas.drawBitmap(offButtonBitmap, x, 0, paint);
		} else {
			canvas.drawBitmap(onBackgroundBitmap, 0, 0, paint);
			canvas.drawBitmap(onButtonBitmap, x, 0, paint);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// A press outside the background's bounds returns false, so the rest of that gesture
			// is not delivered here.
			if(event.getX() > offBackgroundBitmap.getWidth() || event.getY() > offBackgroundBitmap.getHeight()) {
				return false;
			}
			touching = true;
			downX = event.getX();
			currentX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			handleRelease(event, event.getX());
			break;
		}
		invalidate();
		lastChecked = checked;
		return true;
	}

	private void handleRelease(MotionEvent event, float x) {
		touching = false;
		boolean oldsta = checked;
		// Releasing at or beyond half the width turns the switch on, and currentX is parked near
		// the right end so that onDraw picks the on images.
		if(x >= offBackgroundBitmap.getWidth() / 2){
			checked = true;
			currentX = offBackgroundBitmap.getWidth() + 4 - offButtonBitmap.getWidth();
		} else {
			checked = false;
			currentX = 0;
		}
		if(changedListener != null && oldsta != checked) {
			changedListener.onChanged(this,checked);
		}

	}
	
	public void setOnChangedListener(OnChangedListener listener) {
		changedListener = listener;
	}
	
	public interface OnChangedListener {
		void onChanged(SlideView scrollView, boolean checkState);
	}
	
	/**
	 * Sets the state without calling the listener; currentX moves to the full width or to 0 so the
	 * drawn images match the state.
	 */
	public void setChecked(boolean checked) {
		if (checked) {
			currentX = offBackgroundBitmap.getWidth();
		} else {
			currentX = 0;
		}
		this.checked = checked;
		invalidate();
	}
	
	public boolean getCheck(){
		return checked;
	}
}
