/*
 * A RelativeLayout that infers the soft keyboard opening or closing from its height changes and
 * reports this to one registered listener. onMeasure records the latest measure specs.
 * onSizeChanged compares the new and old heights against the cached screen height, notifies the
 * listener, then measures again.
 */
package cn.com.lanrerex.community.login;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.RelativeLayout;

public class InputMethodRelativeLayout extends RelativeLayout {

	private boolean keyboardShown= false;
	protected OnSizeChangedListener sizeChangedListener;
	private int measuredHeightSpec; //高的标准
	private int measuredWidthSpec; //宽的标准
	//屏幕的宽和高
	private int screenWidth,screenHeight;
	
	public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The context must be an Activity, or this cast throws ClassCastException.
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}
	
	public InputMethodRelativeLayout(Context context, AttributeSet attrs, int defStyle){
	      super(context, attrs, defStyle);
	}

	/**
	 * 测量视图大小，并记录测量规格。
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measuredWidthSpec = widthMeasureSpec;  
		measuredHeightSpec = heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (sizeChangedListener != null) {
		  // This ignores the first layout pass, where the old sizes are 0, and any change in
		  // width.
		  if (w == oldw && oldw !=0 && oldh !=0){
			    //h <oldh : 为键盘弹出
				if (h < oldh && Math.abs(h - oldh) > screenHeight*1/4) {
						keyboardShown = true;
					
				} else if (h > oldh && Math.abs(h - oldh) > screenHeight*1/4) { // h > oldh :为键盘消失
					keyboardShown = false;
				}else{
					// Changes within a quarter of the screen height leave keyboardShown unchanged
					// and skip the listener.
					return;
				}
				sizeChangedListener.onKeyboardToggled(keyboardShown, oldh, h);	
				this.measure(measuredWidthSpec-w+getWidth(), measuredHeightSpec-h+getHeight());	
			}
		}
	}

	public void setOnSizeChangedListenner(OnSizeChangedListener listener) {
		sizeChangedListener = listener;
	}

	
	public interface OnSizeChangedListener {
		public void onKeyboardToggled(boolean show, int oldh, int h);
	}
}
