/*
 * Shows the user's favorited baike entries as a paged pull-to-refresh list backed by a
 * BaikeCollectAdapter. createView wires the views, the FavoriteBaikeRefresher and the adapter's
 * own click listener, then starts the first load. Each FavoriteBaikeLoader fetches one page
 * through ApiClient in the background and, on the UI thread, replaces or appends rows. page and
 * hasMore are shared with the refresher, which increments page before an append. onResult receives
 * an id string from the session callback and removes that entry, switching to the empty state once
 * none remain.
 */
package cn.com.lanrerex.patient.report;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.BaikeCollectAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.BaikeCollectListResultJson;
import cn.com.lanrerex.patient.base.ItemFactory;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrerex.kkol.R;

public class FavoriteBaikeTab extends ItemFactory implements
        ActiveSessionHolder.StringCallback {

    private BaikeCollectAdapter adapter;
    PullToRefreshListView listView;
    /**
     * Package-private and read by the refresher to decide whether a pull-up fetches another page
     * or just shows the no-more toast.
     */
    boolean hasMore;
    int page = 1;
    private View loadingView;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private final int pageSize = 10;

    public FavoriteBaikeTab(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parent) {
        View v = getInflater().inflate(R.layout.page_listview_pulltorefresh,
                parent, false);
        loadingView = v.findViewById(R.id.lv_httping);
        emptyLayout = (LinearLayout) v.findViewById(R.id.cartoon);
        emptyText = (TextView) v.findViewById(R.id.tishi_xinxi);
        listView = (PullToRefreshListView) v.findViewById(R.id.listView);

        loadingView.setVisibility(View.VISIBLE);
        listView.setMode(Mode.BOTH);
        listView.setScrollingWhileRefreshingEnabled(true);
        listView.setOnRefreshListener(new FavoriteBaikeRefresher(this));

        adapter = new BaikeCollectAdapter(getContext(), null);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter.getItemClickListener());

        loadFirstPage();

        return v;
    }

    public void loadFirstPage() {
        this.hasMore = true;
        this.page = 1;
        new FavoriteBaikeLoader(FavoriteBaikeLoader.MODE_REPLACE).execute();
    }

    @Override
    public CharSequence getTitle() {
        return getContext().getString(R.string.baike);
    }

    class FavoriteBaikeLoader extends AsyncTask<String, Integer, BaikeCollectListResultJson> {

        public static final int MODE_APPEND = 0;
        public static final int MODE_REPLACE = 1;
        private int mode;

        public FavoriteBaikeLoader(int mode) {
            this.mode = mode;
        }

        @Override
        protected BaikeCollectListResultJson doInBackground(String... params) {
            return this.fetchData(params);
        }

        @Override
        protected void onPostExecute(BaikeCollectListResultJson result) {
            this.showResult(result);
        }

        protected BaikeCollectListResultJson fetchData(String... params) {
            DebugLog.printLong("请求我收藏的百科：");
            // Reads the shared page at fetch time, so the increment the refresher made before
            // execute is what gets requested.
            return ApiClient.getInstance().getFavoriteBaike(getContext(), pageSize, page);
        }

        protected void showResult(BaikeCollectListResultJson result) {
            super.onPostExecute(result);
            listView.onRefreshComplete();
            loadingView.setVisibility(View.GONE);
            // A failed append steps page back. For example, page 2 fails, page returns to 1, and
            // the next pull-up retries page 2.
            if (this.mode == MODE_APPEND && (result == null || !result.success)) {
                page--;
            }
            if (result == null) {
                ToastUtil.showLoadFailed(getContext());
            } else if (!result.success) {
                // Any unsuccessful response shows the same fixed error text rather than a message
                // from the server.
                ToastUtil.showError(getContext(), "服务器连接失败");
            } else {
                // A page shorter than pageSize (say 6 of 10) clears hasMore. A null list takes the
                // else branch and leaves hasMore true.
                if (result.baikeCollectList != null
                        && result.baikeCollectList.size() < pageSize) {
                    hasMore = false;

                    // The no-more toast fires only when an empty page arrives while rows are
                    // already shown, not when the very first load is empty.
                    if (result.baikeCollectList.size() == 0 && adapter.getCount() > 0) {
                        ToastUtil.show(getContext(), getContext().getString(
                                R.string.pull_to_refresh_no_more_toast));
                    }
                } else {
                    hasMore = true;
                }

                if (this.mode == MODE_APPEND) {
                    adapter.addItems(result.baikeCollectList);
                } else if (this.mode == MODE_REPLACE) {
                    adapter.setItems(result.baikeCollectList);
                    if (page == 1 && adapter.getCount() == 0) {
                        showEmpty();
                    }
                }
            }
        }
    }

    @Override
    public void onResult(String result) {
        // adapter is null until createView runs, so a callback arriving earlier is ignored.
        if (adapter != null) {
            adapter.removeItem(result);
            if (adapter.getCount() == 0) {
                showEmpty();
            }
        }
    }

    /**
     * Hides the list and shows the empty layout with its message. It is used both when the first
     * page is empty and when onResult removes the last entry.
     */
    private void showEmpty() {
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText("您还没有收藏百科");
    }
}
