/*
 * Shows the prescriptions of one clinic visit: a patient header, one tab per prescription, and the
 * medicines with unit prices and a total amount. onCreate picks one of two paths. When a mode
 * extra is present, the visit ids from the intent feed PrescriptionLoadTask, which reads
 * PrescriptionCache first and otherwise asks a server, then caches the result and builds numbered
 * tabs. When the extra is absent, a single DACFInfo from the intent is shown under one placeholder
 * tab, and MedicineDetailTask loads its medicine list, also cache first. Both tasks share the
 * lv_httping progress view and report back on the UI thread, and tab clicks re-render the header
 * and medicines from the chosen DACFInfo's ypxx list.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.zsglrj.AppFlavor;
import cn.com.lanrerex.kkzx.zsglrj.MinKangDACFDetails;
import cn.com.lanrerex.kkzx.zsglrj.MinKangDACFInfos;
import cn.com.lanrerex.kkzx.zsglrj.ZsglrjApi;
import cn.com.lanrerex.patient.api.PatientApi;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.LogUtil;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.db.PrescriptionCache;
import cn.com.lanrerex.patient.entity.PrescriptionDetailResult;
import cn.com.lanrerex.patient.entity.PrescriptionListResult;
import cn.com.lanrerex.patient.entity.ResultState;
import cn.com.lanrerex.patient.enumclass.PrescriptionEntryMode;
import cn.com.lanrerex.patient.reflect.DACFDetail;
import cn.com.lanrerex.patient.reflect.DACFInfo;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;
import cn.com.lanrerex.patient.util.DateUtils;
import cn.com.lanrerex.patient.util.LicenseType;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 处方明细
 */
public class ElectronicCaseHistoryPrescriptionActivity extends BaseActivity {

    // ---------------------------------------------------------
    private Context context;
    public static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Format for the prescription date in the header; showPrescriptionInfo formats CFRQ with it.
     */
    public static String DATE_PATTERN = "yyyy-MM-dd";


    /**
     * Intent extra keys. In BL mode onCreate reads the five id extras; the load starts only when
     * the first four are non-empty, and CXMM may be missing.
     */
    public static final String EXTRA_PRESCRIPTION_YYBH = "PRESCRIPTION_YYBH";
    public static final String EXTRA_PRESCRIPTION_JZBH = "PRESCRIPTION_JZBH";
    public static final String EXTRA_PRESCRIPTION_HYBH = "PRESCRIPTION_HYBH";
    public static final String EXTRA_PRESCRIPTION_CYBH = "PRESCRIPTION_CYBH";
    public static final String EXTRA_PRESCRIPTION_CXMM = "PRESCRIPTION_CXMM";
    /**
     * Only presence matters here: any non-null Integer under this key selects BL mode, a missing
     * one selects BG; the value itself is never compared.
     */
    public static final String EXTRA_PRESCRIPTION_MODE = "PRESCRIPTION_MODE";
    /**
     * Chosen in onCreate. BL loads every prescription of a visit from ids; BG shows the one
     * DACFInfo passed in the intent.
     */
    private int entryMode = PrescriptionEntryMode.BG.value();
    /**
     * Visit ids taken from the intent in BL mode; in BG mode they stay null.
     */
    private String yybh;
    private String jzbh;
    private String hybh;
    private String cybh;
    private String cxmm;

    /**
     * Header views, filled by showPrescriptionInfo from whichever DACFInfo is current.
     */
    private TextView nameTv;
    private TextView doctorTv;
    private TextView inspectionTv;
    private TextView ageTv;
    private ImageView genderImgv;
    private TextView genderTv;
    private TextView dateTv;
    private TextView diagnosisTv;

    /**
     * Tab strip and medicine area; renderTabs and renderMedicines clear these layouts before
     * adding new children.
     */
    private LinearLayout tabsLayout;
    private TextView summaryNumberTv;
    private TextView summaryTv;
    private LinearLayout medicineLayout;

