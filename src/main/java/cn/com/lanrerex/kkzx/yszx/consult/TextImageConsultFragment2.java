/*
 * Shows the user's text-image consultation history as a paged pull-to-refresh list.
 * onActivityCreated binds the views, requests page 1, backs ChatHistoryAdapter2 with the shared
 * records list, and wires the click, long-click, comment-launch and comment-update listeners. It
 * also registers a broadcast receiver for new-message and read-message actions. ConsultApi
 * delivers pages to onRecordsLoaded, which replaces the rows on page 1 and appends them on any
 * later page. An item click sets needsRefresh so that onResume redraws the rows once.
 * onDestroyView removes the comment listener and unregisters the receiver.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.yszx.CommentActivity;
import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.adapter.ChatHistoryAdapter2;
import cn.com.lanrerex.kkzx.yszx.header.BaseFragment;
import cn.com.lanrerex.kkzx.yszx.model.ChatHistoryTextImageModel;
import cn.com.lanrerex.kkzx.yszx.model.DeleteZixunInfoResult;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultApi;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TextImageConsultFragment2 extends BaseFragment {

    /**
     * Intent extra key under which a new-message broadcast carries the order id; DOCTOR_ID_EXTRA
     * carries the doctor id.
     */
    public static final String CONSULT_ID_EXTRA = "DDBH";
    /**
     * Broadcast action strings; a sender must use these exact values for the receiver to match
     * them.
     */
    public static final String ACTION_NEW_MESSAGE = "cn.com.lanrerex.kkzx.yszx.ACTION_TEXT_IMAGE_CONSULT_NEW_MESSAGE_RECEIVE";
    public static final String ACTION_READ_MESSAGE = "cn.com.lanrerex.kkzx.yszx.ACTION_TEXT_IMAGE_CONSULT_READ_MESSAGE_RECEIVE";
    public static final String DOCTOR_ID_EXTRA = "YSBH";

    PullToRefreshListView listView;
    View loadingView;
    View emptyView;
    ChatHistoryAdapter2 adapter;
    /**
     * Kept so that onDestroyView unregisters the same instance that was registered.
     */
    TextImageMessageReceiver receiver;

    /**
     * Shared with ChatHistoryAdapter2; null until setupList creates it.
     */
    List<ChatHistoryTextImageModel> records = null;
    /**
     * One-based page number, reset to 1 by a pull down or a comment update and increased by a pull
     * up.
     */
    int pageIndex = 1;
    boolean hasMore = false;
    /**
     * Set by TextImageItemClickListener before it opens a chat, and cleared after one redraw in
     * onResume.
     */
    boolean needsRefresh = false;
    private CommentActivity.CommentUpdateListener commentListener = new TextImageCommentListener(this);
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.yszx_fragment_textimage_consult, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindViews();
        setupList();
        bindListeners();

        IntentFilter filter = new IntentFilter(ACTION_NEW_MESSAGE);
        filter.addAction(ACTION_READ_MESSAGE);
        receiver = new TextImageMessageReceiver();
        // Registered on the activity, so broadcasts keep arriving until onDestroyView unregisters
        // the receiver.
        getActivity().registerReceiver(receiver, filter);
    }

    private void setupList() {
        hasMore = true;
        ConsultApi.loadTextImageConsultList(getActivity(), this, pageIndex);

        listView.setMode(Mode.BOTH);
        listView.setScrollingWhileRefreshingEnabled(true);
        listView.setOnRefreshListener(new TextImageRefreshListener(this));

        records = new ArrayList<ChatHistoryTextImageModel>();
        // The adapter shares the records list, so changes to records appear after
        // notifyDataSetChanged.
        adapter = new ChatHistoryAdapter2(activity, records);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void bindViews() {
        listView = (PullToRefreshListView) findView(R.id.listview);
        listView.setPullToRefreshOverScrollEnabled(false);
        loadingView = findView(R.id.lv_httping);
        emptyView = findView(R.id.cartoon);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new TextImageItemClickListener(this));
        // The long-click listener goes on the inner ListView returned by getRefreshableView.
        // TextImageLongClickListener returns false, so long presses are not consumed.
        listView.getRefreshableView().setOnItemLongClickListener(new TextImageLongClickListener(
                this));
        adapter.setSessionListener(new TextImageCommentLaunchListener(this));
        CommentActivity.addListener(commentListener);
    }

    public void onDeleteResult(DeleteZixunInfoResult result) {
        Toast.makeText(getActivity(), result.ReturnMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null result counts as a short page: hasMore becomes false and nothing is added. For
     * example, 10 rows set hasMore true, while 4 rows set it false.
     */
    public void onRecordsLoaded(List<ChatHistoryTextImageModel> newRecords) {
        if (newRecords != null && newRecords.size() >= 10) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        // On page 1 the rows are replaced. A pull down does not clear records itself, so the old
        // rows stay visible until this response arrives.
        if (pageIndex == 1) {
            records.clear();
            adapter.notifyDataSetChanged();
        }
        loadingView.setVisibility(View.GONE);
        if (newRecords != null) {
            records.addAll(newRecords);
        }
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
        // Shows the empty view if the list is still empty, and hides it otherwise.
        showEmptyState();
    }

    /**
     * Replaces the whole list and sets hasMore true whatever the size. newRecords must not be
     * null, because addAll rejects null.
     */
    public void onRecordsRefreshed(List<ChatHistoryTextImageModel> newRecords) {
        hasMore = true;
        loadingView.setVisibility(View.GONE);
        records.clear();
        records.addAll(newRecords);
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    public void showEmptyState() {
        // onRefreshComplete() is called here too, even when records are present.
        listView.onRefreshComplete();
        if (records == null || records.size() == 0) {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            TextView tv = (TextView) emptyView.findViewById(R.id.tishi_xinxi);
            tv.setText("没有咨询记录");
        } else {
            // Records now exist, so any empty view shown earlier is hidden here.
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from the chat screen opened by an item click, the rows are redrawn once.
        // The flag is then cleared so that later resumes skip the redraw.
        if (needsRefresh) {
            adapter.notifyDataSetChanged();
            needsRefresh = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        CommentActivity.removeListener(commentListener);
        // Undoes the registration made in onActivityCreated, so broadcasts stop reaching a
        // fragment whose views are gone.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Redraws the list in response to the two consultation message actions.
     */
    public class TextImageMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_NEW_MESSAGE.equals(intent.getAction())) {
                String DDBH = intent.getStringExtra(CONSULT_ID_EXTRA);
                String YSBH = intent.getStringExtra(DOCTOR_ID_EXTRA);
                // The list is redrawn only if the adapter holds a row that matches both the order
                // id and the doctor id.
                if (adapter.containsMessage(DDBH, YSBH)) {
                    adapter.notifyDataSetChanged();
                }
            } else if (ACTION_READ_MESSAGE.equals(intent.getAction())) {
                // A read-message broadcast always redraws the list, and no ids are checked.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Prefixes a fixed tag to each debug message.
     */
    void log(String msg) {
        Logger.debug("TextImageConsultFragment:" + msg);
    }

}
