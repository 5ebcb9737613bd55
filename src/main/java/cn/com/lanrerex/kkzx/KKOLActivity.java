/*
 * Hosts the app's main screen as a five-tab TabHost, each tab backed by its own child activity and
 * switched through a RadioGroup whose changes go to KKOLTabCheckListener. Push details are put in
 * the static push fields before this activity is created; onCreate reads them once in
 * dispatchPushAction, which may open a screen and pick the starting tab, then clears most of them.
 * onResume refreshes the unread badge of the current tab and registers the custom message
 * receiver, and onPause unregisters it, so the two must stay paired. The current member is saved
 * with the instance state and put back when the activity is recreated.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;

import cn.com.lanrerex.community.quanzi.TieZiXiangQingActivity;
import cn.com.lanrerex.community.main.JdscActivity;
import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.common.ActivityManager2;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.NewsItem;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.ui.AppFeedbackActivity;
import cn.com.lanrerex.patient.ui.ResetPasswordActivity;
import cn.com.lanrerex.patient.ui.ShowPushWebViewActivity;
import cn.com.lanrerex.patient.util.FeedbackPrefs;
import cn.com.lanrerex.youzan.H5Activity;

import com.lanrerex.kkol.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 主界面, 加载各个 Tab 子界面
 */
public class KKOLActivity extends TabActivity {

    /** push type. */
    public static String pushType = null;
    /**
     * Read only by dispatchPushAction, where pushType picks the branch and pushData holds that
     * branch's payload: a NewsItem, an Intent or a String.
     */
    public static String pushUrl = null;
    public static String pushTitle = null;
    /**
     * Radio button id checked once the tabs exist; it starts as RadioButton1 and a push can change
     * it before restoreCheckedTab runs.
     */
    private int checkedTabId;
    public static Object pushData = null;
    private RadioGroup tabGroup;

    /**
     * Shown or hidden by updateUnreadBadge from the feedback-unread flag.
     */
    private View unreadBadge;
    /**
     * Built in initMessageFilter during onCreate, so it exists before onResume registers the
     * receiver with it.
     */
    private IntentFilter messageFilter;
    private BroadcastReceiver messageReceiver = new KKOLRefreshReceiver(this);
    /**
     * Static so it outlives this instance; updateUnreadBadge reads the feedback-unread flag from
     * it.
     */
    private static SharedPreferences userPrefs;
    String mallTabTitle;
    String homeTabTitle;
    String consultTabTitle;
    String communityTabTitle;
    String mineTabTitle;

    public static PatientApplication application;

    String customMessageAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PatientApplication.applyTheme(this);
        ActivityManager2.getInstance().addActivity(this);

        userPrefs = getSharedPreferences("com.lanrerex.doctor.user", MODE_PRIVATE);
        application = ((PatientApplication) getApplication());

        // A non-null bundle means the activity is being recreated, so the member saved under
        // "Application" in onSaveInstanceState is restored to the application.
        if (savedInstanceState != null) {
            PatientInfo patientInfo = (PatientInfo) savedInstanceState.getSerializable("Application");
            application.setCurrentMember(patientInfo);
            DebugLog.printLong("哈哈,我又活过来了.在planB里面");
        }

        setContentView(R.layout.layout_kkol_main);

        unreadBadge = findViewById(R.id.iv_unread);
        tabGroup = (RadioGroup) findViewById(R.id.radioGroup1);

        // Order matters: the tab specs use the titles, and dispatchPushAction may change
        // checkedTabId, so it must run before restoreCheckedTab applies it.
        initTabTitles();
        setupTabs();
        dispatchPushAction();
        restoreCheckedTab();
        // When a privacy password is set, the verify screen is opened on top of the tabs.
        if (SetPrivacyNumPwdActivity.hasPrivacyPassword()) {
            startActivity(new Intent(this, VerifyPrivacyNumPwdActivity.class));
        }
        // An implicit service action built from the package name, e.g. "a.b" gives
        // "a.b.service.GetBaikeListService"; the package makes it explicit, as Android 5+ requires.
        startService(new Intent(new StringBuilder(getApplicationInfo().packageName).append(".service.GetBaikeListService").toString()).setPackage(getPackageName()));

