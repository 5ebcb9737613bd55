/*
 * Post search screen: a text input, plus a list that shows matching posts through PostListAdapter2
 * over posts, with SearchPostService performing the search. The caller's "className" extra decides
 * the top bar: it is hidden when that value equals JdscActivity.TAG and shown otherwise.
 * showResults renders posts, or an empty-state text and a toast when there are none. Back, cancel,
 * text changes and item clicks are handled by separate listener classes that are given this
 * activity.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Context;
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

/**
 * 
 * <dl>
 * <dt>QuanZiSouSuoActivity</dt>
 * <dd>Description:圈子搜索界面
 * </dl>
 */
public class QuanZiSouSuoActivity extends BaseActivity {

	Context context;

	private Button backButton;

	TextView cancelView;

	EditText searchInput;

	private ListView resultListView;
	private PostListAdapter2 resultAdapter;

	String className;

	SearchPostService searchService;
	int pageIndex = 1, pageSize = 10;
	/**
	 * Backing list handed to PostListAdapter2 in initData; showResults reads it.
	 */
	List<NewPostBean> posts = new ArrayList<NewPostBean>();
	private RelativeLayout topLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_quan_zi_sou_suo);
		context = this;

		initViews();

		initData();

		bindListeners();

	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.titleleft_button);
		cancelView = (TextView) findViewById(R.id.tvCancel_Search);
		// The cancel control starts hidden.
		cancelView.setVisibility(View.GONE);
		searchInput = (EditText) findViewById(R.id.etSearch);
		resultListView = (ListView) findViewById(R.id.lvSearchPost);
		topLayout = (RelativeLayout) findViewById(R.id.top_relative);
	}

	private void initData() {
		searchService = new SearchPostService(context);
		resultAdapter = new PostListAdapter2(context, posts);
		resultListView.setAdapter(resultAdapter);
		// The "className" extra must be present, because equals is called on it directly and a
		// missing extra throws NullPointerException.
		className = getIntent().getStringExtra("className");
		if (className
				.equals(JdscActivity.TAG)) {
			topLayout.setVisibility(View.GONE);
		}else{
			topLayout.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Non-empty results refresh the adapter. An empty list sets placeholder text on the list and
	 * also shows a toast with the same message.
	 */
	final void showResults() {
		if (posts.size() > 0) {
			resultAdapter.setPosts(posts);
			resultAdapter.notifyDataSetChanged();
		} else {
			CommonUtils.setEmptyText(context, resultListView, "对不起，没有查到相关数据");
			CommonUtils.showShortToast(context, "对不起，没有查到相关数据");
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(new SouSuoBackListener(this));
		cancelView.setOnClickListener(new SearchClickListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		resultListView.setOnItemClickListener(new SearchItemClickListener(this));
	}
}
