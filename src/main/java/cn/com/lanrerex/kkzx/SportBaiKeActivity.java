/*
 * Loads the sport categories once when the screen opens and shows each category's name and image.
 * A background task fetches the categories and collects their names into categoryNames. On the UI
 * thread its result becomes the list adapter. The header's right button opens a search popup that
 * is created once and reused, and startSearch opens the search screen with the keyword.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.SearchActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.reflect.BK_YDInfo;
import cn.com.lanrerex.patient.reflect.YPResults;
import cn.com.lanrerex.patient.util.LoadingBitmapUtils;
import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动百科分类主页
 */
public class SportBaiKeActivity extends SearchActivity {
	SearchDropdownPopup popupMenu;
	private ListView listView;
	/** 传递名字,id */
	String nameExtraKey = "key_YDMC";
	String idExtraKey = "key_YDBH";
	/** 搜索关键字 */
	private String keywordExtraKey = "key_kw";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this order
		// must stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_sport_baike_sort_list);
		listView = (ListView) findViewById(R.id.listView1);
		listView.setOnItemClickListener(new SportBaiKeListClickListener(this));
		// handleResult hides this again whether or not the request succeeds.
		setLoadingVisibility(View.VISIBLE);
		new LoadCategoryTask().execute();
	}

	private class LoadCategoryTask extends AsyncTask<String, Void, YPResults> {
		@Override
		protected YPResults doInBackground(String... params) {
			return query(params);
		}

		@Override
		protected void onPostExecute(YPResults result) {
			handleResult(result);
		}

		protected YPResults query(String... kw) {
			DebugLog.logError("请求运动分类信息");
			// Created lazily; names are appended in the order the server lists them, and the list
			// is not cleared here.
			if (categoryNames == null) {
				categoryNames = new ArrayList<String>();
			}
			YPResults results = ApiClient.getInstance().getSportCategories();
			if (results != null && results.YDXXList != null) {
				// 请求分类信息返回结果,同时获得分类名字
				for (BK_YDInfo temp : results.YDXXList) {
					categoryNames.add(temp.MC);
				}
			}
			return results;
		}

		protected void handleResult(YPResults results) {
			super.onPostExecute(results);
			setLoadingVisibility(View.GONE);
			// On a null response the adapter is never set, so the list stays empty after the
			// toast.
			if (results == null) {
				ToastUtil.showNetworkError(SportBaiKeActivity.this);
				return;
			}
			// A null category list becomes an empty one so getCount never dereferences null.
			CategoryAdapter adapter = new CategoryAdapter(
					results.YDXXList != null ? results.YDXXList : new ArrayList<BK_YDInfo>(),
					SportBaiKeActivity.this);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onClickHeadRight(View view) {
		super.onClickHeadRight(view);
		// Built on the first tap and reused after that.
		if (popupMenu == null) {
			popupMenu = new SearchDropdownPopup(this,
					new SportBaiKeSearchCallback(this));
		}
		popupMenu.showAsDropDown(view);
	}

	/**
	 * 查询分类名字的集合
	 */
	List<String> categoryNames = null;


	private class CategoryViewHolder {
		TextView title;
		ImageView icon;
	}

	private class CategoryAdapter extends BaseAdapter {
		private List<BK_YDInfo> items;
		LoadingBitmapUtils imageLoader;

		public CategoryAdapter(List<BK_YDInfo> items, Context context) {
			super();
			this.items = items;
			this.imageLoader = new LoadingBitmapUtils(context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CategoryViewHolder viewHolder = null;

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_sport_baike_classifylist, parent, false);
				viewHolder = new CategoryViewHolder();

				viewHolder.icon = (ImageView) convertView
						.findViewById(R.id.imageView1);
				viewHolder.title = (TextView) convertView
						.findViewById(R.id.textView1);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (CategoryViewHolder) convertView.getTag();
			}

			BK_YDInfo temp = items.get(position);
			viewHolder.title.setText(temp.MC);
			// An OutOfMemoryError while loading the image clears the loader's cache instead of
			// crashing; the row is still returned with its title set.
			try {
				imageLoader.display(viewHolder.icon, temp.TPLJ);
			} catch (OutOfMemoryError e) {
				imageLoader.clearCache();
			}
			// The keyed tag stores the row's data item without overwriting the view holder in the
			// plain tag; Android requires tag keys to be resource ids, hence the string resource
			// id.
			convertView.setTag(R.string.data, temp);
			return convertView;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Opens the search screen with the keyword under the key that screen reads.
	 */
	void startSearch(String keyword) {
		Intent intent = new Intent(this, SportBaiKeSearchActivity.class);
		intent.putExtra(keywordExtraKey, keyword);
		startActivity(intent);
	}


}
