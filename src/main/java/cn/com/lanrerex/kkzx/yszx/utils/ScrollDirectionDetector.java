/*
 * Tells a listener whether a list fling goes up or down, judging by the last touch drag. The owner
 * must forward the list's touch events to onTouch and its scroll-state changes to
 * onScrollStateChanged. offsetY carries the drag from the touch events to the fling check.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

public class ScrollDirectionDetector {
	
	/**
	 * Holds the distance of the latest MOVE from the point of the last DOWN or UP. For example, a
	 * touch down at 500 that moves to 420 gives -80, so a following fling calls onScrollUp.
	 */
	private int offsetY;
	private float lastY;
	OnScrollDirectionListener listener;
	
	public void onScrollStateChanged(AbsListView view,int scrollState){
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:logMessage("SCROLL_STATE_IDLE");
			// 当不滚动时
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			logMessage("SCROLL_STATE_FLING offsetY="+offsetY);
			// 当惯性滚动时
			if (offsetY < 0) {// 向上滚动
				if(listener!=null)
					listener.onScrollUp(this);
			} else if (offsetY > 0) {
				if(listener!=null)
					listener.onScrollDown(this);
			}
			break;
		default:
			break;
		}
	}
	
	public void onTouch(View view,MotionEvent motionEvent){
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = motionEvent.getY();
			logMessage("ACTION_DOWN");
			break;
		case MotionEvent.ACTION_UP:
			lastY = motionEvent.getY();
			logMessage("ACTION_UP");
			break;
		case MotionEvent.ACTION_MOVE:
			offsetY = (int) (motionEvent.getY() - lastY);// 负数表示上滚，正数表示下滚
			logMessage("ACTION_MOVE");
			break;

		default:
			break;
		}
	}
	
	public void setListener(OnScrollDirectionListener listener) {
		this.listener = listener;
	}

	public interface OnScrollDirectionListener{
		public void onScrollUp(ScrollDirectionDetector detector);
		public void onScrollDown(ScrollDirectionDetector detector);
	}
	
	void logMessage(String message){
		Logger.debug(getClass().getSimpleName()+":"+message);
	}
	
}
