/*
 * Builds a tab host on a horizontal LinearLayout. setup finds or creates the indicator column and
 * the content frame. addTab then puts each spec's label into the widget and its view, hidden, into
 * the frame. setCurrentTab keeps one content view visible and tells the widget which indicator to
 * mark. The widget's selection listener and a key listener on each content view are wired back to
 * this host. Tabs sit in a list whose index is the tab index, and there is no way to remove one.
 */
package cn.com.lanrerex.gene.widget;

import android.app.LocalActivityManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab host whose indicators stand in a column on the left (@android:id/tabs) beside the content
 * frame (@android:id/tabcontent). Either child is created by setup when the layout lacks it.
 */
public class VerticalTabHost extends LinearLayout {

	VerticalTabWidget tabWidget;
	private FrameLayout tabContent;
	private final List<TabSpec> tabSpecs = new ArrayList<TabSpec>();
	/**
	 * -1 means no tab has been added yet; addTab relies on it to show the first tab.
	 */
	private int currentTab = -1;
	private LocalActivityManager activityManager;
	private View.OnKeyListener tabKeyListener;

	public VerticalTabHost(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public VerticalTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * Must be called before tabs are added. The activity manager is the host activity's.
	 */
	public void setup(LocalActivityManager activityManager) {
		this.activityManager = activityManager;
		View tabs = findViewById(android.R.id.tabs);
		// Reuses a VerticalTabWidget that is already in the layout as it is.
		if (tabs instanceof VerticalTabWidget) {
			tabWidget = (VerticalTabWidget) tabs;
		} else {
			// Removes and replaces any other view under the tabs id, so the new widget alone
			// carries that id.
			if (tabs != null) {
				((ViewGroup) tabs.getParent()).removeView(tabs);
			}
			tabWidget = new VerticalTabWidget(getContext());
			tabWidget.setId(android.R.id.tabs);
			// Index 0 puts the indicator column to the left of everything; it fills the height and
			// wraps its width.
			addView(tabWidget, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		tabWidget.setTabSelectionListener(new TabHostSelectionListener(this));

		View content = findViewById(android.R.id.tabcontent);
		if (content instanceof FrameLayout) {
			tabContent = (FrameLayout) content;
		} else {
			tabContent = new FrameLayout(getContext());
			tabContent.setId(android.R.id.tabcontent);
			// Zero width with weight 1 gives the content all the width the column leaves.
			addView(tabContent, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
		}
		tabKeyListener = new TabKeyListener(this);
	}

	public TabSpec newTabSpec(String tag) {
		return new TabSpec(tag);
	}

	public void addTab(TabSpec spec) {
		// Only setup sets tabWidget, so a null value means setup has not run.
		if (tabWidget == null) {
			throw new IllegalStateException("call setup() before addTab()");
		}
		if (spec.content == null) {
			throw new IllegalArgumentException("you must specify how to create the tab content");
		}
		// A spec that never had setIndicator called passes a null label to the widget.
		tabWidget.addTab(spec.label);
		// New content starts hidden; only setCurrentTab makes a content view visible.
		spec.content.setVisibility(View.GONE);
		spec.content.setOnKeyListener(tabKeyListener);
		tabContent.addView(spec.content, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		tabSpecs.add(spec);
		// The first tab added is shown.
		if (currentTab == -1) {
			setCurrentTab(0);
		}
	}

	public void setCurrentTab(int index) {
		// Ignores out-of-range indexes and the current tab, so selecting the same tab again does
		// nothing.
		if (index < 0 || index >= tabSpecs.size() || index == currentTab) {
			return;
		}
		// Hides the old content before showing the new; the first call has nothing to hide.
		if (currentTab != -1) {
			tabSpecs.get(currentTab).content.setVisibility(View.GONE);
		}
		currentTab = index;
		tabWidget.setCurrentTab(index);
		tabSpecs.get(index).content.setVisibility(View.VISIBLE);
	}

	public int getCurrentTab() {
		return currentTab;
	}

	/**
	 * A tab: its tag, the label of its indicator and its content view.
	 */
	public class TabSpec {
		final String tag;
		private CharSequence label;
		private View content;

		/**
		 * Private, so specs come only from newTabSpec, and as an inner class each spec belongs to
		 * its host.
		 */
		private TabSpec(String tag) {
			this.tag = tag;
		}

		/**
		 * Returns the spec so calls can chain, for example
		 * host.newTabSpec("a").setIndicator("A").setContent(view).
		 */
		public TabSpec setIndicator(CharSequence label) {
			this.label = label;
			return this;
		}

		public TabSpec setContent(View content) {
			this.content = content;
			return this;
		}

	}
}
