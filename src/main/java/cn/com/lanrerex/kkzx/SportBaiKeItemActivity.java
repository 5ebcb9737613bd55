/*
 * Shows the sub-items of one sport category, loaded a page at a time for the id passed in the
 * intent. onCreate reads the name and id, titles the screen, sets the pull-to-refresh list to pull
 * from the end and starts the first non-append load. Each LoadItemTask posts the category id and
 * the current page index and size as JSON. Its UI-thread handling then updates hasMore, advances
 * pageIndex, replaces or extends items and rebuilds categoryNames. reload starts a further task
 * with the chosen append mode.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.content.Intent;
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
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.reflect.BK_YDInfo;
import cn.com.lanrerex.patient.reflect.YPResults;
import cn.com.lanrerex.patient.util.LoadingBitmapUtils;
import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运动百科分类二级子类主页
 */
public class SportBaiKeItemActivity extends BaseActivity {
	
	PullToRefreshListView listView;
	private Handler handler;
	/**
	 * After a non-append load this is the same list object the adapter holds, which is what lets
	 * an append show through notifyDataSetChanged alone.
	 */
	private List<BK_YDInfo> items = new ArrayList<BK_YDInfo>();

	/** 运动标题 */
	private String itemName;
	/** 运动Id */
	private String itemId;

	/** 传递名字,id */
	String nameExtraKey = "key_YDMC";
	String idExtraKey = "key_YDBH";
	/** 搜索关键字 */
	private String keywordExtraKey = "key_kw";

	/** 上下拉刷新 */
	private int pageIndex = 1;
	/**
	 * Pages start at 1; pageIndex advances only after a full page of 10 arrives.
	 */
	private int pageSize = 10;

	private ItemAdapter adapter;

