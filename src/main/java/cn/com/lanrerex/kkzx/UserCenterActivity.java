/*
 * Shows a user-center screen: a pull-to-zoom scroll view with a header sized from the screen
 * width, the user's avatar, name and coin total, and an unread-feedback marker. onCreate binds the
 * views and sizes the header once. onResume rereads the user and feedback state every time the
 * screen comes back, so changes made on other screens appear here. onClick routes each tapped row;
 * every row except LinearLayout12 first goes through ensureLoggedIn, which opens the login screen
 * instead when nobody is logged in. The logout row opens a confirmation dialog that is built on
 * first use and cached in exitDialog2.
 */
package cn.com.lanrerex.kkzx;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.ShareActivity;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.ui.MyCaiWuActivity;
import cn.com.lanrerex.patient.ui.MyZhangHuActivity;
import cn.com.lanrerex.patient.util.FeedbackPrefs;
import cn.com.lanrerex.patient.util.ImageLoader2;
import cn.com.lanrerex.patient.util.ParseUtil;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.lanrerex.kkol.R;

/**
 * @description : 用户中心页面
 */
public class UserCenterActivity extends ShareActivity {

    private PullToZoomScrollViewEx scrollView;
    private ImageView avatarView;
    private ImageView unreadView;
    private TextView nameText;
    private TextView hiddenText;
    private TextView coinsText;
    private TextView logoutText;
    /**
     * Cached logout dialog: null until the first createExitDialog call, then the same instance is
     * reused.
     */
    Dialog exitDialog2 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_user_center);

        avatarView = (ImageView) findViewById(R.id.ImageView1);
        unreadView = (ImageView) findViewById(R.id.iv_unread);
        nameText = (TextView) findViewById(R.id.TextView1);
        hiddenText = (TextView) findViewById(R.id.TextView2);
        coinsText = (TextView) findViewById(R.id.TextView3);
        logoutText = (TextView) findViewById(R.id.TextView4);
        // This view is hidden at startup and nothing in this class makes it visible again.
        hiddenText.setVisibility(View.GONE);

        scrollView = (PullToZoomScrollViewEx) findViewById(R.id.ScrollView);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        // The header height is half the width: for 1080 px, 8.0F * (1080 / 16.0F) = 8 * 67.5 = 540
        // px.
        int mScreenWidth = metrics.widthPixels;
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                mScreenWidth, (int) (8.0F * (mScreenWidth / 16.0F)));
        scrollView.setHeaderLayoutParams(headerParams);
        scrollView.setParallax(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than only in onCreate, so returning from the login or
        // account screens shows the current name, avatar and coins.
        refreshUserInfo();
        refreshUnreadVisibility();
    }

    private void refreshUnreadVisibility() {
        if (FeedbackPrefs.isFeedbackUnread(preferences)) {
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新用户信息
     */
    final void refreshUserInfo() {
        // pi is fetched before the login check but is only dereferenced in the logged-in branch.
        PatientInfo pi = UserManager.getUserInfo();
        if (!UserManager.isLoggedIn()) {
            avatarView.setImageResource(R.drawable.photo_default_new);
            nameText.setText("请登录");
            coinsText.setText("0.0康币");
            logoutText.setText("注册登录");
        } else {
            // Only an exact empty string selects the default picture; any other photoUrl value is
            // handed to ImageLoader2.
            if ("".equals(pi.photoUrl)) {
                avatarView.setImageResource(R.drawable.photo_default_new);
            } else {
                ImageLoader2.displayImage(avatarView, pi.photoUrl);
            }
            nameText.setText(pi.name);
            // Both values are added as doubles and Java's double text form is used, so 12.5 and 3
            // give "15.5康币" and 10 and 0 give "10.0康币", matching the "0.0康币" shown when logged
            // out.
            coinsText.setText((ParseUtil.parseDoubleOrZero(pi.balance)+ParseUtil.parseDoubleOrZero(pi.giftBalance)) + "康币");
            logoutText.setText("退出");
        }
    }

    /**
     * 没有登录跳转到登录页面
     *
     * @return true 已经登录 false 没有登录
     */
    private boolean ensureLoggedIn() {
        // Starting the login screen does not wait for the result; the caller skips its action, and
        // the user has to tap again after logging in.
        if (!UserManager.isLoggedIn()) {
            Intent intent = new Intent(UserCenterActivity.this,
                    UserLoginActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Several ids share a target: ImageView1, LinearLayout2 and LinearLayout4 all open
        // MyZhangHuActivity, and LinearLayout1 and LinearLayout11 both open MyCaiWuActivity.
        switch (v.getId()) {
            case R.id.ImageView1:
                if (ensureLoggedIn()) {
                    startActivity(new Intent(UserCenterActivity.this,
                            MyZhangHuActivity.class));
                }
                break;

            case R.id.LinearLayout1:
                if (ensureLoggedIn()) {
                    startActivity(new Intent(UserCenterActivity.this,
                            MyCaiWuActivity.class));
                }
                break;

            case R.id.LinearLayout2:
                if (ensureLoggedIn()) {
                    startActivity(new Intent(UserCenterActivity.this,
                            MyZhangHuActivity.class));
                }
                break;

            case R.id.LinearLayout3:
                if (ensureLoggedIn()) {
                    showExitDialog2();
                }
                break;

            case R.id.LinearLayout4:
                if (ensureLoggedIn()) {
                    startActivity(new Intent(UserCenterActivity.this,
                            MyZhangHuActivity.class));
                }
                break;
            case R.id.LinearLayout8:
                // 个人收藏
                if (ensureLoggedIn()) {
                    Intent intent = new Intent(UserCenterActivity.this, MyFavouriteActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.LinearLayout9:
                // 成员管理
                if (ensureLoggedIn()) {
                    Intent intent = new Intent(UserCenterActivity.this, MemberManagementActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.LinearLayout10:
                // 个人社区
                if (ensureLoggedIn()) {
                    // Fully qualified because that class has the same simple name as this one.
                    Intent intent = new Intent(UserCenterActivity.this, cn.com.lanrerex.community.user.UserCenterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.LinearLayout11:
                // 我的财务
                if (ensureLoggedIn()) {
                    Intent intent = new Intent(UserCenterActivity.this, MyCaiWuActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.LinearLayout12:
                //我的设置
                Intent intent = new Intent(UserCenterActivity.this, InformationSettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.LinearLayout13:
                //我的饮食
                if (ensureLoggedIn()) {
                    // Reuses the intent variable declared in the LinearLayout12 case, which is in
                    // scope for the whole switch; it is assigned here before use. The extra is
                    // keyed by DietMainActivity's simple class name with the value 2.
                    intent = new Intent(this, DietMainActivity.class);
                    intent.putExtra(DietMainActivity.class.getSimpleName(),2);
                    startActivity(intent);
                }
                break;
        }

    }

    /**
     * @return 创建退出登录Dialog
     */
    private Dialog createExitDialog() {
        // Builds the dialog only once; later calls return the cached instance with its listeners
        // already attached.
        if (null == exitDialog2) {
            exitDialog2 = new Dialog(this, R.style.style_black2_dialog);
            View view = LayoutInflater.from(this).inflate(
                    R.layout.layout_exit_app_dialog, null);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText("提示");
            TextView msg = (TextView) view.findViewById(R.id.tv_msg);
            msg.setText("确定要退出登录吗?");
            view.findViewById(R.id.tv_yes).setOnClickListener(
                    new UserCenterClickListener(this));
            view.findViewById(R.id.tv_cancel).setOnClickListener(
                    new UserCenterRefreshListener(this));
            exitDialog2.setContentView(view);
            // Integer arithmetic, multiply first: 1080 px gives 1080 * 4 / 5 = 864 px.
            int width = this.getResources().getDisplayMetrics().widthPixels * 4
                    / 5;
            WindowManager.LayoutParams mParams = exitDialog2.getWindow()
                    .getAttributes();
            mParams.width = width;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.gravity = Gravity.CENTER;
            // The edited attributes only take effect after being written back to the window.
            exitDialog2.getWindow().setAttributes(mParams);
        }
        return exitDialog2;
    }

    void dismissDialog(Dialog dialog) {
        // Does nothing for a null dialog or one that is not showing, so it can be called whatever
        // the dialog's state.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showExitDialog2() {

        // Each tap on the logout row shows the same cached dialog again.
        Dialog dialog = createExitDialog();
        dialog.show();
    }
}
