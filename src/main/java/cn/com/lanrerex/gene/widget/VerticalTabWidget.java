/*
 * Builds a vertical column of clickable text rows, one per tab, and paints the row at the current
 * index as selected. A click only reports the row's index to the listener with fromClick set to
 * true. The rows change only when the owner then calls setCurrentTab, so nothing changes visually
 * if no listener is set. Each row's index is fixed when it is added, so removing or reordering
 * rows would leave clicks reporting their old positions.
 */
package cn.com.lanrerex.gene.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The column of tab indicators of a VerticalTabHost, one row per tab, top to bottom.
 */
public class VerticalTabWidget extends LinearLayout {

	public interface OnTabSelectListener {
		void onTabSelected(int tabIndex, boolean fromClick);
	}

	private OnTabSelectListener selectListener;
	/**
	 * Stays -1 until setCurrentTab gets a valid index, so getCurrentTab returns -1 before any
	 * selection.
	 */
	private int selectedTab = -1;

	public VerticalTabWidget(Context context) {
		this(context, null);
	}

	public VerticalTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setFocusable(true);
	}

	void setTabSelectionListener(OnTabSelectListener listener) {
		selectListener = listener;
	}

	/**
	 * Adds a row showing the label; a click on it selects its tab.
	 */
	void addTab(CharSequence label) {
		final TextView indicator = new TextView(getContext());
		indicator.setText(label);
		indicator.setGravity(Gravity.CENTER);
		indicator.setPadding(16, 24, 16, 24);
		indicator.setFocusable(true);
		indicator.setClickable(true);
		// Read before addView, so the first row gets 0, the second 1, and so on.
		final int index = getChildCount();
		indicator.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectListener != null) {
					selectListener.onTabSelected(index, true);
				}
			}
		});
		addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// New rows start unselected even when added after a selection, and selectedTab is not
		// changed.
		showSelection(indicator, false);
	}

	/**
	 * Marks the tab at index as selected and the others as not.
	 */
	void setCurrentTab(int index) {
		// Out-of-range indexes are ignored and keep the previous selection, including -1 and any
		// index on an empty widget.
		if (index < 0 || index >= getChildCount()) {
			return;
		}
		selectedTab = index;
		for (int i = 0; i < getChildCount(); i++) {
			showSelection(getChildAt(i), i == index);
		}
	}

	int getCurrentTab() {
		return selectedTab;
	}

	private void showSelection(View indicator, boolean selected) {
		indicator.setSelected(selected);
		indicator.setBackgroundColor(selected ? Color.WHITE : Color.rgb(0xE0, 0xE0, 0xE0));
		if (indicator instanceof TextView) {
			((TextView) indicator).setTextColor(selected ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
		}
	}
}
