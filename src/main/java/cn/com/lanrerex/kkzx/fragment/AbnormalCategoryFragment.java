/*
 * Shows a two-level expandable list of exam-abnormality categories and opens an interpretation
 * page when a child item is tapped. The group list comes from a server request whose JSON reply
 * reaches onResult and parseCategoryJson, or from the local database once a download flag is set;
 * both paths fill categoryData and pass it to showCategories. Expanding a group calls
 * loadGroupChildren, which fills an empty group from the AdCache entry keyed by its category id
 * and then queries the server in a ChildLoadTask, chaining further pages while each reply is full.
 * Child lists live in the adapter, index-aligned with its groups, and every insert rewrites that
 * group's cache entry.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.app.Dialog;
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
import android.widget.ExpandableListView;

import cn.com.lanrerex.kkzx.AbnormalPhysicalInterpretationActivity;
import cn.com.lanrerex.kkzx.base.util.AdCache;

import cn.com.lanrerex.patient.adapter.BaikeExpandableAdapter2;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.ResultCallback;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.api.TaskLauncher;
import cn.com.lanrerex.patient.api.TaskRequest;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.db.ExamDatabase;
import cn.com.lanrerex.patient.db.TjycjdCategory;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.entity.CategoryItem;
import cn.com.lanrerex.patient.entity.CategoryList;
import cn.com.lanrerex.patient.entity.GetSickList;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.util.ServerUrls;

import com.lanrerex.kkol.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体检异常分类列表(静态分类列表),
 * 采用常规ExpandableListView列表显示,点击子列表条目,进入解读页面查看疾病解读内容
 */
