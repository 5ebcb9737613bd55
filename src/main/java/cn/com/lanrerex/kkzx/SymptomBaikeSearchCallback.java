/*
 * Feeds the symptom search dropdown from cached results. The suggestions are every cached entry's
 * MC, and a picked keyword is matched against those names.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.reflect.BK_ZZXX;
import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

import java.util.ArrayList;
import java.util.List;

class SymptomBaikeSearchCallback implements SearchDropdownPopup.SearchCallback
{
	SymptomBaikeActivity activity;

	SymptomBaikeSearchCallback(SymptomBaikeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(String keyword)
	{
		String id = "";
		List<BK_ZZXX> searchEntries = activity.cachedResults == null ? null : activity.cachedResults.ZZXXList;
		if (activity.cachedResults != null && searchEntries != null)
		{
			for (BK_ZZXX entry : searchEntries)
			{
				if (entry.MC.equals(keyword))
				{
					id = entry.ZZBH;
					break;
				}
			}
		}
		// The id stays empty when nothing is cached or no MC equals the keyword exactly, which
		// shows the no-result toast. Otherwise the first match's ZZBH opens the detail screen.
		if (TextUtils.isEmpty(id))
			ToastUtil.showToast(activity.activity, "无搜索结果!");
		else activity.openDetail(id, keyword);
	}

	@Override
	public List<String> getItems()
	{
		List<String> items = new ArrayList<String>();
		// An empty list is returned when nothing has been cached yet.
		if (activity.cachedResults != null)
		{
			for (BK_ZZXX entry : activity.cachedResults.ZZXXList)
				items.add(entry.MC);
		}
		return items;
	}
}
