/*
 * Turns a press held still for 600 ms on a grid cell into a drag. dispatchTouchEvent records the
 * pressed cell and arms a delayed runnable. While dragging is true, onTouchEvent moves a
 * translucent snapshot window and asks the adapter to reorder each time the finger reaches another
 * cell, and stopDrag tears all of this down. The handlers and runnables created with this instance
 * share its package-visible state, and the animating flag holds off new reorders while it is set.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import cn.com.lanrerex.patient.callback.ValueChangeListener;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 可长按拖动排序的 GridView：长按一格后拖动，经过的格子依次让位（带动画），松手后顺序生效。
 * 适配器实现 ValueChangeListener 时，拖动中的格子经 onValueChanged 告知（-1 为结束），
 * 每次让位经 onRangeChanged(原位置, 新位置) 告知。靠近上下边缘时自动滚动。
 */
public class DragGridView extends GridView {
	private static final long LONG_PRESS_MS = 600;

	boolean allowDrag = true;
	boolean longPressed = false;
	boolean dragging = false;
	boolean animating = false;
	int dragPosition = AdapterView_INVALID;
	int lastPosition = AdapterView_INVALID;
	int downX;
	int downY;
	int dragY;
	int topEdge;
	int bottomEdge;
	View dragItemView;
	final Vibrator vibrator;
	final Handler autoScrollHandler = new Handler();
	final Runnable autoScrollRunnable = new DragAutoScrollRunnable(this);
	private final Handler longPressHandler = new Handler();
	private final Runnable startDragRunnable = new DragStartRunnable(this);
	private final WindowManager windowManager;
	private ImageView dragImageView;
	private WindowManager.LayoutParams windowParams;
	private int offsetX;
	private int offsetY;

	private static final int AdapterView_INVALID = -1;

	public DragGridView(Context context) {
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	public void setAllowDrag(boolean allowDrag) {
		this.allowDrag = allowDrag;
	}

	public boolean isAllowDrag() {
		return allowDrag;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (allowDrag && ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			// Only a press that lands on a cell arms the long press; anywhere else dragPosition
			// stays -1 and nothing is posted.
			dragPosition = pointToPosition(downX, downY);
			if (dragPosition != AdapterView_INVALID) {
				// Adapter positions map to child indices by subtracting the first visible
				// position, e.g. position 14 with 12 first visible is child 2.
				dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());
				if (dragItemView != null) {
					longPressed = true;
					// The finger's offset inside the cell keeps the snapshot under the same point
					// of the cell while it moves.
					offsetX = downX - dragItemView.getLeft();
					offsetY = downY - dragItemView.getTop();
					// The auto-scroll bands are recomputed on each press from the current height:
					// a height of 1000 px gives 200 and 800.
					topEdge = getHeight() / 5;
					bottomEdge = getHeight() * 4 / 5;
					longPressHandler.postDelayed(startDragRunnable, LONG_PRESS_MS);
				}
			}
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && !dragging && dragItemView != null) {
			// Moving more than 10 raw pixels on either axis before the delay ends cancels the long
			// press, so an ordinary scroll never turns into a drag.
			int slop = 10;
			if (Math.abs(ev.getX() - downX) > slop || Math.abs(ev.getY() - downY) > slop) {
				stopLongPressCheck();
			}
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			stopLongPressCheck();
		}
		return super.dispatchTouchEvent(ev);
	}

	private void stopLongPressCheck() {
		longPressed = false;
		longPressHandler.removeCallbacks(startDragRunnable);
	}

