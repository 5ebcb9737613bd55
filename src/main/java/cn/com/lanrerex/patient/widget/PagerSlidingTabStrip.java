/*
 * Keeps a row of equal-width text tabs in step with a ViewPager by installing its own page
 * listener on the pager. That listener records the current page and swipe fraction, scrolls the
 * strip and redraws, and onDraw then blends the indicator between the current tab and the next. A
 * listener given through setOnPageChangeListener here receives each page event after this strip
 * has handled it. setViewPager must run before notifyDataSetChanged, which reads the pager's
 * adapter.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 上方的页签条：每页一个文字页签（平分宽度），当前页签文字高亮，下方画指示线并随滑动移动。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	private static final int TEXT_COLOR = 0xFF666666;
	private static final int SELECTED_COLOR = 0xFF2CA5E0;

	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final PageListener pageListener = new PageListener();
	private ViewPager.OnPageChangeListener delegatePageListener;

	ViewPager pager;
	int currentPosition = 0;
	private float currentPositionOffset = 0f;
	private int tabCount;
	private float indicatorWidthPercent = 1.0f;
	private int indicatorHeight;
	private int textSize;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Fill viewport stretches the tab row to the strip's width, so the weighted tabs share all
		// of it.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default, so drawing must be switched on for the indicator to
		// appear.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
		indicatorPaint.setColor(SELECTED_COLOR);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		// This replaces any listener already set on the pager, so callers that need page events
		// should register them through this class instead.
		pager.setOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/** 按适配器的页标题重建页签。 */
	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		tabCount = adapter.getCount();
		for (int i = 0; i < tabCount; i++) {
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setFocusable(true);
			tab.setOnClickListener(new PagerTabClickListener(this, i));
			// Width 0 and weight 1 give every tab the same share: 4 tabs on a 400 px strip are 100
			// px each.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		}
		updateTabStyles();
		getViewTreeObserver().addOnGlobalLayoutListener(new InitialPageSelectListener(this));
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View v = tabsContainer.getChildAt(i);
			if (v instanceof TextView) {
				TextView tab = (TextView) v;
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				// Only the pager's current item is coloured as selected; before a pager is set,
				// tab 0 is.
				tab.setTextColor(i == (pager == null ? 0 : pager.getCurrentItem()) ? SELECTED_COLOR : TEXT_COLOR);
			}
		}
	}

	/** 页签文字大小（像素）。 */
	public void setTextSize(int textSizePx) {
		this.textSize = textSizePx;
		updateTabStyles();
	}

	/** 指示线宽度占页签宽度的比例（0~1）。 */
	public void setIndicatorWidthPercent(float percent) {
		// The value is clamped to 0..1, e.g. 1.5 becomes 1 and a negative value becomes 0.
		this.indicatorWidthPercent = Math.max(0f, Math.min(1f, percent));
		invalidate();
	}

	void scrollToTab(int position, int offset) {
		if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
			return;
		}
		// Scrolls so that the tab's left edge plus the offset sits at the strip's left edge; a
		// position past the last tab is ignored.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		scrollTo(newScrollX, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
			return;
		}
		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			// Linear blend by swipe fraction: with 100 px tabs starting at 100 and 200, position 1
			// with offset 0.25 gives left 125 and right 225.
			left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
		}
		// A width percent of 0.5 trims 25 px from each side of that 100 px span, so the indicator
		// is drawn from 150 to 200 along the bottom indicatorHeight pixels.
		float margin = (right - left) * (1f - indicatorWidthPercent) / 2f;
		int height = getHeight();
		canvas.drawRect(left + margin, height - indicatorHeight, right - margin, height, indicatorPaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			View tab = tabsContainer.getChildAt(position);
			// The strip follows the swipe, moving by the same fraction of the current tab's width.
			scrollToTab(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// When the swipe settles, the strip snaps to the selected tab's left edge with no
				// fractional offset.
				scrollToTab(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Restyling reads pager.getCurrentItem instead of the position argument.
			updateTabStyles();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	}

}
