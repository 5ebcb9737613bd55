/*
 * Horizontal row of tabs with one selected. Each child gets its index as tag and a
 * RoundTabClickListener after inflation. selectTab only repaints the row and records the index,
 * and getCurrentTabIndex and setCurrentTab share that state.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 圆角分段选择条：子控件为各页签（布局中没有时为“报告”“机构主页”两个），点一个页签时先通知监听再选中它。
 */
public class RoundTabRadioGroup extends LinearLayout {
	private static final int SELECTED_BG = 0xFFFFFFFF;
	private static final int NORMAL_BG = 0x00000000;
	private static final int SELECTED_TEXT = 0xFF2CA5E0;
	private static final int NORMAL_TEXT = 0xFFFFFFFF;

	public interface OnTabSelectedListener {
		void onTabSelected(View button, int position);
	}

	/**
	 * Package visible and may be null; set through setOnTabItemClickListener.
	 */
	OnTabSelectedListener tabClickListener;
	private int currentTab = 0;

	public RoundTabRadioGroup(Context context) {
		this(context, null);
	}

	public RoundTabRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// onFinishInflate runs only for XML inflation, so a group built in code gets no default
		// tabs and no click listeners.
		if (getChildCount() == 0) {
			addTab("报告");
			addTab("机构主页");
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setTag(i);
			child.setOnClickListener(new RoundTabClickListener(this));
		}
		selectTab(currentTab);
	}

	private void addTab(String text) {
		TextView tab = new TextView(getContext());
		tab.setText(text);
		tab.setGravity(Gravity.CENTER);
		tab.setPadding(24, 8, 24, 8);
		addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
	}

	public void setOnTabItemClickListener(OnTabSelectedListener listener) {
		this.tabClickListener = listener;
	}

	public int getCurrentTabIndex() {
		return currentTab;
	}

	public void setCurrentTab(int index) {
		selectTab(index);
	}

	/** 选中某页签（只改显示，不通知监听）。 */
	public void selectTab(int index) {
		// An out-of-range index leaves currentTab and the look unchanged; with two tabs,
		// selectTab(2) does nothing.
		if (index < 0 || index >= getChildCount()) {
			return;
		}
		currentTab = index;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			boolean selected = i == index;
			child.setSelected(selected);
			child.setBackgroundColor(selected ? SELECTED_BG : NORMAL_BG);
			// Selected tab: white background, blue text; others: transparent background, white
			// text. Children that are not TextViews get only the background and selected state.
			if (child instanceof TextView) {
				((TextView) child).setTextColor(selected ? SELECTED_TEXT : NORMAL_TEXT);
			}
		}
	}
}
