/*
 * Shows topics in a pull-to-refresh list that loads pages of 10 through GetTopicService.
 * onCreateView builds the views and service, then requests page 1. updatePosts reads the stored
 * response, replacing the list on page 1 and appending on later pages. refresh is the entry point
 * for pull actions, choosing between page 1, the stored pageNo, or only ending the refresh.
 * Tapping a post opens its detail screen for a result, and the returned id and reply count are
 * used to drop or update that post in place.
 */
package cn.com.lanrerex.community.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.ShowPhotoActivity;
import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.quanzi.TieZiXiangQingActivity;
import cn.com.lanrerex.community.topic.adapter.TopicAdapter;
import cn.com.lanrerex.community.topic.service.GetTopicRequest;
import cn.com.lanrerex.community.topic.service.GetTopicResponse;
import cn.com.lanrerex.community.topic.service.GetTopicService;
import cn.com.lanrerex.community.util.CommonUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TopicListFragment extends Fragment implements
        TopicAdapter.OnTopicActionListener {

    private View rootView;
    /**
     * Package-visible so ListRefreshTask can end its refresh.
     */
    PullToRefreshListView listView;
    private TopicAdapter adapter;
    TextView emptyView;

    GetTopicService topicService;

    Context context;

    private Handler handler;

    /**
     * Page requested last; loadPosts sets it before each request, and updatePosts compares it with
     * 1 to choose between replacing and appending.
     */
    int pageNo = 1;
    private int pageSize = 10;

    /**
     * Gates refresh(true): while true the stored pageNo is requested again, while false the
     * pull-up only ends its refresh.
     */
    boolean loading = false;

    // Reloads the first page, or loads the current page when more data is requested
    public void refresh(boolean hasMore) {
        // Example: refresh(false) requests page 1; refresh(true) with loading true and pageNo 3
        // requests page 3 as stored, since loadPosts does not advance pageNo.
        if (!hasMore) {
            loadPosts(1);
        } else {
            Log.d("+++++debug+++++", "pageNo: " + pageNo);
            if (loading) {
                loadPosts(pageNo);
            } else {
                // The handler was created on the main thread in onCreateView, so onRefreshComplete
                // runs on a later pass of the main loop rather than inside the refresh callback.
                handler.post(new ListRefreshTask(this));
            }
        }
    }

    private List<NewPostBean> posts = new ArrayList<NewPostBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = this.getActivity();
        // Inflated without a parent, so the layout root's layout parameters are not resolved
        // against container.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.sjhy_activity_my_title2, null);
        handler = new Handler();
        // Order matters: initViews finds listView, initList needs it and creates topicService, and
        // loadPosts needs topicService.
        initViews();
        initList();
        loadPosts(1);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadPosts(int pageNo) {
        // Stored before the request so updatePosts, run after the reply, knows which page the data
        // belongs to.
        this.pageNo = pageNo;
        GetTopicRequest request = new GetTopicRequest(pageNo, pageSize);

        topicService.setRequest(request);
        topicService.request(new UserTopicLoadListener(this));
    }

    protected void updatePosts() {
        GetTopicResponse response = topicService.getResponse();
        // Page 1 replaces everything: old posts are dropped before the new data is appended.
        if (pageNo == 1) {
            posts.clear();
            adapter.notifyDataSetChanged();
        }
        // getData must return a non-null list, or addAll throws.
        posts.addAll(response.getData());
        // Example: page 1 with 0 results sets the empty text; page 2 with 0 results after 10 posts
        // keeps the 10 and only notifies.
        if (posts.size() > 0) {
            adapter.notifyDataSetChanged();
            if (pageNo == 1) {
                // Scrolls back to the top after a fresh first page.
                listView.getRefreshableView().setSelection(0);
            }
        } else {
            CommonUtils.setEmptyText(context, listView.getRefreshableView(),
                    "亲,暂无话题哦,赶快去发布吧~");
        }
    }

    private void initViews() {

        listView = (PullToRefreshListView) rootView.findViewById(R.id.lvtopics);
        emptyView = (TextView) rootView.findViewById(R.id.cirlePostEmpty);
        // The empty message is set on the list through CommonUtils.setEmptyText instead, so this
        // view stays hidden.
        emptyView.setVisibility(View.GONE);

    }

    private void initList() {
        topicService = new GetTopicService(context);
        adapter = new TopicAdapter(context, posts, this);
        // BOTH enables the pull-down and pull-up gestures, and both are delivered to
        // UserTopicRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setScrollingWhileRefreshingEnabled(true);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new UserTopicRefreshListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("+++++debug+++++", "圈子帖子 resultCode： " + resultCode);
        // Request code 1 is the one onItemClick2 uses; result 1000 with extras carries the detail
        // screen's post id and reply count.
        if (requestCode == 1) {
            switch (resultCode) {
            case 1000: {
                if (data != null) {
                    Log.d("+++++debug+++++",
                            "postId: "
                                    + data.getIntExtra(
                                            "POST_DETAIL_ID", 0)
                                    + " replyNum: "
                                    + data.getIntExtra(
                                            "POST_DETAIL_REPLAY_NUM",
                                            -1));
                    // An id of 0 means the id extra was absent; a reply count below 0, including
                    // the missing-extra default of -1, drops the post. Example: id 42 with no
                    // count removes every post with id 42.
                    if (data.getIntExtra("POST_DETAIL_ID", 0) != 0
                            && data.getIntExtra(
                                    "POST_DETAIL_REPLAY_NUM", -1) < 0) {
                        // Matches are gathered first and removed afterwards, since removing from
                        // posts inside the for-each would throw ConcurrentModificationException.
                        List<NewPostBean> removePosts = new ArrayList<NewPostBean>();
                        for (NewPostBean post : posts) {
                            if (post.getId() == data.getIntExtra(
                                    "POST_DETAIL_ID", 0)) {
                                removePosts.add(post);
                            }
                        }
                        if (removePosts.size() > 0) {
                            posts.removeAll(removePosts);
                            adapter.setPosts(posts);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (data.getIntExtra("POST_DETAIL_ID",
                            0) != 0
                            && data.getIntExtra(
                                    "POST_DETAIL_REPLAY_NUM", -1) >= 0) {
                        // Example: id 42 and count 7 set the back number of each post with id 42
                        // to 7.
                        for (int i = 0; i < posts.size(); i++) {
                            if (posts.get(i).getId() == data.getIntExtra(
                                    "POST_DETAIL_ID", 0)) {
                                posts.get(i)
                                        .setBackNumber(
                                                data.getIntExtra(
                                                        "POST_DETAIL_REPLAY_NUM",
                                                        -1));
                            }
                            adapter.setPosts(posts);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
                break;

            default:
                break;

            }
        }
    }

    @Override
    public void onImageClick(int position) {
        Bundle b = new Bundle();
        // The viewer gets a one-element URL array, so the start position passed is always 0.
        b.putStringArray("imgurls", new String[]{(posts.get(position)
                .getContentImageUrl())});
        Intent intent = new Intent(context, ShowPhotoActivity.class);
        intent.putExtra("imgurls", b);
        intent.putExtra("imgurls_POS", 0);
        startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.sjhy_push_in_right,
                R.anim.sjhy_push_out_left);
    }

    @Override
    public void onItemClick2(int position) {
        // position must be within posts, or get throws IndexOutOfBoundsException.
        NewPostBean post = posts.get(position);
        if (post != null) {
            int circleId = post.getCricleId();
            int postId = post.getId();
            String content = post.getName();
            int replayNum = post.getBackNumber();
            int isTop = post.getIsTop();
            int isFresh = post.getIsFresh();
            int isEssence = post.getIsEssence();
            Intent intent = new Intent(context, TieZiXiangQingActivity.class);
            intent.putExtra("CIRCLE_ID", circleId);
            intent.putExtra("POST_DETAIL_ID", postId);
            intent.putExtra("POST_DETAIL_SORT", 1);
            // Top posts map to type 3 whatever their other flags; otherwise fresh only gives 0,
            // essence only 1, both 2, neither -1. Example: isTop 0, isFresh 1, isEssence 1 gives
            // 2.
            if (isTop == 1) {
                intent.putExtra("POST_DETAIL_TYPE", 3);
            } else {
                if (isFresh == 1 && isEssence == 0) {
                    intent.putExtra("POST_DETAIL_TYPE", 0);
                } else if (isEssence == 1 && isFresh == 0) {
                    intent.putExtra("POST_DETAIL_TYPE", 1);
                } else if (isFresh == 1 && isEssence == 1) {
                    intent.putExtra("POST_DETAIL_TYPE", 2);
                } else {
                    intent.putExtra("POST_DETAIL_TYPE", -1);
                }
            }
            intent.putExtra("POST_DETAIL_CONTENT", content);
            intent.putExtra("POST_DETAIL_REPLAY_NUM", replayNum);
            // Request code 1 routes the detail screen's answer back to onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

}
