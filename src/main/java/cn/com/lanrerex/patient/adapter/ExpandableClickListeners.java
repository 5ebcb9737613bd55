/*
 * Holds two callback interfaces; the group callback adds the expanded state and the view, while
 * the child callback gets only positions.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

/**
 * BaikeExpandableAdapter 的分组、子项点击回调。
 */
public class ExpandableClickListeners {
	/** view 在由 GroupClickListener 转来时为 null。 */
	public interface OnGroupClickListener {
		void onGroupClick(int groupPosition, boolean isExpanded, View view);
	}

	public interface OnChildClickListener {
		void onChildClick(int groupPosition, int childPosition);
	}
}
