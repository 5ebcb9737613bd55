package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.content.Intent;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;

import java.util.List;

/**
 * In select mode, onClickFrontView returns the member at the swiped row and closes the screen. Outside select
 * mode it does nothing.
 */
class MemberSwipeListener extends BaseSwipeListViewListener
{
	final MemberManagementActivity.LoadMembersTask holder;
	private final List members;
	
	MemberSwipeListener(MemberManagementActivity.LoadMembersTask holder, List members)
	{
		this.holder = holder;
		this.members = members;
	}
	
	@Override
	public void onClickFrontView(int position)
	{
		if (holder.outer.selectMode)
		{
			Intent data = new Intent();
			// position counts the list header, so the member index is one less
			data.putExtra(FamilyMember.class.getSimpleName(), (FamilyMember)members.get(position - 1));
			holder.outer.setResult(Activity.RESULT_OK, data);
			holder.outer.finish();
		}
	}
}