	/** 加载数据view */
	private View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_sport_baike_sort_list_hasmore);
		setRightButtonBackground(R.drawable.selector_btn_search);

		this.itemName = this.getIntent().getStringExtra(this.nameExtraKey);
		this.itemId = this.getIntent().getStringExtra(this.idExtraKey);

		// Without a name extra, the title falls back to a string resource.
		if (itemName == null) {
			setHeadTitle(R.string.nutrition_baike);
		} else {
			setHeadTitle(itemName);
		}
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// Pull from the end only, so the gesture asks for the next page rather than refreshing
		// from the top.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setScrollingWhileRefreshingEnabled(true);
		listView.setOnRefreshListener(refreshListener);
		listView.setOnItemClickListener(new SportBaiKeItemClickListener(this));
		hasMore = true;

		// Null here gives the adapter its own empty list until the first load.
		adapter = new ItemAdapter(null, this);
		listView.setAdapter(adapter);

		View imageView = findViewById(R.id.linearlayout);
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(
				new SportBaiKeItemLayoutListener(this));
		handler = new Handler();

		loadingView = findViewById(R.id.lv_httping);
		loadingView.setVisibility(View.VISIBLE);

		// The first load replaces the list.
		new LoadItemTask(false).execute();
	}

	private class LoadItemTask extends AsyncTask<String, Void, YPResults> {
		boolean append = false;

		public LoadItemTask(boolean append) {
			super();
			this.append = append;
		}

		@Override
		protected YPResults doInBackground(String... params) {
			return query(params);
		}

		@Override
		protected void onPostExecute(YPResults data) {
			handleResult(data);
		}

		protected YPResults query(String... kw) {
			DebugLog.printLong("请求运动分类信息");
			JSONObject object = new JSONObject();
			// Request body, e.g. {"YDBH": id, "PageSize": 10, "PageIndex": 1} on the first load.
			try {
				object.put("YDBH", itemId);
				object.put("PageSize", pageSize);
				object.put("PageIndex", pageIndex);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return ApiClient.getInstance().getSportItems(object.toString());
		}

		protected void handleResult(YPResults data) {
			super.onPostExecute(data);
			// Refresh state and loading view are cleared before the outcome is checked, so a
			// failure does not leave the spinner running.
			listView.onRefreshComplete();
			loadingView.setVisibility(View.GONE);
			if (data == null) {
				ToastUtil.showNetworkError(activity);
			} else if (data.Status.code != 0) {
				// A non-zero status code shows the server message, or a default when it has none,
				// and leaves the list and page index unchanged.
				ToastUtil.showMessageOrDefault(activity, data.Status.message);
			} else {
				// 设置是否有更多页
				if (data.YDXXList != null && data.YDXXList.size() >= pageSize) {
					// 有更多页数
					hasMore = true;
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					// With pageSize 10, a page of 10 moves pageIndex from 1 to 2; a page of 7 sets
					// hasMore false and leaves the index where it was.
					pageIndex++;
				} else {
					// A short or missing page marks the end; the list mode is left as it is here.
					hasMore = false;
				}

				if (append) {
					if (data.YDXXList != null) {
						// addAll changes the list the adapter shares, so notifyDataSetChanged is
						// enough to show the new rows.
						items.addAll(data.YDXXList);
					}
					adapter.notifyDataSetChanged();
				} else {
					// A null list becomes an empty one, and the adapter is handed this same
					// object, restoring the shared list that appends depend on.
					items = data.YDXXList != null ? data.YDXXList : new ArrayList<BK_YDInfo>();
					adapter.setItems(items);
				}

				// 获得所有三级菜单名字
				if (categoryNames == null) {
					categoryNames = new ArrayList<String>();
				}
				Iterator<BK_YDInfo> iterator = items.iterator();
				// Rebuilt from the whole current list each time, so the names match every loaded
				// row in order.
				categoryNames.clear();
				while (iterator.hasNext()) {
					BK_YDInfo info = iterator.next();
					categoryNames.add(info.MC);
				}
			}
		}
	}

	private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new SportBaiKeItemRefreshListener(this);
	
	private class ItemViewHolder {
		TextView title;
		ImageView icon;
	}

	private class ItemAdapter extends BaseAdapter {
		private List<BK_YDInfo> items;
		private LoadingBitmapUtils imageLoader;

		public ItemAdapter(List<BK_YDInfo> items, Context context) {
			super();
			// Reusing setItems means a null argument is replaced by an empty list here too.
			setItems(items);
			this.imageLoader = new LoadingBitmapUtils(context);
			// Loading and failure both show the same placeholder drawable.
			this.imageLoader.configDefaultLoadingImage(R.drawable.icon_img_loading_square);
			this.imageLoader.configDefaultLoadFailedImage(R.drawable.icon_img_loading_square);
		}

		public void setItems(List<BK_YDInfo> items) {
			if (items == null) {
				items = new ArrayList<BK_YDInfo>();
			}
			this.items = items;
			this.notifyDataSetChanged();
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
			ItemViewHolder viewHolder = null;

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_sport_baike_classifylist, parent, false);
				viewHolder = new ItemViewHolder();
				viewHolder.icon = (ImageView) convertView
						.findViewById(R.id.imageView1);
				viewHolder.title = (TextView) convertView
						.findViewById(R.id.textView1);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ItemViewHolder) convertView.getTag();
			}

			BK_YDInfo temp = items.get(position);
			// An OutOfMemoryError while loading the image clears the cache instead of crashing;
			// the title is still set below.
			try {
				imageLoader.display(viewHolder.icon, temp.TPLJ);
			} catch (OutOfMemoryError e) {
				imageLoader.clearCache();
			}
			viewHolder.title.setText(temp.MC);
			// The keyed tag keeps the row's data item beside the view holder stored in the plain
			// tag.
			convertView.setTag(R.string.data, temp);
			return convertView;
		}
	}

	/** 是否可以上下拉刷新 */
	boolean hasMore;
	/**
	 * 查询分类名字的集合
	 */
	List<String> categoryNames = null;
	SearchDropdownPopup popupMenu;

	@Override
	public void onClickHeadRight(View view) {
		super.onClickHeadRight(view);
		// Built on the first tap and reused after that.
		if (popupMenu == null) {
			popupMenu = new SearchDropdownPopup(this,
					new SportBaiKeItemSearchCallback(this));
		}
		popupMenu.showAsDropDown(view);
	}

	void startSearch(String keyword) {
		Intent intent = new Intent(this, SportBaiKeSearchActivity.class);
		intent.putExtra(keywordExtraKey, keyword);
		startActivity(intent);
	}

	/**
	 * 重载数据
	 * 
	 * @param append
	 *            告知是否是追加
	 */
	void reload(boolean append) {
		// Each call builds a new task because an AsyncTask runs only once. true extends the list
		// with the page at pageIndex; false replaces the list with that page, and pageIndex is not
		// reset here.
		new LoadItemTask(append).execute();
	}

}
