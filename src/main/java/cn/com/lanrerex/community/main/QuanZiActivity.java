/*
 * Shows a screen with a list of main circle categories and a list of child categories for the
 * selected main category, loaded from two request services. onCreate binds the views, creates the
 * services and the child adapter, requests the main categories, and then attaches the main
 * adapter. onCircleTypesLoaded and onChildTypesLoaded read each service's latest response into
 * circleCategories and childCategories. Those are the same list objects the two adapters display,
 * so the lists are refilled in place and the adapters are then notified. The selected main
 * category is tracked by id in selectedCategoryId and by row in selectedPosition.
 */
package cn.com.lanrerex.community.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.CircleCatogeryBean;
import cn.com.lanrerex.community.base.bean.CircleCatogeryListBean;
import cn.com.lanrerex.community.quanzi.service.CircleChildTypeRequest;
import cn.com.lanrerex.community.quanzi.service.CircleChildTypeResponse;
import cn.com.lanrerex.community.quanzi.service.CircleChildTypeService;
import cn.com.lanrerex.community.quanzi.service.GetChildTypeListRequest;
import cn.com.lanrerex.community.quanzi.service.GetChildTypeListResponse;
import cn.com.lanrerex.community.quanzi.service.GetChildTypeListService;
import cn.com.lanrerex.community.util.CategoryAdapter;
import cn.com.lanrerex.community.util.ChildCategoryAdapter;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.base.component.MyListView;
import cn.com.lanrerex.community.util.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子分类
 */
