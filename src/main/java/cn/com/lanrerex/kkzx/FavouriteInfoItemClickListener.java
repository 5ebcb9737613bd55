/*
 * Opens the article detail screen for a tapped favourite news row and waits for a result under
 * request code 100.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.NewsItem;

import com.lanrerex.kkol.R;

class FavouriteInfoItemClickListener implements AdapterView.OnItemClickListener
{
	final MyFavouriteActivity activity;
	
	FavouriteInfoItemClickListener(MyFavouriteActivity activity)
	{
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The item comes from the row view's tag stored under R.string.data, not from the adapter.
		NewsItem data = (NewsItem) view.getTag(R.string.data);
		Intent intent = new Intent(activity, InformationDetailActivity.class);
		// The key is the runtime class's simple name, so the detail screen must read the extra
		// under that same name.
		intent.putExtra(data.getClass().getSimpleName(), data);
		activity.startActivityForResult(intent, 100);
	}
}
