/*
 * Shows one entry's detail. It reads the entry id and title from the intent, builds a JSON request
 * from the id and the user code, and fetches the detail on an AsyncTask. On success it builds one
 * collapsible section per returned item, each with a title and an HTML body in a WebView. The
 * first section starts expanded and the rest collapsed, with the state kept in the title layout's
 * tag. The collect checkbox is then checked when isSc equals "1".
 */
package cn.com.lanrerex.kkzx;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.LabExamDetailResults;
import cn.com.lanrerex.patient.entity.StatusJsonWithUrl;
import cn.com.lanrerex.patient.entity.StringTriple;
import cn.com.lanrerex.patient.reflect.BK_JYKPMX;
import cn.com.lanrerex.patient.util.ShareCollectBar;

import com.lanrerex.kkol.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基因百科
 */
public class GeneBaikeScienceActivity extends ShareActivity2
{
    /**
     * Intent extra keys for the entry id and title.
     */
    public static final String EXTRA_ID = "BK_KPMXBH";
    public static final String EXTRA_TITLE = "BK_KPMXBT";
    /**
     * Tags set on each section's title layout to record whether it is open or closed.
     */
    public static final int TAG_EXPANDED = 1000;
    public static final int TAG_COLLAPSED = 1001;

    /**
     * Refers to the activity from inner classes and listeners.
     */
    GeneBaikeScienceActivity self;

