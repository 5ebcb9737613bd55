/*
 * Runs the post search screen. onCreate inflates the layout, initViews looks up the widgets,
 * initData creates the search service and the adapter over posts, and bindListeners wires the
 * package's listener classes to those widgets. The listeners read and write the package-private
 * fields directly, so the views and data must be set up before bindListeners runs. Typing switches
 * the action button between 取消 and 搜索, and a search refills posts for refreshResults to show.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.quanzi.adapter.PostListAdapter2;
import cn.com.lanrerex.community.quanzi.service.SearchPostService;
import cn.com.lanrerex.community.main.JdscActivity;
import cn.com.lanrerex.community.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PostSearchActivity extends BaseActivity {

	Context context;
	private ListView resultList;
	private RelativeLayout topLayout;
	EditText searchInput;
	TextView actionButton;
	private Button backButton;

	private PostListAdapter2 postAdapter;
	SearchPostService searchService;

	/**
	 * Taken from the className extra. When it equals JdscActivity.TAG, the top bar is hidden and
	 * the 取消 button does not close the screen.
	 */
	String sourceClassName;

	/**
	 * Sent with every search request; with these defaults a search asks for page 1 of 10 posts.
	 */
	int pageIndex = 1;
	int pageSize = 10;

	/**
	 * Shared with the adapter and SearchPostListener, which clears and refills this same list.
	 */
	List<NewPostBean> posts = new ArrayList<NewPostBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_homepage_search);
		context = this;
		initViews();
		initData();
		bindListeners();
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.titleleft_button);
		actionButton = (TextView) findViewById(R.id.tvCancel_Search);
		searchInput = (EditText) findViewById(R.id.etSearch);
		resultList = (ListView) findViewById(R.id.lvSearchPost);
		topLayout = (RelativeLayout) findViewById(R.id.top_relative);
	}

	private void initData() {
		searchService = new SearchPostService(context);
		postAdapter = new PostListAdapter2(context, posts);
		resultList.setAdapter(postAdapter);
		Intent intent = getIntent();
		sourceClassName = intent.getStringExtra("className");
		if (sourceClassName.equals(JdscActivity.TAG)) {
			topLayout.setVisibility(View.GONE);
		} else {
			topLayout.setVisibility(View.VISIBLE);
		}
	}

	final void refreshResults() {
		// An empty result keeps the old rows on screen and only shows a toast.
		if (posts.size() > 0) {
			postAdapter.setPosts(posts);
			postAdapter.notifyDataSetChanged();
		} else {
			CommonUtils.showShortToast(context, "对不起，没有查到相关数据");
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(new BackClickListener(PostSearchActivity.this));
		actionButton.setOnClickListener(new SearchButtonClickListener2(PostSearchActivity.this));
		searchInput.addTextChangedListener(new SearchTextWatcher4(PostSearchActivity.this));
		resultList.setOnItemClickListener(new PostItemClickListener2(PostSearchActivity.this));
	}
}
