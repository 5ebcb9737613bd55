package cn.com.lanrerex.kkzx;

import android.view.View;

/**
 * Closes the swipe list's open rows, then forwards the tagged row position to onDelete when a
 * listener is set.
 */
class MemberSelectClickListener implements
		View.OnClickListener {
	final MemberManagementActivity.MemberAdapter holder;
	
	MemberSelectClickListener(MemberManagementActivity.MemberAdapter holder)
	{
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		holder.swipeListView.closeOpenedItems();
		int remove = (Integer) v.getTag();
		if (holder.listener != null)
			holder.listener.onDelete(remove);
	}
}
