/*
 * Advances a ViewPager one page at a fixed interval. A java.util.Timer runs ScrollTimerTask on its
 * own thread, which posts scrollTask to handler so that PageScrollRunnable moves the pager on the
 * thread that built this object. setPageCount must be called first, because the runnable does
 * nothing below two pages.
 */
package cn.com.lanrerex.patient.widget;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import java.util.Timer;

/**
 * 
 * 自动滚动Scroller
 *
 */
public class AutoScroller {

	ViewPager viewPager;

	/**
	 * Bound to the Looper of the constructing thread, so build this object on the main thread.
	 */
	Handler handler = new Handler();
	Runnable scrollTask = new PageScrollRunnable(this);

	private Timer timer;

	int pageCount;

	/**
	 * 
	 * 自动滚动
	 *
	 */
	public AutoScroller(ViewPager pager) {
		this.viewPager = pager;
	}

	public void setPageCount(int count) {
		this.pageCount = count;
	}

	/**
	 * Each call creates a new Timer, and stopAutoScroll cancels only the latest one, so stop
	 * before starting again.
	 */
	public void startAutoScroll(int intervalTime) {
		timer = new Timer();
		timer.schedule(new ScrollTimerTask(this), intervalTime, intervalTime);
	}

	public void stopAutoScroll() {
		if (timer != null) {
			timer.cancel();
		}
	}

}
