/*
 * Handles the reply to a report share request. A null reply shows a network error, and a
 * successful reply with a url is stored in shareInfo and shared under a title built from a
 * template. Every other case shows a toast with the error text or a weak network message.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.StatusJson;
import cn.com.lanrerex.patient.task.ReportTask.ReportCallback;

class PhotoUploadShareCallback implements ReportCallback {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadShareCallback(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(StatusJson result) {
		if ( result == null ) {
			ToastUtil.showNetworkError(activity.activity);
		}
		else if ( result.success ) {
			if ( !TextUtils.isEmpty(result.url) ) {
				// 设置分享内容
				activity.shareInfo = result;
				String title = activity.activity.getString(R.string.tjbg_share_title);
				
				StringBuilder sb = new StringBuilder();
				if ( activity.mTJ_TJBG_LR != null && !TextUtils.isEmpty(activity.mTJ_TJBG_LR.reportType) ) {
					// Each "*" in the title template is replaced by the report type, or by the
					// generic report name when there is no record or the record has no type.
					sb.append(title.replace("*", activity.mTJ_TJBG_LR.reportType));
				}
				else {
					sb.append(title.replace("*", activity.activity.getString(R.string.tijian_baogao)));
				}
				activity.share(sb.toString(), "http://downloads.example/apk/logo.png", 
						activity.activity.getString(R.string.tjbg_share_content), activity.shareInfo.url);
			}
			else {
				ToastUtil.showToast(PhotoGraphUpLoadTJBGActivity.app, activity.activity.getString(R.string.weak_network));
			}
		}
		else {
			String error = result.error;
			if ( TextUtils.isEmpty(error) ) {
				error = activity.activity.getString(R.string.weak_network);
			}
			ToastUtil.showToast(PhotoGraphUpLoadTJBGActivity.app, error);
		}
	}
}
