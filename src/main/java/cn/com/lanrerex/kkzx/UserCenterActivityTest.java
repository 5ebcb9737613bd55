/*
 * Shows the "my" tab screen: a header with avatar and login name, an unread-feedback marker, three
 * tab rows with square heights, a background image area whose height depends on the screen height,
 * and a join-enterprise group that is shown only when user info exists. onCreate binds the views
 * and then sizes them. onResume refreshes the name and the unread marker and also asks a hosting
 * KKOLActivity to update its badge. onRestart rechecks the enterprise group's visibility. onClick
 * logs an analytics event for most entries and then opens the matching screen, putting a login
 * check in front of the account-bound ones.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.devices.DeviceListActivity;
import cn.com.lanrerex.kkzx.zice.HealthPalyListActivity;
import cn.com.lanrerex.kkzx.zice.IndexActivity;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.base.ShareActivity;
import cn.com.lanrerex.patient.common.AnalyticsHelper;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.ui.MyCaiWuActivity;
import cn.com.lanrerex.patient.ui.MyZhangHuActivity;
import cn.com.lanrerex.patient.util.FeedbackPrefs;
import cn.com.lanrerex.patient.util.ImageLoader2;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.util.ServiceCallHelper;

import com.lanrerex.kkol.R;

/**
 * @description: 个人中心界面
 */
public class UserCenterActivityTest extends ShareActivity {

