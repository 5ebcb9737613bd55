/*
 * Loads disease categories and disease entries, and shows the categories as groups of an
 * expandable list. LoadDataTask first reads the cached category object. If it is empty, the task
 * clears both cache files, fetches from the network, then on the UI thread stores the data, saves
 * it on a SaveCacheThread, tells the listener and sets the groups. With a cache it posts runnables
 * to the UI thread instead, and starts the background service. A group's children are filled on
 * first expand from result.jbxxList, and tapping a child opens SicknessItemInfoActivity for that
 * disease.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import cn.com.lanrerex.kkzx.SicknessItemInfoActivity;
import cn.com.lanrerex.patient.adapter.BaikeExpandableAdapter;
import cn.com.lanrerex.patient.adapter.ExpandableClickListeners.OnChildClickListener;
import cn.com.lanrerex.patient.adapter.ExpandableClickListeners.OnGroupClickListener;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.NetworkClient.ProgressListener;
import cn.com.lanrerex.patient.base.AsyncBaseTask;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.entity.BaikeDiseaseInfo;
import cn.com.lanrerex.patient.entity.BkJbfl;
import cn.com.lanrerex.patient.entity.GetSicknessInfoList;
import cn.com.lanrerex.patient.entity.SicknessInfoModel;
import cn.com.lanrerex.patient.entity.SicknessList;
import cn.com.lanrerex.patient.enumclass.JBBKType;
import cn.com.lanrerex.patient.service.SicknessBaikeService;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.util.BaikeUtils;
import cn.com.lanrerex.patient.util.FileUtils;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 *疾病百科的分类列表
 * 
 */
public class SicknessListFragment extends BaseFragment {
	ExpandableListView groupList;
	BaikeExpandableAdapter adapter;
	/**
	 * Category object read from and saved to the category cache file. Its items list can be the
	 * same list object as result.jbflList.
	 */
	SicknessList cache;
	/**
	 * Replaced on the background thread in doInBackground and read on the UI thread by
	 * loadGroupChildren and the posted runnables.
	 */
	GetSicknessInfoList result;
	/**
	 * Disease list handed to the listener and saved with the cache. After loading it is the same
	 * list as result.jbxxList.
	 */
	List<BaikeDiseaseInfo> dataList;
	

	String[] groupNames = null;

	Handler handler = new LeftFragmentHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_sickbaike_left, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		logStep("onActivityCreated");

		groupList = (ExpandableListView) getView().findViewById(R.id.expandableListView);
		groupList.setGroupIndicator(null);
		// Expanding a group triggers lazy filling of its children, see loadGroupChildren.
		groupList.setOnGroupExpandListener(groupExpandListener);
		groupList.setOnScrollListener(scrollListener);

