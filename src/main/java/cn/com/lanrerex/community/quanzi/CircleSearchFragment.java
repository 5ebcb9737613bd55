/*
 * Search screen for posts: the user types a keyword, SearchTextWatcher2 shows the search button
 * once the input is non-empty, SearchButtonClickListener sends a SearchPostRequest through
 * searchService, and SearchResultListener fills posts and calls showResults. The posts list is the
 * same object handed to the adapter in initData, and SearchResultListener updates it in place.
 * pageNo and pageSize are read straight from these fields for every request.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.quanzi.adapter.PostListAdapter2;
import cn.com.lanrerex.community.quanzi.service.SearchPostService;
import cn.com.lanrerex.community.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleSearchFragment extends Fragment {
	Context context;
	
	private RelativeLayout topLayout;
	private Button backButton;//返回按钮
	TextView searchButton;//搜索按钮
	EditText searchInput;//搜索输入框
	private String keyword;//搜索关键字
	private ListView resultList;//搜索结果列表
	/**
	 * Paging values sent with each search; 1 and 10 by default.
	 */
	int pageNo = 1;
	int pageSize = 10;
	private PostListAdapter2 adapter;
	/**
	 * Refilled in place by SearchResultListener; showResults hands it to the adapter again before
	 * notifying.
	 */
	List<NewPostBean> posts = new ArrayList<NewPostBean>();
	SearchPostService searchService ;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context=getActivity();
		// Inflated with a null parent, so the layout's root params are not resolved against
		// container.
		View fragView =LayoutInflater.from(context).inflate(R.layout.sjhy_activity_quan_zi_sou_suo, null);
		// Order matters: initData needs resultList from initViews, and bindListeners attaches to
		// the views that initViews found.
		initViews(fragView);
		initData();
		bindListeners();
		return fragView;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	/**
	 * 控件初始化
	 * 
	 * 
	 * @return void
	 */
	private void initViews(View fragView){
		backButton = (Button)fragView.findViewById(R.id.titleleft_button);
		searchButton = (TextView)fragView.findViewById(R.id.tvCancel_Search);
		// Hidden until SearchTextWatcher2 sees non-empty input.
		searchButton.setVisibility(View.GONE);
		searchInput = (EditText)fragView.findViewById(R.id.etSearch);
		resultList = (ListView) fragView.findViewById(R.id.lvSearchPost);
		
		topLayout = (RelativeLayout) fragView.findViewById(R.id.top_relative);
		// The top bar is hidden on this screen.
		topLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 初始化一些数据
	 * 
	 * @return void
	 */
	private void initData(){
		searchService = new SearchPostService(context);
		adapter = new PostListAdapter2(context, posts);
		resultList.setAdapter(adapter);
	}
	
	/**
	 * 显示搜索结果
	 * 
	 * @return void
	 */
	final void showResults() {
		// With results the adapter redraws; with none it skips the adapter and shows a toast plus
		// the list's empty text.
		if(posts.size()>0){
			adapter.setPosts(posts);
			adapter.notifyDataSetChanged();
		}else{
			CommonUtils.showShortToast(context, "对不起，没有查到相关数据");
			CommonUtils.setEmptyText(context, resultList, "亲,没有搜索到相关数据");
		}
	}
	
	/**
	 * 为控件各种事件
	 * 
	 * @return void
	 */
	private void bindListeners(){
		// Each listener keeps a reference to this fragment and reads its package-private fields.
		backButton.setOnClickListener(new SearchBackClickListener(this));
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher2(this));
		resultList.setOnItemClickListener(new PostItemClickListener(this));
	}
	
	
}