    /**
     * Last list handled by showPrescriptions; set to an empty result when the server answers with
     * no prescriptions.
     */
    private PrescriptionListResult prescriptionResult;
    /**
     * Index highlighted and shown when renderTabs builds the tabs. Tab clicks recolor the tabs but
     * do not write it, so it keeps its value 0.
     */
    private int selectedTab = 0;
    /**
     * The single prescription passed in BG mode; both background tasks also read its YYBH and CFBH
     * to choose which server to query.
     */
    private DACFInfo prescriptionInfo;

    /**
     * The layout must be set and the views bound before any render call, because the render
     * methods write straight into the bound view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lanrerex.kkol.R.layout.layout_electronic_casehistory_prescription);
        context = ElectronicCaseHistoryPrescriptionActivity.this;

        Integer mode = (Integer) getIntent().getSerializableExtra(EXTRA_PRESCRIPTION_MODE);
        // A missing extra gives BG, any present Integer gives BL.
        entryMode = mode == null ? PrescriptionEntryMode.BG.value() : PrescriptionEntryMode.BL.value();
        initTitleBar();
        bindViews();
        if (entryMode == PrescriptionEntryMode.BL.value()) {
            // yybh is read through toString, so a non-String Serializable value such as a number
            // is accepted here, unlike the four String casts below.
            yybh = getIntent().getSerializableExtra(EXTRA_PRESCRIPTION_YYBH).toString();
            jzbh = (String) getIntent().getSerializableExtra(EXTRA_PRESCRIPTION_JZBH);
            hybh = (String) getIntent().getSerializableExtra(EXTRA_PRESCRIPTION_HYBH);
            cybh = (String) getIntent().getSerializableExtra(EXTRA_PRESCRIPTION_CYBH);
            cxmm = (String) getIntent().getSerializableExtra(EXTRA_PRESCRIPTION_CXMM);

            // With any of the four ids empty no task runs and no tabs are built, so the screen
            // keeps its blank views.
            if (!TextUtils.isEmpty(yybh) && !TextUtils.isEmpty(jzbh) && !TextUtils.isEmpty(hybh) && !TextUtils.isEmpty(cybh)) {

                LogUtil.debug("医院编号： " + yybh + " 就诊编号： " + jzbh + " 会员编号： " + hybh + " 成员编号: " + cybh);
                // Parameter order matters: loadPrescriptions reads params[0] to params[4] as YYBH,
                // JZBH, HYBH, CYBH, CXMM.
                new PrescriptionLoadTask().execute(yybh, jzbh, hybh, cybh, cxmm);
            }
        } else {
            // BG mode: the caller passes one DACFInfo keyed by its class simple name.
            prescriptionInfo = (DACFInfo) getIntent().getSerializableExtra(DACFInfo.class.getSimpleName());

            // One unnumbered tab stands in, since only one prescription is shown in this mode.
            renderPlaceholderTab(tabsLayout);
            showPrescriptionInfo(prescriptionInfo);
            // The header is shown in either case; medicines are fetched only when hospital, visit
            // and prescription numbers are all non-empty.
            if (!TextUtils.isEmpty(prescriptionInfo.getYYBH()) && !TextUtils.isEmpty(prescriptionInfo.getJZBH())
                    && !TextUtils.isEmpty(prescriptionInfo.getCFBH())) {
                LogUtil.debug("++++处方药品信息++++\n" + "医院编号: " + prescriptionInfo.getYYBH() + " 就诊编号: "
                        + prescriptionInfo.getJZBH() + " 处方编号: " + prescriptionInfo.getCFBH() + " 查询密码: ***");
                // Order differs from the load task: MedicineDetailTask reads params as HYBH, YYBH,
                // CFBH, CXMM, JZBH.
                new MedicineDetailTask().execute(prescriptionInfo.getHYBH(), prescriptionInfo.getYYBH(),
                        prescriptionInfo.getCFBH(), prescriptionInfo.getCXMM(), prescriptionInfo.getJZBH());
            }
        }
    }

    // ---------------------------------------------------------------------------------
    // 执行查询处方任务
    // ---------------------------------------------------------------------------------

    class PrescriptionLoadTask extends AsyncTask<String, Void, PrescriptionListResult> {
        final ElectronicCaseHistoryPrescriptionActivity activity = ElectronicCaseHistoryPrescriptionActivity.this;
        /**
         * Shared loading indicator, looked up in the constructor, so the task must be created
         * after setContentView.
         */
        private View progressView;

