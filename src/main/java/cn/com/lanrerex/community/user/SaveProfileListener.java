/*
 * Network callback for saving the profile on UserCommunityActivity. A successful response is first
 * checked for a duplicate-nickname message; otherwise the form is switched back to view mode,
 * RESULT_OK is set and the activity finishes. Failure and cancel both show the same failure toast.
 */
package cn.com.lanrerex.community.user;

import android.app.Activity;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

/**
 * 保存用户个人信息监听
 */
class SaveProfileListener implements NetListener {

	final UserCommunityActivity activity;

	SaveProfileListener(UserCommunityActivity current) {
		this.activity = current;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		// A success response whose message contains "昵称已经存在" (nickname already exists) is shown
		// as-is and the form stays editable, so the user can change the name and save again.
		if (response != null && response.message != null
				&& response.message.contains("昵称已经存在")) {
			CommonUtils.showShortToast(activity.context, response.message);
		} else {
			CommonUtils.showShortToast(activity.context, "修改个人资料成功");
			// Restoring this label puts AvatarClickListener back into its view-the-avatar branch.
			activity.btnEdit.setText("编辑个人资料");
			// Disabling the five fields and giving each a white background returns the form to its
			// read-only look.
			activity.signEdit.setEnabled(false);
			activity.birthdayText.setEnabled(false);
			activity.telephoneEdit.setEnabled(false);
			activity.nickNameEdit.setEnabled(false);
			activity.sexText.setEnabled(false);
			activity.signEdit.setBackgroundColor(activity.context.getResources().getColor(R.color.sjhy_white));
			activity.birthdayText.setBackgroundColor(activity.context.getResources().getColor(R.color.sjhy_white));
			activity.telephoneEdit.setBackgroundColor(activity.context.getResources().getColor(R.color.sjhy_white));
			activity.nickNameEdit.setBackgroundColor(activity.context.getResources().getColor(R.color.sjhy_white));
			activity.sexText.setBackgroundColor(activity.context.getResources().getColor(R.color.sjhy_white));
			// setResult comes before finish so the calling screen receives RESULT_OK.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
		// Any error from the request ends in this generic failure toast; the form keeps its
		// current state.
		CommonUtils.showShortToast(activity.context, "修改个人资料失败");
	}

	@Override
	public void onComplete(String method, BaseRequest request,
			BaseResponse response) {
	}

	@Override
	public void onCancel() {
		// Cancel is reported with the same failure toast as onFailed.
		CommonUtils.showShortToast(activity.context, "修改个人资料失败");
	}
}
