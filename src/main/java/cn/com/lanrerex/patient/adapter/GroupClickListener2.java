/*
 * Click listener for one group row: it passes the group position and the expanded state captured
 * when the row was bound to the adapter's group callback, with null in place of the view.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class GroupClickListener2 implements View.OnClickListener {

    final BaikeExpandableAdapter2 holder;
    private final int groupPosition;
    private final boolean expanded;

    GroupClickListener2(BaikeExpandableAdapter2 holder, int groupPosition, boolean isExpanded) {
        this.holder = holder;
        this.groupPosition = groupPosition;
        this.expanded = isExpanded;
    }

    public void onClick(View v) {
        if (holder.groupClickListener != null) {
            holder.groupClickListener.onGroupClick(groupPosition, expanded, null);
        }
    }
}
