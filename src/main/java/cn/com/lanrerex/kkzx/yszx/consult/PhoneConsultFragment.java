/*
 * Shows the user's phone consultation records as a paged pull-to-refresh list. onActivityCreated
 * binds the views, requests page 1, backs the adapter with the shared records list and registers
 * an item click listener and a comment update listener. ConsultApi hands each page to
 * onRecordsLoaded, which sets hasMore from the page size and posts PhoneConsultRecordsRunnable to
 * append the rows. The refresh and comment listeners change pageIndex, hasMore and records
 * directly, so those fields are package-visible state shared across the package. The comment
 * listener is removed in onDestroyView.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.yszx.CommentActivity;
import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.adapter.PhoneConsultRecordAdapter;
import cn.com.lanrerex.kkzx.yszx.header.BaseFragment;
import cn.com.lanrerex.kkzx.yszx.model.DeleteZixunInfoResult;
import cn.com.lanrerex.kkzx.yszx.model.PhoneConsultRecordModel;
import cn.com.lanrerex.kkzx.yszx.model.PhoneConsultRecordResult;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultApi;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PhoneConsultFragment extends BaseFragment {

    PullToRefreshListView listView;
    View loadingView;
    View emptyView;
    PhoneConsultRecordAdapter adapter;

    /**
     * Stays null until setupList runs; the adapter, the refresh listener and the runnable all work
     * on this one list.
     */
    List<PhoneConsultRecordModel> records = null;
    /**
     * One-based page number sent to ConsultApi; a pull up increments it, while a pull down and a
     * comment update reset it to 1.
     */
    int pageIndex = 1;
    /**
     * True while the last page came back full, meaning a pull up may still find more rows.
     */
    boolean hasMore = false;
    /**
     * Kept in a field so that onDestroyView removes the same instance that bindListeners added.
     */
    private CommentActivity.CommentUpdateListener commentListener = new PhoneConsultCommentListener(this);
    /**
     * Bound to the looper of the thread that constructs the fragment; onRecordsLoaded posts its
     * list changes through it.
     */
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.yszx_fragment_phone_consult, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // bindViews must run first, because setupList and bindListeners both use listView.
        bindViews();
        setupList();
        bindListeners();
    }

    private void setupList() {
        hasMore = true;
        // Requests page 1, and the result arrives later through onRecordsLoaded.
        ConsultApi.loadPhoneConsultRecords(this, pageIndex);

        // BOTH enables a pull down, which reloads, and a pull up, which fetches the next page.
        // PhoneConsultRefreshListener handles both.
        listView.setMode(Mode.BOTH);
        listView.setScrollingWhileRefreshingEnabled(true);
        listView.setOnRefreshListener(new PhoneConsultRefreshListener(this));

        records = new ArrayList<PhoneConsultRecordModel>();
        // The adapter shares the records list, so adding to records and then calling
        // notifyDataSetChanged is enough to update the rows.
        adapter = new PhoneConsultRecordAdapter(activity, this, records);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void bindViews() {
        listView = (PullToRefreshListView) findView(R.id.listView);
        listView.setPullToRefreshOverScrollEnabled(false);
        loadingView = findView(R.id.lv_httping);
        emptyView = findView(R.id.cartoon);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new PhoneConsultItemClickListener(this));
        // Registered with CommentActivity so that a changed comment reloads this list from page 1.
        CommentActivity.addListener(commentListener);
    }

    public void onDeleteResult(DeleteZixunInfoResult result) {
        Toast.makeText(activity, result.ReturnMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A page of fewer than 10 records is taken as the last one. With 7 records hasMore becomes
     * false, so a pull up only shows a toast. With exactly 10 it stays true, and the next pull up
     * may return an empty page. newRecords must not be null.
     */
    public void onRecordsLoaded(ArrayList<PhoneConsultRecordModel> newRecords) {
        if (newRecords.size() < 10) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        // The append, the view changes and the end of the refresh run later on the handler's
        // thread.
        handler.post(new PhoneConsultRecordsRunnable(this, newRecords));
    }

    public void showEmptyState() {
        // This only shows the empty view; PhoneConsultRecordsRunnable hides it again once records
        // arrive.
        if (records == null || records.size() == 0) {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            TextView tv = (TextView) emptyView.findViewById(R.id.tishi_xinxi);
            tv.setText("没有咨询记录");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        CommentActivity.removeListener(commentListener);
    }

    public static interface PhoneConsultRecordCallback {
        void onResult(PhoneConsultRecordResult result);
    }

    /**
     * Prefixes the class name to each debug message.
     */
    void log(String msg) {
        Logger.debug("PhoneConsultFragment:" + msg);
    }

}
