/*
 * Receives the result of a member edit, writes the returned member's fields into the matching
 * entry of the activity's cached member list, and passes that member to the request helper's
 * updateMember. The activity is finished with RESULT_OK on every path, including a null result, a
 * missing member or a nonzero status code.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;

import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.OperateMemberResult;
import cn.com.lanrerex.patient.task.MemberOperationTask;

class MemberEditResultCallback implements MemberOperationTask.MemberCallback {

    final AddMemberActivity activity;

    MemberEditResultCallback(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(OperateMemberResult result) {
        if (result != null) {
            if (result.member != null) {
                if (result.status != null && result.status.code == 0) {
                    GetMemberListResult data = activity.getMemberData();
                    int size = data.members.size();
                    int index = -1;
                    // The loop never stops early, so if several entries share the edited member's
                    // id the last one is chosen; with no match index stays -1 and nothing is
                    // updated.
                    for (int i = 0; i < size; i++) {
                        index = data.members.get(i).memberId.equals(activity.member.memberId) ?
                                i :
                                index;
                    }
                    if (index >= 0 && index < size) {
                        // Fields are copied into the existing entry instead of replacing it, so
                        // any other holder of that entry sees the new values.
                        data.members.get(index).memberId = result.member.memberId;
                        data.members.get(index).name = result.member.name;
                        data.members.get(index).gender = result.member.gender;
                        data.members.get(index).birthday = result.member.birthday;
                        data.members.get(index).phone = result.member.phone;
                        data.members.get(index).idCard = result.member.idCard;
                        data.members.get(index).relation = result.member.relation;
                        data.members.get(index).avatar = result.member.avatar;
                        data.members.get(index).remark = result.member.remark;

                        activity.getRequestHelper().updateMember(result.member);
                    }
                }
            }
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
