package cn.com.lanrerex.kkzx;

import android.view.View;

/**
 * Calls i() on the swipe list, then forwards the tagged row position to onDelete when a listener
 * is set.
 */
class MemberSelectClickListener implements
		View.OnClickListener {
	final MemberManagementActivity.MemberAdapter holder;
	
	MemberSelectClickListener(MemberManagementActivity.MemberAdapter holder)
	{
		this.holder = holder;
	}
	
	@Override
	public void onClick(View arg0) {
		holder.swipeListView.closeOpenedItems();
		int remove = (Integer) arg0.getTag();
		if (holder.listener != null)
			holder.listener.onDelete(remove);
	}
}
