// Stand-in for SwipeMenuListView (baoyz), which no registry serves: a ListView whose rows show their
// menu buttons at the right after a swipe to the left (a swipe to the right hides them); a tap on a
// button goes to the OnMenuItemClickListener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {
	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private final GestureDetector detector;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only a fast horizontal fling shows or hides the menu, and it does so at once; the
		// library instead slides the row along with the finger and animates it open or closed.
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				if (e1 == null || Math.abs(vx) <= Math.abs(vy)) {
					return false;
				}
				int position = pointToPosition((int) e1.getX(), (int) e1.getY());
				View row = position < 0 ? null : getChildAt(position - getFirstVisiblePosition());
				if (!(row instanceof Row)) {
					return false;
				}
				((Row) row).menu.setVisibility(vx < 0 ? VISIBLE : GONE);
				return true;
			}
		});
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return detector.onTouchEvent(ev) || super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new BaseAdapter() {
			public int getCount() {
				return adapter.getCount();
			}

			public Object getItem(int position) {
				return adapter.getItem(position);
			}

			public long getItemId(int position) {
				return adapter.getItemId(position);
			}

			@Override
			public int getItemViewType(int position) {
				return adapter.getItemViewType(position);
			}

			@Override
			public int getViewTypeCount() {
				return adapter.getViewTypeCount();
			}

			@Override
			public boolean hasStableIds() {
				return adapter.hasStableIds();
			}

			@Override
			public void registerDataSetObserver(DataSetObserver observer) {
				adapter.registerDataSetObserver(observer);
			}

			@Override
			public void unregisterDataSetObserver(DataSetObserver observer) {
				adapter.unregisterDataSetObserver(observer);
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				Row row = convertView instanceof Row ? (Row) convertView : null;
				View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
				if (row == null || row.getChildAt(0) != content) {
					row = new Row(getContext(), content);
				}
				row.bind(position);
				return row;
			}
		});
	}

	/** A row: the adapter's view and, hidden until swiped, its menu buttons. */
	private class Row extends LinearLayout {
		final LinearLayout menu;

		Row(Context context, View content) {
			super(context);
			menu = new LinearLayout(context);
			menu.setVisibility(GONE);
			addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			addView(menu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		void bind(final int position) {
			menu.removeAllViews();
			menu.setVisibility(GONE);
			if (menuCreator == null) {
				return;
			}
			// The creator runs again every time a row is bound, so a recycled row gets a freshly
			// built menu; the library builds a row's menu once, when it first makes that row.
			final SwipeMenu swipeMenu = new SwipeMenu(getContext());
			menuCreator.create(swipeMenu);
			for (int i = 0; i < swipeMenu.getMenuItems().size(); i++) {
				SwipeMenuItem item = swipeMenu.getMenuItem(i);
				TextView button = new TextView(getContext());
				button.setText(item.getTitle());
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
				button.setTextColor(item.getTitleColor());
				button.setGravity(Gravity.CENTER);
				button.setBackgroundDrawable(item.getBackground());
				final int index = i;
				button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						menu.setVisibility(GONE);
						if (menuItemClickListener != null) {
							menuItemClickListener.onMenuItemClick(position, swipeMenu, index);
						}
					}
				});
				menu.addView(button, new LinearLayout.LayoutParams(item.getWidth() > 0 ? item.getWidth()
						: ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}
	}
}