        initMessageFilter();
    }

    /** 初始化自定义消息广播的过滤器 */
    private void initMessageFilter() {
        // The suffix is appended with no dot, so a package "a.b" gives the action
        // "a.bCUSTOM_MESSAGE_RECEIVER"; senders must build the same string.
        customMessageAction = new StringBuilder(getPackageName()).append("CUSTOM_MESSAGE_RECEIVER").toString();
        messageFilter = new IntentFilter(customMessageAction);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra carries a string resource id, not a view id; the default 0 matches neither
        // branch, so the selected tab stays as it is.
        int currentTabID = intent.getIntExtra("currentTabID", 0);
        if (currentTabID == R.string.main_tab_shouye) {
            tabGroup.check(R.id.RadioButton1);
        } else if (currentTabID == R.string.main_tab_shequ) {
            tabGroup.check(R.id.RadioButton4);
        }
    }

    private void initTabTitles() {
        mallTabTitle = getString(R.string.main_tab_shangcheng);// 商城
        homeTabTitle = getString(R.string.main_tab_shouye);// 首页
        consultTabTitle = getString(R.string.main_tab_zixun);// 资讯
        communityTabTitle = getString(R.string.main_tab_shequ);// 社区
        mineTabTitle = getString(R.string.main_tab_wode);// 我的
        // Home is the starting tab unless a push overrides this.
        checkedTabId = R.id.RadioButton1;
    }

    private void restoreCheckedTab() {
        // Runs after setupTabs, so the tab listener is already installed when the selection is
        // applied.
        tabGroup.check(checkedTabId);
    }

    /** 配置 Tab */
    private void setupTabs() {
        // Tabs are added in the order home, mall, consult, community, mine, and each tab's tag and
        // indicator are its localized title.
        TabHost tabHost = getTabHost();
        TabHost.TabSpec spec;

        // 首页
        spec = tabHost.newTabSpec(homeTabTitle).setIndicator(homeTabTitle);
        spec.setContent(new Intent(this, HomePageActivity.class));
        tabHost.addTab(spec);
        // 商城
        spec = tabHost.newTabSpec(mallTabTitle).setIndicator(mallTabTitle);
        Intent mallIntent = new Intent(this, H5Activity.class);
        // The mall tab's address goes through UrlConfig.host, whereas onShoppingMallClick uses
        // UrlConfig.shopUrl.
        mallIntent.putExtra("URL", UrlConfig.host("https://wap.koudaitong.com/v2/category/19wcado4e"));
        spec.setContent(mallIntent);// 有赞
        tabHost.addTab(spec);
        // 资讯
        spec = tabHost.newTabSpec(consultTabTitle).setIndicator(consultTabTitle);
        spec.setContent(new Intent(this, InformationListActivity.class));
        tabHost.addTab(spec);
        // 社区
        spec = tabHost.newTabSpec(communityTabTitle).setIndicator(communityTabTitle);
        spec.setContent(new Intent(this, JdscActivity.class));
        tabHost.addTab(spec);
        // 我的
        spec = tabHost.newTabSpec(mineTabTitle).setIndicator(mineTabTitle);
        spec.setContent(new Intent(this, UserCenterActivityTest.class));
        tabHost.addTab(spec);

        // The listener gets the TabHost so that it can switch tabs when a radio button is checked.
        tabGroup.setOnCheckedChangeListener(new KKOLTabCheckListener(this, tabHost));
    }

    /** 处理推送行为 */
    private void dispatchPushAction() {
        // After any branch, including an unknown type or a branch skipped for lack of a member,
        // the type, data and title are reset, so the same push is handled only once.
        if (pushType != null) {
            if ("Report".equals(pushType)) {// 报告信息
                // Report, R and M pushes do nothing when no member is logged in.
                if (application.getCurrentMember() != null) {
                    Intent intent = new Intent(this, InformeNameActivity.class);
                    intent.putExtra("TYPE", 2);
                    intent.putExtra("URLGet", pushUrl);
                    startActivity(intent);
                }
            } else if ("Z".equals(pushType)) {// 资讯
                // Selects the third tab and opens the item; pushData must be a NewsItem, and its
                // extra key is the class's simple name, "NewsItem".
                checkedTabId = R.id.RadioButton3;
                NewsItem newsItem = (NewsItem) pushData;
                Intent intent = new Intent(this, InformationDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(newsItem.getClass().getSimpleName(), newsItem);
                startActivity(intent);
            } else if ("T".equals(pushType)) {// 打开新页
                Intent intent = new Intent(this, ShowPushWebViewActivity.class);
                intent.putExtra("WebURL", pushUrl);
                // An empty or null title falls back to a default caption.
                intent.putExtra("Title", TextUtils.isEmpty(pushTitle) ? "新消息" : pushTitle);
                intent.putExtra("DataType", "data");
                startActivity(intent);
            } else if ("TZ".equals(pushType) || "HT".equals(pushType)) {// 帖子信息
                // pushData must be an Intent; it is reused and retargeted at the post detail
                // screen, so the extras it already holds go through.
                checkedTabId = R.id.RadioButton4;
                Intent intent = (Intent) pushData;
                intent.setClass(this, TieZiXiangQingActivity.class);
                startActivity(intent);
            } else if ("F".equals(pushType)) {// 意见反馈
                checkedTabId = R.id.RadioButton5;
                startActivity(new Intent(this, AppFeedbackActivity.class));
            } else if ("W".equals(pushType)) {// 打开新页
                // Same as the "T" branch except that no "DataType" extra is sent.
                Intent intent = new Intent(this, ShowPushWebViewActivity.class);
                intent.putExtra("WebURL", pushUrl);
                intent.putExtra("Title", TextUtils.isEmpty(pushTitle) ? "新消息" : pushTitle);
                startActivity(intent);
            } else if ("R".equals(pushType)) {// 重置密码
                if (application.getCurrentMember() != null) {
                    startActivity(new Intent(this, ResetPasswordActivity.class).putExtra("Phone",
                            application.getCurrentMember().phone));
                }
            } else if ("M".equals(pushType)) {//消息
                if (application.getCurrentMember() != null) {
                    Intent intent = new Intent(this, FreeChatActivity.class);
                    // Here pushData must be a String, passed on as the consultation number.
                    intent.putExtra("ZXBH", (String) pushData);
                    intent.putExtra("from", "FROM_TWZX");
                    startActivity(intent);
                }
            }
            pushType = null;
            pushData = null;
            pushTitle = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same key.
        outState.putSerializable("Application", application.getCurrentMember());
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

        checkUnreadMessages();
        // When SoapRequestBuilder.guidFetching is set, the current member is cleared and the flag
        // is reset, so this happens once per setting.
        if (SoapRequestBuilder.guidFetching) {
            application.setCurrentMember((PatientInfo) null);
            SoapRequestBuilder.guidFetching = false;
        }
        // Registered here and unregistered in onPause, so each resume/pause cycle adds and removes
        // it exactly once.
        registerReceiver(messageReceiver, messageFilter);
    }

    /**
     * 检查未读消息
     */
    private void checkUnreadMessages() {
        DebugLog.printLong("获取最新是否已读值");
        refreshCurrentTab();
    }

    /**
     * 刷新当前Tab
     */
    final void refreshCurrentTab() {
        // The user-center tab refreshes its own unread indicator; every other tab falls back to
        // this activity's badge.
        Activity activity = getLocalActivityManager().getCurrentActivity();
        if (activity instanceof UserCenterActivityTest) {
            ((UserCenterActivityTest) activity).refreshUnreadVisibility();
        } else {
            updateUnreadBadge();
        }
    }

    public void updateUnreadBadge() {
        // Read from the same preferences as userPrefs, so a flag written elsewhere appears on the
        // next resume.
        unreadShown = FeedbackPrefs.isFeedbackUnread(userPrefs);
        com.umeng.socialize.utils.Log.d("KKOLActivity isShowUnread", unreadShown + "");
        if (unreadShown) {
            unreadBadge.setVisibility(View.VISIBLE);
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
    }

    private boolean unreadShown = false;

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);

        unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Starts a background thread on every return from the stopped state, but not on the first
        // start.
        new KKOLBackgroundThread(this).start();
    }

    public void onShoppingMallClick(View v) {
        // Opens the shop page in the H5 screen, apart from the mall tab.
        Intent intent = new Intent(this, H5Activity.class);
        intent.putExtra("URL", UrlConfig.shopUrl);
        startActivity(intent);
    }
}
