/*
 * Shows one doctor's comments in a pull-to-refresh list. onCreate reads the doctor number from the
 * "YSBH" extra, finishes if it is empty, and otherwise asks ConsultHelper.loadCommentList to fetch
 * data. Results come back through replaceComments for a fresh load or appendComments for a further
 * page. Both methods change the comments list in place, and the adapter is built on that same
 * list. The page, pageSize and hasMore fields are package-visible next to the listener objects
 * that receive this activity.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.adapter.CommentAdapter;
import cn.com.lanrerex.kkzx.yszx.header.BaseHeadActivity;
import cn.com.lanrerex.kkzx.yszx.callback.OnListPullListener;
import cn.com.lanrerex.kkzx.yszx.model.CommentNewModel;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 评论列表界面
 * 
 */
public class CommentListActivity extends BaseHeadActivity {

    /**
     * 列表，均需要进行上拉加载
     */
    PullToRefreshListView listView;

    /**
     * 评论适配器
     */
    CommentAdapter adapter;

    /**
     * 加载更多需要用到的页码
     */
    int page = 1;

    /**
     * 每页数量
     */
    final int pageSize = 10;

    /**
     * 是否还有更多数据可供加载
     */
    boolean hasMore = true;

    /**
     * 医生编号
     */
    String ysbh;

    /**
     * The same instance is handed to the adapter and is never reassigned, so clear and addAll stay
     * visible to the adapter after notifyDataSetChanged.
     */
    ArrayList<CommentNewModel> comments = new ArrayList<CommentNewModel>();

    /**
     * 评论列表加载更多适用的监听
     */
    OnListPullListener loadListener = new CommentListLoader(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yszx_activity_comment_list);
        setTitle("评论列表");
        // listView must be found before initAdapter and setRefreshListener use it.
        initListView();
        initAdapter();
        setRefreshListener();
        /* 从intent中提取医生编号 */
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The default of "" means a missing key gives an empty number, the same as no bundle.
            ysbh = bundle.getString("YSBH", "");
        }
        // With no number the activity closes and no load is started.
        if (TextUtils.isEmpty(ysbh)) {
            finish();
        } else {
            ConsultHelper.loadCommentList(this, ysbh);
        }
    }

    /**
     * 向listView添加pull to refresh监听
     */
    private void setRefreshListener() {
        listView.setOnRefreshListener(new CommentListRefreshListener(this));
    }

    /**
     * 向listView添加数据
     */
    public void appendComments(ArrayList<CommentNewModel> comments) {
        // Only an empty page ends loading; a short page that is not empty leaves hasMore true.
        if (comments.size() == 0) {
            hasMore = false;
            showToast("已经没有更多数据了");
        }
        this.comments.addAll(comments);
        adapter.notifyDataSetChanged();
        // Resets the pull indicator whether or not data came back.
        listView.onRefreshComplete();
    }

    /**
     * 向listView替换数据
     */
    public void replaceComments(ArrayList<CommentNewModel> comments) {
        // Clears first and then appends; an empty result therefore also shows the "no more data"
        // toast from appendComments.
        this.comments.clear();
        appendComments(comments);
        if (this.comments.size() == 0) {
            // The tip view shows when there is nothing to list; setListVisibility gets GONE in
            // both branches, and only listView's own visibility changes.
            setTipState(View.VISIBLE, "目前没有数据");
            setListVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            setTipState(View.GONE, "目前没有数据");
            setListVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter() {
        adapter = new CommentAdapter(this, comments);
        listView.setAdapter(adapter);
    }

    private void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.listview);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
