/*
 * Shows drug categories as an expandable list and loads the data behind it with LoadDrugsTask,
 * started from onActivityCreated. The task takes groups, children and drugs from local cache files
 * when the category file holds groups. Otherwise it fetches them through ApiClient and writes them
 * back to those files. A group gets its child rows only when it is expanded, by filtering the
 * shared drugData.children list, and tapping a child opens DrugInformationListActivity for that
 * subcategory. The full drug list goes to the registered OnDrugsLoadedListener.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import cn.com.lanrerex.kkzx.DrugInformationListActivity;
import cn.com.lanrerex.patient.adapter.BaikeExpandableAdapter2;
import cn.com.lanrerex.patient.adapter.DrugCategoryAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.base.AsyncBaseTask;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.DrugCache;
import cn.com.lanrerex.patient.entity.DrugListSearchParam;
import cn.com.lanrerex.patient.entity.DrugQueryResult;
import cn.com.lanrerex.patient.enumclass.YPBKType;
import cn.com.lanrerex.patient.reflect.BK_YPFL;
import cn.com.lanrerex.patient.reflect.BK_YPXXFL;
import cn.com.lanrerex.patient.reflect.BK_YPXXX;
import cn.com.lanrerex.patient.service.DrugEncyclopediaService;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.util.BaikeUtils;
import cn.com.lanrerex.patient.util.FileUtils;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择药品二级分类的界面
 */
public class DrugCategoryFragment  extends  BaseFragment{
	ExpandableListView groupListView;
	String[] groupNames=null;//默认的分组名称
	DrugCategoryAdapter adapter;
	