		// Runs after the views above are found, because the task's UI-thread steps use groupList.
		loadData();
	}

	private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener(){
		@Override
		public void onGroupExpand(int groupPosition) {
			loadGroupChildren(groupPosition);
		}};

	Dialog loadingDialog = null;

	public static interface DataListener{
		void onDataLoaded(List<BaikeDiseaseInfo> items);
	}

	DataListener listener;
	public void setListener(DataListener listener){
		this.listener = listener;
	}

	private void loadData() {
		asyncTask = (AsyncBaseTask) new LoadDataTask().execute();
	}

	void updateChildren(ArrayList<ArrayList<BaikeDiseaseInfo>> result){
		// Needs the adapter to exist. In the cache path, UpdateGroupsRunnable is posted before
		// UpdateItemsRunnable on the same UI queue, so setGroups has created the adapter by the
		// time this runs.
		adapter.setChildren(result);
	}

	void setGroups(List<BkJbfl> array){
		// The first call creates the adapter and attaches it. Later calls only replace its groups.
		if(adapter == null){
			adapter = new BaikeExpandableAdapter(getActivity(), array, null, groupNames, groupToggleListener, childClickListener);
			groupList.setAdapter(adapter);
		}else{
			adapter.setGroups(array);
		}
		groupList.setVisibility(View.VISIBLE);
	}

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener(){
		boolean isScrolling = false;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				if(isScrolling){
					isScrolling = false;
				}
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				if(!isScrolling){
					isScrolling = true;
				}
				break;
			default:
				isScrolling = false;
				break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		}};



		private void loadGroupChildren(int groupPosition){
			// Accepts only positions from 0 to groupCount - 1, e.g. with 3 groups, positions 0, 1
			// and 2.
			if(groupPosition < 0 || adapter == null || groupPosition > (adapter.getGroupCount() - 1)){
				return;
			}

			List<ArrayList<BaikeDiseaseInfo>> children = adapter.getChildren();
			if(children == null || children.size() <= groupPosition){
				return;
			}

			ArrayList<BaikeDiseaseInfo> items = children.get(groupPosition);
			// A non-empty child list means this group was already filled, so it is not filled
			// twice.
			if(items != null && items.size() != 0){
				return;
			}

			// The dialog is created on first use and shown again on later calls if it has been
			// hidden.
			if(loadingDialog == null){
				loadingDialog = createLoadingDialog(getActivity(), null);
			}else if(!loadingDialog.isShowing()){
				loadingDialog.show();
			}

			if(result == null || result.jbflList == null || result.jbflList.size() == 0
					|| result.jbxxList == null || result.jbxxList.size() == 0){
				return;
			}

			//当前展开的组
			BkJbfl group = (BkJbfl)adapter.getGroup(groupPosition);

			if(group == null || TextUtils.isEmpty(group.categoryCode)){
				return;
			}

			//初始化该组的数据，做copy
			for(BaikeDiseaseInfo item : result.jbxxList){
				// Entries with a null item or an empty categoryId are skipped. Matching entries
				// are added in place to the adapter's own child list, so notifyDataSetChanged
				// shows them.
				if(!(item == null || TextUtils.isEmpty(item.categoryId)) && item.categoryId.equals(group.categoryCode)){
					items.add(item);
				}
			}

			adapter.notifyDataSetChanged();

			dismissDialog(loadingDialog);	
		}

		private void dismissDialog(final Dialog dialog) {
			// Dismisses only a showing dialog and only while the activity is not finishing.
			if (dialog != null && dialog.isShowing() && !getActivity().isFinishing()) {
				dialog.dismiss();
			}
		}

		private Dialog createLoadingDialog(Context context, String msg) {
			return DialogHelper.getInstance.createHttpingDialog(context, msg);
		}

		/**
		 * Entry i of the result (for i below the group count) holds the items whose categoryId
		 * matches groups.get(i).categoryCode. For example, groups [A, B] and items a1(A), b2(B),
		 * a3(A) give [[a1, a3], [b2]]. Returns null when there are no items or no groups. The groups
		 * are the loaded ones in result, as the adapter is made on the UI thread and may not exist yet.
		 */
		private ArrayList<ArrayList<BaikeDiseaseInfo>> groupItemsByGroup(List<BaikeDiseaseInfo> items){
			if(items == null || items.size() <= 0){
				return null;
			}

			List<BkJbfl> groups = this.result.jbflList;
			if(groups == null || groups.size() <= 0){
				return null;
			}

			// This local shadows the field result. That is why the groups are read from
			// this.result just above.
			ArrayList<ArrayList<BaikeDiseaseInfo>> result = new ArrayList<ArrayList<BaikeDiseaseInfo>>();

			//初始化分组信息，做copy
			int groupLength = groups.size();
			// One empty list per group, so index i of the result lines up with group i.
			for(int i = 0;i<groupLength;i++){
				result.add(new ArrayList<BaikeDiseaseInfo>());
			}

			int length = result.size();
			for(int i = 0;i<groupLength;i++){
				BkJbfl group = groups.get(i);
				// A group with no categoryCode keeps its empty list.
				if(group == null || TextUtils.isEmpty(group.categoryCode)){
					continue;
				}

				if(i < 0 || i >= length){
					continue;
				}

				ArrayList<BaikeDiseaseInfo> subSet = result.get(i);
				for(BaikeDiseaseInfo item : items){
					if(item == null || TextUtils.isEmpty(item.categoryId)){
						continue;
					}

					if(group.categoryCode.equals(item.categoryId)){
						subSet.add(item);
					}
				}

				result.add(subSet);
			}

			return result;
		}

		private OnGroupClickListener groupToggleListener = new OnGroupClickListener() {
			@Override
			public void onGroupClick(int position, boolean isExpanded, View view) {
				// The click toggles the group. Expanding it also fires groupExpandListener, which
				// fills its children.
				if(isExpanded){
					groupList.collapseGroup(position);
				}else{
					groupList.expandGroup(position);
				}
			}
		};

		private OnChildClickListener childClickListener = new OnChildClickListener() {

			@Override
			public void onChildClick(int groupPosition, int childPosition) {
				if(groupList.getAdapter() == null || adapter == null){
					return;
				}

				List<ArrayList<BaikeDiseaseInfo>> children = adapter.getChildren();
				// The positions come from the adapter's click and index straight into its child
				// lists.
				ArrayList<BaikeDiseaseInfo> items = children.get(groupPosition);
				BaikeDiseaseInfo item = items.get(childPosition);
				Intent intent = new Intent(getActivity(), SicknessItemInfoActivity.class);
				SicknessInfoModel model = new SicknessInfoModel();
				// The disease's diseaseId is sent as the model's diseaseCode, under the key
				// "SicknessInfoModel".
				model.diseaseCode = item.diseaseId;
				model.diseaseName = item.diseaseName;
				intent.putExtra(SicknessInfoModel.class.getSimpleName(), model);
				ActivityUtil.startActivity(getActivity(), intent);
			}
		};


		@Override
		public void onDestroyView() {
			super.onDestroyView();
			logStep("onDestroyView");

			// Clears the lists in place. Because cache.items, result.jbflList, dataList and
			// result.jbxxList can be shared list objects, clearing one empties the others. The
			// files on disk are left as they are.
			if(result != null){
				result.clearAll();
			}

			if(dataList != null){
				dataList.clear();
			}

			if(cache != null){
				cache.clearItems();
			}

		}

		void logStep(String step){
			DebugLog.logError(new StringBuilder(this.getClass().getSimpleName())
					.append("==>").append(step).toString());
		}

		class LoadDataTask extends AsyncBaseTask<Void, Long, GetSicknessInfoList>{
			/**
			 * Exposed so that the separate helper classes (SaveCacheThread and the runnables) can
			 * reach the fragment's fields.
			 */
			final SicknessListFragment owner = SicknessListFragment.this;

			/**
			 * Tells onPostExecute whether the UI was already updated from the cache (true) or
			 * still needs the network data stored and shown (false).
			 */
			boolean fromCache = false;

			private ProgressListener progressListener = new ProgressListener(){

				@Override
				public void onProgress(long cur, long total) {
					// Forwards network progress as a pair (current, total) to the task's progress
					// updates.
					publishProgress(Long.valueOf(cur), Long.valueOf(total));
				}};

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					logStep("onPreExecute");
					cancelled = true;
					setLoadingVisibility(View.VISIBLE);
				}

				@Override
				protected GetSicknessInfoList doInBackground(Void... params) {
					logStep("doInBackground");

					// Starts from a result with empty lists, which the cache branch fills. The
					// network branch replaces the whole object.
					result = new GetSicknessInfoList();

					result.jbflList = new ArrayList<BkJbfl>();
					result.jbxxList = new ArrayList<BaikeDiseaseInfo>();

					//从缓存获取信息
					cache = (SicknessList) (FileUtils.readSingleObject(BaikeUtils.getDiseaseCategoryFile(getActivity())));

					//从网络拿数据
					if(cache == null || cache.items == null || cache.items.size() <= 0){
						fromCache = false;
						// Both cache files are cleared before fetching, so stale data is not mixed
						// with the new response.
						BaikeUtils.clearDiseaseCategoryCache(getActivity());
						BaikeUtils.clearDiseaseInfoCache(getActivity());

						// The network call may return null. onPostExecute then shows a network
						// error.
						result = ApiClient.getInstance().getSicknessInfoList(BaikeUtils.buildDiseaseSyncParams("", JBBKType.TYPE_NULL), progressListener);

						// Diseases are sorted only when the response status code is 0.
						if(result != null && result.status != null && result.status.code == 0){
							result.jbxxList = BaikeUtils.sortDiseases(result.jbxxList);
						}

					}else{
						fromCache = true;
						// Shares the cached list object as the result's groups.
						result.jbflList = cache.items;
						// Groups are posted before the disease list is read, so the categories can
						// appear first.
						getActivity().runOnUiThread(new UpdateGroupsRunnable(this));
						dataList = FileUtils.readObjectList(BaikeUtils.getDiseaseInfoFile(getActivity()));

						// Handed on from the UI thread: the pager attaches the right fragment there,
						// and a list read before that would be dropped.
						final List<BaikeDiseaseInfo> loaded = dataList;
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(listener != null){
									listener.onDataLoaded(loaded);
								}
							}
						});

						result.jbxxList = dataList;

						//分组处理
						ArrayList<ArrayList<BaikeDiseaseInfo>> groupedItems = groupItemsByGroup(result.jbxxList);

						getActivity().runOnUiThread(new UpdateItemsRunnable(this, groupedItems));

						//开启后台服务
						if(!SicknessBaikeService.running){
							Intent intent = new Intent(getActivity().getApplicationInfo().packageName + ".service.SicknessBaikeService");
							getActivity().startService(intent);
						}
					}

					logStep("doInBackground finished");
					return result;
				}

				@Override
				protected void onPostExecute(GetSicknessInfoList result) {
					super.onPostExecute(result);
					logStep("onPostExecute");
					cancelled = false;
					setLoadingVisibility(View.GONE);
					dismissDialog(loadingDialog);	

					// Only the network path can return null here, since the cache path always
					// returns the object made at the start of doInBackground.
					if(result == null){
						ToastUtil.showNetworkError(getActivity());
						return;
					}

					//如果是从网络获取
					if(!fromCache){
						if(cache == null){
							cache = new SicknessList();
						}

						if(SicknessListFragment.this.result == null){
							SicknessListFragment.this.result = new GetSicknessInfoList();
						}

						// The cache takes the category list and gxsj as its label, and is then
						// written out by SaveCacheThread.
						cache.items = SicknessListFragment.this.result.jbflList;
						cache.label = SicknessListFragment.this.result.gxsj;

						dataList = SicknessListFragment.this.result.jbxxList;

						// Started after cache and dataList are set, since the thread reads both
						// from the fragment.
						new SaveCacheThread(this).start();

						if(listener != null){
							listener.onDataLoaded(dataList);
						}

						// Only the groups are set here. Each group's children are filled later, on
						// expand, from result.jbxxList.
						setGroups(result.jbflList);
					}
				}

				@Override
				protected void onCancelled() {
					logStep("onCancelled");
				}

				@Override
				public void prepare() {
				}

				@Override
				public void complete() {

				}
		}

	}
