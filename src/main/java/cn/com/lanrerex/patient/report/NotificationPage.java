/*
 * Shows a paged list of notification messages for one patient on top of PullRefreshPage. loadData
 * and loadMoreData each start a NotificationLoadTask, which fetches the page returned by
 * getPageIndex from ApiClient in the background and then, on the UI thread, adds the results to
 * the PushMessageAdapter made in createAdapter. On the first page the adapter is cleared first.
 * NotificationItemClickListener reads the adapter field, so createAdapter has to run before any
 * tap.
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

public class NotificationPage extends PullRefreshPage {

    private String patientId;
    private String sessionId;
    private SharedPreferences preferences;
    /**
     * Package-visible so NotificationItemClickListener can look up the tapped message.
     */
    PushMessageAdapter adapter;

    public NotificationPage(Context context, String patientId, String sessionId, SharedPreferences preferences) {
        super(context);
        this.patientId = patientId;
        this.sessionId = sessionId;
        this.preferences = preferences;
    }

    @Override
    public CharSequence getTitle() {
        return getContext().getString(R.string.notification);
    }

    @Override
    protected void loadData() {
        new NotificationLoadTask().execute();
    }

    @Override
    protected void loadMoreData() {
        // Starts the same task as loadData, so the page fetched depends only on getPageIndex at
        // request time.
        new NotificationLoadTask().execute();
    }

    @Override
    protected AdapterView.OnItemClickListener createItemClickListener() {
        return new NotificationItemClickListener(this);
    }

    @Override
    protected ListAdapter createAdapter() {
        adapter = new PushMessageAdapter(getContext(), null);
        return adapter;
    }

    @Override
    protected void onViewReady() {
        // The cast requires the list view's parent to be a FrameLayout, and any other parent
        // throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        // Sets a 10 dp top margin, converted to pixels for the current screen density.
        params.topMargin = DisplayUtil.dipToPx(getContext(), 10.0F);
        listView.setLayoutParams(params);
    }

    /**
     * execute is called with no arguments, so the Void varargs are empty and the request uses only
     * the page's fields.
     */
    private class NotificationLoadTask extends AsyncTask<Void, Void, GetPushListResult> {
        @Override
        protected GetPushListResult doInBackground(Void... params) {
            return requestNotifications(params);
        }

        @Override
        protected void onPostExecute(GetPushListResult result) {
            handleResult(result);
        }

        protected GetPushListResult requestNotifications(Void... params) {
            // The page index goes to the server as a decimal string, so index 3 becomes "3".
            return ApiClient.getInstance().getNotificationList(
                    patientId,
                    sessionId,
                    Integer.toString(getPageIndex()));
        }

        protected void handleResult(GetPushListResult result) {
            super.onPostExecute(result);

            // Ends both indicators before checking the result, so no branch leaves a spinner
            // running.
            completeRefresh();
            setLoadingVisible(false);

            // A null result is treated as a network failure, and only the first page changes its
            // pull modes, while later pages keep the items already shown.
            if (result == null) {
                ToastUtil.showNetworkError(getContext());
                if (isFirstPage())
                    setPullModes(false, true);
                return;
            }

            // A server error is shown as a toast and nothing is added to the list.
            if (result.error != null) {
                ToastUtil.showMessageOrDefault(getContext(), result.error);
                return;
            }

            setPullModes(true, true);

            // Clearing only on the first page makes a refresh replace the list, while later pages
            // add to it.
            if (isFirstPage())
                adapter.clear();
            adapter.addItems(result.list);

            // Paging stops once the adapter holds at least totalRecord items. For example, with
            // totalRecord 12 and pages of 10, the first page leaves 10 items so more can load, and
            // the second brings the count to 12, which ends paging and shows the list.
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