    private TextView nameView;
    private LabExamDetailResults result;
    private LinearLayout contentLayout;
    private String favoriteFlag;
    ShareCollectBar.ShareCollectViews checkBoxHolder;
    String entryId, entryTitle;
    StatusJsonWithUrl pendingData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gene_baike_science_info);
        self = this;
        entryId = (String) getIntent().getSerializableExtra(EXTRA_ID);
        entryTitle = (String) getIntent().getSerializableExtra(EXTRA_TITLE);
        setHeadTitle(R.string.str_gene_baike_title_txt);
        setRightButtonVisibility(View.GONE);
        nameView = (TextView) findViewById(R.id.gene_science_info_name_tv);
        nameView.setText(entryTitle);
        contentLayout = (LinearLayout) findViewById(R.id.gene_science_info_content_layout);
        checkBoxHolder = ShareCollectBar.bindShareCollectBar(self, new GeneBaikeScienceActionListener(this));
        loadDetail();
    }

    /**
     * If building the JSON throws, jsonData stays null and the task still runs with it.
     */
    private void loadDetail()
    {
        String jsonData = null;
        StringTriple userInfo = SoapRequestBuilder.buildAuthInfo(activity);
        try
        {
            JSONObject json = new JSONObject();
            json.put("JYKPMXBH", entryId);
            json.put("UserID", userInfo.code);
            jsonData = json.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        new FetchDetailTask(jsonData).execute();
    }

    /**
     * A null or empty list returns before clearing, so earlier sections stay. Otherwise the layout
     * is cleared and one view is inflated per item. For example, three items give the first
     * expanded with tag 1000 and the other two collapsed with tag 1001.
     */
    private void showSections(LinearLayout layout, List<BK_JYKPMX> kpmxList)
    {
        if (kpmxList == null || kpmxList.size() == 0)
            return;
        if (layout != null)
            layout.removeAllViews();
        LinearLayout itemLayout;
        LinearLayout titleLayout;
        WebView detailView;
        ImageView arrowView;
        TextView titleView;
        LinearLayout detailLayout;
        for (int i = 0; i < kpmxList.size(); i++)
        {
            itemLayout = (LinearLayout) LayoutInflater.from(self).inflate(R.layout.layout_gene_baike_science_info_content, null);
            layout.addView(itemLayout);
            titleLayout = (LinearLayout) itemLayout.findViewById(R.id.gene_science_info_title_layout);
            titleView = (TextView) itemLayout.findViewById(R.id.gene_science_info_title_tv);
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            // Empty MC shows a blank title, capped at two lines with an end ellipsis.
            titleView.setText(TextUtils.isEmpty(kpmxList.get(i).MC) ? "" : kpmxList.get(i).MC);
            arrowView = (ImageView) itemLayout.findViewById(R.id.gene_science_info_title_right_imgv);
            detailLayout = (LinearLayout) itemLayout.findViewById(R.id.gene_science_info_content_layout);
            detailView = (WebView) itemLayout.findViewById(R.id.gene_science_info_content_tv);
            detailView.setBackgroundColor(Color.parseColor("#eeeff3"));
            // Empty NR loads an empty HTML page.
            detailView.loadDataWithBaseURL(null, TextUtils.isEmpty(kpmxList.get(i).NR) ? "" : kpmxList.get(i).NR, "text/html",
                    "utf-8", null);
            if (i != 0)
            {
                collapseSection(titleLayout, titleView, arrowView, detailLayout);
                titleLayout.setTag(TAG_COLLAPSED);
            }
            else
            {
                expandSection(titleLayout, titleView, arrowView, detailLayout);
                titleLayout.setTag(TAG_EXPANDED);
            }
            titleLayout.setOnClickListener(new GeneBaikeScienceToggleListener(this, titleLayout, titleView, arrowView, detailLayout));
        }
    }

    @Override
    public void onClickHeadLeft(View v)
    {
        super.onClickHeadLeft(v);
    }

    /**
     * Fetches the detail off the UI thread. The request body comes from the constructor, not from
     * execute's arguments.
     */
    class FetchDetailTask extends AsyncTask<String, Long, LabExamDetailResults>
    {
        private String requestId;
        /**
         * forwardProgress exists because publishProgress is protected in AsyncTask; the progress
         * callback can reach it only through this method.
         */
        private NetworkClient.ProgressListener fetchCallback = new GeneBaikeScienceProgressCallback(this);

        void forwardProgress(Long... values)
        {
            publishProgress(values);
        }

        public FetchDetailTask(String requestId)
        {
            this.requestId = requestId;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            setLoadingVisibility(View.VISIBLE);
        }

        @Override
        protected LabExamDetailResults doInBackground(String... args)
        {
            return ApiClient.getInstance().getScienceDetail(requestId, fetchCallback);
        }

        @Override
        protected void onProgressUpdate(Long... args)
        {
            super.onProgressUpdate(args);
        }

        /**
         * Results are checked in order. A null result shows a network error and a nonzero
         * status.success shows the server's error, both before any view changes. An empty item
         * list shows a toast, and showSections then returns without touching the layout.
         */
        @Override
        protected void onPostExecute(LabExamDetailResults result)
        {
            super.onPostExecute(result);
            setLoadingVisibility(View.GONE);
            if (result == null)
            {
                ToastUtil.showNetworkError(self);
                return;
            }
            if (result.status.success != 0)
            {
                ToastUtil.showMessageOrDefault(self, result.status.error);
                return;
            }
            DebugLog.printLong("result size(基因科普明细): "
                    + (result.itemList == null ? 0 : result.itemList.size()));
            if (result.itemList == null || result.itemList.size() == 0)
            {
                ToastUtil.showToast(self, "没有数据");
                GeneBaikeScienceActivity.this.result = new LabExamDetailResults();
            }
            GeneBaikeScienceActivity.this.result = result;
            DebugLog.printLong("+++++基因百科+++++\n");
            DebugLog.printLong(GeneBaikeScienceActivity.this.result.toString());
            showSections(contentLayout, GeneBaikeScienceActivity.this.result.itemList);
            favoriteFlag = result.isSc;
            if ("1".equals(favoriteFlag))
                checkBoxHolder.collectCheckBox.setChecked(true);
            else
                checkBoxHolder.collectCheckBox.setChecked(false);
        }
    }

    /**
     * Only the arrow's selected state and the content's visibility change; the title views are
     * passed through untouched.
     */
    void expandSection(LinearLayout itemLayout, TextView titleTV, ImageView arrowIV, LinearLayout content)
    {
        arrowIV.setSelected(true);
        content.setVisibility(View.VISIBLE);
    }

    void collapseSection(LinearLayout itemLayout, TextView titleTV, ImageView arrowIV, LinearLayout content)
    {
        arrowIV.setSelected(false);
        content.setVisibility(View.GONE);
    }
}
