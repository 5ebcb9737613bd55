/*
 * Shows diet search results in two tiers: a grid of parent categories, an optional strip of child
 * categories, and a paged pull-to-refresh list of items. On creation it reads the search
 * parameters from the intent and runs SearchTask, which fetches the category tree with a first
 * page of items and fills both the parent grid and the list. Picking a parent with no children,
 * picking a child, or pulling up for more runs FilterPageTask, which fetches one page for one
 * category and either replaces or appends list items. Both tasks share one loading dialog, the
 * search parameters with their page index, and the hasMore flag that gates paging.
 */
package cn.com.lanrerex.kkzx;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.DietFilterAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.entity.PrescriptionCategoryResults;
import cn.com.lanrerex.patient.entity.PrescriptionItemResults;
import cn.com.lanrerex.patient.enumclass.DietType;
import cn.com.lanrerex.patient.reflect.YYCF_FLLB;
import cn.com.lanrerex.patient.reflect.YYCF_FLXX;
import cn.com.lanrerex.patient.reflect.YYCF_SWJJ;
import cn.com.lanrerex.patient.reflect.YYCF_SearchString;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.util.SearchJsonBuilder;
import cn.com.lanrerex.patient.widget.DashedLineView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class DietFilterResultActivity extends BaseActivity implements
		View.OnClickListener {

	private Context context;
	/**
	 * Fallback width, replaced by the real screen width in onCreate before initViews sizes the
	 * child strip.
	 */
	private int screenWidth = 320;

	LinearLayout childCategoryLayout;
	private GridView parentCategoryGrid;
	/**
	 * Holds the parent categories and which one is selected; its selected name also picks the diet
	 * type code sent with each page request.
	 */
	ParentCategoryAdapter parentAdapter;
	private GridView childCategoryGrid;
	/**
	 * Lists the children of the selected parent and reports clicks through childClickListener, not
	 * through the grid's item click.
	 */
	ChildCategoryAdapter childAdapter;

	/** 筛选结果数量 */
	TextView resultCountText;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_diet_filter_result);
		context = this;
		screenWidth = ScreenUtil.getScreenWidth(context);

		initTitle();

		// initViews runs before searchParams is read, so its call to updateResultCount sees null
		// and shows the bare count text with 0.
		initViews();

		searchParams = (YYCF_SearchString) getIntent().getSerializableExtra(
				YYCF_SearchString.class.getSimpleName());
		// The task is built here on the UI thread because its constructor may show the loading
		// dialog.
		SearchTask task = new SearchTask(searchParams);
		task.execute();
	}

	private void initTitle() {
		setHeadTitle(getString(R.string.diet_filter_result));
	}

	private void initViews() {
		// The child strip is a fifth of the screen width tall, so a 1080 px screen gives 216 px.
		// It stays hidden until a parent with children is picked.
		childCategoryLayout = (LinearLayout) findViewById(R.id.layout_children_category);
		((LinearLayout.LayoutParams) childCategoryLayout.getLayoutParams()).height = screenWidth / 5;
		childCategoryLayout.setVisibility(View.GONE);
		parentCategoryGrid = (GridView) findViewById(R.id.gridview_parent_category);
		// The adapters start empty. Their setters turn null into an empty list, so getCount is 0
		// rather than failing.
		parentAdapter = new ParentCategoryAdapter(context, null);
		parentCategoryGrid.setAdapter(parentAdapter);
		parentCategoryGrid.setOnItemClickListener(parentClickListener);

		childCategoryGrid = (GridView) findViewById(R.id.gridview_children_category);
		childAdapter = new ChildCategoryAdapter(context, null,
				childClickListener);
		childCategoryGrid.setAdapter(childAdapter);

		resultCountText = (TextView) findViewById(R.id.tv_filter_result);

		loadingLayout = (LinearLayout) findViewById(R.id.cartoon);
		tipText = (TextView) findViewById(R.id.tishi_xinxi);
		tipText.setText("没有搜索结果哦");
		
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		updateResultCount(0);
		// Hidden here even though updateResultCount(0) just showed it, so the no-result hint does
		// not appear before the first search returns.
		loadingLayout.setVisibility(View.GONE);
		// With only the end mode set, a refresh gesture comes in as a pull-up, which loads the
		// next page.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setScrollingWhileRefreshingEnabled(true);
		listView.setOnRefreshListener(refreshListener);
		resultAdapter = new DietFilterAdapter(context, null);
		listView.setAdapter(resultAdapter);
		listView.setOnItemClickListener(resultAdapter.getItemClickListener());
	}

	/**
	 * Counts of zero or below are shown as 0 and reveal the no-result hint. The text is the quoted
	 * keyword, or else the filter's string, followed by "的" and the template with "*" replaced by
	 * the count. For keyword "鱼" and count 12 it reads "鱼"的 plus the template with 12.
	 */
	private void updateResultCount(int count) {
		if (count <= 0) {
			loadingLayout.setVisibility(View.VISIBLE);
			count = 0;
		} else {
			loadingLayout.setVisibility(View.GONE);
		}
		if (searchParams != null) {
			if (searchParams.GZJ != null && searchParams.GZJ.length() > 0) {
				resultCountText.setText("\""+searchParams.GZJ+"\"的"+
						context.getString(R.string.diet_lv_filter_result).replace("*",
								new StringBuilder(String.valueOf(count)).toString()));

			} else {
				resultCountText.setText("\""+searchParams.SearcharFilter.toString()+"\"的"+
						context.getString(R.string.diet_lv_filter_result).replace("*",
								new StringBuilder(String.valueOf(count)).toString()));
			}
		} else {
			resultCountText.setText(context.getString(R.string.diet_lv_filter_result)
					.replace("*", new StringBuilder(String.valueOf(count))
							.toString()));
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	

	/**
	 * One dialog is shared by SearchTask and FilterPageTask, so whichever finishes first dismisses
	 * it for both.
	 */
	private Dialog loadingDialog = null;
	private String keyword = null;

	/**
	 * Maps the parent category's display name to its diet type code; a null item, an empty name or
	 * any other name gives -1.
	 */
	private int getFilterTypeCode(YYCF_FLLB data) {
		if (data != null && !TextUtils.isEmpty(data.FLMC)) {
			if (data.FLMC.equals(DietType.QB.fullname())) {
				return DietType.QB.value();
			} else if (data.FLMC.equals(DietType.SP.fullname())) {
				return DietType.SP.value();
			} else if (data.FLMC.equals(DietType.SC.fullname())) {
				return DietType.SC.value();
			}
		}
		return -1;
	}

	/**
	 * A non-empty keyword selects the keyword endpoints. Otherwise the plain category endpoints
	 * are used, and null parameters give ERROR, for which neither task makes a request.
	 */
	QueryType getQueryType(YYCF_SearchString params) {
		if (params == null) {
			return QueryType.ERROR;
		}
		if (!TextUtils.isEmpty(params.GZJ)) {
			return QueryType.GetFLListByGJZ;
		} else {
			return QueryType.GetFLList;
		}
	}

	/**
	 * Only a status code of 0 updates the grids and list. The refresh indicator is stopped in
	 * every case, so a failed or null response does not leave it spinning.
	 */
	private void showFilterResult(PrescriptionCategoryResults results) {
		filterResult = results;
		if (results != null && results.status != null
				&& results.status.code == 0) {
			if (parentAdapter != null) {
				parentAdapter.updateData(results);
				if (results != null && results.categoryList != null
						&& results.categoryList.size() != 0) {
					// 默认选择取<全部>的数量
					parentAdapter.setSelectedPosition(0);
					YYCF_FLLB selected = (YYCF_FLLB) parentAdapter.getItem(0);
					updateResultCount(selected == null ? 0 : selected.JLS);
				}
			}
			if (resultAdapter != null) {
				resultAdapter.setItems(results.itemList);
				updateHasMore(results.itemList);
			}
		}
		listView.onRefreshComplete();
	}

	/**
	 * A full page means more may follow. With PageSize 10, 10 items set hasMore and 7 clear it.
	 * searchParams must be set, because its PageSize is read.
	 */
	private void updateHasMore(List<YYCF_SWJJ> items) {
		if (items != null && items.size() >= searchParams.PageSize) {
			hasMore = true;
		} else {
			hasMore = false;
		}
	}

	/**
	 * A null result or a non-zero status leaves the list and hasMore as they were.
	 */
	private void showPageResult(PrescriptionItemResults result, boolean append) {
		if (result == null || result.status == null || result.status.code != 0) {
			// 查询结果出错
			return;
		}
		if (resultAdapter != null) {
			if (append) {
				resultAdapter.addItems(result.itemList);
			} else {
				resultAdapter.setItems(result.itemList);
			}
			updateHasMore(result.itemList);
		}
	}

	PrescriptionCategoryResults filterResult;
	YYCF_SearchString searchParams;
	PullToRefreshListView listView;
	/**
	 * Set by updateHasMore after each load and read by the pull-up handler; while false, pulling
	 * up only ends the refresh.
	 */
	boolean hasMore;
	DietFilterAdapter resultAdapter;
	private LinearLayout loadingLayout;// 无结果时的提示
	private TextView tipText;// 提示信息
	private TextView headerText;

	/**
	 * Skipped once the activity is finishing, when the window may already be gone.
	 */
	private void dismissDialog(Dialog dialog) {
		if (!isFinishing() && dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	/**
	 * Creates the dialog once and reuses it later. A non-empty text replaces the message of an
	 * existing dialog, and null keeps the old one. When the activity is finishing, the field is
	 * cleared and null is returned.
	 */
	private Dialog showLoadingDialog(String text) {
		if (!isFinishing()) {
			if (loadingDialog == null) {
				loadingDialog = DialogHelper.getInstance.createCancelableHttpingDialog(
						this, text, false);
			} else if (!TextUtils.isEmpty(text)) {
				((TextView) loadingDialog
						.findViewById(R.id.simple_dialog_context)).setText(text);
			}
			if (loadingDialog != null && !loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		} else {
			loadingDialog = null;
		}
		return loadingDialog;
	}

	public enum QueryType {
		GetFLList,
		GetFLListByGJZ,
		ERROR
	}

	/**
	 * The field searchParams shadows the activity's field, so the request uses the parameters
	 * passed in at construction.
	 */
	class SearchTask extends AsyncTask<Void, Void, PrescriptionCategoryResults> {
		private YYCF_SearchString searchParams;
		private String searchKey;
		
		public SearchTask(YYCF_SearchString searchParams) {
			this.searchParams = searchParams;
			// An empty search JSON means no request: no dialog is shown, and doInBackground
			// returns null, which showFilterResult ignores apart from ending the refresh.
			this.searchKey = SearchJsonBuilder.buildSearchJson(searchParams);
			if(!TextUtils.isEmpty(searchKey)){
				loadingDialog = showLoadingDialog(null);
			}
		}
		
		@Override
		protected PrescriptionCategoryResults doInBackground(Void... params) {
			PrescriptionCategoryResults results = null;
			if(!TextUtils.isEmpty(searchKey)){
				QueryType queryType = getQueryType(searchParams);
				if (queryType == QueryType.GetFLList) {
					results = ApiClient.getInstance().getCategoryList(searchKey);
				} else if (queryType == QueryType.GetFLListByGJZ) {
					results = ApiClient.getInstance().getCategoryListByKeyword(searchKey);
				}
			}
			return results;
		}
		
		@Override
		protected void onPostExecute(PrescriptionCategoryResults result) {
			deliverFilterResult(result);
		}
		
		protected void deliverFilterResult(PrescriptionCategoryResults results) {
			dismissDialog(loadingDialog);
			showFilterResult(results);
		}
	}
	
	class FilterPageTask extends AsyncTask<Void, Void, PrescriptionItemResults> {
		private boolean append;
		private QueryType queryType;
		private String categoryId;
		private String searchKey;

		/**
		 * The request JSON is built here and not in doInBackground. Callers must therefore set
		 * searchParams.PageIndex before constructing the task, or the wrong page is requested.
		 */
		public FilterPageTask(String categoryId, QueryType type, boolean append) {
			this.categoryId = categoryId;
			this.queryType = type;
			this.append = append;
			// 分类连同筛选条件、关键字和页码一起发送
			this.searchKey = SearchJsonBuilder.buildPagedSearchJson(
					getFilterTypeCode(parentAdapter.getSelectedItem()), categoryId, searchParams);
			// An empty category id or an ERROR type shows no dialog, and doInBackground then
			// returns null, so showPageResult leaves the list as it is.
			if(!TextUtils.isEmpty(categoryId) && queryType != QueryType.ERROR){
				loadingDialog = showLoadingDialog(null);	
			}
		}

		@Override
		protected PrescriptionItemResults doInBackground(Void... params) {
			PrescriptionItemResults results = null;
			if (!TextUtils.isEmpty(categoryId)) {
				if (queryType == QueryType.GetFLList) {
					results = ApiClient.getInstance().getItemList(searchKey);
				} else if (queryType == QueryType.GetFLListByGJZ) {
					results = ApiClient.getInstance().getItemListByKeyword(searchKey);
				}
			}
			return results;
		}

		@Override
		protected void onPostExecute(PrescriptionItemResults result) {
			deliverPageResult(result);
		}

		/**
		 * Stops the pull-up indicator even when the page failed, so the list can be pulled again.
		 */
		protected void deliverPageResult(PrescriptionItemResults result) {
			dismissDialog(loadingDialog);
			showPageResult(result, this.append);
			listView.onRefreshComplete();
		}

	}

	/**
	 * A parent with children only opens the child strip with its first child, usually the added
	 * "全部", marked selected; nothing is fetched until a child is clicked. A parent without
	 * children hides the strip and loads page 1 of that parent in place of the list.
	 */
	private AdapterView.OnItemClickListener parentClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			if (view == null) {
				return;
			}
			YYCF_FLLB selected = (YYCF_FLLB) parentAdapter.getItem(position);
			if (selected.flxxList != null && selected.flxxList.size() != 0) {
				parentAdapter.setSelectedPosition(position);
				childCategoryLayout.setVisibility(View.VISIBLE);
				// updateItems works on the parent's own flxxList, so a "全部" child it adds stays in
				// that list. The check on the first name keeps later visits from adding it a
				// second time.
				childAdapter.updateItems(selected.flxxList);
				childAdapter.setSelectedPosition(0);
			} else {
				parentAdapter.setSelectedPosition(position);
				childCategoryLayout.setVisibility(View.GONE);
				if (childAdapter != null) {
					childAdapter.updateItems(null);
				}
				updateResultCount(selected.JLS);
				String categoryId = selected.FLBH;
				// Reset before the task is built, because the task captures the page index at
				// construction.
				searchParams.PageIndex = 1;
				(new FilterPageTask(categoryId, getQueryType(searchParams),
						false)).execute();
			}
		}
	};

	/**
	 * A child click resets to page 1 and replaces the list. The inserted "全部" child has an empty
	 * FLBH, so picking it shows the summed count, but no request is made and the list is left
	 * unchanged.
	 */
	private OnCategorySelectListener childClickListener = new OnCategorySelectListener() {
		@Override
		public void onPositionSelected(int position) {
			if (childAdapter == null) {
				return;
			}
			YYCF_FLXX selected = (YYCF_FLXX) childAdapter.getItem(position);
			if (selected == null) {
				return;
			}
			childAdapter.setSelectedPosition(position);
			updateResultCount(selected.JLS);
			String categoryId = selected.FLBH;
			searchParams.PageIndex = 1;
			(new FilterPageTask(categoryId, getQueryType(searchParams), false))
					.execute();
		}
	};
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// 下拉重置界面
			initViews();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			if (searchParams == null) {
				listView.onRefreshComplete();
				return;
			}
			if (hasMore) {
				// Incremented before the task is built, since the task reads the page index in its
				// constructor.
				searchParams.PageIndex++;
				QueryType queryType = getQueryType(searchParams);
				String categoryId = null;
				// 有搜索关键字，且没有选分类时,使用第一个默认分类，即”全部“
				if (queryType == QueryType.GetFLListByGJZ
						&& parentAdapter != null
						&& parentAdapter.getSelectedPosition() < 0) {
					// Index 0 is the "全部" entry inserted by setData.
					categoryId = parentAdapter.data.categoryList.get(0).FLBH;
				} else {
					// Paging uses the selected child or parent category when one has an id,
					// otherwise the category held in the search parameters.
					YYCF_FLXX selectedChild = childAdapter.getSelectedItem();
					YYCF_FLLB selectedParent = parentAdapter.getSelectedItem();
					if (selectedChild != null && !TextUtils.isEmpty(selectedChild.FLBH)) {
						categoryId = selectedChild.FLBH;
					} else if (selectedChild == null && selectedParent != null
							&& !TextUtils.isEmpty(selectedParent.FLBH)) {
						categoryId = selectedParent.FLBH;
					} else {
						// This branch is also reached when the "全部" child is selected, since its
						// FLBH is empty.
						categoryId = searchParams.FLBH;
					}
				}
				(new FilterPageTask(categoryId, queryType, true)).execute();
			} else {
				listView.onRefreshComplete();
			}
		}

	};

	/**
	 * Lets child tag clicks reach the activity by position, without going through the grid's item
	 * click.
	 */
	interface OnCategorySelectListener {
		void onPositionSelected(int position);
	}

	class ParentCategoryAdapter extends BaseAdapter {
		private PrescriptionCategoryResults data;
		/**
		 * -1 means no parent is selected. The getters below also return -1 or null when the stored
		 * index falls outside the current list.
		 */
		private int selectedPosition = -1;
		private Context context;

		public ParentCategoryAdapter(Context context,
				PrescriptionCategoryResults results) {
			this.context = context;
			setData(results);
		}

		/** 有数据时第一项为“全部”，其数量为各分类之和 */
		private void setData(PrescriptionCategoryResults results) {
			// When the first category is not "全部", one is inserted at index 0. Each parent with
			// children has its JLS recomputed as the sum of its children, and "全部" gets the grand
			// total plus every child. For parents whose children have 3 and 4, and 5, the parents
			// get 7 and 5 and "全部" gets 12. A parent with a null child list keeps the server's JLS
			// and adds nothing to the total.
			data = results == null ? new PrescriptionCategoryResults()
					: results;
			if (data.categoryList == null) {
				data.categoryList = new ArrayList<YYCF_FLLB>();
			}
			int size = data.categoryList.size();
			if (size == 0) {
				return;
			} else {
				if (!DietType.QB.fullname().equals(data.categoryList.get(0).FLMC)) {
					YYCF_FLLB all = new YYCF_FLLB();
					all.FLMC = DietType.QB.fullname();
					all.flxxList = new ArrayList<YYCF_FLXX>();
					all.JLS = 0;
					for (int i = 0; i < size; i++) {
						YYCF_FLLB item = data.categoryList.get(i);
						if (item != null && item.flxxList != null) {
							item.JLS = 0;
							for (YYCF_FLXX child : item.flxxList) {
								if (child != null) {
									all.JLS += child.JLS;
									item.JLS += child.JLS;
								}
							}
							all.flxxList.addAll(item.flxxList);
						}
					}
					data.categoryList.add(0, all);
				}
			}
		}

		@Override
		public int getCount() {
			return data.categoryList.size();
		}

		@Override
		public Object getItem(int position) {
			return data.categoryList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Replaces the data but not the selected index, so callers set the selection again
		 * afterwards, as showFilterResult does.
		 */
		public void updateData(PrescriptionCategoryResults data) {
			setData(data);
			notifyDataSetChanged();
		}

		public PrescriptionCategoryResults getData() {
			return data;
		}

		public void setSelectedPosition(int position) {
			this.selectedPosition = position;
			notifyDataSetChanged();
		}

		public int getSelectedPosition() {
			return data == null ? -1 : (data.categoryList == null
					|| data.categoryList.size() == 0 ? -1
					: ((selectedPosition >= 0 && selectedPosition < data.categoryList
							.size()) ? selectedPosition : -1));
		}

		public YYCF_FLLB getSelectedItem() {
			return data == null ? null : (data.categoryList == null
					|| data.categoryList.size() == 0 ? null
					: ((selectedPosition >= 0 && selectedPosition < data.categoryList
							.size()) ? data.categoryList.get(selectedPosition)
							: null));
		}

		@Override
		public View getView(int position, View row, ViewGroup parent) {
			ParentViewHolder vh = null;
			if (row == null) {
				vh = new ParentViewHolder();
				row = LayoutInflater.from(context).inflate(
						R.layout.item_diet_filter_result_parent_category, null);
				vh.nameText = (TextView) row.findViewById(R.id.tv);
				vh.selectIcon = (ImageView) row
						.findViewById(R.id.iv_selecrt_item);
				row.setTag(vh);
			} else {
				vh = (ParentViewHolder) row.getTag();
			}
			YYCF_FLLB item = data.categoryList.get(position);
			String name = item == null ? "" : (item.FLMC == null ? "" : item.FLMC);
			vh.nameText.setText(name);
			vh.nameText.setSelected(position == selectedPosition
					&& (!TextUtils.isEmpty(name)));
			vh.selectIcon.setSelected(position == selectedPosition);

			return row;
		}

		private class ParentViewHolder {
			private TextView nameText;
			private ImageView selectIcon;
		}
	}

	class ChildCategoryAdapter extends BaseAdapter {
		final DietFilterResultActivity activity = DietFilterResultActivity.this;
		Context context;
		private List<YYCF_FLXX> items;
		/**
		 * Starts at -1, so getSelectedItem returns null until the first selection is set.
		 */
		private int selectedPosition = -1;
		OnCategorySelectListener listener;

		public ChildCategoryAdapter(Context context,
				List<YYCF_FLXX> initItems, OnCategorySelectListener listener) {
			this.context = context;
			this.listener = listener;
			setItems(initItems);
		}

		/** 第一项不是“全部”时补上“全部”，其数量为各项之和 */
		private void setItems(List<YYCF_FLXX> newItems) {
			// The given list is used directly, not copied, so the "全部" entry added below also goes
			// into the caller's list.
			items = newItems == null ? new ArrayList<YYCF_FLXX>() : newItems;
			int size = items.size();
			if (size == 0) {
				return;
			} else {
				YYCF_FLXX first = items.get(0);
				// Returns without adding "全部" when the first item is null, unnamed or already
				// "全部", which keeps repeated calls from stacking entries.
				if (first == null || TextUtils.isEmpty(first.FLMC)
						|| first.FLMC.equals(DietType.QB.fullname())) {
					return;
				}
				YYCF_FLXX all = new YYCF_FLXX();
				all.FLBH = "";
				all.FLMC = DietType.QB.fullname();
				all.JJ = "";
				all.JLS = 0;
				for (int i = 0; i < size; i++) {
					YYCF_FLXX item = items.get(i);
					if (item != null) {
						all.JLS += item.JLS;
					}
				}
				items.add(0, all);
			}
		}

		public void updateItems(List<YYCF_FLXX> newItems) {
			setItems(newItems);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int pos) {
			return items.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		public void setSelectedPosition(int position) {
			this.selectedPosition = position;
			notifyDataSetChanged();
		}

		public int getSelectedPosition() {
			return (items == null || items.size() == 0) ? -1
					: ((selectedPosition >= 0 && selectedPosition < items
							.size()) ? selectedPosition : -1);
		}

		public YYCF_FLXX getSelectedItem() {
			return (items == null || items.size() == 0) ? null
					: ((selectedPosition >= 0 && selectedPosition < items
							.size()) ? items.get(selectedPosition) : null);
		}

		@Override
		public View getView(int pos, View row, ViewGroup parent) {
			ChildViewHolder vh = null;
			if (row == null) {
				vh = new ChildViewHolder();
				row = LayoutInflater.from(context).inflate(
						R.layout.item_diet_filter_result_child_category,
						null);
				vh.nameText = (TextView) row.findViewById(R.id.tv);
				vh.dashLine = (DashedLineView) row
						.findViewById(R.id.casehistory_info_item_dashedline);
				row.setTag(vh);
			} else {
				vh = (ChildViewHolder) row.getTag();
			}
			YYCF_FLXX item = items.get(pos);
			String name = item == null ? "" : (item.FLMC == null ? ""
					: item.FLMC);
			vh.nameText.setText(name);
			vh.nameText.setSelected(pos == selectedPosition
					&& (!TextUtils.isEmpty(name)));
			vh.dashLine.setSelected(pos == selectedPosition);
			if(pos == selectedPosition){
				vh.dashLine.setVisibility(View.VISIBLE);
			}else{
				vh.dashLine.setVisibility(View.GONE);
			}
			vh.nameText.setEnabled(item == null ? false : (item.JLS != 0));
			vh.nameText.setClickable(item == null ? false : (item.JLS != 0));
			vh.nameText.setOnClickListener(new FilterTagClickListener(this,
					pos, name, item));

			return row;
		}

		private class ChildViewHolder {
			private TextView nameText;
			private DashedLineView dashLine;
		}
	}

	/**
	 * Forwards a tag click to the adapter's listener with the tag's position. The listener then
	 * fetches data for that child.
	 */
	private class FilterTagClickListener implements View.OnClickListener {
		private int position;
		private String categoryName;
		private YYCF_FLXX categoryItem;
		private ChildCategoryAdapter adapter;

		public FilterTagClickListener(ChildCategoryAdapter adapter,
				int position, String tag, YYCF_FLXX item) {
			this.adapter = adapter;
			this.position = position;
			this.categoryName = tag;
			this.categoryItem = item;
		}

		@Override
		public void onClick(View v) {
			if (adapter != null) {
				adapter.listener.onPositionSelected(position);
			}
		}

	}
}
