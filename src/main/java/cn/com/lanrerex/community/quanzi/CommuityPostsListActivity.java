/*
 * Shows paged post search results for the keyword passed in the "mRelatedXMMC" extra, in a
 * pull-to-refresh list where pulling down reloads page 1 and pulling up asks for the next page.
 * loadPosts hands a request to SearchPostService with a PostsSearchListener, and showPosts reads
 * the service's stored response and merges it into the posts list that NewPostAdapter displays.
 * Tapping a post opens the detail screen with request code 1; onActivityResult then either drops
 * that post or updates its reply count from the returned extras. Tapping a user or a circle opens
 * the profile or circle screen.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.quanzi.adapter.NewPostAdapter;
import cn.com.lanrerex.community.quanzi.service.SearchPostRequest;
import cn.com.lanrerex.community.quanzi.service.SearchPostResponse;
import cn.com.lanrerex.community.quanzi.service.SearchPostService;
import cn.com.lanrerex.community.type.PostSearchType;
import cn.com.lanrerex.community.user.PersonHomepageActivity;
import cn.com.lanrerex.community.util.CommonUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * <dl>
 * <dt>CommuityPostsListActivity</dt> <dd>Description: 社区&圈子搜索结果列表</dd>
 * </dl>
 */
public class CommuityPostsListActivity extends BaseActivity implements
		NewPostAdapter.OnPostActionListener {

	PullToRefreshListView listView;
	private NewPostAdapter adapter;
	/**
	 * Backing list handed to NewPostAdapter at construction; showPosts and onActivityResult change
	 * it in place and then notify the adapter.
	 */
	private List<NewPostBean> posts = new ArrayList<NewPostBean>();;
	/**
	 * One-based page to request: pull-down resets it to 1, pull-up increments it, and showPosts
	 * steps it back when a later page comes back empty.
	 */
	int pageIndex = 1;
	private final int pageSize = 10;

	Context context;

	String relatedKeyword;

	boolean refreshing;

	private boolean needFresh = false; // 是否需要刷新
	SearchPostService searchService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.sjhy_activity_community_posts_list);

		context = this;

		// getExtras() is read without a null check, so the activity must be started with this
		// extra, as CommunitySearchActivity.performSearch does.
		relatedKeyword = getIntent().getExtras().getString("mRelatedXMMC");
		setTitleText(relatedKeyword);

		searchService = new SearchPostService(context);

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("+++++tracer+++++", "搜索IsNeedFresh: " + needFresh);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("+++++tracer+++++", "搜索resultCode: " + resultCode);
		// Only handles request code 1, which onContentClick uses, with result code 1001 and data
		// present. A non-zero post id with no reply-count extra (default -1) removes the post; a
		// reply count of 0 or more only updates it.
		if (requestCode == 1 && resultCode == 1001 && data != null) {
			if (data.getIntExtra("POST_DETAIL_ID", 0) != 0
					&& data.getIntExtra("POST_DETAIL_REPLAY_NUM", -1) < 0) {
				// Matches are collected first and removed afterwards, because removing inside the
				// for-each would throw ConcurrentModificationException; every entry with that id
				// is dropped.
				List<NewPostBean> postTemp = new ArrayList<NewPostBean>();
				for (NewPostBean post : posts) {
					if (post.getId() == data.getIntExtra("POST_DETAIL_ID", 0)) {
						postTemp.add(post);
					}
				}
				if(postTemp.size()>0){
					posts.removeAll(postTemp);
					adapter.setPosts(posts);
					adapter.notifyDataSetChanged();
				}
				// Returning here keeps the reply-count branch below from running for a post that
				// was just removed.
				return;
			}
			if (data.getIntExtra("POST_DETAIL_ID", 0) != 0
					&& data.getIntExtra("POST_DETAIL_REPLAY_NUM", -1) >= 0) {// 只接受那些需要返回的帖子列表的回复数量。
				// Every post with the returned id gets the count, e.g. id 42 with
				// POST_DETAIL_REPLAY_NUM 5 sets that row's back number to 5.
				for (int j = 0; j < posts.size(); j++) {
					if (posts.get(j).getId() == data.getIntExtra("POST_DETAIL_ID", 0)) {
						posts.get(j).setBackNumber(data.getIntExtra("POST_DETAIL_REPLAY_NUM", -1));
						adapter.setPosts(posts);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.community_related_posts_lv);
		// BOTH enables pull-down and pull-up, which the listener below maps to reloading page 1
		// and loading the next page.
		listView.setMode(Mode.BOTH);
		listView.setScrollingWhileRefreshingEnabled(true);
		adapter = new NewPostAdapter(context, posts, relatedKeyword, this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pageIndex = 1;
				loadPosts(relatedKeyword, pageIndex);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pageIndex++;
				loadPosts(relatedKeyword, pageIndex);
			}
		});

		// The first load asks for page 1, which matches pageIndex's starting value, so showPosts
		// treats the result as a fresh list.
		loadPosts(relatedKeyword, 1);
	}

	/**
	 * The request keyword is always relatedKeyword, with the given page and a page size of 10. The
	 * result arrives later through PostsSearchListener.
	 */
	void loadPosts(String cateId, int page) {
		SearchPostRequest request = new SearchPostRequest(relatedKeyword,
				page, pageSize);
		searchService.setRequest(request);
		searchService.request(new PostsSearchListener(this));
	}

	/**
	 * Page 1 clears the list and a later page appends to it. If a later page comes back null or
	 * empty, pageIndex is decremented so the next pull-up asks for the same page again: page 3
	 * empty sets it back to 2, and the next pull requests 3.
	 */
	protected void showPosts() {
		SearchPostResponse response = searchService.getResponse();
		if (pageIndex == 1) {
			posts.clear();
			adapter.notifyDataSetChanged();
		}
		if (pageIndex > 1 && (response.getData() == null || response.getData().isEmpty())) {
			pageIndex--;
		}
		posts.addAll(response.getData() == null ? new ArrayList<NewPostBean>()
				: response.getData());
		// If the list is empty after merging, placeholder text is shown in place of rows.
		if (posts.size() > 0) {
			adapter.setPosts(posts);
			adapter.notifyDataSetChanged();
		} else {
			CommonUtils.setEmptyText(context,
					listView.getRefreshableView(), "暂无相关帖子");
		}
	}

	@Override
	public void onContentClick(int position) {
		if (adapter != null) {
			NewPostBean temp = adapter.getPosts().get(position);
			Intent intent = new Intent(context, TieZiXiangQingActivity.class);
			intent.putExtra("CIRCLE_ID", temp.getCricleId());
			intent.putExtra("POST_DETAIL_ID", temp.getId());
			intent.putExtra("POST_DETAIL_SORT", 1);
			temp.getIsTop();
			int isFresh = temp.getIsFresh();
			int isEssence = temp.getIsEssence();
			if (temp.getIsTop() == 0) {// 0为非置顶，1为置顶
				if (isFresh == 1 && isEssence == 0) {
					intent.putExtra("POST_DETAIL_TYPE", 0);
				} else if (isEssence == 1 && isFresh == 0) {
					intent.putExtra("POST_DETAIL_TYPE", 1);
				} else if (isFresh == 1 && isEssence == 1) {
					intent.putExtra("POST_DETAIL_TYPE", 2);
				} else {
					intent.putExtra("POST_DETAIL_TYPE", -1);
				}
			} else {
				intent.putExtra("POST_DETAIL_TYPE", 3);
			}

			intent.putExtra("POST_DETAIL_CONTENT", temp.getName());
			intent.putExtra("POST_DETAIL_REPLAY_NUM", temp.getBackNumber());// 需要将帖子回复数目传递到详情界面
			intent.putExtra("POST_DETAIL_MODE", PostSearchType.CHAXUN.getCode());
			intent.putExtra("POST_DETAIL_KEYWORD", relatedKeyword);
			// Request code 1 is what onActivityResult checks before it applies the returned
			// removal or reply count.
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onUserClick(int position) {
		if (adapter != null) {
			NewPostBean temp = adapter.getPosts().get(position);
			// 用户信息详情界面
			Intent intent = new Intent(context, PersonHomepageActivity.class);
			intent.putExtra("PERSON_PAGE_USERID", temp.getUserId());
			intent.putExtra("PERSON_PAGE_IMGURL", temp.getImageUrl());
			intent.putExtra("PERSON_PAGE_USERNAME", temp.getNickName());
			context.startActivity(intent);
		}
	}

	@Override
	public void onCircleClick(int position) {
		if (adapter != null) {
			NewPostBean temp = adapter.getPosts().get(position);
			Intent i = new Intent(context, QuanZiXiangQingActivity.class);
			i.putExtra("CIRCLE_DETAIL_ID", temp.getCricleId()); // 圈子ID
			i.putExtra("CIRCLE_DETAIL_URL", temp.getCricleLogo()); // 图片地址
			i.putExtra("CIRCLE_DETAIL_TITLE", temp.getCricleTitle()); // 圈子名称
			// The circle's first admin, as the circle's own screens show it; a circle without
			// admins passes none, which the detail screen shows as 佚名.
			i.putExtra(
					"CIRCLE_DETAIL_ADMIN",
					temp.getCricleAdmin().isEmpty() ? null : temp.getCricleAdmin().get(0).getQuanzhu()); // 圈主
			context.startActivity(i);
		}
	}

}
