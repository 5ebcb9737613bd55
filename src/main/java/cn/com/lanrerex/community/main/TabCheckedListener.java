/*
 * Maps the checked bottom-tab radio id to a page of JdscActivity: home, category, dongtai, buy and
 * more call switchTab with 0, 1, 2, 3 and 4, and ids not listed are ignored.
 */
package cn.com.lanrerex.community.main;

import android.widget.RadioGroup;

import cn.com.lanrerex.community.R;

/** TAB标签选中切换事件 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final JdscActivity activity;
	TabCheckedListener(JdscActivity activity){
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.main_tab_home) {
			activity.switchTab(0);
		}else if (checkedId == R.id.main_tab_catagory) {
			activity.switchTab(1);
		}else if (checkedId == R.id.main_tab_dongtai) {
			activity.switchTab(2);
		}else if (checkedId == R.id.main_tab_found) {
			// The found tab skips switchTab and replaces realtabcontent with fragments[3] in a new
			// transaction.
			activity.getSupportFragmentManager().beginTransaction()
			.replace(R.id.realtabcontent, activity.fragments[3])
			.commit();
		}else if (checkedId == R.id.main_tab_buy) {
			activity.switchTab(3);
		}else if (checkedId == R.id.main_tab_more) {
			activity.switchTab(4);
		}
	}
}
