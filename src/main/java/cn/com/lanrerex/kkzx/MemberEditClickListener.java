package cn.com.lanrerex.kkzx;

import android.view.View;

/**
 * Reads the row position the adapter stored as an Integer view tag and passes it to the adapter
 * listener's onEdit, if a listener is set.
 */
class MemberEditClickListener implements View.OnClickListener
{
	final MemberManagementActivity.MemberAdapter holder;
	
	MemberEditClickListener(MemberManagementActivity.MemberAdapter holder)
	{
		this.holder = holder;
	}
	
	public void onClick(View v)
	{
		int position = (Integer) v.getTag();
		if (holder.listener != null)
			holder.listener.onEdit(position);
	}
}
