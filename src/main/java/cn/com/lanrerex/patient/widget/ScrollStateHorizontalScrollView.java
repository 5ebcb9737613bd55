/*
 * A horizontal scroll view that notices when scrolling has settled and keeps an optional outer
 * ScrollView from taking touches during a horizontal drag. Each scroll change records the current
 * X and posts a HorizontalScrollEndRunnable. That runnable calls the listener if the position has
 * not moved by the time it runs. The outer view is set through the public parentScrollView field;
 * while it is null, touch interception follows the stock behavior.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

/**
 * 水平滚屏监听视图组件
 * 1. 实现滚屏监听
 * 2. 解决水平滚屏与垂直滚屏的事件冲突
 */
public class ScrollStateHorizontalScrollView extends HorizontalScrollView {
	
	public ScrollView parentScrollView;
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		recordScrollAndCheck();
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	private Runnable scrollEndRunnable;

	public ScrollStateHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
		scrollEndRunnable = new HorizontalScrollEndRunnable(this);
	}

	/**
	 * This field is shared with HorizontalScrollEndRunnable, which compares it with the current X
	 * and updates it.
	 */
	int lastScrollX;

	HorizontalScrollChangeListener scrollChangeListener;

	public interface HorizontalScrollChangeListener {
		public void onScrolled(int stopX);
	}

	/**
	 * 设置滚屏监听
	 */
	public void setOnScrollChangeListner(HorizontalScrollChangeListener listen) {
		this.scrollChangeListener = listen;
	}

	public ScrollStateHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		scrollEndRunnable = new HorizontalScrollEndRunnable(this);
	}

	public ScrollStateHorizontalScrollView(Context context) {
		super(context);
		
		scrollEndRunnable = new HorizontalScrollEndRunnable(this);
	}

	/**
	 * 记录水平滚动位置
	 */
	public void recordScrollAndCheck() {
		lastScrollX = getScrollX();
		post(scrollEndRunnable);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (parentScrollView == null) {
			return super.onInterceptTouchEvent(ev);
		} else {
			/* 处理父滚屏和水平滚屏的滚屏冲突问题 */
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {// 水平滚动时锁定父滚动视图
				// A touch down stops the outer view from intercepting. A touch up lifts that
				// block, so the outer view can scroll vertically again.
				setParentScrollAble(false);
				return super.onInterceptTouchEvent(ev);
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {// 水平滚动完成解锁父滚动视图
				setParentScrollAble(true);
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

			}
			return super.onInterceptTouchEvent(ev);
		}
	}

	private void setParentScrollAble(boolean flag) {
		parentScrollView.requestDisallowInterceptTouchEvent(!flag);// 将是否禁用父滚屏改为是否允许父组件拦截事件
	}

}
