/*
 * Turns raw touch events into drag and fling callbacks on an OnGestureListener, plus pinch scaling
 * from API 8, picking an implementation by platform level. The detectors form a chain.
 * ScaleDetector feeds each event to a ScaleGestureDetector with a ScaleListener, then passes it
 * on. MultiPointerDetector tracks which finger is active before delegating. SingleTouchDetector
 * computes drag and fling from the coordinates returned by the overridable getActiveX and
 * getActiveY. create sets listener after construction, so detectors must come from create before
 * they receive events.
 */
package cn.com.lanrerex.community.base.component.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class VersionedGestureDetector {

	static final String TAG = "VersionedGestureDetector";

	OnGestureListener listener;

	/**
	 * Below API 5 it is single touch only; API 5–7 adds multi-pointer tracking without scaling;
	 * API 8 and up adds pinch scaling.
	 */
	public static VersionedGestureDetector create(Context context, OnGestureListener listener) {
		final int sdkVersion = Build.VERSION.SDK_INT;
		VersionedGestureDetector detector = null;
		if (sdkVersion < 5) {
			detector = new SingleTouchDetector(context);
		} else if (sdkVersion < 8) {
			detector = new MultiPointerDetector(context);
		} else {
			detector = new ScaleDetector(context);
		}
		detector.listener = listener;
		return detector;
	}

	public abstract boolean onTouchEvent(MotionEvent ev);

	public abstract boolean isInProgress();

	@TargetApi(8)
	private static class ScaleDetector extends MultiPointerDetector {

		private final ScaleGestureDetector mDetector;

		public ScaleDetector(Context context) {
			super(context);
			mDetector = new ScaleGestureDetector(context, new ScaleListener(this));
		}

		@Override
		public boolean isInProgress() {
			return mDetector.isInProgress();
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			// The scale detector sees every event first; its result is ignored and the return
			// value comes from the drag/fling chain.
			mDetector.onTouchEvent(ev);
			return super.onTouchEvent(ev);
		}
	}

	@TargetApi(5)
	private static class MultiPointerDetector extends SingleTouchDetector {

		private static final int INVALID_POINTER_ID = -1;
		/**
		 * Id of the finger that drives drags; INVALID_POINTER_ID between gestures.
		 */
		private int activePointerId = INVALID_POINTER_ID;
		/**
		 * Refreshed on every event, because pointer indices shift as fingers come and go while ids
		 * stay fixed.
		 */
		private int activePointerIndex = 0;

		public MultiPointerDetector(Context context) {
			super(context);
		}

		@Override
		float getActiveX(MotionEvent ev) {
			// If the stored index is not valid for this event, the primary pointer's coordinates
			// are used instead.
			try {
				return ev.getX(activePointerIndex);
			} catch (Exception e) {
				return ev.getX();
			}
		}

		@Override
		float getActiveY(MotionEvent ev) {
			try {
				return ev.getY(activePointerIndex);
			} catch (Exception e) {
				return ev.getY();
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					activePointerId = ev.getPointerId(0);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					activePointerId = INVALID_POINTER_ID;
					break;
				case MotionEvent.ACTION_POINTER_UP:
					// The lifted pointer's index is packed into the action bits; masking and
					// shifting extracts it.
					int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
					int pointerId = ev.getPointerId(pointerIndex);
					if (pointerId == activePointerId) {
						// When the active finger lifts, tracking moves to the other of the first
						// two pointers. lastX and lastY are reset to that finger's position so the
						// next move does not report the gap between the fingers as a drag.
						int newPointerIndex = pointerIndex == 0 ? 1 : 0;
						activePointerId = ev.getPointerId(newPointerIndex);
						lastX = ev.getX(newPointerIndex);
						lastY = ev.getY(newPointerIndex);
					}
					break;
			}
			// After UP or CANCEL the id is invalid, so pointer id 0 is looked up instead.
			activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
			return super.onTouchEvent(ev);
		}
	}

	private static class SingleTouchDetector extends VersionedGestureDetector {

		private VelocityTracker velocityTracker;
		private boolean isDragging;

		float lastX;
		float lastY;
		final float touchSlop;
		final float minFlingVelocity;

		float getActiveX(MotionEvent ev) {
			return ev.getX();
		}

		float getActiveY(MotionEvent ev) {
			return ev.getY();
		}

		public SingleTouchDetector(Context context) {
			final ViewConfiguration configuration = ViewConfiguration.get(context);
			minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
			touchSlop = configuration.getScaledTouchSlop();
		}

		@Override
		public boolean isInProgress() {
			return false;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			// The raw action is compared, so pointer-down and pointer-up actions match no case
			// here; only the primary DOWN, MOVE, UP and CANCEL drive drags.
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					velocityTracker = VelocityTracker.obtain();
					velocityTracker.addMovement(ev);
					lastX = getActiveX(ev);
					lastY = getActiveY(ev);
					isDragging = false;
					break;
				case MotionEvent.ACTION_MOVE:
					final float x = getActiveX(ev);
					final float y = getActiveY(ev);
					final float dx = x - lastX;
					final float dy = y - lastY;

					if (!isDragging) {
						// lastX and lastY are not updated until dragging starts, so the distance
						// is measured from the down point. For example, with a slop of 8, a move
						// of dx 6 and dy 6 gives about 8.49, and dragging begins.
						isDragging = FloatMath.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
					}

					if (isDragging) {
						// The first drag delta includes the distance covered before the slop was
						// passed.
						this.listener.onDrag(dx, dy);
						lastX = x;
						lastY = y;

						if (velocityTracker != null) {
							velocityTracker.addMovement(ev);
						}
					}
					break;
				// Cancel drops the tracker without a fling; isDragging is reset only on the next
				// DOWN.
				case MotionEvent.ACTION_CANCEL:
					if (velocityTracker != null) {
						velocityTracker.recycle();
						velocityTracker = null;
					}
					break;

				case MotionEvent.ACTION_UP:
					if (isDragging) {
						if (velocityTracker != null) {
							lastX = getActiveX(ev);
							lastY = getActiveY(ev);

							velocityTracker.addMovement(ev);
							// Units of 1000 give pixels per second, the same unit as the scaled
							// minimum fling velocity.
							velocityTracker.computeCurrentVelocity(1000);

							final float vX = velocityTracker.getXVelocity();
							final float vY = velocityTracker.getYVelocity();

							if ((Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity)) {
								// A fling fires only if the faster axis reaches the minimum, and
								// velocities are passed negated. For example, a finger moving
								// right at 1200 px/s gives velocityX -1200.
								this.listener.onFling(lastX, lastY, -vX, -vY);
							}
						}
					}
					// Recycle Velocity Tracker
					if (velocityTracker != null) {
						velocityTracker.recycle();
						velocityTracker = null;
					}
					break;
			}
			// Always consuming the event keeps the rest of the gesture coming to this detector.
			return true;
		}
	}

	public interface OnGestureListener {
		void onDrag(float dx, float dy);

		void onFling(float startX, float startY, float velocityX, float velocityY);

		void onScale(float scaleFactor, float focusX, float focusY);
	}
}
