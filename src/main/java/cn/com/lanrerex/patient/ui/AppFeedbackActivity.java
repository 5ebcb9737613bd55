/*
 * Feedback screen that loads the user's earlier feedback page by page into a pull-to-refresh list
 * and sends new text from a length-limited box. LoadHistoryTask and SendFeedbackTask run the
 * server calls on a background thread, then update the list, the loading view and the empty tip on
 * the main thread. loadingHistory is true while history loads and blocks sending until the load
 * finishes. pageIndex advances only after a non-empty page is applied, and hasMoreHistory turns
 * false once a page comes back shorter than pageSize. Opening the screen clears the stored
 * unread-feedback flag.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.FeedbackAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DeviceUtils;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.GetUserfeedbackResult;
import cn.com.lanrerex.patient.entity.QuestionFeedback;
import cn.com.lanrerex.patient.util.FeedbackPrefs;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.util.TextLengthUtils;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrerex.kkol.R;

public class AppFeedbackActivity extends BaseActivity {
    PullToRefreshListView listView;
    /**
     * Set false when a page returns fewer than pageSize entries; set true in initViews before the
     * first load.
     */
    boolean hasMoreHistory;
    private FeedbackAdapter adapter;
    private View loadingView;
    private EditText etFeedback;
    /**
     * 1-based page number sent with each history request; it increments after each page that is
     * applied to the list.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private boolean loadingHistory;
    /**
     * Sent unchanged as "0" with each history request.
     */
    private String lastId = "0";
    private Button joinButton;
    private LinearLayout emptyTipView;
    /**
     * Passed to the length filter on the feedback box together with the exceed_hint message.
     */
    private int maxInputLength = 1200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feedback);
        initViews();
        FeedbackPrefs.setFeedbackUnread(preferences, false);
    }

    private void initViews() {
        emptyTipView = (LinearLayout) findViewById(R.id.llFeedbackTip);
        joinButton = (Button) findViewById(R.id.btnJoinNow);
        joinButton.setOnClickListener(new FeedbackClickListener(this));

        // The cartoon image is hidden when the reported screen height is 800 or less; for example,
        // 800 hides it and 801 keeps it.
        if (ScreenUtil.getScreenHeight(activity) <= 800) {
            findViewById(R.id.ivCartoon).setVisibility(View.GONE);
        }
        listView = (PullToRefreshListView) findViewById(R.id.listView1);
        loadingView = findViewById(R.id.lv_httping);
        etFeedback = (EditText) findViewById(R.id.editText1);

        TextLengthUtils.applyLengthFilter(this, etFeedback, maxInputLength, getString(R.string.exceed_hint));
        setHeadTitle("建议反馈");

        adapter = new FeedbackAdapter(this, null, UserSession.getUser());
        listView.setAdapter(adapter);
        // Only pulling from the start of the list triggers a refresh, which is handled by
        // FeedbackRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 刷新时允许滚动列表
        listView.setScrollingWhileRefreshingEnabled(true);
        listView.setOnRefreshListener(new FeedbackRefreshListener(this));
        hasMoreHistory = true;
        // History is loaded once on creation; hasMoreHistory is set just before so the first page
        // can clear it.
        loadHistory();
    }

    @Override
    public void onClick(View v) {
        // Text that is only whitespace counts as empty. Sending is also refused while
        // loadingHistory is true.
        if ("".equals(etFeedback.getText().toString().trim())) {
            ToastUtil.showToast(this, "反馈内容不能为空");
        } else if (loadingHistory) {
            ToastUtil.showToast(this, "请等待历史记录获取后发送");
        } else {
            new SendFeedbackTask().execute();
        }
    }

    final void loadHistory() {
        new LoadHistoryTask().execute();
    }

    public boolean joinQqGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3D" +
                "android%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * Builds a two-button dialog that shows the group number; both the left and the right button
     * go to one QqDialogClickListener.
     */
    final void showQqGroupDialog() {
        BackBlockingDialog dialog = new BackBlockingDialog(activity, R.layout.dialog_2button_copy);
        dialog.show();
        dialog.setTextById(R.id.simple_dialog_title, "找到组织了");
        dialog.setTextById(R.id.simple_dialog_context, "QQ群号码：123456789");
        dialog.setTextById(R.id.simple_dialog_telephone, "");
        dialog.setTextById(R.id.simple_dialog_left, "启动QQ");
        dialog.setTextById(R.id.simple_dialog_right, "取消");

        dialog.setClickListeners(new int[]{R.id.simple_dialog_left, R.id.simple_dialog_right}, new QqDialogClickListener(this, dialog));
    }

    private class LoadHistoryTask extends AsyncTask<String, Integer, GetUserfeedbackResult> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the main thread before the background call starts; onClick checks it to hold
            // back sending.
            loadingHistory = true;
            ((TextView) loadingView.findViewById(R.id.simple_dialog_context)).setText(R.string.httping);
            loadingView.findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
        }

        @Override
        protected GetUserfeedbackResult doInBackground(String... params) {
            // Sends the device IMEI and, when signed in, the user name; signed-out users send an
            // empty name.
            String imei = DeviceUtils.getImei(AppFeedbackActivity.this);
            String userName = UserSession.getUser() != null ? UserSession.getUser().userName : "";
            // The product code is KYSCS or KKOL depending on UrlConfig.isKyscs(); page number,
            // size and lastId are sent as strings.
            return ApiClient.getInstance().getFeedbackList(UrlConfig.isKyscs() ? "KYSCS" : "KKOL", imei, userName,
                    pageIndex + "", pageSize + "", lastId);
        }

        @Override
        protected void onPostExecute(GetUserfeedbackResult response) {
            // Cleared first, whatever the response, so the user can send again even after a failed
            // load.
            loadingHistory = false;
            listView.onRefreshComplete();
            if (response == null) {
                ToastUtil.showNetworkError(AppFeedbackActivity.this);
            } else if (response.status.code != 0) {
                ToastUtil.showLongToast(AppFeedbackActivity.this, response.status.message);
            } else {
                // A short page marks the end. For example, 7 entries with a pageSize of 10 sets
                // hasMoreHistory false, while exactly 10 keeps it true.
                if (response.list.size() < pageSize) {
                    hasMoreHistory = false;
                }
                // If this page or the adapter has entries, the adapter gets this page, the
                // selection is set to the page size, and pageIndex moves on. When both are empty,
                // only the empty tip is shown and pageIndex stays the same.
                if (response.list.size() > 0 || adapter.getCount() > 0) {
                    emptyTipView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    adapter.setItems(response.list);
                    listView.getRefreshableView().setSelection(response.list.size());
                    pageIndex++;
                } else if (response.list.size() == 0 && adapter.getCount() == 0) {
                    // 无记录
                    emptyTipView.setVisibility(View.VISIBLE);
                }
            }
            ((TextView) loadingView.findViewById(R.id.simple_dialog_context)).setVisibility(View.GONE);
            // Runs after every outcome, errors included, so the loading text and spinner are
            // hidden each time.
            loadingView.findViewById(R.id.progressBar1).setVisibility(View.INVISIBLE);
        }
    }

    private class SendFeedbackTask extends AsyncTask<String, Integer, ApiResult> {
        /**
         * Built when the task is created, so the constructor shows the sending dialog on the main
         * thread before execute.
         */
        private BackBlockingDialog dialog = new BackBlockingDialog(AppFeedbackActivity.this, R.style.FullScreenDialog, R.layout.dialog_httping);

        public SendFeedbackTask() {
            dialog.show();
            dialog.setTextById(R.id.simple_dialog_title, "正在发送");
        }

        @Override
        protected ApiResult doInBackground(String... params) {
            String imei = DeviceUtils.getImei(AppFeedbackActivity.this);
            // Signed-out users send their IMEI as the user name, unlike the history request, which
            // sends an empty name.
            String userName = UserSession.getUser() != null ? UserSession.getUser().userName : imei;
            return ApiClient.getInstance().submitFeedback(UrlConfig.isKyscs() ? "KYSCS" : "KKOL", userName,
                    etFeedback.getText().toString());
        }

        @Override
        protected void onPostExecute(ApiResult response) {
            super.onPostExecute(response);
            // The dialog is closed before the result is handled, so it also goes away on failure.
            dialog.cancel();
            if (response == null) {
                ToastUtil.showNetworkError(AppFeedbackActivity.this);
            } else if (response.code != 0) {
                ToastUtil.showLongToast(AppFeedbackActivity.this, response.message);
            } else {
                // On success, the sent text is added locally as an item with an empty reply
                // instead of reloading history; the box is emptied only after its text is copied.
                QuestionFeedback item = new QuestionFeedback();
                item.feedbackContent = etFeedback.getText().toString();
                item.replyContent = "";
                etFeedback.setText("");
                adapter.addItem(item);
                // Selecting the adapter's count scrolls to the end so the new item is visible.
                listView.getRefreshableView().setSelection(adapter.getCount());
                ToastUtil.showLongToast(AppFeedbackActivity.this, "提交成功");
                loadingView.setVisibility(View.GONE);
                emptyTipView.setVisibility(View.GONE);
            }
        }
    }
}
