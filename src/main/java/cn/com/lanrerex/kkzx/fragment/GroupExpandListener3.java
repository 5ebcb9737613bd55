/*
 * Forwards each group expand event to the fragment's loadGroupChildren, so opening a group loads
 * its child items.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.widget.ExpandableListView;

class GroupExpandListener3 implements ExpandableListView.OnGroupExpandListener {
    final AbnormalCategoryFragment owner;

    GroupExpandListener3(AbnormalCategoryFragment fragment) {
        owner=fragment;

    }

    @Override
    public void onGroupExpand(int groupPosition) {
        owner.loadGroupChildren(groupPosition);
    }
}
