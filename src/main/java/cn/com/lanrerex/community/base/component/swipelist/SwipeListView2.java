/*
 * Lets list rows slide left to reveal their last child. onInterceptTouchEvent records the down
 * point and the touched row and claims horizontal drags. onTouchEvent then scrolls that row by the
 * finger's travel, clamped to the hidden width, and on release snaps it open or shut. openedItem
 * is the one open row both paths share, and a down on another row closes it first.
 */
package cn.com.lanrerex.community.base.component.swipelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 可向左滑动条目的列表：条目是横向排列的 ViewGroup，最后一个子 View（如"标为已读""删除"）藏在右边，
 * 向左滑过它一半宽度时停在打开位置，否则收回。同一时间只打开一条。
 */
public class SwipeListView2 extends ListView {

	/**
	 * Minimum horizontal travel before a move counts as a swipe.
	 */
	private final int touchSlop;
	private float downX;
	private float downY;
	private boolean swiping;
	private View touchedItem;
	private View openedItem;
	/**
	 * Called with the row each time it snaps open.
	 */
	private OnClickListener swipeClickListener;

	public SwipeListView2(Context context) {
		this(context, null);
	}

	public SwipeListView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** 条目被滑开时调用的监听器；设置时先收回已打开的条目 */
	public void setSwipeClickListener(OnClickListener listener) {
		closeOpenedItem(null);
		swipeClickListener = listener;
	}

	public void setClickListener(OnClickListener listener) {
		setSwipeClickListener(listener);
	}

	/** 通知的“标为已读”“删除”以此清除滑开监听并收回条目（AdapterView 自身不接受点击监听） */
	@Override
	public void setOnClickListener(OnClickListener listener) {
		setSwipeClickListener(listener);
	}

	/** 收回打开的条目；item 不为 null 时只在它是打开的条目时收回 */
	public void closeOpenedItem(View item) {
		if (openedItem != null && (item == null || item == openedItem)) {
			openedItem.scrollTo(0, 0);
			openedItem = null;
		}
	}

	private static int hiddenWidth(View item) {
		// A row that is not a ViewGroup, or has fewer than two children, reports 0 and can never
		// be swiped.
		if (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1) {
			ViewGroup group = (ViewGroup) item;
			return group.getChildAt(group.getChildCount() - 1).getWidth();
		}
		return 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			int position = pointToPosition((int) downX, (int) downY);
			// pointToPosition gives an adapter position; subtracting the first visible position
			// turns it into a child index.
			touchedItem = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			if (openedItem != null && openedItem != touchedItem) {
				closeOpenedItem(null);
				// Consuming this down means the tap only closes the open row and does not reach
				// the touched one.
				return true;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
			swiping = true;
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private boolean isHorizontalSwipe(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		// Needs a swipeable row, travel beyond touchSlop and more horizontal than vertical motion;
		// for example, dx 20 with dy 25 stays a normal scroll.
		return touchedItem != null && hiddenWidth(touchedItem) > 0 && dx > touchSlop
				&& dx > Math.abs(ev.getY() - downY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Also checked here because moves can reach onTouchEvent directly when no child took the
		// down.
		if (!swiping && ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
			swiping = true;
		}
		if (!swiping) {
			return super.onTouchEvent(ev);
		}
		int hidden = hiddenWidth(touchedItem);
		// Dragging an already open row starts from its open offset, so moving the finger right
		// closes it.
		int start = touchedItem == openedItem ? hidden : 0;
		// Example: with hidden 120 and the row closed, a finger moving from x 300 to 220 gives
		// offset 80; on release 80 > 60, so the row snaps open.
		int offset = (int) Math.max(0, Math.min(hidden, start + downX - ev.getX()));
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			touchedItem.scrollTo(offset, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clearing the flag hands later gestures back to the list until a new horizontal move
			// starts.
			swiping = false;
			if (offset > hidden / 2) {
				touchedItem.scrollTo(hidden, 0);
				openedItem = touchedItem;
				if (swipeClickListener != null) {
					// Fires on every snap open, including when an open row is dragged slightly and
					// released.
					swipeClickListener.onClick(openedItem);
				}
			} else {
				touchedItem.scrollTo(0, 0);
				if (openedItem == touchedItem) {
					openedItem = null;
				}
			}
			break;
		default:
			break;
		}
		return true;
	}
}
