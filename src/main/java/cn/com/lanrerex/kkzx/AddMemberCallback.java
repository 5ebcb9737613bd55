/*
 * Receives the outcome of a member operation for AddMemberActivity. It records a newly added
 * member in the shared member list, notifies the static saved listener, and closes the activity
 * with RESULT_OK.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;

import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.OperateMemberResult;
import cn.com.lanrerex.patient.task.MemberOperationTask;

class AddMemberCallback implements MemberOperationTask.MemberCallback {
	final AddMemberActivity activity;
	
	AddMemberCallback(final AddMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(OperateMemberResult result) {
		// Only a reply with a member and status code 0 counts as success. Other replies, including
		// null, skip the list update but still reach the listener and the finish below.
		if (result != null && result.member != null && result.status != null && result.status.code == 0) {
			GetMemberListResult memberList = activity.getMemberData();
            memberList.members.add(result.member);
            ((PatientApplication) activity.getApplication()).setMemberList(memberList);
            
            activity.getRequestHelper().addMember(result.member);
        }
        if (AddMemberActivity.memberSavedListener != null) {
        	AddMemberActivity.memberSavedListener.onMemberSaved(result != null ? result.member : null);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
	}
}
