/*
 * Maps each of the five bottom radio buttons to a tab of the main TabHost. Each button switches
 * tabs by tag and logs a "PersonalInfo" event with key "MainTabCount" and the tab title as the
 * value.
 */
package cn.com.lanrerex.kkzx;

import android.widget.RadioGroup;
import android.widget.TabHost;

import cn.com.lanrerex.patient.common.AnalyticsHelper;

import com.lanrerex.kkol.R;

class KKOLTabCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final KKOLActivity activity;
	private final TabHost tabHost;
	
	KKOLTabCheckListener(KKOLActivity activity, TabHost tabHost)
	{
		this.activity = activity;
		this.tabHost = tabHost;
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// setCurrentTabByTag needs the activity's title fields to equal the tags the tabs were
		// created with.
		switch (checkedId)
		{
			case R.id.RadioButton1:
				tabHost.setCurrentTabByTag(activity.homeTabTitle);
				AnalyticsHelper.logEventKeyValue(activity, "PersonalInfo", "MainTabCount", activity.homeTabTitle);
				break;
			case R.id.RadioButton2:
				tabHost.setCurrentTabByTag(activity.mallTabTitle);
				AnalyticsHelper.logEventKeyValue(activity, "PersonalInfo", "MainTabCount", activity.mallTabTitle);
				break;
			case R.id.RadioButton3:
				tabHost.setCurrentTabByTag(activity.consultTabTitle);
				AnalyticsHelper.logEventKeyValue(activity, "PersonalInfo", "MainTabCount", activity.consultTabTitle);
				break;
			case R.id.RadioButton4:
				tabHost.setCurrentTabByTag(activity.communityTabTitle);
				AnalyticsHelper.logEventKeyValue(activity, "PersonalInfo","MainTabCount", activity.communityTabTitle);
				break;
			case R.id.RadioButton5:
				tabHost.setCurrentTabByTag(activity.mineTabTitle);
				AnalyticsHelper.logEventKeyValue(activity, "PersonalInfo", "MainTabCount", activity.mineTabTitle);
				// Any other checked id, such as -1 after clearCheck, changes nothing and logs
				// nothing.
				break;
		}
	}
}
