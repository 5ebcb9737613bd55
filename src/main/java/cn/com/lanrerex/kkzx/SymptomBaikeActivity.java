/*
 * Lists symptom entries with a letter sidebar for jumping and a search popup, and opens
 * SymptomDetailActivity for a chosen entry. LoadSymptomsTask, started in onCreate, hides the list
 * and reads a saved ZZBKResults from a file. When none is saved, the task fetches a fresh copy,
 * passes it through BaikeUtils.sortSymptoms and writes it back afterwards. updateList builds the
 * IndexedBkDiseaseAdapter on the first non-null data, then only refreshes it, and each time
 * rebuilds the letter map the sidebar listener reads. cachedResults is shared by the task, the
 * file write and onDestroy.
 */
package cn.com.lanrerex.kkzx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.IndexedBkDiseaseAdapter;
import cn.com.lanrerex.patient.base.SearchActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.reflect.BK_ZZXX;
import cn.com.lanrerex.patient.reflect.ZZBKResults;
import cn.com.lanrerex.patient.service.SymptomService;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.util.BaikeUtils;
import cn.com.lanrerex.patient.util.FileUtils;
import cn.com.lanrerex.patient.widget.MyLetterListView;
import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SymptomBaikeActivity extends SearchActivity {
	ListView symptomList;
	TextView headerText;
	/**
	 * Maps a sidebar letter to the list position it scrolls to. updateLetterIndex fills it, and
	 * every sidebar touch reads it.
	 */
	private HashMap<String, Integer> letterPositions;
	Handler handler = new Handler();
	ZZBKResults cachedResults;
	SearchDropdownPopup popupWindow;
	IndexedBkDiseaseAdapter adapter;
	MyLetterListView letterListView;
	TextView indicatorText;
	private String[] sectionLetters;
	Runnable hideIndicatorTask = new SymptomBaikeRefreshRunnable(this);
	/**
	 * These keys match the ones SymptomDetailActivity reads its extras with, so openDetail's id
	 * and name arrive there.
	 */
	String idKey = "key_ZZBH";
	String nameKey = "key_ZZMC";
	/**
	 * Posted 1500 ms after each letter touch; the letter listener removes any pending copy before
	 * posting it again.
	 */
	Runnable hideIndicator = new SymptomBaikeHideRunnable(this);
	private IndexedBkDiseaseAdapter.OnBkDiseaseSelectedListener itemClickListener = new SymptomBaikeItemClickListener(
			this);
	Runnable pendingRunnable = new SymptomBaikeHideLetterRunnable(this);
	private String lastUpdateTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_symptombaike);

		indicatorText = (TextView) findViewById(R.id.indicator);
		symptomList = (ListView) findViewById(R.id.symptomlist);
		letterListView = (MyLetterListView) findViewById(R.id.letterListView);
		symptomList.setOnScrollListener(scrollListener);
		letterListView.setOnTouchingLetterChangedListener(new LetterSelectListener());
		headerText = (TextView) findViewById(R.id.textView_daohang);
		LoadSymptomsTask task = new LoadSymptomsTask();
		task.execute();
	}

	
	@Override
	public void onClickHeadRight(View view) {
		super.onClickHeadRight(view);
		// The popup is built on the first tap and reused afterwards, with its search button
		// hidden.
		if (popupWindow == null) {
			popupWindow = new SearchDropdownPopup(this,
					new SymptomBaikeSearchCallback(this));
			popupWindow.setSearchButtonVisibility(View.GONE);
		}
		symptomList.requestFocus();
		popupWindow.showAsDropDown(view);
	}

	private AbsListView.OnScrollListener scrollListener = new SymptomBaikeScrollListener(
			this);

	void openDetail(String id, String name) {
		Intent intent = new Intent(this, SymptomDetailActivity.class);
		intent.putExtra(idKey, id);
		intent.putExtra(nameKey, name);
		ActivityUtil.startActivity(SymptomBaikeActivity.this, intent);
	}

	void setContentVisibility(int visibility) {
		letterListView.setVisibility(visibility);
		symptomList.setVisibility(visibility);
		headerText.setVisibility(visibility);
		// Focus is switched on only when showing; hiding leaves the list's focusable flags as they
		// were.
		if (visibility == ListView.VISIBLE) {
			symptomList.setFocusable(true);
			symptomList.setFocusableInTouchMode(true);
		}

	}

	
	void updateList(List<BK_ZZXX> data) {
		// With no adapter yet, null data is ignored and the list stays empty. Once an adapter
		// exists, the data argument is not read and the existing adapter is only told its data
		// changed.
		if (symptomList.getAdapter() == null) {
			if (data != null) {
				adapter = new IndexedBkDiseaseAdapter(activity, data,
						itemClickListener, true);
				symptomList.setAdapter(adapter);
				// 刷新按首字母排序之后的索引，存于letterPositions中,用于按字母索引
				updateLetterIndex();
			}
		} else {
			adapter.notifyDataSetChanged();
			updateLetterIndex();
		}
	}

	private void updateLetterIndex() {
		// Both checks keep the sidebar map and section titles unchanged until an adapter is
		// attached.
		if (symptomList.getAdapter() != null && adapter != null) {
			letterPositions = adapter.getSectionIndex();
			sectionLetters = adapter.getSectionTitles();
			letterListView.setDynamicLetter(letterPositions);
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared result when the page closes; does nothing if the load never produced
		// one.
		if (cachedResults != null) {
			cachedResults.clear();
		}
	}

	void logMessage(String what) {
		DebugLog.logDebug(this.getClass().getSimpleName() + " " + what);
	}

	
	/**
	 * Loads on a worker thread while the content is hidden and the loading view shown. fromCache
	 * tells onPostExecute whether the result came from the file, and so whether it needs writing
	 * back.
	 */
	class LoadSymptomsTask extends AsyncTask<Void, Long, ZZBKResults> {

		boolean fromCache = false;

		private LoadSymptomsTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setContentVisibility(View.GONE);
			setLoadingVisibility(View.VISIBLE);
		}

		@Override
		protected ZZBKResults doInBackground(Void... params) {
			cachedResults = (ZZBKResults) FileUtils
					.readSingleObject(BaikeUtils.getSymptomFile(activity));
			// With no saved copy, the symptom cache is cleared and the full list fetched with an
			// empty update time. Only a response with status code 0 is kept. Any other leaves
			// cachedResults null, so onPostExecute shows the network error and writes nothing.
			if (cachedResults == null) {
				fromCache = false;
				lastUpdateTime = "";
				BaikeUtils.clearSymptomCache(activity);
				ZZBKResults temp = ApiClient.getInstance().getSymptomBaike(lastUpdateTime,listener);
				if (temp != null && temp.status != null
						&& temp.status.code == 0) {
					cachedResults = BaikeUtils.sortSymptoms(temp);
				}
			} else {
				// With a saved copy, its GXSJ becomes lastUpdateTime (an empty string when GXSJ is
				// empty). SymptomService is started through an action built from the package name
				// unless its running flag is already set. The saved copy is returned at once.
				fromCache = true;
				lastUpdateTime = TextUtils.isEmpty(cachedResults.GXSJ) ? ""
						: cachedResults.GXSJ;
				if (!SymptomService.running) {
					Intent intent = new Intent(getApplicationInfo().packageName
							+ ".service.SymptomService");
					activity.startService(intent);
				}
			}
			return cachedResults;
		}
		/**
		 * Handed to getSymptomBaike. forwardProgress gives code outside the task a way to call the
		 * protected publishProgress.
		 */
		private NetworkClient.ProgressListener listener=new SymptomBaikeProgressBridge(this);

		void forwardProgress(Long... values) {
			publishProgress(values);
		}

		@Override
		protected void onProgressUpdate(Long... values) {
			super.onProgressUpdate(values);

		}

		@Override
		protected void onPostExecute(ZZBKResults result) {
			super.onPostExecute(result);

			
			// The write runs on the main thread after the worker returns, and only for freshly
			// fetched data, so a list read from the file is not written back again.
			setLoadingVisibility(View.GONE);
			if (result == null) {
				ToastUtil.showNetworkError(activity);
			} else if (!fromCache) {
				FileUtils.writeObject(BaikeUtils.getSymptomFile(activity),
						cachedResults);
			}
			// hideIndicatorTask is posted after the loading view is gone, whether or not the load
			// succeeded.
			handler.post(hideIndicatorTask);
		}
	}

	/**
	 * A filterable adapter over BK_ZZXX rows. A null list becomes an empty one, and each item's id
	 * is its position.
	 */
	class SymptomAdapter extends BaseAdapter implements Filterable {
		final SymptomBaikeActivity activity = SymptomBaikeActivity.this;
		List<BK_ZZXX> items;

		private LayoutInflater inflater;

		public SymptomAdapter(Context context, List<BK_ZZXX> list) {
			inflater = LayoutInflater.from(context);
			items = list == null ? new ArrayList<BK_ZZXX>() : list;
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
			TextView textView = null;
			View vi = convertView;
			// The TextView is kept as the row's plain tag, so recycled rows skip findViewById. The
			// item goes under the R.string.data key, a separate slot that does not overwrite it.
			if (convertView == null) {
				vi = inflater.inflate(R.layout.item_symptomauto_list, parent,
						false);
				textView = (TextView) vi.findViewById(R.id.textView1);
				vi.setTag(textView);
			} else {
				textView = (TextView) vi.getTag();
			}
			textView.setText(items.get(position).MC);
			// A new listener carrying the current position is set on every bind, so a recycled row
			// clicks through to its new item.
			vi.setOnClickListener(new SymptomBaikeButtonClickListener(this,position));
			vi.setTag(R.string.data, items.get(position));
			return vi;
		}

		private SymptomFilter filter;
		private List<BK_ZZXX> originalList;
		private final Object lock = new Object();

		@SuppressLint("DefaultLocale")
		private class SymptomFilter extends Filter {
			@Override
			public CharSequence convertResultToString(Object resultValue) {
				return ((BK_ZZXX) resultValue).MC;
			}

			@Override
			protected FilterResults performFiltering(CharSequence prefix) {
				FilterResults results = new FilterResults();
				// The first filter run copies the current items into originalList, and every later
				// run filters that copy, so narrowing the results never drops rows for good.
				// Copies are taken under lock because performFiltering runs on the filter's worker
				// thread.
				if (originalList == null) {
					synchronized (lock) {
						originalList = new ArrayList<BK_ZZXX>(items);
					}
				}
				if (prefix == null || prefix.length() == 0) {
					List<BK_ZZXX> list;
					synchronized (lock) {
						list = new ArrayList<BK_ZZXX>(originalList);
					}
					results.values = list;
					results.count = list.size();
				} else {
					// A row matches if its MC or QP contains the lowercased text, or its JP starts
					// with it. For "AB", lowered to "ab", a row with JP "abx" matches, while one
					// with JP "xab" matches only through MC or QP.
					String prefixString = prefix.toString().toLowerCase();
					List<BK_ZZXX> values;
					synchronized (lock) {
						values = new ArrayList<BK_ZZXX>(originalList);
					}
					final int count = values.size();
					final List<BK_ZZXX> newValues = new ArrayList<BK_ZZXX>();

					for (int i = 0; i < count; i++) {
						final BK_ZZXX value = values.get(i);
						final String valueText = value.MC.toLowerCase();
						final String qpText = value.QP.toLowerCase();
						final String jpText = value.JP.toLowerCase();
						if (valueText.contains(prefixString)) {
							newValues.add(value);
						} else if (qpText.contains(prefixString)
								|| jpText.startsWith(prefixString)) {
							newValues.add(value);
						}
					}

					results.values = newValues;
					results.count = newValues.size();
				}

				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// An empty result swaps in an empty list and invalidates the data set instead of
				// reporting a change.
				items = (List<BK_ZZXX>) results.values;
				if (results.count > 0) {
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		}

		@Override
		public Filter getFilter() {
			if (filter == null) {
				filter = new SymptomFilter();
			}
			return filter;
		}
	}

	/**
	 * 点击字母滚动事件实现类
	 */
	private class LetterSelectListener implements MyLetterListView.OnTouchingLetterChangedListener {

		/**
		 * 根据返回字母进行相应搜索
		 */
		@Override
		public void onTouchingLetterChanged(String s) {
			// Letters missing from the map are ignored, so touching them neither scrolls nor shows
			// the indicator.
			if (letterPositions.get(s) != null) {
				int position = letterPositions.get(s);
				symptomList.setSelection(position);
				indicatorText.setText(sectionLetters[position]);
				indicatorText.setVisibility(View.VISIBLE);
				// Removing the pending hide first makes each new touch restart the 1.5 second
				// countdown instead of hiding early.
				handler.removeCallbacks(hideIndicator);
				handler.postDelayed(hideIndicator, 1500);
			}
		}

	}
}
