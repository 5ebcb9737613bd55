/*
 * Shows one examination report as swipeable tabbed pages, loading the report in the background
 * from a local cache first and from the hospital API only when nothing is cached. onCreate reads
 * the identifiers from the launching Intent, configures the tab strip and the report popup menu,
 * then starts LoadReportTask, whose onPostExecute builds a ReportPagerAdapter and binds it to the
 * pager and tab strip. The click listeners held in fields are handed to each page, so page views
 * call back into this activity. Once setupTitleBar has run, the title bar's round tab group
 * decides which popup menu the right image button opens and how back navigation behaves,
 * delegating to the organization fragment on the mall tab.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.fragment.OrganizationHomeFragment;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.base.ItemFactory;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.db.ReportCacheHelper;
import cn.com.lanrerex.patient.entity.ExamReport;
import cn.com.lanrerex.patient.entity.GetHospitalSettingResult;
import cn.com.lanrerex.patient.report.AbnormalProjectPage;
import cn.com.lanrerex.patient.report.InformeDetailPage;
import cn.com.lanrerex.patient.report.ReviewAdvisePage;
import cn.com.lanrerex.patient.task.CallbackTask;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.widget.DetailMenuPopup;
import cn.com.lanrerex.patient.widget.PagerSlidingTabStrip;
import cn.com.lanrerex.patient.widget.RoundTabRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class InformeDetailActivity extends BaseActivity implements OrganizationHomeFragment.Callback {
	/**
	 * Filled from Intent extras in onCreate before LoadReportTask starts, because the background
	 * task reads them.
	 */
	String appointmentId, reportId, queryPassword, patientName, hospitalAddress;
    /**
     * Intent extra keys that callers use when starting this activity; onCreate reads each one with
     * the matching getter, and the family member is read as a Serializable.
     */
    public static final String EXTRA_APPOINTMENT_ID = "YYBH";
	public static final String EXTRA_REPORT_ID = "BGBH";
	public static final String EXTRA_QUERY_PASSWORD = "CXMM";
	public static final String EXTRA_HOSPITAL_PHONE = "YYDH";
	public static final String EXTRA_HOSPITAL_ADDRESS = "YYJKDZ";
	public static final String EXTRA_REPORT_CHARGE_FLAG = "BGZSF";
	public static final String EXTRA_FAMILY_MEMBER = "JTCY";
    ViewPager viewPager;
    public static final String EXTRA_PATIENT_NAME = "XM";
	private String hospitalPhone;
	private String reportChargeFlag;
	private PagerSlidingTabStrip tabStrip;
    FamilyMember familyMember;
    /**
     * Created in onCreate on the main thread, so it is bound to the UI thread's looper.
     */
    Handler handler;

    /**
     * Field initializers run when the activity is constructed, so these listeners already exist
     * when the pager adapter passes them to the pages.
     */
    private View.OnClickListener reportClickListener = new ShareDialogClickListener(this);

    private View.OnClickListener viewClickListener = new ReportItemClickListener2(this);

    private View.OnClickListener detailClickListener = new ConsultClickListener(this);

    private View.OnClickListener orderClickListener = new DietClickListener(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.logDebug("InformeDetailActivity oncreate");
        setContentView(R.layout.layout_informe_detail);
        // 设置头部内容
        setHeadTitle(R.string.informe);
        handler = new Handler();
        ((TextView) findViewById(R.id.tv_head)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        viewPager = (ViewPager) findViewById(R.id.viewPager1);
        appointmentId = getIntent().getStringExtra(EXTRA_APPOINTMENT_ID);
        reportId = getIntent().getStringExtra(EXTRA_REPORT_ID);
        queryPassword = getIntent().getStringExtra(EXTRA_QUERY_PASSWORD);
        patientName = getIntent().getStringExtra(EXTRA_PATIENT_NAME);
        hospitalAddress = getIntent().getStringExtra(EXTRA_HOSPITAL_ADDRESS);
        reportChargeFlag = getIntent().getStringExtra(EXTRA_REPORT_CHARGE_FLAG);
        hospitalPhone = getIntent().getStringExtra(EXTRA_HOSPITAL_PHONE);
        // getSerializableExtra returns null when the extra is absent, so familyMember can be null.
        familyMember = (FamilyMember) getIntent().getSerializableExtra(EXTRA_FAMILY_MEMBER);
        // A missing or empty hospital address falls back to the configured API base URL for the
        // network request.
        if (TextUtils.isEmpty(hospitalAddress)) {
            hospitalAddress = UrlConfig.apiBaseUrl;
        }
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // The size is converted from 17dp to pixels, so the tab text scales with screen density.
        tabStrip.setTextSize(ScreenUtil.dpToPx(this, 17.0F));
        tabStrip.setIndicatorWidthPercent(0.6f);
        tabStrip.setOnPageChangeListener(new ReportPageChangeListener(this));
        initPopupMenus();
		// Starts the report load; the cache CallbackTask on the next line runs on its own, and
		// nothing here orders it relative to the report load.
		new LoadReportTask().execute();
        new CallbackTask<>(new CacheSaveCallback(this), new CacheLoadTask(this)).execute();
    }

    /**
     * 报告抬头的menu
     */
    DetailMenuPopup reportPopupMenu;
    /**
     * Must run before onClickHeadRight can show reportPopupMenu; onCreate calls it before any
     * loading starts.
     */
    private void initPopupMenus() {
        // 体检报告的弹出菜单
        reportPopupMenu = new DetailMenuPopup(activity);
        reportPopupMenu.addMenuItem(R.drawable.icon_health_record_contrastive_analysis, "对比分析", new ReportSelectClickListener(this));
        reportPopupMenu.addMenuItem(R.drawable.icon_health_record_report_print, "打印报告", new InformeDetailPrintListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

	/**
	 * Prefixes the runtime class name, so a subclass logs under its own name.
	 */
	void logWithClassName(String msg) {
        DebugLog.logDebug(getClass().getSimpleName() + ":" + msg);
    }

	/**
	 * 右边标题按钮点击
     */
    @Override
    public void onClickHeadRight(View v) {
        // The text button opens the order list; the image button shows the report menu on tab 0
        // and the order menu on tab 1, and falls back to the report menu while the tab group has
        // not been created by setupTitleBar.
        switch (v.getId()) {
            case R.id.btn_right_text:
                startActivity(new Intent(activity, MyOrderActivity.class));
                break;
            case R.id.btn_right_image:
                if (stateTabGroup != null) {
                    if (stateTabGroup.getCurrentTabIndex() == 0) {
                        reportPopupMenu.show();
                    } else if (stateTabGroup.getCurrentTabIndex() == 1) {
                        orderPopupMenu.show();
                    }
                } else {
                    reportPopupMenu.show();
                }
                break;
        }
    }

    /**
     * Finds the fragment by its class-name tag, so it returns null unless the fragment was added
     * under exactly that tag.
     */
    final OrganizationHomeFragment getOrganizationFragment() {
        return (OrganizationHomeFragment) getSupportFragmentManager().findFragmentByTag(OrganizationHomeFragment.class.getName());
    }

    /**
     * 订单抬头的menu
     */
    DetailMenuPopup orderPopupMenu;
    /** 标题tab的下标 */
    private final int tabIndexOverview = 0, tabIndexMall = 1;
    /**
     * Stays null until setupTitleBar runs; onBackPressed and onClickHeadRight treat null as the
     * overview state.
     */
    RoundTabRadioGroup stateTabGroup = null;
    View tabContainer = null;
    /**
     * 设置标题栏
     */
    void setupTitleBar(GetHospitalSettingResult hospitalSetting) {
        // Hides the plain title text in favour of the round tab group and caches the right-hand
        // buttons; the loading callbacks and setTitleBarVisibility use these fields, so this
        // method must have run before they are called.
        titleBar = findViewById(R.id.rl_title);
        titleBar.findViewById(R.id.tv_head).setVisibility(View.GONE);
        rightImage = (ImageView) titleBar.findViewById(R.id.btn_right_image);
        rightTextButton = (Button) titleBar.findViewById(R.id.btn_right_text);
        stateTabGroup = (RoundTabRadioGroup) titleBar.findViewById(R.id.rg_state);
        // 设置可视
        stateTabGroup.setVisibility(View.VISIBLE);
        // Tab clicks go to TabChangeListener together with the hospital settings passed in here.
        stateTabGroup.setOnTabItemClickListener(new TabChangeListener(this, hospitalSetting));
        // 初始化上标题栏的订单下拉菜单
        orderPopupMenu = new DetailMenuPopup(activity);
        orderPopupMenu.addMenuItem(R.drawable.icon_informe_detail_my_order, "我的订单", new OrderClickListener(this));
        orderPopupMenu.addMenuItem(R.drawable.icon_informe_detail_set_list, "体检套餐", new DismissAndRefreshListener(this));
    }

	/**
	 * Builds all page factories once in the constructor: the advice page, the detail page, and the
	 * abnormal-project page only when it has projects, so a report with no abnormal items gives 2
	 * tabs and otherwise 3.
	 */
	class ReportPagerAdapter extends PagerAdapter {

        private ExamReport report;

        private List<ItemFactory> pageItems;

        public ReportPagerAdapter(Context context, ExamReport report) {
            this.report = report;
            pageItems = new ArrayList<ItemFactory>();
            pageItems.add(new ReviewAdvisePage(context, this.report.doctor, appointmentId, hospitalPhone, this.report.conclusion, this.report.advice,detailClickListener,orderClickListener));
            pageItems.add(new InformeDetailPage(context, report,detailClickListener,viewClickListener,reportClickListener));
            AbnormalProjectPage pageItem = new AbnormalProjectPage(context, report,viewClickListener,orderClickListener);
            if (pageItem.hasProjects()) pageItems.add(pageItem);
        }

        public ItemFactory getPageItem(int position) {
            return pageItems.get(position);
        }

        @Override
        public int getCount() {
            return pageItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageItems.get(position).getTitle();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each call asks the factory for a fresh view; destroyItem removes it again, so the
            // pager does not keep views of discarded pages.
            View view = pageItems.get(position).createView(container);
            container.addView(view);
            return view;
        }
    }

	private class LoadReportTask extends AsyncTask<String, Void, ExamReport> {

        @Override
        protected ExamReport doInBackground(String... params) {
            ReportCacheHelper db = null;
            ExamReport report = null;
            try {
                db = new ReportCacheHelper(InformeDetailActivity.this);
                long start = System.currentTimeMillis();
                String reportJson = db.queryReportDetail(preferences.getString("LastHYBH", ""), appointmentId, reportId);
                DebugLog.printLong("获取本地报告耗时：" + (System.currentTimeMillis() - start));
                if (reportJson == null || "".equals(reportJson)) {
                    if ("Y".equals(reportChargeFlag)) {
                        reportJson = ApiClient.getInstance().getReportDetailWithCharge(hospitalAddress, appointmentId, reportId.trim(), queryPassword);
                        report = ApiClient.parseJsonObject(reportJson);
                    } else {
                        reportJson = ApiClient.getInstance().getReportDetail(hospitalAddress, appointmentId, reportId.trim(), queryPassword);
                        report = ApiClient.parseJsonObject(reportJson);
                    }
                    // A JSON body that parses to null returns null, which onPostExecute reports as
                    // a network error.
                    if (report == null) {
                        return null;
                    }
                    //如果返回的report错误信息为空  则说明找到了报告 可以缓存起来
                    if (report.error == null)
                        db.updateReportDetail(preferences.getString("LastHYBH", ""), reportId, appointmentId, reportJson);
                }
                //报告来自数据库时在这里解析
                if (report == null) {
                    // Reached only on a cache hit, because a network result is already non-null at
                    // this point.
                    report = ApiClient.parseJsonObject(reportJson);
                    DebugLog.printLong("解析从数据库里查询出来的BGXQ");
                }
            } catch (Exception ex) {
                // After an exception the task returns whatever report was set before it, which may
                // be null; the finally block closes the cache helper on every path, including the
                // early return.
                DebugLog.printLong("获取报告详情出错");
                DebugLog.logException(ex);
            } finally {
                if (db != null) db.close();
            }
            return report;
        }

        @Override
        protected void onPostExecute(ExamReport result) {
            super.onPostExecute(result);
            // Hides the loading indicator before checking the result. A null result shows the
            // network error toast, a result with an error shows the server's message, and only an
            // error-free report builds the adapter and binds the tab strip.
            setLoadingVisibility(View.GONE);
            if (result == null) {
                ToastUtil.showNetworkError(InformeDetailActivity.this);
            } else if (result.error != null) {
                ToastUtil.showLongToast(InformeDetailActivity.this, result.error);
            } else {
                viewPager.setAdapter(new ReportPagerAdapter(InformeDetailActivity.this, result));
                tabStrip.setViewPager(viewPager);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With no tab group, or on the overview tab, back simply closes the activity.
        if (stateTabGroup == null || stateTabGroup.getCurrentTabIndex() == tabIndexOverview) {
            finish();
            return;
        }
        if (stateTabGroup.getCurrentTabIndex() == tabIndexMall) {
            OrganizationHomeFragment orgFragment = getOrganizationFragment();
            // On the mall tab, back first steps through the fragment's in-app history, skipping
            // payment pages, and closes the activity only when the fragment is missing or cannot
            // go back.
            if (orgFragment != null && orgFragment.canGoBackInApp()) {
                orgFragment.goBackSkippingPayPages();
            } else {
                finish();
            }
            return;
        }
    }

    /**
     * 标题栏
     */
    private View titleBar;
    /**
     * 标题上的按钮
     */
    private Button rightTextButton;
    /**
     * 标题上的图片按钮
     */
    private ImageView rightImage;

    /**
     * Titles reported by the fragment are ignored.
     */
    @Override
    public void onPageTitle(String title) {
    }

    @Override
    public void onClickHeadLeft(View v) {
        // The left head button behaves exactly like the system back key.
        onBackPressed();
    }

    @Override
    public void onShowLoading() {
        // onShowLoading and onLoadFinished both show the image button and hide the text button;
        // onHideLoading does the reverse.
        rightTextButton.setVisibility(View.GONE);
        rightImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideLoading() {
        rightTextButton.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinished() {
        rightTextButton.setVisibility(View.GONE);
        rightImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitleBarVisibility(int visibility) {
        // Lets the fragment hide or show the whole title bar found in setupTitleBar.
        titleBar.setVisibility(visibility);
    }



}
