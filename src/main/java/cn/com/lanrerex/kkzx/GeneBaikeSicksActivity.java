/*
 * Shows the gene-encyclopedia page for one disease, with three collapsible sections (detection
 * text, related gene sites, health advice) and a share/collect bar. onCreate reads the disease
 * code and name from the intent, wires the section headers and binds the bar, then starts
 * LoadGeneInfoTask. That task fetches the disease data off the UI thread and, back on it, fills
 * the two text sections, builds one row per gene site and sets the collect checkbox from the
 * returned flag. Each header's view tag stores its section's current state, and onClick flips both
 * the section and the tag.
 */
package cn.com.lanrerex.kkzx;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.LabInfoResults;
import cn.com.lanrerex.patient.entity.StatusJsonWithUrl;
import cn.com.lanrerex.patient.entity.StringTriple;
import cn.com.lanrerex.patient.util.ShareCollectBar;

/**
 * 基因百科 > 疾病信息
 * 
 */
public class GeneBaikeSicksActivity extends ShareActivity2 implements View.OnClickListener
{
    /**
     * Tag values for the three header layouts: each header's tag holds whether its section is
     * currently open, and onClick switches on this value to decide whether to collapse or expand.
     */
    public static final int TAG_DETECTION_EXPANDED = 1000;
    public static final int TAG_DETECTION_COLLAPSED = 1001;
    public static final int TAG_RELATION_EXPANDED = 1002;
    public static final int TAG_RELATION_COLLAPSED = 1003;
    public static final int TAG_ADVICE_EXPANDED = 1004;
    public static final int TAG_ADVICE_COLLAPSED = 1005;

    /**
     * Intent extra keys for the disease code and name that onCreate reads; callers must put String
     * values under these keys.
     */
    public static final String EXTRA_DISEASE_CODE = "BK_JYJBBH";
    public static final String EXTRA_DISEASE_NAME = "BK_JYJBMC";

    // detection module
    private LinearLayout detectionTitleLayout;
    private TextView detectionTitleTv;
    private ImageView detectionTitleArrow;
    private LinearLayout detectionContentLayout;
    private TextView detectionContentTv;

    // relation module
    private LinearLayout relationTitleLayout;
    private TextView relationTitleTv;
    private ImageView relationTitleArrow;
    private LinearLayout relationContentLayout;
    private LinearLayout relationSiteLayout;

    // advice module
    private LinearLayout adviceTitleLayout;
    private TextView adviceTitleTv;
    private ImageView adviceTitleArrow;
    private LinearLayout adviceContentLayout;
    private TextView adviceContentTv;

