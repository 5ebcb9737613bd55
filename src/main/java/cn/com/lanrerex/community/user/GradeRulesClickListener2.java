/*
 * Click handler that starts GradeRulesActivity from the fragment's context, with no extras.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 
 * <p>
 * Title: GradeRulesClickListener2
 * </p>
 * <p>
 * @Description: 积分规则点击监听
 * </p>
 */
class GradeRulesClickListener2 implements OnClickListener {

	/**
	 * The fragment is used only to reach its context.
	 */
	final UserCenterFragment fragment;

	GradeRulesClickListener2(UserCenterFragment current) {
		this.fragment = current;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, GradeRulesActivity.class);
		fragment.context.startActivity(intent);
	}
}
