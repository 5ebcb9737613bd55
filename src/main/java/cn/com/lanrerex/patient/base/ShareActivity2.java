/*
 * Activity base that opens a social share board through a single share service held in a static
 * field for the whole process. initShare creates the service and its post listener on first use
 * and configures SSO platforms for each activity. share and shareDirect fill in the content
 * through ShareUtil and then open the board. SSO authorization results come back through
 * onActivityResult and are handed to the matching handler.
 */
package cn.com.lanrerex.patient.base;

import android.content.Intent;
import android.os.Bundle;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.util.ShareUtil;

import com.lanrerex.kkol.R;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

public class ShareActivity2 extends BaseActivity {

    /**
     * Because it is static, the service outlives each activity and is created only when it is
     * still null.
     */
    public static UMSocialService shareService;//分享控制器
    private static SocializeListeners.SnsPostListener postListener;//操作监听

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initShare();
    }

    protected void initShare() {
        if (shareService == null) {
            shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
            // The listener is registered only once and keeps only the application context.
            postListener = new SharePostListener(getApplicationContext());
            shareService.registerListener(postListener);
        }
        // This call is outside the null check, so it runs for every activity, and each activity is
        // set up for SSO.
        ShareUtil.configureSsoPlatforms(shareService, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data are passed on, and the request code selects which
        // platform's SSO handler gets the callback.
        if (null != data) {
            UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
            if (null != ssoHandler) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    public void share(String title, String imgURL, String text, String URL) {
        // Guards against calls made while the static service is not yet set up.
        if (shareService == null) {
            initShare();
        }
        DebugLog.logDebug("Share Result");
        DebugLog.logDebug("title=" + title);
        DebugLog.logDebug("imgURL=" + imgURL);
        DebugLog.logDebug("text=" + text);
        DebugLog.logDebug("URL=" + URL);
        ShareUtil.shareToAllPlatforms(shareService, this, title, imgURL, text, URL);
        shareService.openShare(this, false);
    }

    public void shareDirect(String title, String imgURL, String text, String URL) {
        if (shareService == null) {
            initShare();
        }
        ShareUtil.shareWithImage(shareService, this, title, imgURL, text, URL);
        shareService.openShare(this, false);
    }

    public void shareWithTip(String title, String imgURL, String text, String URL) {
        // The tip is shown with the application instance before the board opens.
        ToastUtil.showToast(PatientApplication.getInstance(), getResources().getString(R.string.share_tip_msg));
        share(title, imgURL, text, URL);
    }

    @Override
    public void onBackPressed() {
        // While the share board is open, a back press dismisses it and the activity
        // stays open.
        if (shareService != null && shareService.isOpenShareBoard()) {
            shareService.dismissShareBoard();
        } else {
            super.onBackPressed();
        }
    }
}