    /**
     * Set once from the intent in onCreate; diseaseCode becomes the JYJBBH field of the request
     * JSON in requestGeneInfo.
     */
    String diseaseCode;// 疾病编号
    String diseaseName;// 疾病名称
    /**
     * Last successful response, replaced in LoadGeneInfoTask.onPostExecute.
     */
    LabInfoResults geneData;
    StatusJsonWithUrl userInfo = null;
    /**
     * Same object as this activity, kept so the inner task can pass it as a Context to toasts and
     * inflaters.
     */
    GeneBaikeSicksActivity baikeActivity;
    /**
     * Views of the share/collect bar; onPostExecute reads its collectCheckBox, so it must be bound
     * before the load finishes.
     */
    ShareCollectBar.ShareCollectViews favoriteHolder;
    /**
     * Raw collect flag from the response; only the value "1" checks the collect box.
     */
    private String favoriteFlag;// 是否已经收藏

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gene_baike_sicks_info);

        baikeActivity = this;

        diseaseCode = (String) getIntent().getSerializableExtra(EXTRA_DISEASE_CODE);
        diseaseName = (String) getIntent().getSerializableExtra(EXTRA_DISEASE_NAME);
        // The title bar shows the disease name passed in the intent.
        setHeadTitle(diseaseName);
        setRightButtonVisibility(View.GONE);

        detectionTitleLayout = (LinearLayout) findViewById(R.id.gene_sicks_detection_title_layout);
        detectionTitleTv = (TextView) findViewById(R.id.gene_sicks_detection_title_tv);
        detectionTitleArrow = (ImageView) findViewById(R.id.gene_sicks_detection_title_right_imgv);
        detectionContentLayout = (LinearLayout) findViewById(R.id.gene_sicks_detection_content_layout);
        detectionContentTv = (TextView) findViewById(R.id.gene_sicks_detection_content_tv);

        relationTitleLayout = (LinearLayout) findViewById(R.id.gene_sicks_relation_title_layout);
        relationTitleTv = (TextView) findViewById(R.id.gene_sicks_relation_title_tv);
        relationTitleArrow = (ImageView) findViewById(R.id.gene_sicks_relation_title_right_imgv);
        relationContentLayout = (LinearLayout) findViewById(R.id.gene_sicks_relation_content_layout);
        relationSiteLayout = (LinearLayout) findViewById(R.id.gene_sicks_ralation_site_layout);

        adviceTitleLayout = (LinearLayout) findViewById(R.id.gene_sicks_advice_title_layout);
        adviceTitleTv = (TextView) findViewById(R.id.gene_sicks_advice_title_tv);
        adviceTitleArrow = (ImageView) findViewById(R.id.gene_sicks_advice_title_right_imgv);
        adviceContentLayout = (LinearLayout) findViewById(R.id.gene_sicks_advice_content_layout);
        adviceContentTv = (TextView) findViewById(R.id.gene_sicks_advice_content_tv);

        // -----------------------------------------------------------------------------
        expandDetection();
        collapseRelation();
        collapseAdvice();

        // Initial tags mirror the expand/collapse calls above; all three headers route their
        // clicks to onClick.
        detectionTitleLayout.setTag(TAG_DETECTION_EXPANDED);
        detectionTitleLayout.setOnClickListener(this);
        relationTitleLayout.setTag(TAG_RELATION_COLLAPSED);
        relationTitleLayout.setOnClickListener(this);
        adviceTitleLayout.setTag(TAG_ADVICE_COLLAPSED);
        adviceTitleLayout.setOnClickListener(this);

        // 绑定收藏和分享栏
        favoriteHolder = ShareCollectBar.bindShareCollectBar(activity, new GeneBaikeSicksActionListener(this));
        // ------------------------------------------------------------------------------

        requestGeneInfo();
    }

    /**
     * Expanding selects the arrow image and shows the content; collapsing reverses both, so arrow
     * and content stay in step for each section.
     */
    private void expandDetection()
    {
        detectionTitleArrow.setSelected(true);
        detectionContentLayout.setVisibility(View.VISIBLE);
    }

    private void collapseDetection()
    {
        detectionTitleArrow.setSelected(false);
        detectionContentLayout.setVisibility(View.GONE);
    }

    private void expandRelation()
    {
        relationTitleArrow.setSelected(true);
        relationContentLayout.setVisibility(View.VISIBLE);
    }

    private void collapseRelation()
    {
        relationTitleArrow.setSelected(false);
        relationContentLayout.setVisibility(View.GONE);
    }

    private void expandAdvice()
    {
        adviceTitleArrow.setSelected(true);
        adviceContentLayout.setVisibility(View.VISIBLE);
    }

    private void collapseAdvice()
    {
        adviceTitleArrow.setSelected(false);
        adviceContentLayout.setVisibility(View.GONE);
    }

    /**
     * 查询数据的异步线程
     */
    class LoadGeneInfoTask extends AsyncTask<String, Long, LabInfoResults>
    {
        /**
         * Holds the JSON request string built by requestGeneInfo, not the bare disease code,
         * despite the field name.
         */
        private String diseaseCode;
        private NetworkClient.ProgressListener resultCallback = new ProgressForwarder(this);

        /**
         * publishProgress is protected in AsyncTask, so this package-level wrapper lets the
         * progress listener outside the task push updates into onProgressUpdate.
         */
        void forwardProgress(Long... values)
        {
            publishProgress(values);
        }

        public LoadGeneInfoTask(String diseaseCode)
        {
            this.diseaseCode = diseaseCode;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            setLoadingVisibility(View.VISIBLE);
        }

        @Override
        protected LabInfoResults doInBackground(String... params)
        {
            // Uses the string given to the constructor; execute() is called with no arguments, so
            // params is empty here.
            return ApiClient.getInstance().getGeneInfo(diseaseCode, resultCallback);
        }

        @Override
        protected void onProgressUpdate(Long... values)
        {
            super.onProgressUpdate(values);
            // The first two values are read as total and finished; fewer than two values leave
            // both at zero.
            long total = 0, finished = 0;
            if (values != null && values.length >= 2)
            {
                total = values[0];
                finished = values[1];
            }
        }

        @Override
        protected void onPostExecute(LabInfoResults result)
        {
            super.onPostExecute(result);
            // The loading indicator shown in onPreExecute is hidden before any outcome is handled.
            setLoadingVisibility(View.GONE);

            // Three outcomes: null means the call failed, a non-zero status.success carries a
            // server error message, and zero is success.
            if (result == null)
                ToastUtil.showNetworkError(baikeActivity);
            else if (result.status.success != 0)
            {
                ToastUtil.showMessageOrDefault(baikeActivity, result.status.error);
            }
            else
            {
                DebugLog.printLong("result(基因疾病信息): " + (result.info != null));
                if (result.info == null)
                {
                    ToastUtil.showToast(baikeActivity, "没有数据");
                    geneData = new LabInfoResults();
                }

                // On success the response is kept even when its info is null; the later null
                // checks then skip the text and site rows.
                geneData = result;
                // 显示
                DebugLog.printLong("+++++基因基本信息+++++\n");
                DebugLog.printLong(geneData.toString());

                if (geneData.info != null)
                {
                    // Empty or null text fields are shown as an empty string rather than left with
                    // old content.
                    detectionContentTv.setText(TextUtils.isEmpty(geneData.info.JJ) ? "" : geneData.info.JJ);
                    adviceContentTv.setText(TextUtils.isEmpty(geneData.info.JKJY) ? "" : geneData.info.JKJY);
                }
                // 显示基因位点条目
                fillSiteItems(relationSiteLayout, geneData);

                // 是否已经收藏
                favoriteFlag = result.info == null ? null : result.info.IsSC;
                // Any value other than "1", including null when info is absent, clears the collect
                // checkbox.
                if ("1".equals(favoriteFlag))
                    favoriteHolder.collectCheckBox.setChecked(true);
                else
                    favoriteHolder.collectCheckBox.setChecked(false);

            }
        }
    }

    /**
     * Builds the request JSON {JYJBBH: disease code, UserID: auth code} and starts the load; if
     * building the JSON throws, the task is started with null.
     */
    private void requestGeneInfo()
    {
        // uid.code supplies the UserID field of the request.
        StringTriple uid = SoapRequestBuilder.buildAuthInfo(activity);
        String jybhJson = null;
        try
        {
            JSONObject jybhObj = new JSONObject();
            jybhObj.put("JYJBBH", diseaseCode);
            jybhObj.put("UserID", uid.code);
            jybhJson = jybhObj.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Each call starts a new task; nothing cancels an earlier one.
        new LoadGeneInfoTask(jybhJson).execute();
    }

    /**
     * 填充显示基因位置条目
     * 
     * @param geneSiteLayout
     *            基因位置显示layout
     * @param geneInfoResult
     *            基因信息
     */
    private void fillSiteItems(LinearLayout geneSiteLayout, LabInfoResults geneInfoResult)
    {
        // With no info or an empty relation list the method returns before removeAllViews, so the
        // layout keeps whatever rows it already had.
        if (geneInfoResult.info == null)
            return;
        if (geneInfoResult.info.bk_jyjbgx == null || geneInfoResult.info.bk_jyjbgx.size() == 0)
            return;

        // 删除上一次添加的条目
        if (geneSiteLayout != null)
        {
            // Clears rows from an earlier fill so repeated successful loads don't stack duplicate
            // items.
            geneSiteLayout.removeAllViews();
        }

        // 生成View
        for (int i = 0; i < geneInfoResult.info.bk_jyjbgx.size(); i++)
        {
            // One item layout is inflated and added per relation entry, in list order.
            LinearLayout siteItem = (LinearLayout) LayoutInflater.from(baikeActivity).inflate(R.layout.layout_gene_baike_sicks_site_item, null);
            geneSiteLayout.addView(siteItem);

            TextView geneNameView = (TextView) siteItem.findViewById(R.id.gene_sicks_site_genename_tv);
            // Gene name (JY) and site (WD) fall back to an empty string when missing.
            geneNameView.setText(TextUtils.isEmpty(geneInfoResult.info.bk_jyjbgx.get(i).JY) ? "" : geneInfoResult.info.bk_jyjbgx.get(i).JY);

            TextView siteNameView = (TextView) siteItem.findViewById(R.id.gene_sicks_site_sitename_tv);
            siteNameView.setText(TextUtils.isEmpty(geneInfoResult.info.bk_jyjbgx.get(i).WD) ? "" : geneInfoResult.info.bk_jyjbgx.get(i).WD);

            TextView functionView = (TextView) siteItem.findViewById(R.id.gene_sicks_site_function_tv);
            // Builds HTML so the function label renders in #26addf; when JYGNMS has text it
            // follows in #656565, otherwise only the label is shown.
            functionView.setText(Html
                    .fromHtml(TextUtils.isEmpty(geneInfoResult.info.bk_jyjbgx.get(i).JYGNMS) ? "<font color='#26addf'>"
                            + getResources().getString(R.string.str_gene_sicks_site_function_label_txt)
                            + "</font>"
                            : "<font color='#26addf'>"
                                    + getResources().getString(R.string.str_gene_sicks_site_function_label_txt)
                                    + "</font><font color='#656565'>"
                                    + geneInfoResult.info.bk_jyjbgx.get(i).JYGNMS
                                    + "</font>"));
            // Adds 1.0 extra pixel and scales line height by 1.5 for the function text.
            functionView.setLineSpacing(1.0f, 1.5f);
        }
    }

    @Override
    public void onClickHeadLeft(View btnHeadLeft)
    {
        super.onClickHeadLeft(btnHeadLeft);
    }

    @Override
    public void onClick(View v)
    {
        // Only views whose tag was set to one of the TAG constants may use this listener; a view
        // without a tag fails on unboxing.
        int v_tag = (Integer) v.getTag();

        // Each case applies the opposite state and stores it in the tag, e.g. a click on a
        // detection header tagged 1000 collapses it and retags it 1001.
        switch (v_tag)
        {
        case TAG_DETECTION_EXPANDED:
            collapseDetection();
            v.setTag(TAG_DETECTION_COLLAPSED);
            break;

        case TAG_DETECTION_COLLAPSED:
            expandDetection();
            v.setTag(TAG_DETECTION_EXPANDED);
            break;

        case TAG_RELATION_EXPANDED:
            collapseRelation();
            v.setTag(TAG_RELATION_COLLAPSED);
            break;

        case TAG_RELATION_COLLAPSED:
            expandRelation();
            v.setTag(TAG_RELATION_EXPANDED);
            break;

        case TAG_ADVICE_EXPANDED:
            collapseAdvice();
            v.setTag(TAG_ADVICE_COLLAPSED);
            break;

        case TAG_ADVICE_COLLAPSED:
            expandAdvice();
            v.setTag(TAG_ADVICE_EXPANDED);
            break;

        }
    }
}
