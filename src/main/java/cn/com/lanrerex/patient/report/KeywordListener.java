/*
 * Takes a new keyword for RelatedNewsPage, stores it when it is non-empty, and starts a replacing
 * page load either way.
 */
package cn.com.lanrerex.patient.report;

import android.text.TextUtils;

import cn.com.lanrerex.patient.common.SimpleCallback;

class KeywordListener extends SimpleCallback
{
	final RelatedNewsPage owner;

	KeywordListener(RelatedNewsPage relatedNewsPage)
	{
		owner = relatedNewsPage;
	}

	@Override
	public void onText(String text)
	{
		// Empty text keeps the previous keyword, so the reload repeats the last search.
		if (!TextUtils.isEmpty(text))
		{
			owner.keyword = text;
		}
		owner.new PageLoadTask(RelatedNewsPage.PageLoadTask.MODE_REPLACE)
				.execute();
	}
}
