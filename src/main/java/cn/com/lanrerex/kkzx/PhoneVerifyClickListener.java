/*
 * Handles a member row's phone verify button. It looks up the row's member by the Integer view
 * tag, gives the button its verified background, text and color, and makes it unclickable. It then
 * sets the adapter's searchText to that same text and opens PhoneVerifyActivity with request code
 * 400.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.member.PhoneVerifyActivity;
import cn.com.lanrerex.patient.common.DebugLog;

import com.lanrerex.kkol.R;

class PhoneVerifyClickListener implements View.OnClickListener
{
	final MemberManagementActivity.MemberAdapter holder;
	
	PhoneVerifyClickListener(MemberManagementActivity.MemberAdapter holder)
	{
		this.holder = holder;
	}
	
	public void onClick(View v)
	{
		int position = (Integer)v.getTag();
		FamilyMember familys = (FamilyMember) holder.getItem(position);
		DebugLog.printLong("点击按钮得到的数据是：》》》》》》》》》》" + familys.toString());
		v.setBackgroundResource(R.drawable.checked_by_phone);
		((TextView)v).setText("已验证");
		holder.searchText = "已验证";
		((TextView)v).setTextColor(-7500403);
		v.setClickable(false);
		Intent intent = new Intent(holder.outer,PhoneVerifyActivity.class);
		holder.outer.startActivityForResult(intent, 400);
	}
}
