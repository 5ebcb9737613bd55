/*
 * Shows the organizations returned for a disease search, loading one page at a time. onCreate
 * reads the search parameters from the launching intent, titles the screen with the keyword and
 * starts the first load; the list's bottom listener drives later pages. Each LoadSicknessTask
 * fetches one page on a background thread. Back on the UI thread it either replaces or extends the
 * shared searchResult and decides whether more pages exist. The task holds the same parameter
 * object as searchCondition, so the page index it advances is the one the next load sends.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.BaikeOrganization;
import cn.com.lanrerex.patient.entity.GetSeachSicknessJgInfo;
import cn.com.lanrerex.patient.entity.JbxxSearchParam;
import cn.com.lanrerex.patient.util.BaikeUtils;
import cn.com.lanrerex.patient.widget.DropDownListView;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class SicknessSerachResultActivity extends BaseActivity {
	DropDownListView resultList;
	SicknessResultAdapter resultAdapter;
	
	/**
	 * Read from the intent in onCreate and null when the extra is absent; every load then yields a
	 * null result and a network-error toast.
	 */
	JbxxSearchParam searchCondition;
	/**
	 * Accumulates results across pages; the adapter is pointed at its jbjgList, so appended pages
	 * show without copying.
	 */
	GetSeachSicknessJgInfo searchResult;
	SicknessSerachResultActivity self;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sickness_serach_result);
		self = this;
		String pageTitle = self.getString(R.string.discover_result);
		// The extra key is the class's simple name, so the sender must put the object under that
		// same key.
		searchCondition = (JbxxSearchParam) getIntent().getSerializableExtra(JbxxSearchParam.class.getSimpleName());
		
		if(searchCondition != null){
			// An empty or null keyword keeps the default result title.
			pageTitle = TextUtils.isEmpty(searchCondition.keyword) ? pageTitle : searchCondition.keyword;
		}
		setHeadTitle(pageTitle);
		
		resultList = (DropDownListView) findViewById(R.id.listView);
		resultList.setAutoLoadOnBottom(true);
		resultList.setDropDownStyle(false);
		resultList.setShowFooterWhenNoMore(false);
		// bottomListener comes from a field initializer, which runs during construction, so it is
		// already set by the time onCreate reaches here.
		resultList.setOnBottomListener(bottomListener);
		
		// Passing null makes the adapter start from its own empty list.
		resultAdapter = new SicknessResultAdapter(self, null);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(resultAdapter.getItemClickListener());
		resultList.setHasMore(true);
		resultList.onBottomComplete();
		setLoadingVisibility(View.VISIBLE);
		// The first load replaces rather than appends; later pages come through the bottom
		// listener.
		loadData(false);
	}
	
	private View.OnClickListener bottomListener=new SicknessSearchClickListener(SicknessSerachResultActivity.this);
	
	
	/**
	 * Rows show each organization's orgName; the item list is never null because both the
	 * constructor and setItems replace null with an empty list.
	 */
	class SicknessResultAdapter extends BaseAdapter{
		Context context;
		List<BaikeOrganization> items;
		private final AdapterView.OnItemClickListener itemClickListener = new SicknessResultItemClickListener(SicknessResultAdapter.this);
		public SicknessResultAdapter(Context context,List<BaikeOrganization> items){
			this.context = context;
			if(items == null){
				items = new ArrayList<BaikeOrganization>();
			}
			this.items = items;
		}
		
		public void setItems(List<BaikeOrganization> items){
			if(items == null){
				items = new ArrayList<BaikeOrganization>();
			}
			// Held by reference, not copied, so later additions to the passed list show after the
			// next notify.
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
			ResultViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ResultViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_drug_discover_result_lv, null);
				viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ResultViewHolder) convertView.getTag();
			}
			
			// Both branches must set a color because recycled rows keep the background of their
			// earlier position; positions 0, 2, 4 get the tint and 1, 3, 5 opaque white.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(0xfff7f8fc);
			} else {
				convertView.setBackgroundColor(0xffffffff);
			}
			
			BaikeOrganization item = items.get(position);
			
			// A null item or a null orgName both show as empty text instead of throwing.
			viewHolder.contentText.setText(item == null?"": item.orgName == null ? "" : item.orgName);
			
			return convertView;
		}
		
		public AdapterView.OnItemClickListener getItemClickListener(){
			return itemClickListener ;
		}

		private class ResultViewHolder {
			TextView contentText;
		}
	}

	/**
	 * One page request; append selects whether the page replaces or extends the accumulated list.
	 * An AsyncTask instance runs only once, so loadData builds a new one per page.
	 */
	class LoadSicknessTask extends AsyncTask<Void, Long, GetSeachSicknessJgInfo> {
		JbxxSearchParam condition;
		boolean append = false;

		public LoadSicknessTask(JbxxSearchParam condition,boolean append) {
			super();
			this.condition = condition;
			this.append = append;
		}

		protected GetSeachSicknessJgInfo query(Void... params) {
			// A null return here is reported by handleResult as a network error.
			if (this.condition == null) return null;
			return ApiClient.getInstance().searchSickness(BaikeUtils.buildDiseaseKeywordRequest(this.condition),
					this.pageListener);
		}

		/**
		 * 进度回调
		 */
		private NetworkClient.ProgressListener pageListener = new SicknessResultProgressBridge(this);

		/**
		 * AsyncTask.publishProgress is protected final, so this package-visible method is what
		 * lets code outside the task post progress values.
		 */
		void forwardProgress(Long... values) {
			publishProgress(values);
		}

		@Override
		protected void onProgressUpdate(Long... values) {
			reportProgress(values);
		}

		/**
		 * AsyncTask's default onProgressUpdate does nothing, so posted values cause no visible
		 * change here.
		 */
		protected void reportProgress(Long... values) {
			super.onProgressUpdate(values);
		}

		protected void handleResult(GetSeachSicknessJgInfo result) {
			super.onPostExecute(result);
			
			setLoadingVisibility(View.GONE);
			
			// A null result toasts a network error but keeps the earlier list; a non-zero status
			// code shows nothing and falls through to the empty-data check below.
			if (result == null) {
				ToastUtil.showNetworkError(self);
			} else if (result.status != null && result.status.code == 0) {
				if (this.append) {
					// Appending before any successful load creates the holder and its list so
					// addAll has a target.
					if (searchResult == null) {
						searchResult = new GetSeachSicknessJgInfo();
					}
					if (searchResult.jbjgList == null) {
						searchResult.jbjgList = new ArrayList<BaikeOrganization>();
					}
					if (result.jbjgList != null) {
						searchResult.jbjgList.addAll(result.jbjgList);
					}
					// The adapter receives the same list object, so it keeps tracking later
					// additions.
					resultAdapter.setItems(searchResult.jbjgList);
				} else {
					searchResult = result;
					// If jbjgList is null, the adapter shows an empty list while searchResult
					// keeps the null.
					resultAdapter.setItems(searchResult.jbjgList);
				}
				
				
				// A full page means more may follow. With pageSize 20, a page of 20 rows sets
				// hasMore and raises pageIndex by one; a page of 12 ends paging and leaves the
				// index alone. A pageSize of 0 also ends paging, since no page could ever be short
				// of it.
				if (result.jbjgList == null) {
					resultList.setHasMore(false);
				} else if (condition == null || condition.pageSize == 0) {
					resultList.setHasMore(false);
				} else if (result.jbjgList.size() < condition.pageSize) {
					resultList.setHasMore(false);
				} else {
					resultList.setHasMore(true);
					// This changes the shared searchCondition, so the next loadData requests the
					// following page.
					condition.pageIndex += 1;
				}
			}
			
			// The tip follows the accumulated list, so a failed later page leaves earlier rows
			// visible and the tip hidden.
			if (searchResult == null || searchResult.jbjgList == null || searchResult.jbjgList.size() == 0) {
				setTipText(getResources().getString(R.string.no_data_tips_in_baike));
				setTipVisibility(View.VISIBLE);
			} else {
				setTipVisibility(View.GONE);
			}
			
			// Runs for every outcome, failures included, so the list's bottom-loading state is
			// always released.
			resultList.onBottomComplete();
		}

		@Override
		protected GetSeachSicknessJgInfo doInBackground(Void... params) {
			return query(params);
		}

		@Override
		protected void onPostExecute(GetSeachSicknessJgInfo result) {
			handleResult(result);
		}
	}

	final void loadData(boolean append){
		// Always hands over the shared searchCondition itself, not a copy.
		LoadSicknessTask task = new LoadSicknessTask(searchCondition,append);
		task.execute();
	}
}
