/*
 * Shows a paged list of report messages for one patient on top of PullRefreshPage. Both the first
 * load and load-more start a HistoryLoadTask, which asks ApiClient for the page returned by
 * getPageIndex and then, on the UI thread, adds the results to the PushMessageAdapter made in
 * createAdapter. On the first page the adapter is cleared first. Taps go to
 * InformeItemClickListener, which reads the adapter field, so createAdapter must run before any
 * click.
 */
package cn.com.lanrerex.patient.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import cn.com.lanrerex.patient.adapter.PushMessageAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.PullRefreshPage;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.GetPushListResult;

import com.app.common.util.DisplayUtil;
import com.lanrerex.kkol.R;

public class InformePage extends PullRefreshPage {

    private String patientId;
    private String sessionId;
    private SharedPreferences preferences;
    /**
     * Package-visible so that InformeItemClickListener can fetch the tapped message and restyle
     * its row.
     */
    PushMessageAdapter adapter;


    public InformePage(Context context, String patientId, String sessionId, SharedPreferences preferences) {
        super(context);
        this.patientId = patientId;
        this.sessionId = sessionId;
        this.preferences = preferences;
    }

    @Override
    public CharSequence getTitle() {
        return getContext().getString(R.string.informe);
    }

    @Override
    protected void loadData() {
        new HistoryLoadTask().execute();
    }

    @Override
    protected void loadMoreData() {
        // Uses the same task as loadData, so which page is fetched depends only on what
        // getPageIndex returns when the request runs.
        new HistoryLoadTask().execute();
    }

    @Override
    protected AdapterView.OnItemClickListener createItemClickListener() {
        return new InformeItemClickListener(this);
    }

    @Override
    protected ListAdapter createAdapter() {
        adapter = new PushMessageAdapter(getContext(), null);
        return adapter;
    }

    @Override
    protected void onViewReady() {
        // The cast requires listView to sit in a FrameLayout, and a different parent throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        // Converts a 10 dp top margin to pixels for the current screen density.
        params.topMargin = DisplayUtil.dipToPx(getContext(), 10.0F);
        listView.setLayoutParams(params);
    }

    private class HistoryLoadTask extends AsyncTask<String, Void, GetPushListResult> {
        @Override
        protected GetPushListResult doInBackground(String... params) {
            return requestHistory(params);
        }

        @Override
        protected void onPostExecute(GetPushListResult result) {
            handleResult(result);
        }

        protected GetPushListResult requestHistory(String... params) {
            // Sends the page index as a decimal string, so index 2 is sent as "2".
            return ApiClient.getInstance().getInformeList(
                    patientId,
                    sessionId,
                    Integer.toString(getPageIndex()));
        }

        protected void handleResult(GetPushListResult result) {
            super.onPostExecute(result);

            // Stops the refresh and loading indicators before any branch, so a failed or rejected
            // request does not leave them running.
            completeRefresh();
            setLoadingVisible(false);

            // A null result is treated as a network failure, and only on the first page are the
            // pull modes changed, with the list left as it was.
            if (result == null) {
                ToastUtil.showNetworkError(getContext());
                if (isFirstPage())
                    setPullModes(false, true);
                return;
            }

            // A server error is shown as a toast, and the adapter and pull modes stay unchanged.
            if (result.error != null) {
                ToastUtil.showMessageOrDefault(getContext(), result.error);
                return;
            }

            setPullModes(true, true);

            if (isFirstPage())
                adapter.clear();
            adapter.addItems(result.list);

            // Ends paging once the adapter holds at least totalRecord items. For example, with
            // totalRecord 25 and pages of 10, the count after the second page is 20 so paging goes
            // on, and after the third page it is 25 so setHasMore(false) runs and the list or the
            // empty message is shown.
            if (result.totalRecord <= adapter.getCount()) {
                setHasMore(false);
                if (adapter.getCount() == 0)
                    showError("您暂时还没有历史消息");
                else
                    showList();
            }
        }
    }
}
