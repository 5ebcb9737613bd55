/*
 * Click listener for one child row: it holds the group and child positions it was bound with and
 * passes them to the adapter's child callback when one is set.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class ChildClickListener3 implements View.OnClickListener {

    final BaikeExpandableAdapter2 holder;
    private final int groupPosition;
    private final int childPosition;

    ChildClickListener3(BaikeExpandableAdapter2 holder, int groupPosition, int childPosition) {
        this.holder = holder;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    public void onClick(View v) {
        if (holder.childClickListener != null)
            holder.childClickListener.onChildClick(groupPosition, childPosition);
    }
}