public class AbnormalCategoryFragment extends BaseFragment implements ResultCallback,
												BaikeExpandableAdapter2.OnGroupClickListener,
												BaikeExpandableAdapter2.OnChildClickListener{
	/**
	 * Obtained lazily from ExamDatabase.getInstance by each method that reads or writes the
	 * database, so it stays null until the first such call.
	 */
	private ExamDatabase dataManager;
	/**
	 * Set in onActivityCreated; loadGroupChildren and both insert methods use it, so no group may
	 * be expanded before that runs.
	 */
	private AdCache cacheDao;
	/**
	 * Scratch key shared by all cache reads and writes; it holds the key of whichever group was
	 * cached or looked up last.
	 */
	private String cacheKey;
	/**
	 * Until the first showCategories call this view has no adapter, and the child-loading methods
	 * return early on that check.
	 */
	private ExpandableListView categoryList;
	private BaikeExpandableAdapter2 adapter;
	// handler for tasks
	Handler handler;
	/**
	 * Page number for the next child request. It is reset to 1 when a group starts loading and
	 * set to the following page once per full page received.
	 */
	private int pageNo = 1;
	/** 要访问的医院编码 */
	private String hospitalCode = "85";
	/**
	 * Set through setTitle and passed as the "Title" extra to the interpretation page; it stays
	 * null if setTitle is never called.
	 */
	private String title;
	/** 是否需要保存或更新体检异常解读分类数据列表到本地数据库 */
	private boolean pendingSave = false;
	/** 分类列表数据 */
	private CategoryList categoryData = null;
	/** 静态分类名称列表名称和顺序 */
	private String groupKeys[] = null;
	/** 是否按照所属科室id将分类列表排序 */
	private boolean sortByCode = false;
	/** 是否允许保存新的分类列表数据至本地数据库 */
	private boolean saveEnabled = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_diseaselist_left, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		logEvent("onActivityCreated");
		// getView() is non-null here because onActivityCreated runs after onCreateView has
		// inflated the layout.
		categoryList = (ExpandableListView) getView().findViewById(R.id.expandableListView);
		cacheDao = AdCache.getInstance(getActivity());
		// The handler is bound to the main thread here; waitRunnable posts to it, so
		// loadCategories(true) must not run before this line.
		handler = new Handler();
		//去除默认的分组小箭头
		categoryList.setGroupIndicator(null); 
		// group expand listener
		
		categoryList.setOnGroupExpandListener(groupExpandListener);
		// scroll state listener
		categoryList.setOnScrollListener(scrollListener);
		/** 加载分类列表数据 */
		loadCategories(false);
	}

	/**
	 * 加载分类列表数据
	 * @param delay 是否延迟加载(等待本地分类数据下载完成后从数据库读取)
	 */
	private void loadCategories(boolean delay) {
		// The delayed path polls every 500 ms until the local download is done and then reads the
		// database; otherwise the list is requested from the server with no dialog.
		if (delay) {
			handler.post(waitRunnable);
		} else {
			/** 加载分类列表数据 */
			loadCategoriesFromServer(true);
		}
	}

	/** 从本地数据库获取分类列表并显示 */
	void loadCategoriesFromDb() {
		if (dataManager == null)
			dataManager = ExamDatabase.getInstance(getActivity());
		// If the query returns null or an empty list, nothing is shown and the loading view is
		// left as it was.
		ArrayList<TjycjdCategory> tjycjdCates = null;
		try {
			// 查询获取体检异常解读分类
			tjycjdCates = dataManager.queryYcjdCategories(null, false);
			if (tjycjdCates != null && tjycjdCates.size() != 0) {
				// Groups read from the database are already stored, so no pending save remains.
				pendingSave = false;
				/** 设置加载数据控件的隐藏状态 */
				setLoadingVisibility(View.GONE);
				// The existing group and child lists are emptied and reused; new lists are created
				// only when none exist yet.
				if (categoryData == null)
					categoryData = new CategoryList();
				if (categoryData.groups != null)
					categoryData.groups.clear();
				else
					categoryData.groups = new ArrayList<CategoryItem>();
				if (categoryData.children != null)
					categoryData.children.clear();
				else
					categoryData.children = new ArrayList<ArrayList<BaikeItem>>();
				// 将获取的分类列表转换为CategoryItem对象
				for (TjycjdCategory t : tjycjdCates) {
					// The group id is what child requests and cache keys use.
					CategoryItem c = new CategoryItem();
					c.id = t.id;
					c.name = t.name;
					categoryData.groups.add(c);
				}
				
				DebugLog.printLong("==== 从数据库获取的体检百科分类  ===");
				/** 显示加载的分类数据 */
				showCategories(categoryData);
			}
		} catch (Exception e) {
			// Any exception from the query or from showing the result is logged and swallowed,
			// leaving the screen unchanged.
			DebugLog.printErr("体检异常解读-查询获取体检异常解读分类出错: "+e.toString());
		}
	}
	
	/** 从服务器加载分类列表数据 */
	private void loadCategoriesFromServer(boolean cancelable) {
		// An empty URL means no request can be made, so the loading view is hidden and a network
		// error toast shown instead.
		String url = SoapRequestBuilder.buildYYBHQueryUrl(UrlConfig.categoryListUrl, hospitalCode); 
		if (TextUtils.isEmpty(url)) {
			setLoadingVisibility(View.GONE);
			ToastUtil.showNetworkError(getActivity());
			return;
		}
		
		// The inherited cancelled flag stays true while the request runs; onResult sets it back to
		// false.
		cancelled = true;
		// cancelable=true passes no dialog and false attaches a loading dialog; both tag the
		// request "TJYCJDCategoryList", which onResult uses to send the reply to
		// parseCategoryJson.
		TaskLauncher
				.execute(cancelable ? new TaskRequest(this, url, null, 0, null,
						"TJYCJDCategoryList") : new TaskRequest(this, url, null, 0, DialogHelper.getInstance.createHttpingDialog(getActivity(), null),
						"TJYCJDCategoryList"));
	}
	
	/** 显示加载的分类数据 */
	private void showCategories(CategoryList result) {
		//判断是否是第一次加载列表数据
		if (categoryList.getAdapter() == null) {
			// sortByCode turns true only when the first adapter is built, which happens after the
			// first parse; so the first list appears in server order and only later reloads are
			// sorted by department id.
			sortByCode = true;
			/** 列表条目数据适配器 */
			adapter = new BaikeExpandableAdapter2(getActivity(), result.groups, null, groupKeys, this, this, true);
			//设置分类适配器
			categoryList.setAdapter(adapter);
		} else if (result.groups != null || result.groups.size() != 0) {//不是第一次加载,更新分组数据
			//先清理原本的分组数据
			adapter.getGroups().clear();
			//添加当前结果分组
			adapter.setGroups(result.groups);
			//先清理原本的子级数据,否则一级分类点击会出现重复子分类
			adapter.getChildren().clear();
			//刷新数据
			adapter.notifyDataSetChanged();
		}
		/** 设置加载数据控件的隐藏状态 */
		setLoadingVisibility(View.GONE);
		// The list becomes visible only here, once the adapter holds the groups.
		categoryList.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 加载指定分类子列表数据
	 * 
	 * @param groupPosition-分类在分组中的位置
	 */
	void loadGroupChildren(int groupPosition) {
		// A negative position or a list without an adapter means there is nothing to load into
		// yet.
		if(groupPosition<0||categoryList.getAdapter()==null||adapter==null)return;
		CategoryItem categoryItem = null;
		List<CategoryItem> categoryItems = adapter.getGroups();
		if(categoryItems==null||categoryItems.size()==0)return;
		// Groups are looked up by position, and the child lists in the adapter use the same index.
		categoryItem = categoryItems.get(groupPosition);
		if (categoryItem == null || TextUtils.isEmpty(categoryItem.id)) return;
		DebugLog.printLong("点击分类的groupPosition:" + groupPosition + "   --groupPositionCategory_id:" + categoryItem.id + "   -分类名称:" + categoryItem.name);
		// Loading starts only when the group's child list exists and is empty, so re-expanding an
		// already filled group sends no request.
		ArrayList<BaikeItem> groupChildren = adapter.getChildren().get(groupPosition);
		if (groupChildren != null && groupChildren.size() == 0) {// 分组的子分类无数据
			List<BaikeItem>dataList = null;
			if (!TextUtils.isEmpty(categoryItem.id)) {
				//以分类的id为缓存的主键
				cacheKey = ServerUrls.getUserUrl(categoryItem.id);
				dataList = (List<BaikeItem>)cacheDao.get(cacheKey);
			}
			// Cached items are shown at once so the group is not empty while the server request
			// runs.
			if (dataList != null && dataList.size() != 0) {// 检测到有效的缓存数据
				DebugLog.logError("=== = 体检异常解读--从缓存取分类数据      分类id:"+categoryItem.id);
				for (BaikeItem item : dataList) {
					groupChildren.add(item);
				}
				adapter.notifyDataSetChanged();
			}
			// 无论是否从缓存中获取到数据,都从服务器进行查询获取
			pageNo = 1;
			// deleteAll=false leaves the database alone and isAppend=false makes the first reply
			// replace the cached items just shown instead of adding to them.
			new ChildLoadTask(createLoadingDialog(getActivity(), null), groupPosition, false, false)
					.execute(categoryItem.id);
		}
	}
	/** 创建一个加载Dialog */
	private Dialog createLoadingDialog(Context context, String msg) {
		return DialogHelper.getInstance.createHttpingDialog(context, msg);
	}
	/**
	 * 加载指定分类子列表任务
	 * 
	 */
	private class ChildLoadTask extends AsyncTask<String, Void, GetSickList> {
		/**
		 * Filled from params[0] in doInBackground and read in onLoadResult; it stays null if the
		 * task gets no id.
		 */
		String categoryId = null;// 数据请求url分类id
		/**
		 * A value of -1 makes onLoadResult find the group by category id through
		 * applyChildrenToGroup instead of by position.
		 */
		int groupPosition = -1;// 保存当前点击的分组项
		private Dialog loadingDialog = null;
		/** 是否清空所在分类下现有所有数据标识 */
		private boolean deleteAll = false;
		/** 是否接在所在分类最后追加模式标识 */
		private boolean isAppendMode = false;
		/** 本次请求的页码 */
		private int page = pageNo;

		/**
		 * Besides these arguments, the page field is copied from pageNo at construction, so each
		 * task keeps its own page number even after pageNo changes.
		 */
		public ChildLoadTask(Dialog loadingDlg, int groupPosition, boolean deleteAll,boolean isAppend) {
			this.loadingDialog = loadingDlg;
			this.groupPosition = groupPosition;//指定分类下子分类项保存的位置,以用于后面对分类子列表数据插入
			this.deleteAll = deleteAll;//是否清空所在分类下旧有数据标识,以此来判断是否需要从数据库当中删除数据
			this.isAppendMode = isAppend;//以用于判断接在最后追加数据传递依据
		}

		@Override
		protected GetSickList doInBackground(String... params) {
			// A missing id gives a null result, which onLoadResult handles like a network failure.
			if (params == null || params.length == 0 || TextUtils.isEmpty(params[0])) return null;
			//获取请求数据依据分类id
			categoryId = params[0];
			cancelled = true;
			// Requests page `page` of the category's items with a page size of 10000 for the
			// current hospital code.
			GetSickList sickList = ApiClient.getInstance().getSickList(UrlConfig.sickListGeneUrl, hospitalCode, 
					null, categoryId, 10000,page);
			// Null or empty replies return before the database step, so a failed or empty load
			// never deletes stored children.
			if (sickList == null || sickList.data == null|| sickList.data.size() == 0)return sickList;
			
			// With deleteAll set, the stored children of this category are deleted and replaced by
			// the reply on the background thread; a failure in either step is logged and the reply
			// is still returned.
			if (deleteAll) {//删除数据库指定分类对应分类子列表数据项,然后再将子分类子列表保存进去
				try {
					/** 删除数据库指定体检异常解读分类列表的指定分类二级子条目 */
					removeChildrenFromDb(categoryId);
					/** 保存体检百科分类的子列表 */
					saveChildren(sickList, categoryId);
				} catch (Exception e) {
					e.printStackTrace();
					DebugLog.printErr("删除体检异常解读分类二级子列表指定分类id("+categoryId+")出错: "+e.toString());
				}
			}
			return sickList;
		}

		@Override
		protected void onPostExecute(GetSickList result) {
			// Runs on the main thread, so all list and adapter changes happen in onLoadResult
			// there.
			onLoadResult(result);
		}

		protected void onLoadResult(GetSickList result) {
			super.onPostExecute(result);
			// On a null reply the flag is cleared, the dialog closed and an error shown; the group
			// keeps any cached items already inserted.
			if (result == null) {
				cancelled = false;
				/** 执行Dialog.dismiss()关闭Dialog */
				dismissDialog(loadingDialog);
				ToastUtil.showNetworkError(getActivity());
				return;
			}
			// A known position updates that group directly; otherwise the group is found by
			// comparing category ids.
			if (groupPosition >= 0) {
				insertChildren(result, groupPosition, categoryId, isAppendMode);
			} else {
				applyChildrenToGroup(result, categoryId, isAppendMode);
			}
			// A reply of at least 10000 items counts as a full page and triggers the next page,
			// but only for tasks with a position. Example: page 1 returns 10000 items, so pageNo
			// becomes 2 and a task appends page 2; if that returns 37 items, the chain stops and
			// the dialog closes.
			if (result.data != null && result.data.size() >= 10000&&groupPosition>=0) {//满足该条件可继续查询获取分类子列表
				cancelled = true;
				/**分页请求次数+1*/
				pageNo = page + 1;
				DebugLog.printLong("=== 体检异常解读-这是第 "+pageNo+" 次请求分类(位置"+groupPosition+")子列表数据");
				// The same dialog is carried through the chained tasks and shown again if it was
				// dismissed; a new one is made only when none was passed.
				if(loadingDialog==null){
					loadingDialog = createLoadingDialog(getActivity(), null);
				}else{
					if(!loadingDialog.isShowing())loadingDialog.show();
				}
				//根据category_id 以及是否清除分组数据继续发出下一次请求
				new ChildLoadTask(loadingDialog, groupPosition, false, true)
						.execute(categoryId);//如果数据为满页,则继续请求查询,不再清除旧有数据,只添加数据在最后
				// Returning here leaves the dialog open and cancelled true until the last page has
				// arrived.
				return;
			} else {
				/** 执行Dialog.dismiss()关闭Dialog */
				dismissDialog(loadingDialog);
				cancelled = false;
			}
		}
	}
	
	/** 删除数据库指定体检异常解读分类列表的指定分类二级子条目 */
	private void removeChildrenFromDb(String id) throws Exception {
		if (dataManager == null)
			dataManager = ExamDatabase.getInstance(getActivity());
		dataManager.deleteYcjdChildren(id);
	}
	
	/** 保存体检异常解读分类子列表列表 */
	private void saveChildren(GetSickList result, String id) {
		if (dataManager == null)
			dataManager = ExamDatabase.getInstance(getActivity());
		// Called from doInBackground, so this insert runs on the background thread.
		dataManager.insertYcjdChildren(result, id);
	};
	
	/**
	 * 向指定位置的分类子列表插入或追加条目
	 * 
	 * @param result
	 * @param groupPosition
	 *            分类在分组中的位置
	 * @param categoryId
	 *            指定的分类
	 */
	private void insertChildren(GetSickList result, int groupPosition,
			String categoryId, boolean appendMode) {
		// Without an adapter or category id there is no list to write into.
		if(categoryList.getAdapter()==null||TextUtils.isEmpty(categoryId))return;
		List<CategoryItem> categoryItems = adapter.getGroups();
		if(categoryItems==null||categoryItems.size()==0)return;
		List<ArrayList<BaikeItem>> children = adapter.getChildren();
		if (children == null) return;
		// The group's child list must already exist; this method adds items to it but never
		// creates it.
		if(children.get(groupPosition)==null)return;
		// Replace mode empties the group and refills it from the reply; a null reply or null data
		// leaves the group empty.
		if (!appendMode) {// 非追加模式进行子列表更新
			//先清空原本的子列表
			if(children.get(groupPosition).size()!=0){
				children.get(groupPosition).clear();
			}
			DebugLog.printLong("体检异常解读-插入的子分类位置为: "+ groupPosition +"   -所属分类名称: "+(categoryItems.get(groupPosition)==null?"":categoryItems.get(groupPosition).name));
			if(result!=null&&result.data!=null){
				//将新数据添加到子分类列表中
				children.get(groupPosition).addAll(result.data);
			}
			// The whole current child list of the group is cached under the category key, not just
			// the items from this reply.
			List<BaikeItem> dataList = children.get(groupPosition);
			// 将获取到的指定分类数据列表保存到缓存当中
			cacheKey = ServerUrls.getUserUrl(categoryId);			
			//保存数据在缓存中
			cacheDao.put(cacheKey, dataList);
			// 通知数据结构已改变，刷新视图
			adapter.notifyDataSetChanged();
		} else {// 追加模式进行子列表追加
			// An empty page in append mode changes nothing, including the cache entry.
			if (result == null || result.data == null|| result.data.size() == 0)return;
			DebugLog.printLong("追加的子分类位置为: "+ groupPosition +"   -所属分类名称: "+(categoryItems.get(groupPosition)==null?"":categoryItems.get(groupPosition).name));
			for (BaikeItem b : result.data) {
				children.get(groupPosition).add(b);
			}
			List<BaikeItem> dataList = children.get(groupPosition);
			// 将获取到的指定分类数据列表保存到缓存当中
			cacheKey = ServerUrls.getUserUrl(categoryId);
			// After an append the cache entry holds the items of every page loaded so far.
			cacheDao.put(cacheKey, dataList);
			// 通知数据结构已改变，刷新视图
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 按分类id填充体检异常解读分类子列表数据
	 * 
	 * @param result
	 * @param id
	 *            指定的分类
	 */
	private void applyChildrenToGroup(GetSickList result, String id, boolean appendMode) {
		// Searches the groups for the first one whose id equals the given id and updates only that
		// one.
		if(categoryList.getAdapter()==null||TextUtils.isEmpty(id))return;
		List<ArrayList<BaikeItem>> children = adapter.getChildren();
		if (children == null) return;
		List<CategoryItem> categoryItems = adapter.getGroups();
		if(categoryItems==null||categoryItems.size()==0)return;
		int size = categoryItems.size();
		for(int i = 0;i<size;i++){
			CategoryItem eachItem = categoryItems.get(i);
			if(eachItem!=null&&!TextUtils.isEmpty(eachItem.id)&&eachItem.id.equals(id)){
				if (!appendMode) {// 非追加模式进行子列表更新
					//先清空原本的子列表
					if(children.get(i)!=null){
						children.get(i).clear();
					}
					DebugLog.printLong("体检异常解读-插入的子分类位置为: "+ i +"   -所属分类名称: "+eachItem.name);
					if(result!=null&&result.data!=null&&children.get(i)!=null){
						//将新数据添加到子分类列表中
						children.get(i).addAll(result.data);
					}
					List<BaikeItem> dataList = children.get(i);
					// 将获取到的指定分类数据列表保存到缓存当中
					cacheKey = ServerUrls.getUserUrl(eachItem.id);			
					//保存数据在缓存中
					cacheDao.put(cacheKey, dataList);
					// 通知数据结构已改变，刷新视图
					adapter.notifyDataSetChanged();
				} else {// 追加模式进行子列表追加
					// In append mode a null reply, null data or a missing child list ends the
					// method without touching the cache.
					if (result != null && result.data != null && children.get(i)!=null) {
						DebugLog.printLong("体检异常解读-追加的子分类位置为: "+ i +"   -所属分类名称: "+eachItem.name);
						for (BaikeItem b : result.data) {
							children.get(i).add(b);
						}
						List<BaikeItem> dataList = children.get(i);
						// 将获取到的指定分类数据列表保存到缓存当中
						cacheKey = ServerUrls.getUserUrl(eachItem.id);
						cacheDao.put(cacheKey, dataList);
						// 通知数据结构已改变，刷新视图
						adapter.notifyDataSetChanged();
					} else return;
				}
				// Leaving the loop after the first match means later groups with the same id are
				// never updated.
				break;//寻找到当中即跳出该循环
			}
		}
	}
	/** 分类分组展开监听器  */
	private ExpandableListView.OnGroupExpandListener groupExpandListener = new GroupExpandListener3(this);
	/** 将分类列表滑动状态监听  */
	private AbsListView.OnScrollListener scrollListener = new ScrollStateListener3(this);
	/** 在体检异常解读分类下载完成前,每0.5秒进行一次检测  */
	private Runnable waitRunnable = new WaitForCategoryRunnable(this);
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		logEvent("onDestroyView");
		// The parsed category data is cleared together with the view.
		if (categoryData != null)
			categoryData.clear();
	}

	/** 分类点击 */
	@Override
	public void onGroupClick(int groupPosition, boolean isCollapsed, View view) {
		// The adapter reports the group's current state; collapsing or expanding here fires the
		// expand listener, which loads children on expand.
		if (isCollapsed)categoryList.collapseGroup(groupPosition);
		else categoryList.expandGroup(groupPosition);
	}
	/** 子列表分类项点击 */
	@Override
	public void onChildClick(int groupPosition, int childPosition) {
		// The tapped item is found by group and child position, and its id goes into the detail
		// URL given to the interpretation page.
		if(categoryList.getAdapter()==null||adapter==null)return;
		List<ArrayList<BaikeItem>> children = adapter.getChildren();
		ArrayList<BaikeItem> groupChildren = children.get(groupPosition);
		BaikeItem baikeItem = groupChildren.get(childPosition);
		String url = null;
		Intent intent = new Intent(getActivity(),AbnormalPhysicalInterpretationActivity.class);
		intent.putExtra("Title", title);
		intent.putExtra("ShowDoctors", false);
		intent.putExtra("YYBH", hospitalCode);
		// If the URL cannot be encoded as UTF-8, the exception is printed and the page still opens
		// without a WebURL extra.
		try {
			url = SoapRequestBuilder.buildYYBHGJZUrl(UrlConfig.sickDetailUrl, hospitalCode,
					null, null, baikeItem.id, "UTF-8");
			intent.putExtra("WebURL",url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		ActivityUtil.startActivity(getActivity(), intent);
	}
	
	@Override
	public void onResult(String result, String actionName) {
		// The reply is logged cut to at most 100 characters; for example a 250-character reply
		// logs its first 100.
		DebugLog.printLong("体检异常解读 handTask("+actionName+") result(截取为100字符内): "+(TextUtils.isEmpty(result)?"":result.substring(0,result.length()<=100?result.length():100)));
		logEvent("result=>" + result);
		logEvent("tag=>" + actionName);
		/** 设置加载数据控件的隐藏状态 */
		setLoadingVisibility(View.GONE);
		// The loading view is hidden and the flag cleared before the reply is checked, so a failed
		// request also ends the loading state.
		cancelled = false;
		if(TextUtils.isEmpty(result)){
			ToastUtil.showNetworkError(getActivity());
			return;
		}
		// Replies are routed by the action tag given when the request was sent; a "TJYCJDList"
		// reply causes no further action.
		if ("TJYCJDCategoryList".equals(actionName)) {
			parseCategoryJson(result);
		}else if ("TJYCJDList".equals(actionName)) {
			
		}
	}
	
	/** 解析体检异常解读分类列表请求结果 */
	private void parseCategoryJson(String result) {
		// Text that is not a JSON object is logged and leaves the current list unchanged.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(result);
		} catch (JSONException e) {
			e.printStackTrace();
			DebugLog.printErr("体检异常解读 解析请求结果出错: "+e.toString());
			return;
		}
		// A reply without a "data" array returns before anything is cleared.
		JSONArray groupArray = jsonObject.optJSONArray("data");
		if (groupArray == null) return;
		if (categoryData == null)
			categoryData = new CategoryList();
		if (categoryData.groups != null)
			categoryData.groups.clear();
		else
			categoryData.groups = new ArrayList<CategoryItem>();
		if (categoryData.children != null)
			categoryData.children.clear();
		else
			categoryData.children = new ArrayList<ArrayList<BaikeItem>>();
		
		// Each top-level entry is a department with a "children" array; departments without
		// children are skipped, and each child becomes a group carrying its department's name and
		// id. Example: departments with 3 and 2 children give 5 groups and 5 empty child lists.
		for (int i = 0, length = groupArray.length(); i < length; i++) {
			JSONObject groupJson = groupArray.optJSONObject(i);
			JSONArray childrenArray = groupJson.optJSONArray("children");
			if (childrenArray == null) continue;
			int size = childrenArray.length();
			if (size <= 0) continue;
			String deptName = groupJson.optString("Name");
			String deptId = groupJson.optString("ID");
			for (int j = 0; j < size; j++) {
				JSONObject childJson = childrenArray.optJSONObject(j);
				CategoryItem item = new CategoryItem();
				item.name = childJson.optString("Name");
				item.id = childJson.optString("ID");
				item.deptName = deptName;
				item.deptId = deptId;
				categoryData.groups.add(item);
				// One empty child list per group keeps the two lists index-aligned.
				categoryData.children.add(new ArrayList<BaikeItem>());
			}
		}
		// Only the groups are sorted; all child lists are still empty here, so alignment holds,
		// and since Collections.sort is stable, items of one department keep their server order.
		if(sortByCode){
			Collections.sort(categoryData.groups, new CategoryIdComparator2(this));
		}
		// The category list is written to the database only when both flags are true.
		if(pendingSave&&saveEnabled){
			if (dataManager == null) dataManager = ExamDatabase.getInstance(getActivity());
			dataManager.insertYcjdCategories(categoryData);
		}
		showCategories(categoryData);
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * 设置关闭对话框
	 * @param dialog 对象方法Dialog.dismiss()
	 */
	private void dismissDialog(Dialog dialog){
		// A dialog is dismissed only while it is showing and the activity is attached and not finishing.
		if(dialog!=null&&dialog.isShowing()&&getActivity()!=null&&!getActivity().isFinishing()){
			// Dismissal is skipped when the dialog is not showing or the activity is gone or
			// finishing.
			dialog.dismiss();
		}
	}

	/** 输出带类名前缀的日志 */
	void logEvent(String msg) {
		// Each log line is prefixed with the runtime class's simple name.
		DebugLog.logError(getClass().getSimpleName() + "==>" + msg);
	}
	
	
}
