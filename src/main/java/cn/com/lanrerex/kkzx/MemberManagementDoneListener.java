/*
 * In select mode, the done button returns a member to the caller with RESULT_OK and closes the
 * screen; in any other mode it does nothing.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;

class MemberManagementDoneListener implements View.OnClickListener 
{
	final MemberManagementActivity activity;
	
	MemberManagementDoneListener(MemberManagementActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (activity.selectMode)
		{
			Intent data = new Intent();
			// The app's stored member data wins when present; selectedMember is used only when
			// that is null.
			data.putExtra(FamilyMember.class.getSimpleName(), (MemberManagementActivity.app.getMemberData() == null) ? activity.selectedMember : MemberManagementActivity.app.getMemberData());
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}
}
