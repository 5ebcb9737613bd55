/*
 * The vertical counterpart of the horizontal view: each scroll change stores the current Y in
 * lastScrollY and posts a VerticalScrollEndRunnable, which reports the position once it stops
 * changing. When a parent ScrollView is given through setParentScrollView or the public field, a
 * touch down keeps that parent from intercepting the gesture and a touch up releases it. This lets
 * the inner view scroll without the outer one taking the drag.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollStateScrollView extends ScrollView{
	
	public ScrollView parentScrollView;
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		recordScrollAndCheck();
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	private Runnable scrollEndRunnable;

	public ScrollStateScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		
		scrollEndRunnable = new VerticalScrollEndRunnable(this);
	}

	int lastScrollY;

	VerticalScrollChangeListener scrollChangeListener;

	public interface VerticalScrollChangeListener {
		public void onScrolled(int stopY);
	}

	public void setOnScrollChangeListner(VerticalScrollChangeListener listen) {
		this.scrollChangeListener = listen;
	}

	public ScrollStateScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		scrollEndRunnable = new VerticalScrollEndRunnable(this);
	}

	public void recordScrollAndCheck() {
		lastScrollY = getScrollY();
		post(scrollEndRunnable);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(parentScrollView==null){
			return super.onInterceptTouchEvent(ev);
		}else{
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				setParentScrollAble(false);
				return super.onInterceptTouchEvent(ev);
			}else if (ev.getAction() == MotionEvent.ACTION_UP) {
				setParentScrollAble(true);
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

			}
			return super.onInterceptTouchEvent(ev);
		}
		}
	
	private void setParentScrollAble(boolean flag) {
		// Passing true when flag is false makes the parent and its ancestors skip interception
		// until the request is cleared with false.
		parentScrollView.requestDisallowInterceptTouchEvent(!flag);//将是否禁用父Scrollview改为是否允许父Scrollview拦截事件
	}
	
	public void setParentScrollView(ScrollView sc){
		this.parentScrollView = sc;
	}

}
