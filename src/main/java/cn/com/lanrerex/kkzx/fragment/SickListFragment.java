/*
 * Loads gene encyclopedia data (diseases, disease categories and science cards) on a background
 * thread. The data comes either from the cache file merged with server updates or from a full
 * server query; either way diseases are then sorted by category. On the main thread, the disease
 * list is shown, disease names go to categoryListener, and the whole result goes to
 * resultListener. LoadTask starts in onActivityCreated, so both listeners must be set before it
 * finishes to receive anything. cachedResult holds the last result shown and is cleared on
 * destroy. Category taps and searchSick open GeneBaikeSicksActivity for the chosen disease.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.lanrerex.kkzx.GeneBaikeSicksActivity;
import cn.com.lanrerex.patient.adapter.DiseaseAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.base.AsyncBaseTask;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.base.SearchActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.LabClassificationResults;
import cn.com.lanrerex.patient.enumclass.JYType;
import cn.com.lanrerex.patient.reflect.BK_JYJBFL;
import cn.com.lanrerex.patient.reflect.BK_JYJBXX;
import cn.com.lanrerex.patient.reflect.BK_JYKPLB;
import cn.com.lanrerex.patient.reflect.JYBK_SearchString;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.util.FileUtils;
import cn.com.lanrerex.patient.util.GeneBaikeCache;

import com.google.gson.Gson;
import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SickListFragment extends BaseFragment implements
		DiseaseAdapter.DiseaseClickListener {

	/**
	 * Receives the full loaded result on the main thread once loading succeeds.
	 */
	public interface ResultListener {
		public void onResult(LabClassificationResults result);
	}

	/**
	 * Prefixes the message with the class's simple name, for example "SickListFragment==>message".
	 */
	void logMessage(String message) {
		DebugLog.logError(String.valueOf(this.getClass().getSimpleName())
				+ "==>" + message);
	}

	private ListView sickListView;
	private DiseaseAdapter sickAdapter, secondaryAdapter;
	private JYBK_SearchString searchRequest;
	private LabClassificationResults cachedResult;
	private boolean hasAdapter = false;
	private SearchActivity.OnStringListListener categoryListener;
	ResultListener resultListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_genebaike_list_left, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sickListView = (ListView) getView().findViewById(R.id.gene_baike_sicks_lv);
		searchRequest = new JYBK_SearchString();
		// The task goes into the base-class asyncTask field. The empty String array is passed
		// through doInBackground and not read by loadData.
		asyncTask = (AsyncBaseTask) new LoadTask(searchRequest).execute(new String[0]);
	}

	public void setResultListener(ResultListener resultListener) {
		this.resultListener = resultListener;
	}

	public void setCategoryListener(SearchActivity.OnStringListListener categoryListener) {
		this.categoryListener = categoryListener;
	}

	/**
	 * 显示查询结果。
	 * 
	 * @param result
	 */
	private void showResult(LabClassificationResults result) {
		// The first result creates and attaches the adapter. Later results replace its items only
		// when infoList is non-empty, so an empty update keeps the rows already shown.
		if (sickListView.getAdapter() == null) {
			sickAdapter = new DiseaseAdapter(getActivity(), result.infoList,
					result.classifyList, this, true);
			hasAdapter = true;
			sickListView.setAdapter(sickAdapter);
		} else {
			if (result.infoList != null && result.infoList.size() != 0) {
				sickAdapter.getItems().clear();
				sickAdapter.setItems(result.infoList);
				sickAdapter.notifyDataSetChanged();
			}
		}
		if (this.secondaryAdapter == null) {
			this.secondaryAdapter = new DiseaseAdapter(getActivity(),
					result.infoList, result.classifyList, this, false);
		} else {
			this.secondaryAdapter.notifyDataSetChanged();
		}
		sickListView.setVisibility(View.VISIBLE);
		List<String> classifyNames = new ArrayList<String>();
		// Names are read from the adapter, so they follow the displayed, category-sorted order.
		for (BK_JYJBXX xx : sickAdapter.getItems()) {
			classifyNames.add(xx.JYJBMC);
		}
		if (null != categoryListener) {
			categoryListener.onResult(classifyNames);
		}
	}

	/**
	 * 疾病排序
	 * 
	 * @param result
	 */
	private void sortSicks(LabClassificationResults result) {
		// Sorts in place and skips null or empty lists. Collections.sort is stable, so diseases
		// within one category keep their server order.
		if (result.infoList != null && result.infoList.size() > 0) {
			Collections.sort(result.infoList, new SickComparator(this));
		}
	}

	/**
	 * 将更新的数据合并到缓存中。
	 * 
	 * @param result
	 */
	private void mergeResult(LabClassificationResults result,
							 JYBK_SearchString request) {
		DebugLog.logError("执行药品百科更新数据" + "(上次更新时间: "
				+ (result == null ? "mResult = null"
						: (result.updateTime == null ? "null" : result.updateTime))
				+ ")");
		// A null cache is left alone, and the caller then returns null.
		if (result != null) {
			// An empty update time marks the cache as unusable. The file is cleared and all three
			// lists are dropped, so the request below goes out with an empty GXSJ, as in a first
			// load.
			if (TextUtils.isEmpty(result.updateTime)) {
				GeneBaikeCache.clearCache(getActivity());
				result.infoList = null;
				result.classifyList = null;
				result.cardList = null;
				result.updateTime = "";
			}
			request.GXSJ = result.updateTime;
			request.Type = JYType.NULL.value();
			// The request is sent synchronously with no progress listener. This runs on the
			// LoadTask background thread through loadData.
			String json = new Gson().toJson(request);
			LabClassificationResults serverResult = ApiClient.getInstance()
					.queryGeneBaike(json, (NetworkClient.ProgressListener) null);
			// Only a reply with status code 0 is merged. Otherwise the cached result is returned
			// unchanged.
			if (serverResult != null && serverResult.status != null
					&& serverResult.status.code == 0) {

				// 列表为空时先初始化。
				if (result.infoList == null)
					result.infoList = new ArrayList<BK_JYJBXX>();
				if (result.classifyList == null)
					result.classifyList = new ArrayList<BK_JYJBFL>();
				if (result.cardList == null)
					result.cardList = new ArrayList<BK_JYKPLB>();

				// Merge rule, used for all three lists. If the cache list has entries, server
				// items with a non-empty id not already cached are appended, and cached entries
				// are never replaced or removed. Example: cache ids [A,B] and server ids [B,C,""]
				// give [A,B,C]. Only the cache is searched, so a duplicate within one reply is
				// added twice. If the cache list is empty, the server list is copied whole.
				if (serverResult.infoList != null
						&& serverResult.infoList.size() > 0) {
					if (result.infoList.size() > 0) {
						List<BK_JYJBXX> newItems = new ArrayList<BK_JYJBXX>();
						for (BK_JYJBXX jybkjbxx : serverResult.infoList) {
							if (jybkjbxx != null
									&& !TextUtils.isEmpty(jybkjbxx.JYJBBH)) {
								boolean contains = false;
								for (BK_JYJBXX item : result.infoList) {
									if (item != null
											&& !TextUtils.isEmpty(item.JYJBBH)
											&& item.JYJBBH
											.equals(jybkjbxx.JYJBBH)) {
										contains = true;
										break;
									}
								}
								if (!contains) {
									newItems.add(jybkjbxx);
								}
							}
						}
						result.infoList.addAll(newItems);
					} else {
						result.infoList.clear();
						result.infoList.addAll(serverResult.infoList);
					}
				}
				// Same rule for categories, keyed on JYJBFLBH.
				if (serverResult.classifyList != null
						&& serverResult.classifyList.size() > 0) {
					if (result.classifyList.size() > 0) {
						List<BK_JYJBFL> newItems = new ArrayList<BK_JYJBFL>();
						for (BK_JYJBFL jybkjbxx : serverResult.classifyList) {
							if (jybkjbxx != null
									&& !TextUtils.isEmpty(jybkjbxx.JYJBFLBH)) {
								boolean contains = false;
								for (BK_JYJBFL item : result.classifyList) {
									if (item != null
											&& !TextUtils
											.isEmpty(item.JYJBFLBH)
											&& item.JYJBFLBH
											.equals(jybkjbxx.JYJBFLBH)) {
										contains = true;
										break;
									}
								}
								if (!contains) {
									newItems.add(jybkjbxx);
								}
							}
						}
						result.classifyList.addAll(newItems);
					} else {
						result.classifyList.clear();
						result.classifyList.addAll(serverResult.classifyList);
					}
				}
				// Same rule for science cards, keyed on JYKPBH.
				if (serverResult.cardList != null
						&& serverResult.cardList.size() > 0) {
					if (result.cardList.size() > 0) {
						List<BK_JYKPLB> newItems = new ArrayList<BK_JYKPLB>();
						for (BK_JYKPLB jybkjbxx : serverResult.cardList) {
							if (jybkjbxx != null
									&& !TextUtils.isEmpty(jybkjbxx.JYKPBH)) {
								boolean contains = false;
								for (BK_JYKPLB item : result.cardList) {
									if (item != null
											&& !TextUtils.isEmpty(item.JYKPBH)
											&& item.JYKPBH
											.equals(jybkjbxx.JYKPBH)) {
										contains = true;
										break;
									}
								}
								if (!contains) {
									newItems.add(jybkjbxx);
								}
							}
						}
						result.cardList.addAll(newItems);
					} else {
						result.cardList.clear();
						result.cardList.addAll(serverResult.cardList);
					}
				}
				// The update time always advances on success. The file is rewritten only when some
				// server list had items, so an empty reply changes the time in memory only.
				result.updateTime = serverResult.updateTime;
				if ((serverResult.infoList != null && serverResult.infoList
						.size() != 0)
						|| (serverResult.classifyList != null && serverResult.classifyList
						.size() != 0)
						|| (serverResult.cardList != null && serverResult.cardList
						.size() != 0)) {
					FileUtils.writeObject(
							GeneBaikeCache.getCacheFile(getActivity()),
							result);

				}
			}
		}
	}

	/**
	 * 异步加载数据
	 */
	class LoadTask extends AsyncBaseTask {

		// ProgressForwarder 转发请求进度
		void forwardProgress(Long... values) {
			// publishProgress is protected in AsyncTask, so this wrapper lets ProgressForwarder
			// reach it.
			publishProgress(values);
		}

		private JYBK_SearchString searchRequest;
		private boolean loadedFromCache = false;
		private NetworkClient.ProgressListener progressCallback = new ProgressForwarder(this);

		public LoadTask(JYBK_SearchString searchRequest) {
			this.searchRequest = searchRequest;
			// The shared cancelled flag is reset when a task is built. loadData sets it to true
			// and handleResult sets it back to false.
			SickListFragment.this.cancelled = false;
		}

		@Override
		protected Object doInBackground(Object... params) {
			return loadData((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((LabClassificationResults) result);
		}

		@Override
		public void prepare() {
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see cn.com.lanrerex.patient.base.AsyncBaseTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Shows the loading indicator on the main thread before the background work starts.
			SickListFragment.this.setLoadingVisibility(View.VISIBLE);
		}

		protected LabClassificationResults loadData(String... params) {

			SickListFragment.this.cancelled = true;

			LabClassificationResults result = (LabClassificationResults) FileUtils
					.readSingleObject(GeneBaikeCache.getCacheFile(SickListFragment.this.getActivity()));

			// No cache: a full query is made with an empty GXSJ, reporting progress through
			// progressCallback. A failed reply leaves result null, which handleResult reports as a
			// network error.
			if (result == null) {
				loadedFromCache = false;
				GeneBaikeCache.clearCache(SickListFragment.this.getActivity());
				searchRequest.GXSJ = "";
				searchRequest.Type = JYType.NULL.value();
				Gson gson = new Gson();
				String json = gson.toJson(searchRequest);
				LabClassificationResults serverResult = ApiClient.getInstance()
						.queryGeneBaike(json, progressCallback);
				if (serverResult == null || serverResult.status == null
						|| serverResult.status.code != 0) {
				} else {
					// 排序
					sortSicks(serverResult);
					result = serverResult;
				}
			} else {
				// Marking the cache path stops handleResult from writing the file again, since
				// mergeResult writes it when new items arrive.
				loadedFromCache = true;
				mergeResult(result, searchRequest);

				// Sorting after the merge puts appended items into category order.
				sortSicks(result);
			}

			return result;
		}

		protected void handleResult(LabClassificationResults result) {
			super.onPostExecute(result);
			SickListFragment.this.cancelled = false;
			SickListFragment.this.setLoadingVisibility(View.GONE);
			if (result == null) {
				ToastUtil.showNetworkError(SickListFragment.this.getActivity());
			} else {
				// A non-zero status skips display and shows the status message through ToastUtil.
				if (result.status.code == 0) {
					DebugLog.printLong("result size(基因疾病分类): "
							+ (result.classifyList == null ? 0 : result.classifyList.size())
							+ " result size(基因疾病信息): "
							+ (result.infoList == null ? 0 : result.infoList.size())
							+ "result size(基因科普分类): "
							+ (result.cardList == null ? 0 : result.cardList.size()));

					// When all three lists are empty, the "no data" toast is shown, but the result
					// is still stored and displayed below.
					if ((result.classifyList == null || result.classifyList
							.size() == 0)
							&& (result.infoList == null || result.infoList
							.size() == 0)
							&& (result.cardList == null || result.cardList
							.size() == 0)) {
						ToastUtil.showToast(SickListFragment.this.getActivity(), "没有数据");
						cachedResult = new LabClassificationResults();
					}
					cachedResult = result;
					DebugLog.printLong("+++++基因百科+++++\n");
					DebugLog.printLong(cachedResult.toString());
					// Only a result fetched in full from the server is written here.
					if (!loadedFromCache) {
						FileUtils.writeObject(GeneBaikeCache.getCacheFile(SickListFragment.this.getActivity()),
								cachedResult);
					}

					showResult(cachedResult);

					if (resultListener != null) {
						resultListener.onResult(cachedResult);
					}
				} else {
					ToastUtil.showMessageOrDefault(SickListFragment.this.getActivity(),
							 result.status.message);
				}
			}
		}

		@Override
		public void complete() {
		}
	}

	@Override
	public void onItemClick(int position) {
	}

	/**
	 * The group index is used directly as a position in the adapter's disease items.
	 */
	@Override
	public void onCategoryItemClick(int group) {
		if (sickListView.getAdapter() != null && sickAdapter != null) {
			BK_JYJBXX record = (BK_JYJBXX) sickAdapter.getItems().get(group);
			DebugLog.printLong("基因疾病 click：" + record.toString());
			Intent intent = new Intent(getActivity(),
					GeneBaikeSicksActivity.class);
			intent.putExtra("BK_JYJBBH", record.JYJBBH);
			intent.putExtra("BK_JYJBMC", record.JYJBMC);
			ActivityUtil.startActivity(getActivity(), intent);
		}
	}

	/**
	 * Matches disease names exactly. Every match starts an activity, so two diseases with the same
	 * name open two screens. With no match or an empty list a toast is shown, and before the first
	 * result nothing happens.
	 */
	public void searchSick(String content) {
		if (sickAdapter != null && sickAdapter.getItems() != null) {
			if (sickAdapter.getItems().size() > 0) {
				boolean isClick = false;
				for (BK_JYJBXX data : sickAdapter.getItems()) {
					if (data.JYJBMC.equals(content)) {
						DebugLog.printLong("基因疾病 click：" + data.toString());
						Intent intent = new Intent(getActivity(),
								GeneBaikeSicksActivity.class);
						intent.putExtra("BK_JYJBBH", data.JYJBBH);
						intent.putExtra("BK_JYJBMC", data.JYJBMC);
						SickListFragment.this.startActivity(intent);
						isClick = true;
					}
				}
				if (!isClick) {
					ToastUtil.showToast(getActivity(), "无搜索结果!");
				}
			} else {
				ToastUtil.showToast(getActivity(), "无搜索结果!");
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the contents of the last result shown, which resultListener received as well.
		if(cachedResult!=null){
			cachedResult.clearAll();
		}
	}
}