        public PrescriptionLoadTask() {
            super();
            progressView = findViewById(com.lanrerex.kkol.R.id.lv_httping);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected PrescriptionListResult doInBackground(String... params) {
            return loadPrescriptions(params);
        }

        /**
         * Runs on the background thread. Returns a cached list if one exists, otherwise a server
         * list with status 0 on success, a result carrying the server's status and message, or
         * null when no answer could be built.
         */
        @SuppressWarnings("unchecked")
        protected PrescriptionListResult loadPrescriptions(String... params) {

            PrescriptionListResult result = null;
            boolean useLocalCache = true;

            try {
                // The cache is keyed by member, family member and visit numbers, that is
                // params[2], params[3] and params[1].
                List<DACFInfo> list = PrescriptionCache.getPrescriptions(params[2], params[3], params[1]);
                // A non-empty cache hit returns at once with status 0, each prescription's
                // medicines also read from cache by its CFBH; no network call is made and no
                // runnables are posted.
                if (list != null && list.size() > 0) {
                    // 遍历本地处方数据
                    for (DACFInfo info : list) {
                        // 获取处方药品信息
                        info.setYpxxList(PrescriptionCache.getDetails(info.getCFBH()));
                    }
                    result = new PrescriptionListResult();
                    result.data = list;
                    result.state = new ResultState(0, "", "");

                    return result;
                } else {
                    useLocalCache = false;
                }
                if (!useLocalCache) {

                    // Non-default server builds query the Zsglrj API unless LicenseType marks the
                    // hospital and prescription in prescriptionInfo as a third account; otherwise
                    // PatientApi is asked with all four visit ids.
                    if (!AppFlavor.isDefaultServer()
                            && !LicenseType.isThirdAccount(prescriptionInfo.getYYBH(), prescriptionInfo.getCFBH())) {
                        if (AppFlavor.isZsglrj()) {
                            // The Zsglrj list query takes hospital number, visit number and query
                            // password.
                            MinKangDACFInfos infos = ZsglrjApi.queryDacfInfos(params[0], params[1], params[4]);
                            if (infos == null) {
                                result = null;
                            } else {
                                result = new PrescriptionListResult();
                                result.data = infos.getData();
                                // Status 200 is mapped to 0 so showPrescriptions treats it as
                                // success; e.g. a 500 stays 500 and its message is shown as an
                                // error toast.
                                result.state = new ResultState(infos.getStatus() == 200 ? 0 : infos.getStatus(),
                                        infos.getMessage(), "");
                            }
                        }
                    } else {
                        result = PatientApi.getInstance().getPrescriptions(params[0], params[1], params[2], params[3]);
                    }

                    if (result.data != null && result.data.size() > 0) {
                        // 补全会员编号、成员编号
                        for (DACFInfo info : result.data) {
                            // Member and family member numbers are written from params before
                            // caching, so the stored records carry them; Zsglrj records also
                            // receive visit, hospital and password.
                            info.setHYBH(params[2]);
                            info.setCYBH(params[3]);
                            if (AppFlavor.isZsglrj()) {
                                info.setJZBH(params[1]);
                                info.setYYBH(params[0]);
                                info.setCXMM(params[4]);
                            }
                        }
                        // 缓存处方信息
                        PrescriptionCache.savePrescriptions(params[2], params[3], result.data);
                        ActiveSessionHolder.initialized = true;
                        // One PrescriptionQueryRunnable per prescription is posted to the UI
                        // thread, with isFirst true only for index 0.
                        for (int i = 0; i < result.data.size(); i++) {
                            DACFInfo info = result.data.get(i);
                            boolean isFirst = i == 0 ? true : false;
                            ElectronicCaseHistoryPrescriptionActivity.this.runOnUiThread(new PrescriptionQueryRunnable(this,
                                    isFirst, info));
                        }
                    }
                }

            } catch (Exception e) {

                // Any failure is only printed; whatever result holds at that point is returned, so
                // it may be null or a result built before the failure.
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(PrescriptionListResult result) {
            showPrescriptions(result);
        }

        /**
         * Runs on the UI thread and always hides the indicator. Null gives a load-failed toast, a
         * non-zero status the server message, an empty list a no-data toast; otherwise the list is
         * stored and rendered as tabs.
         */
        protected void showPrescriptions(PrescriptionListResult result) {
            super.onPostExecute(result);

            progressView.setVisibility(View.GONE);
            if (result == null) {
                ToastUtil.showLoadFailed(context);
            } else if (result.state.status != 0) {
                ToastUtil.showErrorMessage(context, result.state.message);
            } else {
                if (result == null || result.data == null || result.data.size() == 0) {
                    ToastUtil.showMessage(context, "没有数据");
                    // An empty list still replaces the stored result, so prescriptionResult is
                    // non-null after any successful empty answer.
                    prescriptionResult = new PrescriptionListResult();
                    return;
                }
                LogUtil.debug("prescription result size: " + result.data.size());
                prescriptionResult = result;
                // Builds one tab per prescription and shows the one at selectedTab.
                renderTabs(tabsLayout, prescriptionResult.data);

                LogUtil.debug("+++++门诊处方+++++\n");
                for (int i = 0; i < prescriptionResult.data.size(); i++) {
                    LogUtil.debug(prescriptionResult.data.get(i).toString());
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------
    // 选项标签点击监听器
    // ---------------------------------------------------------------------------------

    private class TabClickListener implements View.OnClickListener {
        /**
         * Prescription shown when this tab is clicked; when null only the tab colors change.
         */
        private DACFInfo prescriptionInfo;
        private int tabIndex;

        public TabClickListener(int tabIndex, DACFInfo prescriptionInfo) {
            this.tabIndex = tabIndex;
            this.prescriptionInfo = prescriptionInfo;
        }

        /**
         * Highlights by index: e.g. with three tabs and tabIndex 1, child 1 turns white and
         * children 0 and 2 black. Each child of tabsLayout is cast to TextView.
         */
        @Override
        public void onClick(View arg0) {
            for (int i = 0; i < tabsLayout.getChildCount(); i++) {
                if (i == tabIndex) {
                    ((TextView) tabsLayout.getChildAt(i)).setTextColor(Color.WHITE);
                } else {
                    ((TextView) tabsLayout.getChildAt(i)).setTextColor(Color.BLACK);
                }
            }
            if (prescriptionInfo == null) {
                return;
            }

            showPrescriptionInfo(prescriptionInfo);
            // Medicines come from the DACFInfo's own ypxx list, filled from cache or left as
            // loaded; no network call is made on a click.
            renderMedicines(medicineLayout, summaryNumberTv, summaryTv, prescriptionInfo.getYpxxList());
            if (prescriptionInfo.getYpxxList() != null) {
                for (int i = 0; i < prescriptionInfo.getYpxxList().size(); i++) {
                    LogUtil.debug("mSelected: " + tabIndex);
                    LogUtil.debug(prescriptionInfo.getYpxxList().get(i).toString());
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------
    // 执行查询处方药品任务
    // ---------------------------------------------------------------------------------

    class MedicineDetailTask extends AsyncTask<String, Void, PrescriptionDetailResult> {
        /**
         * Same lv_httping view the load task uses; both tasks hide it when they finish.
         */
        private View progressView;
        /**
         * When false the indicator is not shown and a successful result is not rendered, only
         * logged and cached; showDetails still hides the indicator.
         */
        private boolean showProgress = true;

        public MedicineDetailTask(boolean showProgress) {
            progressView = findViewById(com.lanrerex.kkol.R.id.lv_httping);
            this.showProgress = showProgress;
        }

        public MedicineDetailTask() {
            this(true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (showProgress) {
                progressView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Background-thread body. The prescription's medicine list comes from cache when present,
         * else from a server chosen like in loadPrescriptions; null means no answer could be
         * built.
         */
        protected PrescriptionDetailResult loadDetails(String... params) {
            PrescriptionDetailResult result = null;
            try {
                // Detail cache is keyed by prescription number alone, params[2].
                List<DACFDetail> list = PrescriptionCache.getDetails(params[2]);
                if (list != null && list.size() > 0) {
                    result = new PrescriptionDetailResult();
                    result.data = list;
                    result.state = new ResultState(0, "", "");

                } else {
                    if (!AppFlavor.isDefaultServer()
                            && !LicenseType.isThirdAccount(prescriptionInfo.getYYBH(), prescriptionInfo.getCFBH())) {
                        if (AppFlavor.isZsglrj()) {
                            // Zsglrj detail query takes hospital, visit and prescription numbers,
                            // that is params[1], params[4] and params[2].
                            MinKangDACFDetails details = ZsglrjApi.queryDacfDetails(params[1], params[4], params[2]);
                            if (details == null) {
                                result = null;
                            } else {
                                result = new PrescriptionDetailResult();
                                result.data = details.getData();
                                // Status 200 becomes 0, any other value is kept with the server
                                // message.
                                result.state = new ResultState(details.getStatus() != 200 ? details.getStatus() : 0,
                                        details.getMessage(), "");
                            }
                        } else {
                            // A non-default server that is not Zsglrj has no detail source here,
                            // so the result is null and showDetails reports a load failure.
                            result = null;
                        }
                    } else {
                        // PatientApi takes member, hospital and prescription numbers plus the
                        // query password, in params order 0 to 3.
                        result = PatientApi.getInstance().getPrescriptionDetails(params[0], params[1], params[2], params[3]);
                    }

                    if (result != null) {
                        if (result.data != null && result.data.size() > 0) {
                            // Only non-empty answers are cached, so an empty answer is asked for
                            // again on the next open.
                            PrescriptionCache.saveDetails(params[2], result.data);
                        }

                    }
                }

            } catch (Exception e) {

                // Failures are printed and the current result is returned, possibly null.
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected PrescriptionDetailResult doInBackground(String... params) {

            return loadDetails(params);
        }

        @Override
        protected void onPostExecute(PrescriptionDetailResult result) {
            showDetails(result);
        }

        /**
         * Runs on the UI thread. Null or a non-zero status gives a toast and nothing is rendered;
         * on success an empty list also toasts no data, but still renders, which clears the list
         * and shows zero totals.
         */
        protected void showDetails(PrescriptionDetailResult result) {
            super.onPostExecute(result);
            progressView.setVisibility(View.GONE);
            if (result == null) {
                ToastUtil.showLoadFailed(context);
            } else if (result.state.status != 0) {
                ToastUtil.showErrorMessage(context, result.state.message);
            } else {
                LogUtil.debug("prescription result size(药品信息): " + (result.data == null ? 0 : result.data.size()));
                if (result == null || result.data == null || result.data.size() == 0) {
                    ToastUtil.showMessage(context, "没有数据");
                }
                LogUtil.debug("+++++药品信息+++++\n");
                LogUtil.debug(result.toString());

                if (showProgress)
                    renderMedicines(medicineLayout, summaryNumberTv, summaryTv, result.data);
            }
        }

    }

    // ---------------------------------------------------------------------------------
    // 初始化标题栏
    // ---------------------------------------------------------------------------------
    private void initTitleBar() {
        // 设置标题栏标题
        setHeadTitle(com.lanrerex.kkol.R.string.str_electronic_casehistory_prescription_title_txt);
        // 隐藏掉标题栏右侧按钮
        setRightButtonVisibility(View.GONE);
    }

    // ---------------------------------------------------------------------------------
    // findViewById
    // ---------------------------------------------------------------------------------
    private void bindViews() {
        // Every view field the render methods use is looked up here; a missing id leaves its field
        // null.
        nameTv = (TextView) ElectronicCaseHistoryPrescriptionActivity.this
                .findViewById(com.lanrerex.kkol.R.id.electronic_casehistory_prescription_name_tv);
        doctorTv = (TextView) ElectronicCaseHistoryPrescriptionActivity.this
                .findViewById(com.lanrerex.kkol.R.id.electronic_casehistory_prescription_doctor_tv);
        inspectionTv = (TextView) ElectronicCaseHistoryPrescriptionActivity.this
                .findViewById(com.lanrerex.kkol.R.id.electronic_casehistory_prescription_inspection_tv);
        ageTv = (TextView) ElectronicCaseHistoryPrescriptionActivity.this
                .findViewById(com.lanrerex.kkol.R.id.electronic_casehistory_prescription_age_tv);
        genderImgv = (ImageView) ElectronicCaseHistoryPrescriptionActivity.this
                .findViewById(com.lanrerex.kkol.R.id.electronic_casehistory_prescription_gentle_imgv);
        genderTv = (TextView) ElectronicCaseHistoryPrescriptionActivity.this
                .findViewById(com.lanrerex.kkol.R.id.electronic_casehistory_prescription_gentle_tv);
        dateTv = (TextView) ElectronicCaseHistoryPrescriptionActivity.this
                .findViewById(com.lanrerex.kkol.R.id.electronic_casehistory_prescription_date_tv);
        diagnosisTv = (TextView) ElectronicCaseHistoryPrescriptionActivity.this
                .findViewById(com.lanrerex.kkol.R.id.electronic_casehistory_prescription_diagnosis_tv);

        tabsLayout = (LinearLayout) ElectronicCaseHistoryPrescriptionActivity.this
                .findViewById(com.lanrerex.kkol.R.id.electronic_casehistory_prescription_tabs);
        medicineLayout = (LinearLayout) ElectronicCaseHistoryPrescriptionActivity.this
                .findViewById(com.lanrerex.kkol.R.id.electronic_casehistory_medicine_layout);
        summaryNumberTv = (TextView) ElectronicCaseHistoryPrescriptionActivity.this
                .findViewById(com.lanrerex.kkol.R.id.electronic_casehistory_medicine_summary_number_tv);
        summaryTv = (TextView) ElectronicCaseHistoryPrescriptionActivity.this
                .findViewById(com.lanrerex.kkol.R.id.electronic_casehistory_medicine_summary_tv);

    }

    // ---------------------------------------------------------------------------------
    // 渲染选项标签
    // ---------------------------------------------------------------------------------

    private void renderTabs(LinearLayout tabsLayout, List<DACFInfo> prescriptions) {

        // A null or empty list returns before clearing, so the tabs already on screen stay.
        if (prescriptions == null || prescriptions.size() == 0)
            return;

        if (tabsLayout != null) {
            tabsLayout.removeAllViews();
        }

        for (int i = 0; i < prescriptions.size(); i++) {
            TextView tabTv = new TextView(context);
            tabTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tabTv.setGravity(Gravity.LEFT);
            tabTv.setPadding(15, 5, 5, 5);
            // Only the tab at selectedTab starts white; the rest start black, matching the colors
            // TabClickListener sets.
            if (i == selectedTab) {
                tabTv.setTextColor(Color.WHITE);
            } else {
                tabTv.setTextColor(Color.BLACK);
            }
            tabTv.getPaint().setFakeBoldText(true);
            tabTv.setTextSize(16);
            // Label is the tab string with a 1-based number appended, e.g. the third prescription
            // gets suffix 3.
            tabTv.setText(context.getString(com.lanrerex.kkol.R.string.str_electronic_casehistory_prescription_tabs_txt) + (i + 1));
            tabsLayout.addView(tabTv);

            // Each listener holds its own index and DACFInfo, so a click needs no lookup in
            // prescriptionResult.
            tabTv.setOnClickListener(new TabClickListener(i, prescriptions.get(i)));
        }

        // The header and medicine list then show the prescription at selectedTab; it must be below
        // prescriptions.size(), which holds for its value 0 since the list is non-empty here.
        showPrescriptionInfo(prescriptions.get(selectedTab));
        renderMedicines(medicineLayout, summaryNumberTv, summaryTv, prescriptions.get(selectedTab).getYpxxList());

    }

    // ---------------------------------------------------------------------------------
    // 渲染占位选项标签
    // ---------------------------------------------------------------------------------

    private void renderPlaceholderTab(LinearLayout tabsLayout) {
        // Any earlier tabs are removed, so only this single tab is shown.
        if (tabsLayout != null) {
            tabsLayout.removeAllViews();
        }

        TextView tabTv = new TextView(context);
        // Full width, white and without a click listener: the one tab stays highlighted and cannot
        // be switched.
        tabTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tabTv.setGravity(Gravity.LEFT);
        tabTv.setPadding(15, 5, 5, 5);
        tabTv.setTextColor(Color.WHITE);
        tabTv.setTextSize(16);
        tabTv.getPaint().setFakeBoldText(true);
        tabTv.setText(context.getString(com.lanrerex.kkol.R.string.str_electronic_casehistory_prescription_tabs_txt));
        tabsLayout.addView(tabTv);
    }

    // ---------------------------------------------------------------------------------
    // 显示处方信息
    // ---------------------------------------------------------------------------------
    private void showPrescriptionInfo(DACFInfo prescriptionInfo) {
        // Empty name, doctor or hospital values become an empty string rather than leaving older
        // text.
        nameTv.setText(TextUtils.isEmpty(prescriptionInfo.getXM()) ? "" : prescriptionInfo.getXM());
        doctorTv.setText(TextUtils.isEmpty(prescriptionInfo.getYS()) ? "" : prescriptionInfo.getYS());
        inspectionTv.setText(TextUtils.isEmpty(prescriptionInfo.getYYMC()) ? "" : prescriptionInfo.getYYMC());

        String ageTxt = prescriptionInfo.getNL();
        // In the Zsglrj flavor NL is read as years: 0.5 gives 6 followed by the month character,
        // 3.7 gives 3 followed by the year character, truncated not rounded. Zero, negatives and
        // unparseable text stay as received.
        if (AppFlavor.isZsglrj()) {
            try {
                float age = Float.valueOf(ageTxt);
                if (age > 0 && age < 1) {
                    ageTxt = (int) (age * 12) + "月";
                } else if (age >= 1) {
                    ageTxt = (int) age + "岁";
                }

            } catch (Exception e) {

            }
        }
        // An empty age shows 0.
        ageTv.setText(TextUtils.isEmpty(ageTxt) ? Integer.toString(0) : ageTxt);
        // The female icon is used only when XB exactly equals the woman string; empty or any other
        // value gets the male icon.
        genderImgv.setBackgroundResource(!TextUtils.isEmpty(prescriptionInfo.getXB())
                && prescriptionInfo.getXB().equals(context.getString(com.lanrerex.kkol.R.string.choose_sex_woman)) ? com.lanrerex.kkol.R.drawable.imgv_electronic_casehistory_info_female
                : com.lanrerex.kkol.R.drawable.imgv_electronic_casehistory_info_male);
        // A missing or blank XB shows no gender text.
        genderTv.setText(context.getString(com.lanrerex.kkol.R.string.str_electronic_casehistory_info_gentle_txt)
                + (TextUtils.isEmpty(prescriptionInfo.getXB()) || TextUtils.isEmpty(prescriptionInfo.getXB().trim()) ? "" : prescriptionInfo.getXB().trim()));
        // The date is formatted twice, first to test for an empty result, then for display; both
        // calls use yyyy-MM-dd.
        dateTv.setText(TextUtils.isEmpty(DateUtils.formatDate(prescriptionInfo.getCFRQ(), "yyyy-MM-dd")) ? "" : DateUtils
                .formatDate(prescriptionInfo.getCFRQ(), DATE_PATTERN));
        // An empty diagnosis shows the placeholder text instead of a blank.
        diagnosisTv.setText(TextUtils.isEmpty(prescriptionInfo.getZD()) ? "无" : prescriptionInfo.getZD());

    }

    // ---------------------------------------------------------------------------------
    // 渲染药品
    // ---------------------------------------------------------------------------------

    private void renderMedicines(LinearLayout medicinesLayout, TextView summaryNumberTv, TextView summaryTv,
                                 List<DACFDetail> list) {
        // Old rows are removed first, so each call replaces the whole list rather than adding to
        // it.
        if (medicinesLayout != null) {
            medicinesLayout.removeAllViews();
        }
        // Running sum of JE amounts over the items that parse; it is a float.
        float summarySum = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Null entries are skipped but keep their index, so numbering shows a gap: e.g.
                // [a, null, b] shows rows 1 and 3, while the count below still says 3.
                if (list.get(i) != null) {
                    LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                            com.lanrerex.kkol.R.layout.layout_electronic_casehistory_medicine_iteminfo, null);
                    medicinesLayout.addView(itemLayout);

                    // 编号
                    ((TextView) itemLayout.findViewById(com.lanrerex.kkol.R.id.medicine_item_number_tv))
                            .setText(String.valueOf(i + 1));
                    // 药品名称
                    if (!TextUtils.isEmpty(list.get(i).getYPMC())) {
                        ((TextView) itemLayout.findViewById(com.lanrerex.kkol.R.id.medicine_item_name_tv))
                                .setText(list.get(i).getYPMC());
                    }
                    // 数量与单位
                    if (!TextUtils.isEmpty(list.get(i).getDW())) {
                        TextView textView = (TextView) itemLayout
                                .findViewById(com.lanrerex.kkol.R.id.medicine_item_quantity_tv);
                        // Quantity shows one decimal place, e.g. SL "2" with unit DW gives (2.0
                        // followed by the unit); text that fails to parse is shown as received.
                        // Without a DW the quantity is not shown at all.
                        DecimalFormat format = new DecimalFormat("0.0");
                        String quantity = "";
                        try {
                            quantity = format.format(Float.valueOf(list.get(i).getSL()));
                        } catch (Exception e) {
                            quantity = list.get(i).getSL();
                        }
                        textView.setText("（" + quantity + list.get(i).getDW() + "）");
                    }
                    // 药品批号
                    if (!TextUtils.isEmpty(list.get(i).getYPPH())) {
                        ((TextView) itemLayout.findViewById(com.lanrerex.kkol.R.id.medicine_item_batch_tv))
                                .setText(list.get(i).getYPPH());
                    } else {
                        // Without a batch number the whole batch row is hidden, not just left
                        // blank.
                        itemLayout.findViewById(com.lanrerex.kkol.R.id.medicine_item_batch_layout).setVisibility(View.GONE);
                    }

                    // 规格
                    if (!TextUtils.isEmpty(list.get(i).getYPGG())) {
                        ((TextView) itemLayout.findViewById(com.lanrerex.kkol.R.id.medicine_item_specification_tv))
                                .setText(list.get(i).getYPGG());
                    }
                    // 用法与用量

                    if (!(TextUtils.isEmpty(list.get(i).getYF()) && TextUtils.isEmpty(list.get(i).getYL()))) {
                        ((TextView) itemLayout.findViewById(com.lanrerex.kkol.R.id.medicine_item_dosage_tv))
                                .setText(list.get(i).getYF() + list.get(i).getYL());

                    }
                    // 单价
                    TextView priceTv = (TextView) itemLayout.findViewById(com.lanrerex.kkol.R.id.medicine_item_unitprice_tv);
                    // DJ and JE must parse as floats. A bad or missing value leaves this item's
                    // price blank or its amount out of the total, and the list goes on.
                    try {
                        // e.g. DJ "12.5" shows as 12.50 followed by the currency string.
                        float price = Float.parseFloat(list.get(i).getDJ());
                        DecimalFormat format = new DecimalFormat("0.00");
                        priceTv.setText(format.format(price)
                                + context.getString(com.lanrerex.kkol.R.string.str_electronic_casehistory_medicine_money_txt));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The total sums the amount JE as given, not price times quantity: e.g. JE
                        // values "12.5" and "3" give 15.50.
                        summarySum = summarySum + Float.parseFloat(list.get(i).getJE());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // 药品个数
            summaryNumberTv.setText(String.valueOf(list.size()));
            // 总价
            DecimalFormat format = new DecimalFormat("0.00");
            // Total uses two decimals with the currency string, e.g. 15.50 followed by it.
            summaryTv.setText(format.format(summarySum)
                    + context.getString(com.lanrerex.kkol.R.string.str_electronic_casehistory_medicine_money_txt));
        } else {
            // A null list shows count 0 and total "0.0" without the currency string, a different
            // format from the 0.00 used above.
            summaryNumberTv.setText(Integer.toString(0));
            summaryTv.setText(String.valueOf(0.0F));
        }
    }

}
