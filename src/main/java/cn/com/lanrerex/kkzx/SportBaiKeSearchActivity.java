/*
 * Shows sport search results for a keyword passed in the intent. onCreate reads the keyword, shows
 * the loading view and starts a SportBaiKeSearchThread. SearchTask sends the keyword, page index 1
 * and page size 1000 as JSON to the sport search API. On the UI thread it puts the results into a
 * new adapter and shows a no-data tip when nothing came back.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.reflect.BK_YDJG;
import cn.com.lanrerex.patient.reflect.YDJGResults;
import cn.com.lanrerex.patient.util.LoadingBitmapUtils;
import cn.com.lanrerex.patient.widget.XSearchEditText;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SportBaiKeSearchActivity extends BaseActivity {
	private ListView resultList;
	private int pageIndex = 1;

	/**
	 * With pageIndex fixed at 1, one request covers at most 1000 results; nothing here asks for a
	 * second page.
	 */
	private int pageSize = 1000;
	/** 搜索关键字 */
	private String keywordExtraKey = "key_kw";
	/** 传递名字,id */
	String nameExtraKey = "key_YDMC";
	String idExtraKey = "key_YDBH";
	private String keyword;
	private XSearchEditText searchInput;
	Handler handler;

	/** 加载数据view */
	private View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be requested before setContentView.
		setContentView(R.layout.layout_sport_baike_sort_list);
		setHeadTitle(R.string.search_result);
		// Null when the launching intent carries no keyword extra.
		keyword = getIntent().getStringExtra(keywordExtraKey);
		resultList = (ListView) findViewById(R.id.listView1);
		resultList.setOnItemClickListener(new SportBaiKeSearchItemClickListener(this));

		searchInput = (XSearchEditText) findViewById(R.id.textView1);
		View imageView = findViewById(R.id.linearlayout);
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(
				new SportBaiKeSearchLayoutListener(this, imageView));

		handler = new Handler();

		loadingView = findViewById(R.id.lv_httping);
		// handleResult hides this again on both success and failure.
		loadingView.setVisibility(View.VISIBLE);
		new SportBaiKeSearchThread(this).start();
	}

	/** 加载查询结果 */
	class SearchTask extends AsyncTask<String, Void, YDJGResults> {
		@Override
		protected YDJGResults doInBackground(String... params) {
			return query(params);
		}

		@Override
		protected void onPostExecute(YDJGResults result) {
			handleResult(result);
		}

		protected YDJGResults query(String... kw) {
			DebugLog.printLong("请求运动分类信息");
			JSONObject object = new JSONObject();
			// Request body, e.g. {"Keyword": keyword, "PageSize": 1000, "PageIndex": 1};
			// JSONObject.put drops the key when the value is null, so a missing keyword sends no
			// Keyword field.
			try {
				object.put("Keyword", keyword);
				object.put("PageSize", pageSize);
				object.put("PageIndex", pageIndex);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			YDJGResults results = ApiClient.getInstance()
					.searchSports(object.toString());
			return results;
		}

		protected void handleResult(YDJGResults results) {
			// Starting from an empty list means the adapter never receives null, even when
			// YPJGList is missing.
			List<BK_YDJG> items = new ArrayList<BK_YDJG>();

			// A non-null response sets the list; every response hides the loading view and updates the tip.
			if (results != null) {
				if (results.YPJGList != null) {
					items = results.YPJGList;
				}
				SearchResultAdapter adapter = new SearchResultAdapter(items,
						SportBaiKeSearchActivity.this);
				// A new adapter per response replaces any earlier results.
				resultList.setAdapter(adapter);
				loadingView.setVisibility(View.GONE);

				if (items == null || items.size() == 0) {
					setTipText(getResources().getString(
							R.string.no_data_tips_in_baike));
					setTipVisibility(View.VISIBLE);
				} else {
					setTipVisibility(View.GONE);
				}

				super.onPostExecute(results);
			} else {
				// On a null response the list keeps whatever adapter it had, none on the first
				// search, and only the loading view and tip change.
				loadingView.setVisibility(View.GONE);
				setTipText(getResources().getString(
						R.string.no_data_tips_in_baike));
				setTipVisibility(View.VISIBLE);
			}
		}
	}

	private class SearchViewHolder {
		TextView title;
		ImageView icon;
	}

	private class SearchResultAdapter extends BaseAdapter {
		private List<BK_YDJG> items;
		private LoadingBitmapUtils imageLoader;

		/**
		 * Holds the given list as is; handleResult always passes a non-null one.
		 */
		public SearchResultAdapter(List<BK_YDJG> items, Context context) {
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
			SearchViewHolder viewHolder = null;

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_sport_baike_classifylist, parent, false);
				viewHolder = new SearchViewHolder();

				viewHolder.icon = (ImageView) convertView
						.findViewById(R.id.imageView1);
				viewHolder.title = (TextView) convertView
						.findViewById(R.id.textView1);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (SearchViewHolder) convertView.getTag();
			}

			BK_YDJG item = items.get(position);
			viewHolder.title.setText(item.YDJGMC);
			// An OutOfMemoryError while loading the image clears the cache instead of crashing;
			// the row still shows its title.
			try {
				imageLoader.display(viewHolder.icon, item.YDJCTPLJ);
			} catch (OutOfMemoryError e) {
				imageLoader.clearCache();
			}
			// The keyed tag keeps the row's data item beside the view holder in the plain tag.
			convertView.setTag(R.string.data, item);
			return convertView;
		}
	}

}
