package cn.com.lanrerex.gene.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sickness detail tree: a HeaderExpandableListView under the name the detail layout and its
 * adapter use.
 */
public class MyTreeView extends HeaderExpandableListView {

	public MyTreeView(Context context) {
		super(context);
	}

	public MyTreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTreeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
