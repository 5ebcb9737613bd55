/*
 * Confirm handler of the delete-member dialog. It logs the member and starts a MemberOperationTask
 * with OperationType.Delete; MemberDeleteCallback updates the lists when the task returns.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.enumclass.OperationType;
import cn.com.lanrerex.patient.task.MemberOperationTask;

class MemberDeleteDialogListener implements DialogInterface.OnClickListener
{
	final MemberManagementActivity activity;
	private final FamilyMember member;
	
	MemberDeleteDialogListener(MemberManagementActivity activity, FamilyMember item)
	{
		this.activity = activity;
		this.member = item;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		DebugLog.printLong("确定删除成员：" + this.member.toString());
		MemberOperationTask task = new MemberOperationTask(activity.activity, member, OperationType.Delete, new MemberDeleteCallback(this, member), null);
		// No string arguments are passed; the task gets the member and operation from its
		// constructor.
		task.execute(new String[0]);
	}
}