	/**
	 * Written by LoadDrugsTask on its worker thread and read on the UI thread by loadChildren,
	 * showGroups and onDestroyView; it keeps the flat children list that loadChildren filters per
	 * group.
	 */
	DrugQueryResult drugData;
	List<BK_YPXXX> drugs=null;
	DrugCache cacheData;
	/**
	 * Set through setListener; it is checked only when the load finishes, so a listener set after
	 * that never receives the drug list.
	 */
	OnDrugsLoadedListener listener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_drug_encyclopedia_left, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		logTrace("onActivityCreated");
		groupListView = (ExpandableListView) getView().findViewById(R.id.expandableListView);
		groupListView.setGroupIndicator(null);
		groupListView.setOnGroupExpandListener(groupExpandListener);
		groupListView.setOnScrollListener(scrollListener);
		loadData();
	}
	
	public void setListener(OnDrugsLoadedListener listener){
		this.listener = listener;
	}

	private void loadData() {
		asyncTask = (AsyncBaseTask) new LoadDrugsTask().execute();
	}
	
	/**
	 * Runs whenever a group opens, whether through groupToggleListener or the list itself, and
	 * fills that group's children on demand.
	 */
	private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {
		@Override
		public void onGroupExpand(int groupPosition) {
			loadChildren(groupPosition);
		}
	};
	
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		boolean scrolling;
		
		{
			scrolling = false;
		}
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch(scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				if (scrolling) {
					scrolling = false;
				}
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				if (!scrolling) {
					scrolling = true;
				}
				break;
			default:
				scrolling = false;
				break;
			}
			
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
	};
	
	/**
	 * Lazily fills one group's child list: a group with code X picks every entry of
	 * drugData.children whose YPFLBH is X, skipping null entries and empty codes, then refreshes
	 * the adapter. A group whose list already has entries is left alone, so expanding it again
	 * adds no duplicates.
	 */
	private void loadChildren(int groupPosition) {
		// Rejects positions outside 0..groupCount-1 (for example 3 when there are three groups)
		// and any call made before showGroups has created the adapter.
		if (groupPosition < 0 || adapter == null || groupPosition > adapter.getGroupCount()-1)
			return;
		
		ArrayList<BK_YPXXFL> children = (ArrayList<BK_YPXXFL>) adapter.getChildren().get(groupPosition);
		if (children == null || children.size() == 0) {
			// Needs loaded data with both groups and children; otherwise the expanded group stays
			// empty.
			if (drugData != null && drugData.groups != null && drugData.groups.size() != 0 &&
					drugData.children != null && drugData.children.size() != 0) {
				BK_YPFL parent =  (BK_YPFL) adapter.getGroup(groupPosition);
				if (parent != null && !TextUtils.isEmpty(parent.YPFLBH)) {
					for (BK_YPXXFL child : drugData.children) {
						if (child == null || TextUtils.isEmpty(child.YPFLBH)) {
							continue;
						}
						if (child.YPFLBH.equals(parent.YPFLBH)) {//only child belongs to parent,then add it
							children.add(child);
						}
					}
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	public interface OnDrugsLoadedListener{
		public void onDrugsLoaded(List<BK_YPXXX> drugs);
	}
	
	/**
	 * The first call creates the adapter, passing null for its children so loadChildren can fill
	 * them later; later calls only swap the group list. groupListView must already be set by
	 * onActivityCreated.
	 */
	private void showGroups(List<BK_YPFL> groups) {
		if (adapter == null) {
			adapter = new DrugCategoryAdapter(getActivity(), groups, null, groupNames, groupToggleListener, childClickListener);
			groupListView.setAdapter(adapter);
		} else {
			adapter.setGroups(groups);
		}
		
		groupListView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Row taps reported by the adapter flip the group's state; expandGroup in turn fires
	 * groupExpandListener, which loads the children.
	 */
	private BaikeExpandableAdapter2.OnGroupClickListener groupToggleListener = new BaikeExpandableAdapter2.OnGroupClickListener() {
		@Override
		public void onGroupClick(int groupPosition, boolean isExpanded, View view) {
			if (isExpanded) {
				groupListView.collapseGroup(groupPosition);
			} else {
				groupListView.expandGroup(groupPosition);
			}
		}
	};
	
	/**
	 * Each guard returns quietly when the adapter, the group's list or the entry is missing; a
	 * valid child supplies its YPXXFLBH as the category id and YPXXFLMC as the name.
	 */
	private BaikeExpandableAdapter2.OnChildClickListener childClickListener = new BaikeExpandableAdapter2.OnChildClickListener() {
		@Override
		public void onChildClick(int groupPosition, int childPosition) {
			if (adapter == null)
				return;
			
			List<ArrayList<BK_YPXXFL>> children=adapter.getChildren();
			if (children==null || children.size()==0)
				return;
			
			ArrayList<BK_YPXXFL> child = children.get(groupPosition);
			if (child==null || child.size()==0)
				return;
			
			BK_YPXXFL childEntity=child.get(childPosition);
			if (childEntity == null)
				return;
			
			String code=childEntity.YPXXFLBH;
			String name=childEntity.YPXXFLMC;
			openDrugDetail(code, name);
		}
	};
	
	/**
	 * The parameter object travels under the simple class name of DrugListSearchParam, and the
	 * list activity has to read it back with that same key.
	 */
	private void openDrugDetail(String categoryId, String categoryName) {
		DrugListSearchParam param = new DrugListSearchParam();
		param.categoryId = categoryId;
		param.categoryName = categoryName;
		
		Intent intent = new Intent(getActivity(), DrugInformationListActivity.class);
		intent.putExtra(DrugListSearchParam.class.getSimpleName(), param);
		ActivityUtil.startActivity(getActivity(), intent);
	}
	
	/**
	 * Empties the drug list, the query result and the cache once the view is gone; a new view runs
	 * loadData again, which builds a fresh result.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (drugs != null) {
			drugs.clear();
		}
		
		if (drugData != null) {
			drugData.clear();
		}
		
		if (cacheData != null) {
			cacheData.clear();
		}
	}
	
	/**
	 * Logs at DebugLog's error level with the class name as prefix, so every trace here shows up
	 * as an error entry.
	 */
	void logTrace(String msg) {
		DebugLog.logError(getClass().getSimpleName() + "==>" + msg);
	}
	
	/**
	 * hasData records which path doInBackground took. onPostExecute shows and caches only results
	 * from the network path, because the cache path already shows its own results.
	 */
	class LoadDrugsTask extends AsyncBaseTask<Void, Void, DrugQueryResult> {
		boolean hasData = false;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			logTrace("onPreExecute");
			cancelled = true;
			setLoadingVisibility(View.VISIBLE);
		}

		@Override
		protected DrugQueryResult doInBackground(Void... params) {
			logTrace("doInBackground");
			drugData = new DrugQueryResult();
			drugData.groups = new ArrayList<BK_YPFL>();
			drugData.children = new ArrayList<BK_YPXXFL>();
			drugData.drugs = new ArrayList<BK_YPXXX>();
			
			// On the network path drugData is replaced wholesale by the ApiClient result; here its
			// groups and children come from the cache file.
			cacheData = (DrugCache) FileUtils.readSingleObject(BaikeUtils.getDrugCategoryFile(getActivity()));
			// The cache counts only when the category file holds at least one group; an empty or
			// unreadable file falls through to the network path.
			if (null != cacheData && cacheData.groups != null && cacheData.groups.size() > 0) {
				hasData = true;
				drugData.groups = cacheData.groups;
				drugData.children = cacheData.children;
				
				// Cached groups are shown at once, before the drug list file is read, so the
				// categories do not wait on it.
				if (getActivity() != null)
					getActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							setLoadingVisibility(View.GONE);
							showGroups(drugData.groups);
						}
					});
				
				drugs = FileUtils.readObjectList(BaikeUtils.getDrugInfoFile(getActivity()));
				drugData.drugs = (ArrayList<BK_YPXXX>) drugs;
				// Handed on from the UI thread: the pager attaches the index fragment there, and a
				// list read before that would be dropped.
				final List<BK_YPXXX> loaded = drugData.drugs;
				getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (listener != null)
							listener.onDrugsLoaded(loaded);
					}
				});
				
				// After cached data is shown, DrugEncyclopediaService is started through an action
				// string built from the package name, unless its static isRunning flag is already
				// set.
				if (!DrugEncyclopediaService.isRunning) {
					Intent intent = new Intent(getActivity().getApplicationInfo().packageName + ".service.DrugEncyclopediaService");
					getActivity().startService(intent);
				}
				
			} else {
				hasData = false;
				BaikeUtils.clearDrugCategoryCache(getActivity());//before load,clear cache
				BaikeUtils.clearDrugInfoCache(getActivity());
				// Sync parameters are built from an empty string and YPBKType.TYPE_NULL; the
				// result replaces drugData and may be null.
				drugData = ApiClient.getInstance().getDrugCategories(BaikeUtils.buildDrugSyncParams("",YPBKType.TYPE_NULL), progressListener);
				if (drugData != null) {
					if (drugData.status != null) {
						if (drugData.status.code == 0) {
							// Drugs are sorted only when the status code is zero; a failed or
							// status-less result keeps its original order.
							drugData.drugs = (ArrayList<BK_YPXXX>) BaikeUtils.sortDrugs(drugData.drugs);
						}
					}
				}
			}
			
			logTrace("doInBackground finished");
			return drugData;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			logTrace("onCancelled");
		}

		@Override
		protected void onPostExecute(DrugQueryResult result) {
			super.onPostExecute(result);
			setLoadingVisibility(View.GONE);
			logTrace("onPostExecute");
			// On the cache path hasData is true, so only a null result reaches the toast; on the
			// network path a result with no status counts as success.
			if (result == null || (!hasData && result.status != null && result.status.code != 0)){//network error,prompt it
				ToastUtil.showNetworkError(getActivity());
			}else{
					if (!hasData) {
						// A separate thread writes the categories, their extra data and the drug
						// list back to the two cache files, keeping disk writes off the UI thread;
						// the next run then takes the cache path.
						new Thread() {

							@Override
							public void run() {
								if (cacheData == null)
									cacheData = new DrugCache();
								
								if (drugData == null)
									drugData = new DrugQueryResult();
								
								cacheData.groups = drugData.groups;
								cacheData.children = drugData.children;
								cacheData.extra = drugData.extra;
								FileUtils.writeObject(BaikeUtils.getDrugCategoryFile(getActivity()), cacheData);
								
								//save drug information to local cache
								drugs = drugData.drugs;
								FileUtils.writeObjectList(BaikeUtils.getDrugInfoFile(getActivity()), drugs);
							}
						}.start();
						
						// On this path drugData is the same object as result.
						showGroups(drugData.groups);
						if (listener != null)
							listener.onDrugsLoaded(drugData.drugs);
					}
			}
			cancelled = false;
		}

		@Override
		public void prepare() {
			logTrace("pause");
		}

		@Override
		public void complete() {
			logTrace("resume");
		}
		
		/**
		 * Passed to getDrugCategories; progress reports are ignored.
		 */
		private NetworkClient.ProgressListener progressListener = new NetworkClient.ProgressListener() {
			
			@Override
			public void onProgress(long completed, long total) {}
		};
	}
}
