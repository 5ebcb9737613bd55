// Stand-in for SwipeListView (47deg), which no registry serves: a ListView whose rows slide their front
// (top-most) view to the left on a swipe to the left, uncovering the views behind it, until the
// view is offsetLeft from the left edge; a swipe to the right or closeOpenedItems() slides it
// back. A tap on a row is onClickFrontView(position).
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

public class SwipeListView extends ListView {
	private BaseSwipeListViewListener swipeListViewListener;
	private float offsetLeft;
	private View opened;
	private final GestureDetector detector;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				if (e1 == null || Math.abs(vx) <= Math.abs(vy)) {
					return false;
				}
				int position = pointToPosition((int) e1.getX(), (int) e1.getY());
				View row = position < 0 ? null : getChildAt(position - getFirstVisiblePosition());
				if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() == 0) {
					return false;
				}
				closeOpenedItems();
				if (vx < 0) {
					opened = ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1);
					opened.setTranslationX(offsetLeft - row.getWidth());
				}
				return true;
			}
		});
		super.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (swipeListViewListener != null) {
					swipeListViewListener.onClickFrontView(position);
				}
			}
		});
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
		this.swipeListViewListener = listener;
	}

	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	public void closeOpenedItems() {
		if (opened != null) {
			opened.setTranslationX(0);
			opened = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return detector.onTouchEvent(ev) || super.onTouchEvent(ev);
	}
}
