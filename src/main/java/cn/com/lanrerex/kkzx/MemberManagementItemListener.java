/*
 * Routes row actions to the management screen by position: onDelete calls openEditMember and
 * onEdit calls showDeleteConfirm.
 */
package cn.com.lanrerex.kkzx;

class MemberManagementItemListener implements MemberManagementActivity.MemberActionListener
{
	final MemberManagementActivity activity;
	
	MemberManagementItemListener(MemberManagementActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onDelete(int position) {
		activity.openEditMember(position);
	}

	@Override
	public void onEdit(int position) {
		activity.showDeleteConfirm(position);
	}
}
