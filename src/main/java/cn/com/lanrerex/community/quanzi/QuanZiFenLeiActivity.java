/*
 * Shows circle categories in a pull-to-refresh list and filters them as the user types. onCreate
 * finds the views, creates both services and a CircleCategoryAdapter over categories, binds the
 * listeners, then requests the category list. showCategories and showSearchResults each read their
 * service's latest response, replace the whole categories list with it and refresh the adapter.
 * Tapping a row opens QuanZiActivity with that category bean.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.CircleCatogeryBean;
import cn.com.lanrerex.community.quanzi.adapter.CircleCategoryAdapter;
import cn.com.lanrerex.community.quanzi.service.CircleCatogeryRequest;
import cn.com.lanrerex.community.quanzi.service.CircleCatogeryResponse;
import cn.com.lanrerex.community.quanzi.service.CircleCatogeryService;
import cn.com.lanrerex.community.quanzi.service.SearchCircleTypeRequest;
import cn.com.lanrerex.community.quanzi.service.SearchCircleTypeResponse;
import cn.com.lanrerex.community.quanzi.service.SearchCircleTypeService;
import cn.com.lanrerex.community.main.QuanZiActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * <dl>
 * <dt>QuanZiFenLeiActivity</dt>
 * <dd>Description:圈子分类界面
 * </dl>
 */
public class QuanZiFenLeiActivity extends BaseActivity {

	private Context context;

	private PullToRefreshListView listView;
	private ListView categoryListView;
	private CircleCategoryAdapter categoryAdapter;
	/**
	 * A single list backs the adapter for both the full category list and search results, and each
	 * show method clears it before refilling.
	 */
	private List<CircleCatogeryBean> categories = new ArrayList<CircleCatogeryBean>();
	/**
	 * Neither value is changed in this class, so every request asks for page 1 with 10 items.
	 */
	private int pageNum = 1, pageSize = 10;

	CircleCatogeryService categoryService;

	SearchCircleTypeService searchService;

	EditText searchInput;
	TextView cancelSearchView;

	SimpleAdapter simpleAdapter;
	SimpleAdapter searchAdapter;
	List<Map<String, ?>> mapList;

	TextView rightTitleView;
	Button leftTitleButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_quan_zi_fen_lei);
		context = this;

		initViews();

		initAdapters();

		bindListeners();

		requestCategories();

	}

	/**
	 * The response stays on categoryService until showCategories reads it.
	 */
	final void requestCategories() {
		CircleCatogeryRequest request = new CircleCatogeryRequest(0, pageNum,
				pageSize);
		categoryService.setRequest(request);
		categoryService.request(new CategoryListListener(this));
	}

	/**
	 * Replaces the list rather than appending to it, and expects getData() to be non-null for
	 * addAll.
	 */
	protected void showCategories() {
		categories.clear();
		CircleCatogeryResponse response = categoryService.getResponse();
		categories
				.addAll(response.getData());
		categoryAdapter.notifyDataSetChanged();
	}

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setMode(Mode.BOTH);
		// The inner ListView is the one that holds the adapter and the item listener.
		categoryListView = listView.getRefreshableView();
		leftTitleButton = (Button) findViewById(R.id.titleleft_button);
		rightTitleView = (TextView) findViewById(R.id.titleRighttextview);
		searchInput = (EditText) findViewById(R.id.etSearchCircleType);
		cancelSearchView = (TextView) findViewById(R.id.tvCancel_Search);
	}

	/**
	 * Both services are created here, so this must run before requestCategories or
	 * searchCategories.
	 */
	private void initAdapters() {
		searchService = new SearchCircleTypeService(context);
		categoryService = new CircleCatogeryService(context);
		categoryAdapter = new CircleCategoryAdapter(context, categories);
		categoryListView.setAdapter(categoryAdapter);
	}

	private void bindListeners() {
		rightTitleView.setOnClickListener(new CreateCircleClickListener(this));

		leftTitleButton.setOnClickListener(new CloseClickListener(this));

		categoryListView.setOnItemClickListener(new CategoryItemClickListener());

		searchInput.addTextChangedListener(new CategorySearchTextWatcher(this));
	}

	/**
	 * Uses the same page and size as the category request; the result waits on searchService until
	 * showSearchResults reads it.
	 */
	protected void searchCategories(final String keyword) {
		SearchCircleTypeRequest request = new SearchCircleTypeRequest(keyword,
				pageNum, pageSize);
		searchService.setRequest(request);
		searchService.request(new QuanZiFenLeiListener(this));
	}

	protected void showSearchResults() {
		SearchCircleTypeResponse response = searchService.getResponse();

		List<CircleCatogeryBean> data = response.getData();
		categories.clear();
		categories.addAll(data);
		categoryAdapter.notifyDataSetChanged();
	}

	/**
	 * <dl>
	 * <dt>CategoryItemClickListener</dt>
	 * <dd>Description:圈子列表项点击事件监听器</dd>
	 * </dl>
	 */
	private class CategoryItemClickListener implements
			android.widget.AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

					// The click position is reduced by one before indexing categories, so position
					// 1 opens categories.get(0). The bean travels as a Serializable extra.
					Intent i = new Intent(QuanZiFenLeiActivity.this,
							QuanZiActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("CIRCLE_CATOGERY_NAME",
							(Serializable) categories.get(position - 1));
					i.putExtras(b);
					startActivity(i);

		}

	}

}
