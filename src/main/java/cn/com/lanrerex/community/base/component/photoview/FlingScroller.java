/*
 * Gives callers one fling API across platform levels: create returns a Scroller-backed version
 * below API 9 and an OverScroller-backed one from 9 on. A caller starts motion with fling, then
 * polls computeScrollOffset and reads getCurrX and getCurrY while it returns true. forceFinished
 * stops the motion early. The two variants differ only in how they treat the overscroll arguments.
 */
package cn.com.lanrerex.community.base.component.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

public abstract class FlingScroller {

	public static FlingScroller create(Context context) {
		int version = Build.VERSION.SDK_INT;
		if (version < 9) {
			return new ScrollerImpl(context);
		} else {
			return new OverScrollerImpl(context);
		}
	}

	/**
	 * overX and overY are how far the content may travel past the min/max bounds; only the
	 * OverScroller variant uses them.
	 */
	public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

	public abstract void forceFinished(boolean finished);

	public abstract boolean computeScrollOffset();

	public abstract int getCurrX();

	public abstract int getCurrY();

	private static class ScrollerImpl extends FlingScroller {

		private Scroller mScroller;

		public ScrollerImpl(Context context) {
			mScroller = new Scroller(context);
		}

		@Override
		public boolean computeScrollOffset() {
			return mScroller.computeScrollOffset();
		}

		@Override
		public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
			// Scroller has no overscroll form, so overX and overY are dropped here and the fling
			// stops at the bounds.
			mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
		}

		@Override
		public void forceFinished(boolean finished) {
			mScroller.forceFinished(finished);
		}

		@Override
		public int getCurrX() {
			return mScroller.getCurrX();
		}

		@Override
		public int getCurrY() {
			return mScroller.getCurrY();
		}
	}

	/**
	 * The annotation only silences lint; create is what keeps this class from being built below
	 * API 9.
	 */
	@TargetApi(9)
	private static class OverScrollerImpl extends FlingScroller {

		private OverScroller mScroller;

		public OverScrollerImpl(Context context) {
			mScroller = new OverScroller(context);
		}

		@Override
		public boolean computeScrollOffset() {
			return mScroller.computeScrollOffset();
		}

		@Override
		public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
			// OverScroller lets the position run up to overX/overY beyond the bounds before
			// settling back inside them.
			mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
		}

		@Override
		public void forceFinished(boolean finished) {
			mScroller.forceFinished(finished);
		}

		@Override
		public int getCurrX() {
			return mScroller.getCurrX();
		}

		@Override
		public int getCurrY() {
			return mScroller.getCurrY();
		}
	}
}
