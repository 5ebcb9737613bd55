/*
 * Post listener for the share service that shows a success toast only when a share to the
 * WEIXIN_CIRCLE platform returns code 200. All other platforms and codes are ignored.
 */
package cn.com.lanrerex.patient.base;

import android.content.Context;

import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.ToastUtil;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SharePostListener implements SocializeListeners.SnsPostListener {
        final Context activity;

        SharePostListener(Context activity) {
            this.activity = activity;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
            if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {//只有微信朋友圈有效
                // 200 is the only code treated as success; failures on this platform produce no
                // message.
                if (eCode == 200) {
                    ToastUtil.showToast(PatientApplication.getInstance(), "分享成功");
                }
            }
        }
    }