    private LinearLayout tabLayout1,tabLayout2,tabLayout3;
    private ImageView avatarView;
    private ImageView unreadView;
    private TextView loginText;
	private LinearLayout spareLayout;
    /**
     * Number of columns the screen width is divided by to get each tab row's height.
     */
    public static final int TAB_COLUMNS = 3;
    private LinearLayout imageContainer;
    private ImageButton rightButton;
    /**
     * Visibility depends on UserManager.getUserInfo() being non-null, not on isLoggedIn().
     */
    private RelativeLayout enterGroupLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_center_3);
        initViews();
        // Must run after initViews, because it reads the tab and image container fields that
        // initViews assigns.
        adjustLayoutSizes();
    }

    public void initViews() {
        setHeadTitle(getString(R.string.main_tab_wode));
        setLeftButtonVisibility(View.GONE);
        avatarView = (ImageView) findViewById(R.id.ImageView1);
        unreadView = (ImageView) findViewById(R.id.iv_unread);
        loginText = (TextView) findViewById(R.id.user_login);
        imageContainer = (LinearLayout) findViewById(R.id.LinearLayout_Image);
        tabLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
        tabLayout2 = (LinearLayout) findViewById(R.id.LinearLayout2);
        tabLayout3 = (LinearLayout) findViewById(R.id.LinearLayout3);
        rightButton = (ImageButton) findViewById(R.id.head_info_right_btn);
        enterGroupLayout = (RelativeLayout) findViewById(R.id.enter_group);
        // INVISIBLE rather than GONE, so the group keeps its space in the layout when hidden.
        if (UserManager.getUserInfo()!=null){
            enterGroupLayout.setVisibility(View.VISIBLE);
        }else{
            enterGroupLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserName();
        refreshUnreadVisibility();
    }

    /**
     * 设置初始化界面的尺寸以及图片
     */
    private void adjustLayoutSizes() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mScreenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Integer division, so each row is as tall as one third of the screen width: 1080 px gives
        // 360 px.
        int itemWidth = mScreenWidth / TAB_COLUMNS;
        int itemHeight = itemWidth;
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tabLayout1.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tabLayout2.getLayoutParams();
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) tabLayout3.getLayoutParams();
        layoutParams1.height = itemHeight;
        layoutParams2.height = itemHeight;
        layoutParams3.height = itemHeight;
        tabLayout1.setLayoutParams(layoutParams1);
        tabLayout2.setLayoutParams(layoutParams2);
        tabLayout3.setLayoutParams(layoutParams3);
        // If decoding the background runs out of memory, the error is swallowed and the container
        // stays without a background; sizing continues below.
        try {
            imageContainer.setBackgroundResource(R.drawable.my_bg_image);
        } catch (OutOfMemoryError e) {
            // 防止内存不够时报错
        }
        // Screens up to 800 px tall use a fixed 130dp. Taller screens get height - width - 2 *
        // 35dp: at 1080x1920, if dip2px turns 35dp into 105 px, that is 1920 - 1080 - 210 = 630
        // px.
        if (screenHeight < 801) {
            imageContainer.setLayoutParams(new LinearLayout.LayoutParams(mScreenWidth, ScreenUtil.dip2px(UserCenterActivityTest.this,130.0f)));
        }else{
            imageContainer.setLayoutParams(new LinearLayout.LayoutParams(mScreenWidth,(screenHeight - mScreenWidth - (ScreenUtil.dip2px(this,35f))*2)));
        }
    }

    /**
     * 刷新显示新消息
     */
    public void refreshUnreadVisibility() {
        if (FeedbackPrefs.isFeedbackUnread(preferences)) {unreadView.setVisibility(View.VISIBLE);
        } else {unreadView.setVisibility(View.GONE);}
        // getParent() is null when this activity is not embedded in a host, and the badge update
        // is then skipped.
        KKOLActivity parentActivity = (KKOLActivity) getParent();
        if (parentActivity != null) {parentActivity.updateUnreadBadge();}
    }

    /**
     * 刷新用户名
     */
    private void refreshUserName() {
        // Both the logged-out state and an empty photoUrl fall back to the same default drawable.
        PatientInfo pi = UserManager.getUserInfo();
        if (!UserManager.isLoggedIn()) {
            avatarView.setImageResource(R.drawable.user_center_my_image_new);
            loginText.setText("用户登录");
        } else {
            if ("".equals(pi.photoUrl)) {
                avatarView.setImageResource(R.drawable.user_center_my_image_new);
            } else {
                ImageLoader2.displayImage(avatarView, pi.photoUrl);
            }
            loginText.setText(pi.name);
        }
    }

    /**
     * 没有登录跳转到登录页面
     *
     * @return true 已经登录 false 没有登录
     */
    private boolean ensureLoggedIn() {
        // Opens the login screen without waiting for it; the caller skips its action and the user
        // must tap again after logging in.
        if (!UserManager.isLoggedIn()) {
            Intent intent = new Intent(UserCenterActivityTest.this,UserLoginActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 我的头像
            case R.id.ImageView1:
                if (ensureLoggedIn()) {
                    // The analytics event is logged only after the login check passes, so taps
                    // that redirect to login are not counted.
                    AnalyticsHelper.logEventKeyValue(this, "PersonalInfo", "ViewCount", "我的头像");
                    startActivity(new Intent(UserCenterActivityTest.this, MyZhangHuActivity.class));
                }
                break;
            // 我的财务
            case R.id.my_money_tab:
                if (ensureLoggedIn()) {
                    AnalyticsHelper.logEventKeyValue(this, "PersonalInfo", "ViewCount", "我的财务");
                    startActivity(new Intent(UserCenterActivityTest.this, MyCaiWuActivity.class));
                }
                break;
            // 我的订单
            case R.id.my_order_tab:
                if (ensureLoggedIn()) {
                    AnalyticsHelper.logEventKeyValue(this, "PersonalInfo", "ViewCount", "我的订单");
                    Intent intent = new Intent(UserCenterActivityTest.this, MyOrderActivity.class);
                    startActivity(intent);
                }
                break;
            // 成员管理
            case R.id.my_member_manager_tab:
                if (ensureLoggedIn()) {
                    AnalyticsHelper.logEventKeyValue(this, "PersonalInfo", "ViewCount", "成员管理");
                    Intent intent = new Intent(UserCenterActivityTest.this, MemberManagementActivity.class);
                    startActivity(intent);
                }
                break;
            // 设备管理
            case R.id.my_device_management_tab:
                if (ensureLoggedIn()){
                    AnalyticsHelper.logEventKeyValue(this, "PersonalInfo", "ViewCount", "设备管理");
                    Intent intent = new Intent(this, DeviceListActivity.class);
                    startActivity(intent);
                }
                break;
            // 个人社区
            case R.id.my_community_tab:
                if (ensureLoggedIn()){
                    AnalyticsHelper.logEventKeyValue(this, "PersonalInfo", "ViewCount", "个人社区");
                }
                break;
            // 我的饮食
            case R.id.my_bite_tab:
                if (ensureLoggedIn()) {
                    AnalyticsHelper.logEventKeyValue(this, "PersonalInfo", "ViewCount", "我的饮食");
                    Intent intent1 = new Intent(this, DietMainActivity.class);
                    // Same extra key as the other user-center screen, but with the value 0.
                    intent1.putExtra(DietMainActivity.class.getSimpleName(),0);
                    startActivity(intent1);
                }
                break;
            // 我的自测
            case R.id.my_zice_play_tab:
                // Neither this entry nor the habits, online service, settings or join-enterprise
                // entries require a login.
                AnalyticsHelper.logEventKeyValue(this, "PersonalInfo", "ViewCount", "我的自测");
                //webView
                if (IndexActivity.isShareListenerNull()) {
                    IndexActivity.setShareListener(new UserCenterTestCallback(this));
                }
                Intent intent = new Intent(this.activity, IndexActivity.class);
                // LastHYBH falls back to an empty string when nothing is stored. The same HYBH and
                // SBBH values go into the built URL and are also passed as separate extras.
                String HYBH = preferences.getString("LastHYBH", "");
                String SBBH = PatientApplication.getTelephonyDeviceId();
                String url = SoapRequestBuilder.buildLastResultUrl(UrlConfig.jkzcLastResultUrl, HYBH, SBBH);
                intent.putExtra("webURL", url);
                intent.putExtra("HYBH", HYBH);
                intent.putExtra("SBBH", SBBH);
                startActivity(intent);
                break;
            // 健康习惯
            case R.id.health_play_tab:
                AnalyticsHelper.logEventKeyValue(this, "PersonalInfo", "ViewCount", "健康习惯");
                startActivity(new Intent(this, HealthPalyListActivity.class));
                break;
            // 个人收藏
            case R.id.my_collect_tab:
                if (ensureLoggedIn()) {
                    AnalyticsHelper.logEventKeyValue(this, "PersonalInfo", "ViewCount", "我的收藏");
                    Intent intent2 = new Intent(this, MyFavouriteActivity.class);
                    startActivity(intent2);
                }
                break;
            // 在线客服
            case R.id.online_service_tab:
                AnalyticsHelper.logEventKeyValue(this, "PersonalInfo", "ViewCount", "在线客服");
                ServiceCallHelper.showCallServiceDialog(this);
                break;
            // 我的设置
            case R.id.my_setting_replace_tab:
                Intent intent2 = new Intent(this, InformationSettingsActivity.class);
                startActivity(intent2);
                break;
            case R.id.head_info_right_btn:
                // 加入企业
                startActivity(new Intent(this,JoinToEnterpriseActivity.class));
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rechecked here because onCreate, and with it initViews, does not run again when the
        // stopped activity comes back. onResume does not update this group, so it changes only
        // after a restart.
        if (UserManager.getUserInfo()!=null){
            enterGroupLayout.setVisibility(View.VISIBLE);
        }else{
            enterGroupLayout.setVisibility(View.INVISIBLE);
        }
    }
}
