/*
 * Forwards each expand event from the category list to the owner's loadSubCategories, which fills
 * that group's children from the cache and then from the network.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.widget.ExpandableListView;

class GroupToggleListener implements ExpandableListView.OnGroupExpandListener
{
	final PhysicalExamCategoryFragment owner;
	GroupToggleListener(PhysicalExamCategoryFragment physicalExamCategoryFragment)
	{
		this.owner = physicalExamCategoryFragment;
	}

	@Override
	public void onGroupExpand(int groupPosition)
	{
		owner.loadSubCategories(groupPosition);
	}

}