public class QuanZiActivity extends BaseActivity implements View.OnClickListener {
	private ListView categoryListView;
	CategoryAdapter circleAdapter; // 主分类adapter
	private ChildCategoryAdapter childAdapter;// 子分类adapter
	CircleChildTypeService circleTypeService;
	GetChildTypeListService childTypeListService;
	/**
	 * Backing list shared with circleAdapter; it is refilled with clear and addAll so the adapter
	 * keeps a valid reference.
	 */
	List<CircleCatogeryBean> circleCategories = new ArrayList<CircleCatogeryBean>();
	/**
	 * Backing list shared with childAdapter and refilled in place by onChildTypesLoaded.
	 */
	List<CircleCatogeryListBean> childCategories = new ArrayList<CircleCatogeryListBean>();
	private MyListView subCategoryListView;
	TextView titleView;
	TextView subtitleView;
	private TextView leftButton;
	private Button rightButton;
	private TextView emptyView;
	EditText searchEditText;
	TextView cancelSearchView;
	/**
	 * Both requests send page 1 with 10 items, and nothing in this class moves to another page.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	// 当前选中的主分类
	private int selectedCategoryId;
	private int selectedPosition;// 选中的主分类下标
	private CircleCatogeryBean currentCategory;
	private String selectedName;
	String[][] categoryNames = //
	new String[][] {
			new String[] { "英语学习圈", "汉语学习圈", "韩语学习圈", "粤语学习圈", "闽南语学习圈", "东北语学习圈", "客家语学习圈", "越南语学习圈", "藏语学习圈",
					"四川语学习圈", "C语音学习圈" },
			new String[] { "篮球圈", "足球圈", "桌球圈", "羽毛球圈", "排球圈", "乒乓球圈", "保龄球圈", "网球圈", "高尔夫球圈", "橄榄球圈", "躲避球圈" },
			new String[] { "瑜伽圈", "有氧运动圈", "体操圈", "户外运动圈", "散步圈", "晨练圈", "俯卧撑圈", "仰卧起坐圈", "跳高圈", "跳绳圈", "检测体能圈" },
			new String[] { "美白圈", "减肥圈", "丰胸圈", "脱毛圈", "化妆圈", "除皱圈", "黑眼圈圈", "保湿圈", "增肥圈", "美体圈", "提臀圈" },
			new String[] { "棋牌圈", "游戏圈", "旅游圈", "兼职圈", "养生圈", "装饰圈", "购物圈", "休息圈", "吐槽圈", "灌水圈", "提问圈" },
			new String[] { "亲子圈", "游乐园圈", "保健圈", "健身圈", "月供圈", "无聊圈", "主妇圈", "组队圈", "吐槽圈", "灌水圈", "提问圈" },
			new String[] { "早教圈", "小学圈", "幼儿园圈", "初中圈", "高中圈", "大学圈", "研究生圈", "博士圈", "博士后圈", "教授圈", "讲师圈" },
			new String[] { "全部休闲", "咖啡厅", "酒吧", "茶馆", "KTV", "电影院", "游乐游艺", "公园", "景点/郊游", "洗浴", "足浴按摩", "文化艺术",
					"DIY手工坊", "桌球馆", "桌面游戏", "更多休闲娱乐" }, // 休闲娱乐
			new String[] { "全部休闲娱", "咖啡厅", "酒吧", "茶馆", "KTV", "电影院", "游乐游艺", "公园", "景点/郊游", "洗浴", "足浴按摩", "文化艺术",
					"DIY手工坊", "桌球馆", "桌面游戏" },
			new String[] { "全部休闲娱乐", "咖啡厅", "酒吧", "茶馆", "KTV", "电影院", "游乐游艺", "公园", "景点/郊游", "洗浴", "足浴按摩", "文化艺术",
					"DIY手工坊", "桌球馆", "桌面游戏", "更多休闲娱乐" },
			new String[] { "全部休闲aaa", "咖啡厅", "酒吧", "茶馆", "KTV", "电影院", "游乐游艺", "公园", "景点/郊游", "洗浴", "足浴按摩", "文化艺术",
					"DIY手工坊", "桌球馆", "桌面游戏" }, };
	String[] mainCategoryNames = new String[] { "健康", "运动", "学习", "美容", "生活", "家庭", "教育" };
	int[] categoryIcons = new int[] { R.drawable.sjhy_ic_category_0,
			R.drawable.sjhy_ic_category_10, R.drawable.sjhy_ic_category_30,
			R.drawable.sjhy_ic_category_20, R.drawable.sjhy_ic_category_60,
			R.drawable.sjhy_ic_category_50, R.drawable.sjhy_ic_category_45,
			R.drawable.sjhy_ic_category_50, R.drawable.sjhy_ic_category_70,
			R.drawable.sjhy_ic_category_65, R.drawable.sjhy_ic_category_80 };
	int[] categoryIconsSelected = new int[] { R.drawable.sjhy_ic_category_1,
			R.drawable.sjhy_ic_category_11, R.drawable.sjhy_ic_category_31,
			R.drawable.sjhy_ic_category_21, R.drawable.sjhy_ic_category_61,
			R.drawable.sjhy_ic_category_51, R.drawable.sjhy_ic_category_46,
			R.drawable.sjhy_ic_category_50, R.drawable.sjhy_ic_category_70,
			R.drawable.sjhy_ic_category_65, R.drawable.sjhy_ic_category_80 };
	/**
	 * Passed to childAdapter in initData.
	 */
	Handler handler = new QuanZiHandler(this);
	Activity activity;
	private Intent intent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content,
		// otherwise it throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_quan_zi);
		activity = this;
		initViews();
		initData();
		loadCircleTypes();
		circleAdapter = new CategoryAdapter(activity, circleCategories, selectedCategoryId);
		categoryListView.setAdapter(circleAdapter);
		categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
		bindSubListClick();
	}

	
	@Override
	protected void onPause() {
		super.onPause();
	}


	/**
	 * Refetches the main categories on every resume. On first start onCreate has already called
	 * loadCircleTypes, so two requests go out.
	 */
	@Override
	protected void onResume() {
		loadCircleTypes();
		super.onResume();
	}
	

	private void bindSubListClick() {
		subCategoryListView.setOnItemClickListener(new ChildCategoryItemClickListener(this));

	}

	/**
	 * Needs a logged-in user: with an empty uuid it shows a login prompt and sends no request.
	 * Otherwise it sends the user id, typeId and the paging values. The listener is given typeId
	 * so the callback can use it.
	 */
	protected void loadChildTypes(int typeId) {
		String uuid = UserSession.getUuid();
		if (CommonUtils.isEmptyString(uuid)) {
			JdscActivity.showDialog(activity, "立即登录", "取消", "系统检测到您还未登录,快去登录吧");
			return;
		}
		CommonUtils.requestUuid(activity, uuid);
		GetChildTypeListRequest req = new GetChildTypeListRequest(Integer.valueOf(UserSession.getUserId()), typeId,
				pageIndex, pageSize);
		childTypeListService.setRequest(req);
		childTypeListService.request(new ChildTypeListListener(this, typeId));
	}

	/**
	 * Replaces the child list with the latest response. An empty result shows emptyView; otherwise
	 * emptyView is hidden and typeId is handed to the adapter as its selection.
	 */
	protected void onChildTypesLoaded(int typeId) {
		GetChildTypeListResponse resp = childTypeListService.getResponse();
		childCategories.clear();
		childCategories.addAll(resp.getData());
		childAdapter.notifyDataSetChanged();
		if (childCategories.size() > 0) {
			childAdapter.setSelectedPosition(typeId);
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reuses the same service object for each load, replacing its request before sending.
	 */
	private void loadCircleTypes() {
		CircleChildTypeRequest req = new CircleChildTypeRequest(0, pageIndex, pageSize);
		circleTypeService.setRequest(req);
		circleTypeService.request(new ChildTypeResponseListener(this));
	}

	/**
	 * Copies the response into circleCategories, then looks for the row whose id equals
	 * selectedCategoryId. That row is highlighted, scrolled to and used to load child types.
	 * Example: with selectedCategoryId 1 and ids [3, 1, 7], i becomes 1 and loadChildTypes(1)
	 * runs. If no id matches, the child list keeps its previous contents. An empty response skips
	 * the notify step.
	 */
	protected void onCircleTypesLoaded() {
		CircleChildTypeResponse resp = circleTypeService.getResponse();
		circleCategories.clear();
		circleCategories.addAll(resp.getData());
		if (circleCategories.size() > 0) {
			circleAdapter.notifyDataSetChanged();
			for(int i=0;i<circleCategories.size();i++){
				int categoryId = circleCategories.get(i).getId();
				// The loop does not break, so if several rows share the id, each sends a child
				// request and the last one sets selectedPosition.
				if(selectedCategoryId ==  categoryId){
					
					selectedPosition = i;
					categoryListView.setSelection(i);
					circleAdapter.setSelectedPosition(i);
					loadChildTypes(circleCategories.get(i).getId());
				}
			}
			
		}
	}

	/**
	 * The services are created here, before onCreate calls loadCircleTypes, which uses them.
	 * Setting selectedCategoryId to 1 makes the first load select the category whose id is 1.
	 */
	private void initData() {
		intent = getIntent();
		circleTypeService = new CircleChildTypeService(activity);
		childTypeListService = new GetChildTypeListService(activity);
		childAdapter = new ChildCategoryAdapter(activity, childCategories, handler);
		subCategoryListView.setAdapter(childAdapter);
		selectedCategoryId = 1;
		titleView.setText("圈子分类");
	}

	/**
	 * Looks up every view that later code uses, so it has to run before initData and before any
	 * load.
	 */
	private void initViews() {
		categoryListView = (ListView) findViewById(R.id.listView);
		subCategoryListView = (MyListView) findViewById(R.id.subListView);
		titleView = (TextView) findViewById(R.id.tv_head);
		leftButton = (TextView) this.findViewById(R.id.btn_left);
		leftButton.setOnClickListener(this);

		rightButton = (Button) this.findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("创建圈子");
		// Resource id 0 removes the button's background, so only its text shows.
		rightButton.setBackgroundResource(0);
		rightButton.setOnClickListener(new CreateCircleClickListener(this));
		emptyView = (TextView) findViewById(R.id.tvEmpty);
		searchEditText = (EditText) findViewById(R.id.etSearch);
		cancelSearchView = (TextView) findViewById(R.id.tvCancel_Search);
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * Reapplies the stored selectedPosition to the adapter and the list. When main categories are
	 * present, it then reloads child types using selectedPosition.
	 */
	private void restoreSelection() {
		circleAdapter.setSelectedPosition(selectedPosition);
		// Invalidating, rather than only notifying, makes the list rebuild its rows so the new
		// highlight is drawn.
		circleAdapter.notifyDataSetInvalidated();
		categoryListView.setSelection(selectedPosition);
		categoryListView.getSelectedItemPosition();
		
		Log.d("+++++janedoe+++++", "onResume返回: " + selectedPosition);
		
		if (circleCategories.size() > 0) {
			loadChildTypes(selectedPosition);
		}
	}

	/**
	 * Only the left title button is handled here, and it closes the screen. The create button has
	 * its own listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left :
			finish();
			break;

		default :
			break;
		}

	}

}
