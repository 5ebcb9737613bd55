/*
 * Opens the health news detail screen for a tapped list item. The NewsItem comes from the row
 * view's tag, not from the adapter position.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.NewsItem;

import com.lanrerex.kkol.R;

class WikiItemClickListener implements AdapterView.OnItemClickListener {

	final WikiInterpretActivity wikiActivity;

	WikiItemClickListener(WikiInterpretActivity activity) {
		wikiActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NewsItem news = (NewsItem) view.getTag(R.string.data);
		// 跳转到健康资讯详情界面
		Intent intent = new Intent(wikiActivity, InformationDetailActivity.class);
		// The extra is keyed by the item's simple class name. A row without that tag leaves news
		// null, and this line then throws.
		intent.putExtra(news.getClass().getSimpleName(), news);
		wikiActivity.startActivityForResult(intent, 100);

	}

}
