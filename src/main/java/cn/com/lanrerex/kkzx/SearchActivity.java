/*
 * Searches by typed keyword and keeps a search history. onCreate and onResume read a
 * DIET_SEARCH_LIST from AdCache under the key "DIET_SEARCH_LIST" and show its history list through
 * HistoryAdapter, whose ListView fixListViewHeight sizes to fit every row. performSearch rejects
 * blank input, puts a new keyword at the head of the cached history, writes the object back and
 * opens DietFilterResultActivity with a first-page YYCF_SearchString. OnClickEmptyHistory nulls
 * the stored list, and because onResume rebuilds the adapter from the cache, the shown list
 * follows what was last stored.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.kkzx.fragment.DietSearchFragment;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.reflect.DIET_SEARCH_LIST;
import cn.com.lanrerex.patient.reflect.YYCF_SearchString;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {
	AutoCompleteTextView searchInput;
	ImageView deleteButton;
	private ListView historyListView;
	private Context context;
	private DIET_SEARCH_LIST searchData;
	/**
	 * After onCreate or performSearch this is the same list object as searchData.historylist; it
	 * is also the list prepended to when no cache object exists.
	 */
	private ArrayList<String> history;
	private AdCache dataCache;
	private LinearLayout emptyHistoryLayout;
	private Handler handler;
	private boolean created = false;
	private FrameLayout dietSearchContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// 默认不弹出软键盘
		setContentView(R.layout.layout_search);
		created = true;
		history = new ArrayList<String>();
		context = getApplicationContext();
		dataCache = AdCache.getInstance(context);
		searchData = (DIET_SEARCH_LIST) dataCache.getAsObject("DIET_SEARCH_LIST");
		deleteButton = (ImageView) findViewById(R.id.head_search_delete);
		emptyHistoryLayout = (LinearLayout) findViewById(R.id.ll_emptyhistory);
		searchInput = (AutoCompleteTextView) findViewById(R.id.head_search_tv);
		// textWatcher, editorActionListener and itemClickListener are field initializers, so they
		// already exist when onCreate runs and can be attached here.
		searchInput.addTextChangedListener(textWatcher);
		searchInput.setOnEditorActionListener(editorActionListener);
		historyListView = (ListView) findViewById(R.id.diet_listview);

		// With no cache object an empty DIET_SEARCH_LIST is made but not stored; the cache is
		// written only by performSearch or OnClickEmptyHistory.
		if (searchData == null) {
			// no cache
			searchData = new DIET_SEARCH_LIST();
		} else {
			// cache exists
			if (searchData.historylist != null) {
				historyAdapter = new HistoryAdapter(searchData.historylist);
				historyListView.setAdapter(historyAdapter);
				emptyHistoryLayout.setVisibility(View.VISIBLE);
				// Must follow setAdapter, since fixListViewHeight measures rows through the list's
				// adapter and returns at once when none is set.
				fixListViewHeight(historyListView);
				history = searchData.historylist;
				historyListView.setOnItemClickListener(itemClickListener);
			} else {
				emptyHistoryLayout.setVisibility(View.GONE);
			}
		}
		dietSearchContainer = (FrameLayout) findViewById(R.id.dietSearch);
		DietSearchFragment fragment = new DietSearchFragment();
		FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
		fm.replace(dietSearchContainer.getId(), fragment);
		fm.commit();

	}

	/**
	 * Blank or whitespace-only input shows a toast and stops; any other input updates the cached
	 * history and then starts the result screen.
	 */
	public void performSearch() {
		String searchkey = searchInput.getText().toString();
		if (TextUtils.isEmpty(searchkey.trim())) {
			// empty
			ToastUtil.showToast(this, "请输入搜索关键字");
		} else {// not empty
			// pull cached data
			searchData = (DIET_SEARCH_LIST) dataCache.getAsObject("DIET_SEARCH_LIST");
			// The cache is read again rather than reusing the field, so a clear done by
			// OnClickEmptyHistory since the last read is seen here.
			if (searchData != null) {// cached data exists
				if (searchData.historylist != null) {
					// history exists
					boolean ishave = false;
					// Matching is exact on the untrimmed text, so "tea" and " tea" count as
					// different keywords; a match only sets ishave and nothing is reordered.
					for (int i = 0; i < searchData.historylist.size(); i++) {
						if (searchData.historylist.get(i).equals(searchkey)) {
							ishave = true;
						}
					}
					if (!ishave) {
						history = searchData.historylist;
						// New keywords go to index 0, so the list runs newest first: history [b,
						// a] plus "c" becomes [c, b, a]. Nothing limits its length.
						history.add(0, searchkey);
						searchData.historylist = history;
						dataCache.put("DIET_SEARCH_LIST", searchData);
					} else {
						dataCache.put("DIET_SEARCH_LIST", searchData);
					}
				} else {
					history = new ArrayList<String>();
					history.add(0, searchkey);
					searchData.historylist = history;
					dataCache.put("DIET_SEARCH_LIST", searchData);
				}
			} else {
				// no cached data
				searchData = new DIET_SEARCH_LIST();
				// With no cache object the keyword is prepended to the history field, which here
				// is the list from onCreate or from an earlier search.
				history.add(0, searchkey);
				searchData.historylist = history;
				dataCache.put("DIET_SEARCH_LIST", searchData);
			}
			Intent intent = new Intent(SearchActivity.this,
					DietFilterResultActivity.class);
			YYCF_SearchString yycf_SearchString = new YYCF_SearchString();
			// Results start at page 1 with 10 items per page and an empty filter list; GZJ ends up
			// holding the current input text.
			yycf_SearchString.PageSize = 10;
			yycf_SearchString.PageIndex = 1;
			yycf_SearchString.SearcharFilter = new ArrayList<String>();
			yycf_SearchString.GZJ = searchkey;
			DebugLog.printLong("常用关键搜索字名称(输入): "+searchInput.getText().toString());
			yycf_SearchString.GZJ=searchInput.getText().toString();
			// The extra key is the class's simple name, so the result screen must read it under
			// "YYCF_SearchString".
			intent.putExtra(YYCF_SearchString.class.getSimpleName(),
					yycf_SearchString);
			startActivity(intent);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			goBack();
			break;
		
		case R.id.head_search_delete:
			searchInput.setText(null);
			deleteButton.setVisibility(View.GONE);
			break;
		
		case R.id.head_search_imgv:
			performSearch();
			break;
		}

	}

	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Shows the delete button while the input holds at least one character; onResume
			// repeats the same check when the screen returns.
			if (searchInput.getText().length() > 0) {
				deleteButton.setVisibility(View.VISIBLE);
			} else {
				deleteButton.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Wraps the given history list itself, so rows follow that list; item IDs are just positions.
	 */
	private class HistoryAdapter extends BaseAdapter {
		private ArrayList<String> items;

		public HistoryAdapter(ArrayList<String> str) {
			items = str;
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
			HistoryViewHolder holder = null;
			// A row is inflated and its TextView cached in a HistoryViewHolder tag only when there
			// is no recycled convertView to reuse.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_diet_search_history_classifylist,
						parent, false);
				holder = new HistoryViewHolder();
				holder.historyText = (TextView) convertView
						.findViewById(R.id.tv_diet_search_history);
				convertView.setTag(holder);
			} else {
				holder = (HistoryViewHolder) convertView.getTag();
			}
			String search_keyItem = items.get(position);

			holder.historyText.setText(search_keyItem);
			// The keyword is also stored on the row under the R.string.data tag key, apart from
			// the holder tag.
			convertView.setTag(R.string.data, search_keyItem);
			return convertView;
		}
	}

	private class HistoryViewHolder {
		TextView historyText;
	}

	TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(
			this);

	private HistoryAdapter historyAdapter;

	private void goBack() {
		finish();
	}

	AdapterView.OnItemClickListener itemClickListener = new SearchResultItemClickListener(
			this);

	/**
	 * Sets the height to all rows plus the dividers between them, e.g. 3 rows of 40 px with 1 px
	 * dividers give 120 + 2 = 122 px.
	 */
	public void fixListViewHeight(ListView listView) {
		// 如果没有设置数据适配器，则ListView没有子项，返回。
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int index = 0, len = listAdapter.getCount(); index < len; index++) {
			// A null convertView makes the adapter inflate a fresh row, and measure(0, 0) passes
			// unspecified specs so each row reports its natural height.
			View listViewItem = listAdapter.getView(index, null, listView);
			// 计算子项View 的宽高
			listViewItem.measure(0, 0);
			// 计算所有子项的高度和
			totalHeight += listViewItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// listView.getDividerHeight()获取子项间分隔符的高度
		// params.height设置ListView完全显示需要的高度
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	@Override
	protected void onResume() {
		if (searchInput.getText().length() > 0) {
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.GONE);
		}
		// Rebuilds the list from the cache on every return, so keywords added by performSearch
		// appear; with no stored list the adapter and emptyHistoryLayout are left as they were.
		searchData = (DIET_SEARCH_LIST) dataCache.getAsObject("DIET_SEARCH_LIST");
		if (searchData != null && searchData.historylist != null) {
			historyAdapter = new HistoryAdapter(searchData.historylist);
			historyListView.setAdapter(historyAdapter);
			historyListView.setOnItemClickListener(itemClickListener);
			fixListViewHeight(historyListView);
			emptyHistoryLayout.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}

	/**
	 * Nulls the stored history list, creating an empty DIET_SEARCH_LIST first if none was loaded,
	 * writes it back and hides emptyHistoryLayout; the next performSearch then starts a new list.
	 */
	public void OnClickEmptyHistory(View v) {
		if (searchData == null) {
			searchData = new DIET_SEARCH_LIST();
		}
		searchData.historylist = null;
		dataCache.put("DIET_SEARCH_LIST", searchData);
		emptyHistoryLayout.setVisibility(View.GONE);
	}
}
