/*
 * Shows physical-exam categories as groups in an expandable list and loads each group's items only
 * when it is expanded. On start it requests the category list over the network; onResult routes
 * the "TJXMCategoryList" response to parseCategories, which flattens departments into groups,
 * sorts them by deptId and passes them to showCategories. Expanding a group calls
 * loadSubCategories, which shows any list cached in AdCache under a key derived from the category
 * id and then always runs SubItemLoadTask to refetch. The task replaces the group's children and
 * re-caches them, and a full page chains another task that appends the next page. Tapping a child
 * opens WikiInterpretActivity for that item.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.annotation.SuppressLint;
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
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.WikiInterpretActivity;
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
import cn.com.lanrerex.patient.db.CategoryTable;
import cn.com.lanrerex.patient.db.ExamDatabase;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.entity.CategoryItem;
import cn.com.lanrerex.patient.entity.CategoryList;
import cn.com.lanrerex.patient.entity.GetSickList;
import cn.com.lanrerex.patient.entity.WikiDetailV2Params;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.util.ServerUrls;

import com.lanrerex.kkol.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体检百科分类Fragment
 */
public class PhysicalExamCategoryFragment extends BaseFragment implements BaikeExpandableAdapter2.OnChildClickListener,
        BaikeExpandableAdapter2.OnGroupClickListener, ResultCallback
{
    /**
     * Created in onActivityCreated. CategoryWaitRunnable posts itself on this handler, so any
     * wait-based load must start after it is set.
     */
    Handler handler;

    /**
     * 体检类型
     */
    private String categoryType = "85";
    /**
     * 指定分类体检项目列表展示页数
     */
    private static final int PAGE_SIZE = 500;
    /**
     * 最近一次计算的分类缓存键
     */
    private String encodedCategoryId;
    /**
     * 体检分类列表
     */
    private ExpandableListView categoryListView;
    private TextView hintView;
    /**
     * 查询数据库分类后是否未查到数据
     */
    private boolean cacheEmpty = false;

    /**
     * 体检大分类数据
     */
    private CategoryList categoryData = null;
    /**
     * 体检大分类适配器
     */
    private BaikeExpandableAdapter2 adapter;
    /**
     * 彩条颜色
     */
    private String[] colorArray = null;
    /**
     * 是否按照大分类id排序
     */
    private boolean sortById = true;
    /**
     * 保存体检分类到数据库
     */
    private boolean saveCategoriesToCache = false;
    /**
     * 指定分类体检项目数据
     */
    private GetSickList itemData = null;
    /**
     * 子分类缓存管理器
     */
    private AdCache cacheManager;
    /**
     * 保存体检子分类到数据库
     */
    private boolean saveItemsToCache = false;
    /**
     * 指定分类体检项目数据展示当前页
     */
    private int itemPageIndex = 1;
    /**
     * Fetched lazily with ExamDatabase.getInstance. Every database path checks for null first, so
     * the handler stays null if none of those paths runs.
     */
    private ExamDatabase dbHelper;
    /**
     * 指定分类展示的体检子分类 所有列表每页显示个数
     */
    private static final int SUB_PAGE_SIZE = 100 * 100;
    /**
     * 指定分类展示的体检子分类展示当前页
     */
    private int subPageIndex = 1;

    /**
     * 分类展开事件监听器
     */
    private ExpandableListView.OnGroupExpandListener groupExpandListener = new GroupToggleListener(this);

    /**
     * 等待体检分类数据下载完成并从数据库获取Runnable
     */
    private Runnable waitForCategoriesRunnable = new CategoryWaitRunnable(this);

    /**
     * Only inflates the layout without attaching it. Views are looked up in onActivityCreated,
     * because getView() is non-null only after this method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_physical_exam_type, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        long currentTimeMillis = System.currentTimeMillis();
        // The no-argument Handler binds to the calling thread's looper. This is the main thread
        // here, so posted runnables run on the UI thread.
        handler = new Handler();
        // loadSubCategories and the update methods use cacheManager without a null check, so it
        // must be set before the list can be expanded.
        cacheManager = AdCache.getInstance(getActivity());
        // Colors are loaded before any adapter exists, because showCategories passes colorArray
        // into the adapter constructor.
        loadColorArray();

        categoryListView = (ExpandableListView) getView().findViewById(R.id.expandableListView);
        hintView = (TextView) getView().findViewById(R.id.textView2);
        categoryListView.setGroupIndicator(null);
        categoryListView.setOnGroupExpandListener(groupExpandListener);
        // The list stays hidden until onResult receives a non-empty response and makes it visible.
        categoryListView.setVisibility(View.GONE);
        // false skips waiting for the download and requests categories from the network straight
        // away, without a dialog.
        scheduleLoad(false);
        logMessage("onActivityCreated used time=" + (System.currentTimeMillis() - currentTimeMillis));
    }

    /**
     * 加载体检子分类数据
     *
     * @param groupIndex 展开的分类position
     */
    void loadSubCategories(int groupIndex)
    {
        // Returns quietly until an adapter has been installed by showCategories, so expand events
        // that arrive before the categories load do nothing.
        if (groupIndex < 0 || categoryListView.getAdapter() == null || adapter == null)
        {
            return;
        }
        List<CategoryItem> groups = adapter.getGroups();
        if (groups == null || groups.size() == 0)
        {
            return;
        }
        // groupIndex must be below groups.size(); only the lower bound is checked above.
        final CategoryItem categoryItem = groups.get(groupIndex);
        if (categoryItem == null || TextUtils.isEmpty(categoryItem.id))
        {
            return;
        }
        DebugLog.printLong("点击分类的groupPosition:" + groupIndex + "   -分类名称:" + categoryItem.name);
        if (adapter.getChildren() == null)
        {
            return;
        }
        final ArrayList<BaikeItem> children = adapter.getChildren().get(groupIndex);
        // Continues only when the group's child list exists and is empty. A group that was already
        // filled is not fetched again, so collapsing and re-expanding it sends no request.
        if (children == null || children.size() != 0)
        {// 本地已经获取过,已经有数据
            return;
        }
        List<BaikeItem> subItems = null;
        if (!TextUtils.isEmpty(categoryItem.id))
        {
            // The cache key comes from ServerUrls.getSessionUrl(category id). The update methods
            // derive the key the same way when they store, so this lookup finds the lists they
            // saved.
            encodedCategoryId = ServerUrls.getSessionUrl(categoryItem.id);
            subItems = cacheManager.getList(encodedCategoryId);
        }
        if (subItems != null && subItems.size() != 0)
        {
            DebugLog.logError("=== = 体检百科--从缓存取分类数据      分类id:" + categoryItem.id);
            for (BaikeItem baikeItem : subItems)
            {
                children.add(baikeItem);
            }
            // Cached items appear at once. The task started next runs with appendMode false, so
            // its result clears and replaces them instead of adding duplicates.
            adapter.notifyDataSetChanged();
        }
        // 无论是否有缓存都从网上重新获取
        new SubItemLoadTask(createLoadingDialog(getActivity(), null), groupIndex, false, false).execute(new String[]{categoryItem.id});
    }

    /**
     * 创建等待对话框
     *
     * @param context 上下文
     * @param message 消息
     * @return 创建的对话框
     */
    private Dialog createLoadingDialog(Context context, String message)
    {
        // A null message is passed, so the dialog shows whatever createHttpingDialog uses by
        // default.
        return DialogHelper.getInstance.createHttpingDialog(context, message);
    }

    /**
     * 异步加载大分类下的体检项目列表 后台线程
     */
    private class SubItemLoadTask extends AsyncTask
    {
        /**
         * 当前正在加载的分类id
         */
        private String subCategoryId = null;
        /**
         * 分类位置
         */
        private int groupPosition = -1;
        /**
         * The dialog is passed on to chained page tasks, so a single dialog stays up across all
         * pages and is dismissed when the last page arrives.
         */
        private Dialog loadingDialog = null;
        /**
         * 是否删除重新获取
         */
        private boolean deleteFirst = false;
        /**
         * 是否为追加获取
         */
        private boolean appendMode = false;

        /**
         * @param dialog        对话框
         * @param groupPosition 组位置
         * @param deleteFirst   是否删除重新获取
         * @param appendMode    是否追加模式
         */
        public SubItemLoadTask(Dialog dialog, int groupPosition, boolean deleteFirst, boolean appendMode)
        {
            super();
            loadingDialog = dialog;
            this.groupPosition = groupPosition;
            this.deleteFirst = deleteFirst;
            this.appendMode = appendMode;
        }

        @Override
        protected Object doInBackground(Object... params)
        {
            // execute receives a String[], which Java varargs uses directly as the Object[]
            // params, so this cast succeeds. Wrapping the id any other way would throw a
            // ClassCastException.
            return loadSubItems((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result)
        {
            // Runs on the UI thread after doInBackground. The result is null when the id is
            // missing or the request returned nothing.
            handleResult((GetSickList) result);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        /**
         * 加载指定分类体检项目列表
         *
         * @param id 分类id
         * @return 体检项目列表
         */
        protected GetSickList loadSubItems(String... id)
        {
            // A missing id returns null, which handleResult reports to the user as a network
            // error.
            if (id == null || id.length == 0 || TextUtils.isEmpty(id[0]))
            {
                return null;
            }
            subCategoryId = id[0];
            GetSickList itemList = null;
            // The cancelled flag is set while the request is in flight. handleResult clears it
            // once no further page is requested, or when the result is null.
            cancelled = true;
            // This is a blocking call on the background thread. It asks for page subPageIndex with
            // SUB_PAGE_SIZE = 100 * 100 = 10000 items per page. subPageIndex is a fragment field
            // that all tasks share.
            itemList = ApiClient.getInstance().getSickList(UrlConfig.tjxmListGeneUrl, categoryType, null, subCategoryId,
                    SUB_PAGE_SIZE, subPageIndex);
            // Stored children are replaced only when deleteFirst is true and the response has
            // items, so an empty or failed response never wipes the database copy.
            if (itemList == null || itemList.data == null || itemList.data.size() == 0 || !deleteFirst)
            {
                return itemList;
            }
            try
            {
                // Deleting before inserting keeps the stored children from being duplicated. If
                // either step throws, the error is logged and the fetched list is still returned
                // to the UI.
                deleteCategory(subCategoryId);
                cacheSubItems(itemList, subCategoryId);
            } catch (Exception e)
            {
                DebugLog.printErr("删除体检百科分类二级子列表指定分类id(" + subCategoryId + ")出错: " + e.toString());
            }
            return itemList;
        }

        private void deleteCategory(String id) throws Exception
        {
            if (dbHelper == null)
            {
                dbHelper = ExamDatabase.getInstance(getActivity());
            }
            dbHelper.deleteXmChildren(id);
        }

        /**
         * 处理结果
         *
         * @param itemList 项目列表
         */
        protected void handleResult(GetSickList itemList)
        {
            super.onPostExecute(itemList);
            // A null result leaves the list unchanged. The dialog is closed and a network-error
            // toast is shown.
            if (itemList == null)
            {
                cancelled = false;
                dismissDialog();
                ToastUtil.showNetworkError(getActivity());
                return;
            }
            // A non-negative groupPosition updates that group directly. The default of -1 falls
            // back to searching the groups by category id.
            if (groupPosition >= 0)
            {
                updateItemsAtPosition(itemList, groupPosition, subCategoryId, appendMode);
            } else
            {
                updateSubItems(itemList, subCategoryId, appendMode);
            }
            // Only exactly full pages chain. For example, 10000 items move subPageIndex from 1 to
            // 2 and start an appending task for the same group, while 9999 items end the chain and
            // close the dialog.
            if (itemList.data != null && itemList.data.size() >= SUB_PAGE_SIZE && groupPosition >= 0)
            {
                cancelled = true;
                subPageIndex++;
                DebugLog.printLong("=== 体检百科-这是第 " + subPageIndex + " 次请求分类(位置" + groupPosition + ")子列表数据");
                // The dialog is created if none exists, or shown again if it was hidden, so it
                // stays visible while the next page loads.
                if (loadingDialog == null)
                {
                    loadingDialog = createLoadingDialog(getActivity(), null);
                } else if (!loadingDialog.isShowing())
                {
                    loadingDialog.show();
                }
                new SubItemLoadTask(loadingDialog, groupPosition, false, true).execute(new String[]{subCategoryId});
            }
            else
            {
                dismissDialog();
                cancelled = false;
            }
            setLoadingVisibility(View.GONE);
        }

        private void dismissDialog()
        {
            // Dismisses only a dialog that is showing, and only while getActivity() is non-null and not
            // finishing.
            if (loadingDialog != null && loadingDialog.isShowing() && getActivity() != null && !getActivity().isFinishing())
            {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 更新界面及缓存 体检指定分类项目列表
     *
     * @param itemList    体检项目列表
     * @param categoryIdd 分类id
     * @param appendMode  是否追加模式
     */
    private void updateSubItems(GetSickList itemList, String categoryIdd, boolean appendMode)
    {
        // Each missing piece of adapter state makes the method return without touching the list or
        // the cache.
        if (categoryListView.getAdapter() == null)
        {
            return;
        }
        if (TextUtils.isEmpty(categoryIdd))
        {
            return;
        }
        List<ArrayList<BaikeItem>> subChildren = adapter.getChildren();
        if (subChildren == null)
        {
            return;
        }
        List<CategoryItem> categories = adapter.getGroups();
        if (categories == null)
        {
            return;
        }
        int groupCount = categories.size();
        if (groupCount == 0)
        {
            return;
        }
        // Linear search for a group whose id matches. The break stops at the first match, so if an
        // id repeats, only the earliest group is updated.
        for (int i = 0; i < groupCount; i++)
        {
            CategoryItem item = categories.get(i);
            if (item != null && !TextUtils.isEmpty(item.id) && item.id.equals(categoryIdd))
            {
                // Replace mode clears the group, adds the new items, and stores the group's whole
                // list in the cache under the id's key.
                if (!appendMode)
                {// 第一次获取填充
                    if (subChildren.get(i) != null)
                    {
                        subChildren.get(i).clear();
                    }
                    DebugLog.printLong("插入的子分类位置为: " + i + "   -所属分类名称: " + item.name);
                    if (itemList != null && itemList.data != null && subChildren.get(i) != null)
                    {
                        // 删除原有列表 替换
                        subChildren.get(i).addAll(itemList.data);
                    }
                    List<BaikeItem> cachedItems = subChildren.get(i);
                    encodedCategoryId = ServerUrls.getSessionUrl(categoryIdd);
                    cacheManager.putList(encodedCategoryId, cachedItems);
                    adapter.notifyDataSetChanged();
                } else
                {// 追加
                    // Append mode adds the new page after the existing items and then re-caches
                    // the group's full list, so the cache always holds every page loaded so far.
                    if (itemList != null && itemList.data != null && subChildren.get(i) != null)
                    {
                        DebugLog.printLong("追加的子分类位置为: " + i + "   -所属分类名称: " + item.name);
                        // 即时更新界面
                        for (BaikeItem baikeItem : itemList.data)
                        {
                            subChildren.get(i).add(baikeItem);
                        }
                        List<BaikeItem> cachedItems = subChildren.get(i);
                        encodedCategoryId = ServerUrls.getSessionUrl(categoryIdd);
                        cacheManager.putList(encodedCategoryId, cachedItems);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    }

    /**
     * 将从服务器上获取到的指定分类项目列表显示到指定分类下
     *
     * @param itemList      项目列表
     * @param groupPosition 组位置
     * @param categoryIdd   分类id
     * @param appendMode    是否追加模式
     */
    private void updateItemsAtPosition(GetSickList itemList, int groupPosition, String categoryIdd, boolean appendMode)
    {
        if (categoryListView.getAdapter() == null || adapter == null)
        {
            return;
        }
        if (TextUtils.isEmpty(categoryIdd))
        {
            return;
        }
        List<CategoryItem> categories = adapter.getGroups();
        if (categories == null || categories.size() == 0)
        {
            return;
        }
        List<ArrayList<BaikeItem>> subChildren = adapter.getChildren();
        if (subChildren == null)
        {
            return;
        }
        // The child lists are indexed by group position, so groupPosition must be below their size
        // and each group needs a non-null list.
        if (subChildren.get(groupPosition) == null)
        {
            return;
        }
        // Replace mode: if group 2 showed 5 cached items and the server returns 7, the 5 are
        // cleared, the 7 are added, and those 7 are cached.
        if (!appendMode)
        {
            if (subChildren.get(groupPosition).size() != 0)
            {
                subChildren.get(groupPosition).clear();
            }
            DebugLog.printLong("体检百科-插入的子分类位置为: " + groupPosition + "   -所属分类名称: " + (categories.get(groupPosition) == null ? ""
                    : categories.get(groupPosition).name));
            if (itemList != null && itemList.data != null)
            {
                /**
                 * 状态改变 重新赋值
                 */
                subChildren.get(groupPosition).addAll(itemList.data);
            }
            List<BaikeItem> list = subChildren.get(groupPosition);
            // encodedCategoryId is overwritten on every store, so it only ever holds the key of
            // the most recent update.
            encodedCategoryId = ServerUrls.getSessionUrl(categoryIdd);
            cacheManager.putList(encodedCategoryId, list);
            adapter.notifyDataSetChanged();
        } else
        {// 追加
            // An empty page in append mode returns before the cache is touched, so the stored list
            // keeps the earlier pages.
            if (itemList == null || itemList.data == null || itemList.data.size() == 0)
            {
                return;
            }
            DebugLog.printLong("体检百科-追加的子分类位置为: " + groupPosition + "   -所属分类名称: " + (categories.get(groupPosition) == null ? ""
                    : categories.get(groupPosition).name));
            for (BaikeItem baikeItem : itemList.data)
            {
                subChildren.get(groupPosition).add(baikeItem);
            }
            final List<BaikeItem> list = subChildren.get(groupPosition);
            encodedCategoryId = ServerUrls.getSessionUrl(categoryIdd);
            cacheManager.putList(encodedCategoryId, list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新缓存 体检指定分类(数据库版)
     *
     * @param itemList    体检项目列表
     * @param categoryIdd 分类id
     */
    private void cacheSubItems(GetSickList itemList, String categoryIdd)
    {
        // Writes the fetched items to the database under the category id. loadSubItems calls it
        // only after the old rows for that id are deleted.
        if (dbHelper == null)
        {
            dbHelper = ExamDatabase.getInstance(getActivity());
        }
        dbHelper.insertXmChildren(itemList, categoryIdd);
    }

    /**
     * 安排执行加载任务
     *
     * @param waitForFileDownload 等待文件下载
     */
    private void scheduleLoad(boolean waitForFileDownload)
    {
        // true polls through waitForCategoriesRunnable until the background download finishes and
        // then reads the database. false requests the list from the network immediately.
        if (waitForFileDownload)
        {
            handler.post(waitForCategoriesRunnable);
        } else
        {
            requestCategoryList(true);
        }
    }

    /**
     * 从数据库加载体检大分类
     */
    void loadCategoriesFromDb()
    {
        if (dbHelper == null)
        {
            dbHelper = ExamDatabase.getInstance(getActivity());
        }
        try
        {
            // A non-empty result from the database is shown directly, and no network request is
            // made.
            ArrayList<CategoryTable> categoryTables = dbHelper.queryXmCategories(null, false);
            if (categoryTables != null && categoryTables.size() != 0)
            {
                cacheEmpty = false;
                setLoadingVisibility(View.GONE);
                // The containers are created if missing, or cleared, so that repeated loads
                // replace the categories instead of adding to them.
                if (categoryData == null)
                {
                    categoryData = new CategoryList();
                }
                if (categoryData.categories != null)
                {
                    categoryData.categories.clear();
                } else
                {
                    categoryData.categories = new ArrayList<CategoryItem>();
                }
                if (categoryData.childLists != null)
                {
                    categoryData.childLists.clear();
                } else
                {
                    categoryData.childLists = new ArrayList<List<CategoryItem>>();
                }
                // 此处未做映射 只获取单个分类
                for (CategoryTable category : categoryTables)
                {
                    // Only id and name are copied, so deptId stays unset and childLists stays
                    // empty. Database-loaded categories are not sorted.
                    CategoryItem item = new CategoryItem();
                    item.id = category.categoryId;
                    item.name = category.categoryName;
                    categoryData.categories.add(item);
                }
                DebugLog.printLong("==== 从数据库获取的体检百科分类  ===");
                showCategories(categoryData);
                return;
            }
            // An empty database sets cacheEmpty, which allows parseCategories to write the network
            // result back when saveCategoriesToCache is on.
            cacheEmpty = true;
            requestCategoryList(true);
        } catch (Exception e)
        {
            DebugLog.printErr("体检百科查询数据库体检分类出错: " + e.toString());
            // After a database error, cacheEmpty stays false, so the network result is not written
            // back to the failing database.
            cacheEmpty = false;
            requestCategoryList(true);
        }
    }

    /**
     * 从网络获取 体检大 分类列表
     *
     * @param cacheFirst 为true时不显示等待对话框
     */
    private void requestCategoryList(boolean cacheFirst)
    {
        // An empty URL means no request can be sent, so the loading view is hidden and a
        // network-error toast is shown instead.
        final String url = SoapRequestBuilder.buildYYBHQueryUrl(UrlConfig.tjxmCategoryUrl, categoryType);
        if (TextUtils.isEmpty(url))
        {
            setLoadingVisibility(View.GONE);
            ToastUtil.showNetworkError(getActivity());
        } else
        {
            cancelled = true;
            // The response returns through onResult, and the tag routes it to parseCategories.
            // When cacheFirst is true no dialog is passed; otherwise a new dialog goes with the
            // request.
            TaskLauncher.execute(cacheFirst ? new TaskRequest(this, url, null, 0, null, "TJXMCategoryList")
                    : new TaskRequest(this, url, null, 0, DialogHelper.getInstance.createHttpingDialog(getActivity(), null),
                    "TJXMCategoryList"));
        }
    }

    /**
     * 显示分类数据
     */
    private void showCategories(CategoryList categoryData2)
    {
        // The first call creates the adapter with groups only, passing null children. Later calls
        // swap in the new groups and clear the existing child lists.
        if (categoryListView.getAdapter() == null)
        {
            adapter = new BaikeExpandableAdapter2(getActivity(), categoryData2.categories, null, colorArray, this, this,
                    sortById);
            categoryListView.setAdapter(adapter);
        } else if (categoryData2.categories != null || categoryData2.categories.size() != 0)
        {
            adapter.getGroups().clear();
            adapter.setGroups(categoryData2.categories);
            adapter.getChildren().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化彩条颜色
     */
    private void loadColorArray()
    {
        try
        {
            // If the array cannot be loaded, colorArray stays null and the adapter is given null
            // colors.
            colorArray = getResources().getStringArray(R.array.color_array_cai_tiao);
        } catch (Exception e)
        {
            colorArray = null;
            DebugLog.printLong("初始化彩条颜色出错: " + e.toString());
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // itemData exists only if parseItems ran, so the check avoids clearing data that was never
        // created.
        if (itemData != null)
        {
            itemData.clearAll();
        }
    }

    @Override
    public void onGroupClick(int groupPosition, boolean isExpanded, View v)
    {
        // Expanding here fires the OnGroupExpandListener, which calls loadSubCategories to load
        // the group's items.
        if (isExpanded)
        {
            categoryListView.collapseGroup(groupPosition);
        } else
        {
            categoryListView.expandGroup(groupPosition);
        }
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition)
    {
        if (categoryListView.getAdapter() == null || adapter == null)
        {
            return;
        }
        // Both positions must point to existing entries; the only guard above is the null-adapter
        // check.
        final ArrayList<BaikeItem> subChildList = (ArrayList<BaikeItem>) adapter.getChildren().get(groupPosition);
        final BaikeItem baikeItem = subChildList.get(childPosition);
        Intent intent = new Intent(getActivity(), WikiInterpretActivity.class);
        WikiDetailV2Params params = new WikiDetailV2Params();
        params.itemCode = baikeItem.id;
        params.itemName = baikeItem.name;
        // hospitalCode carries categoryType, not a hospital value taken from the item.
        params.hospitalCode = categoryType;
        // The extra is stored under the params class's simple name, so the receiving activity must
        // read it with that same key.
        intent.putExtra(WikiDetailV2Params.class.getSimpleName(), params);
        ActivityUtil.startActivity(getActivity(), intent);
    }

    @Override
    public void onResult(String strResult, String tag)
    {
        // Logs at most the first 100 characters. A 250-character response is cut to substring(0,
        // 100), and a 40-character one is logged whole.
        DebugLog.printLong("体检百科"
                + "handTask(" + tag + ") result(截取为100字符内): "
                + (TextUtils.isEmpty(strResult) ? "" : strResult.substring(0, strResult.length() <= 100 ? strResult
                .length() : 100)));
        // The cancelled flag is cleared for every response, empty or not.
        cancelled = false;
        if (TextUtils.isEmpty(strResult))
        {
            ToastUtil.showNetworkError(getActivity());
        } else
        {
            // tag must be non-null. Tags other than the two handled here are ignored, but the list
            // is still made visible.
            if (tag.equals("TJXMCategoryList"))
            {
                parseCategories(strResult);
            } else if (tag.equals("TJXMList"))
            {
                parseItems(strResult);
            }

            // The list becomes visible after any non-empty response, even if parsing returned
            // early.
            categoryListView.setVisibility(View.VISIBLE);
            setLoadingVisibility(View.GONE);
        }
    }

    /**
     * 解析 体检大 分类
     *
     * @param result 接口返回的json数据
     */
    private void parseCategories(String result)
    {
        JSONObject json;
        try
        {
            // Malformed JSON returns before anything is cleared, so the current categories remain
            // on screen.
            json = new JSONObject(result);
        } catch (JSONException e)
        {
            e.printStackTrace();
            return;
        }
        // A missing "data" array also returns before any clearing.
        JSONArray dataArray = json.optJSONArray("data");
        if (dataArray == null)
        {
            return;
        }
        if (categoryData == null)
        {
            categoryData = new CategoryList();
        }
        if (categoryData.categories != null)
        {
            categoryData.categories.clear();
        } else
        {
            categoryData.categories = new ArrayList<CategoryItem>();
        }
        if (categoryData.childLists != null)
        {
            categoryData.childLists.clear();
        } else
        {
            categoryData.childLists = new ArrayList<List<CategoryItem>>();
        }
        final int count = dataArray.length();
        for (int i = 0; i < count; i++)
        {
            JSONObject dataItem = dataArray.optJSONObject(i);
            // Each top-level entry is a department, and only its children become groups. For
            // example, department A with 2 children and department B with none produce 2 groups,
            // and B is dropped.
            JSONArray children = dataItem.optJSONArray("children");
            if (children == null)
            {
                continue;
            }
            final int childrenCount = children.length();
            if (childrenCount <= 0)
            {
                continue;
            }
            final String deptName = dataItem.optString("Name");
            final String deptId = dataItem.optString("ID");
            for (int j = 0; j < childrenCount; j++)
            {
                JSONObject itemObj = children.optJSONObject(j);
                CategoryItem item = new CategoryItem();
                item.name = itemObj.optString("Name");
                item.id = itemObj.optString("ID");
                // Each child gets its department's name and id, and deptId is what
                // CategoryIdComparator sorts by.
                item.deptName = deptName;
                item.deptId = deptId;
                categoryData.categories.add(item);
                // One empty child list is added per category, keeping childLists the same length
                // as categories.
                categoryData.childLists.add(new ArrayList<CategoryItem>());
            }
        }
        if (sortById)
        {
            // Collections.sort is stable, so categories that share a deptId keep their JSON order
            // after sorting.
            Collections.sort(categoryData.categories, new CategoryIdComparator(this));
        }
        // Categories are written to the database only when the earlier database read found nothing
        // and saving is enabled.
        if (cacheEmpty && saveCategoriesToCache)
        {
            if (dbHelper == null)
            {
                dbHelper = ExamDatabase.getInstance(getActivity());
            }
            dbHelper.insertXmCategories(categoryData);
        }
        showCategories(categoryData);
    }

    @SuppressLint("SimpleDateFormat")
    private void parseItems(String result)
    {
        JSONObject json = null;
        try
        {
            json = new JSONObject(result);
        } catch (JSONException e)
        {
            e.printStackTrace();
            DebugLog.printErr("体检百科 解析请求结果出错: " + e.toString());
            return;
        }
        // itemData is created on first use and is never cleared here, so each parse appends to the
        // items from earlier calls.
        if (itemData == null)
        {
            itemData = new GetSickList();
            itemData.data = new ArrayList<BaikeItem>();
        } else if (itemData.data == null)
        {
            itemData.data = new ArrayList<BaikeItem>();
        }
        itemData.recordCount = json.optInt("recordcount");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONArray dataArray = json.optJSONArray("data");
        if (dataArray == null)
        {
            return;
        }
        final int count = dataArray.length();
        for (int i = 0; i < count; i++)
        {
            JSONObject childJson = dataArray.optJSONObject(i);
            BaikeItem item = new BaikeItem();
            item.name = childJson.optString("Name");
            item.id = childJson.optString("ID");
            item.fullPinyin = childJson.optString("QP");
            item.initials = childJson.optString("JP");
            String time = childJson.optString("Time");
            if (!TextUtils.isEmpty(time))
            {
                try
                {
                    // The text between the first "(" and the last ")" is parsed as epoch
                    // milliseconds. For "X(1000)Y", "1000" is formatted with the pattern above. A
                    // missing ")" or non-numeric text throws, and the time is left empty.
                    String str = time.substring(time.indexOf("(") + 1, time.lastIndexOf(")"));
                    item.updateTime = sdf.format(new Date(Long.parseLong(str)));
                } catch (Exception e)
                {
                    item.updateTime = "";
                    DebugLog.printLong("体检百科实例化Time字段异常: " + e.toString());
                }
            } else
            {
                item.updateTime = "";
            }
            itemData.data.add(item);
        }
        // When saving is enabled, the whole accumulated itemData is inserted, not just this
        // response's items.
        if (saveItemsToCache)
        {
            if (dbHelper == null)
            {
                dbHelper = ExamDatabase.getInstance(getActivity());
            }
            dbHelper.insertBkSicks(itemData);
        }
        if (count <= 0)
        {
            return;
        }
        // Only the page counter moves here; no request is sent. For example, 500 items raise
        // itemPageIndex from 1 to 2, while 499 leave it at 1.
        if (count >= PAGE_SIZE)
        {
            itemPageIndex++;
            DebugLog.printLong("======体检百科: 这是第 " + itemPageIndex + " 次请求列表数据  ======");
        }
    }

    void logMessage(String message)
    {
        // Prefixes each message with the runtime class's simple name.
        DebugLog.logError(getClass().getSimpleName() + "==>" + message);
    }
}