	/** 开始拖动：在窗口上放一张格子的截图跟随手指。 */
	void startDrag(int position, int x, int y) {
		lastPosition = position;
		dragItemView.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());
		dragItemView.destroyDrawingCache();
		int[] location = new int[2];
		getLocationOnScreen(location);
		windowParams = new WindowManager.LayoutParams();
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		// Window coordinates are screen based with top-left gravity, so the grid's screen location
		// is added to the grid-local touch point.
		windowParams.x = x - offsetX + location[0];
		windowParams.y = y - offsetY + location[1];
		windowParams.alpha = 0.6f;
		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Being not touchable lets touch events keep going to the grid underneath instead of
		// stopping at the floating image.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		dragImageView = new ImageView(getContext());
		dragImageView.setImageBitmap(bitmap);
		try {
			windowManager.addView(dragImageView, windowParams);
		} catch (RuntimeException e) {
			dragImageView = null;
		}
		notifyAdapterDragging(position);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!dragging) {
			return super.onTouchEvent(ev);
		}
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			dragY = y;
			if (dragImageView != null) {
				int[] location = new int[2];
				getLocationOnScreen(location);
				windowParams.x = x - offsetX + location[0];
				windowParams.y = y - offsetY + location[1];
				windowManager.updateViewLayout(dragImageView, windowParams);
			}
			int position = pointToPosition(x, y);
			// A reorder starts only when the finger is over a real cell other than the last one
			// and no slide animation is running.
			if (position != AdapterView_INVALID && position != lastPosition && !animating) {
				// The listener waits for the next pre-draw pass, which comes after this event and
				// the adapter callbacks below have returned.
				getViewTreeObserver().addOnPreDrawListener(
						new DragPreDrawListener(this, getViewTreeObserver(), position));
				if (getAdapter() instanceof ValueChangeListener) {
					((ValueChangeListener) getAdapter()).onRangeChanged(lastPosition, position);
					((ValueChangeListener) getAdapter()).onValueChanged(position);
				}
			}
			autoScrollHandler.post(autoScrollRunnable);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			stopDrag();
			return true;
		default:
			return true;
		}
	}

	/**
	 * Up and cancel both end here: queued auto-scroll runs and the snapshot window are removed,
	 * and the adapter is told -1 last.
	 */
	private void stopDrag() {
		dragging = false;
		longPressed = false;
		autoScrollHandler.removeCallbacks(autoScrollRunnable);
		if (dragImageView != null) {
			windowManager.removeView(dragImageView);
			dragImageView = null;
		}
		if (dragItemView != null) {
			dragItemView.setVisibility(View.VISIBLE);
		}
		notifyAdapterDragging(AdapterView_INVALID);
	}

	private void notifyAdapterDragging(int position) {
		ListAdapter adapter = getAdapter();
		if (adapter instanceof ValueChangeListener) {
			((ValueChangeListener) adapter).onValueChanged(position);
		}
	}

	/** 拖动的格子从 from 移到 to 时，中间各格平移一格的动画。 */
	void animateReorder(int from, int to) {
		boolean forward = to > from;
		List<Animator> animators = new ArrayList<Animator>();
		int columns = Math.max(1, getNumColumns());
		// The shifted range excludes the dragged slot: from 2 to 5 moves positions 2 through 4
		// forward, and from 5 to 2 moves positions 3 through 5 back.
		int start = Math.min(from, to) + (forward ? 0 : 1);
		int end = Math.max(from, to) - (forward ? 1 : 0);
		for (int pos = start; pos <= end; pos++) {
			View view = getChildAt(pos - getFirstVisiblePosition());
			if (view == null) {
				continue;
			}
			int target = forward ? pos + 1 : pos - 1;
			// Offsets are counted in whole cells: with 4 columns, pos 3 moving to target 4 wraps
			// to the next row, giving dx = (0 - 3) * width and dy = 1 * height.
			float dx = ((target % columns) - (pos % columns)) * (float) view.getWidth();
			float dy = ((target / columns) - (pos / columns)) * (float) view.getHeight();
			animators.add(ObjectAnimator.ofFloat(view, "translationX", dx, 0f));
			animators.add(ObjectAnimator.ofFloat(view, "translationY", dy, 0f));
		}
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animators);
		set.setDuration(300);
		set.addListener(new DragAnimatorListener(this));
		set.start();
	}
}
