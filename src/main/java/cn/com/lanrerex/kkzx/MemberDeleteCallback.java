/*
 * After the delete operation returns, removes the member from the activity's member manager and
 * its adapter, and sets ActiveSessionHolder.initialized to true.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.entity.OperateMemberResult;
import cn.com.lanrerex.patient.task.MemberOperationTask;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

class MemberDeleteCallback implements MemberOperationTask.MemberCallback
{
	final MemberDeleteDialogListener dialog;
	private final FamilyMember member;
	
	MemberDeleteCallback(MemberDeleteDialogListener dlg, FamilyMember item)
	{
		this.dialog = dlg;
		this.member = item;
	}
	
	@Override
	public void onResult(OperateMemberResult resultObj) 
	{
		dialog.activity.getMemberManager().removeMember(this.member);
		ActiveSessionHolder.initialized = true;
		dialog.activity.adapter.removeMember(this.member);
	}
}
