/*
 * Click handler for the avatar on UserCommunityActivity whose behaviour depends on the edit
 * button's label: when the profile is not being edited it opens the avatar full screen, and during
 * editing it shows an AvatarPopupWindow at the bottom of the screen.
 */
package cn.com.lanrerex.community.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.ShowPhotoActivity;
import cn.com.lanrerex.community.util.AvatarPopupWindow;

/**
 * 打开用户头像选择对话框监听
 */
class AvatarClickListener implements OnClickListener {

	final UserCommunityActivity activity;

	AvatarClickListener(UserCommunityActivity current) {
		this.activity = current;
	}

	@Override
	public void onClick(View v) {
		// The label "编辑个人资料" (edit profile) marks view mode; SaveProfileListener puts this label
		// back after a successful save.
		if ("编辑个人资料".equals(activity.btnEdit.getText().toString())) {
			// 查看头像
			Bundle b = new Bundle();
			// ShowPhotoActivity receives a one-element URL array inside a Bundle, plus start index
			// 0.
			b.putStringArray("imgurls", new String[] { activity.imageUrl });
			Intent intent = new Intent(activity.context, ShowPhotoActivity.class);
			intent.putExtra("imgurls", b);
			intent.putExtra("imgurls_POS", 0);
			activity.context.startActivity(intent);
			((Activity) activity.context).overridePendingTransition(R.anim.sjhy_push_in_right, R.anim.sjhy_push_out_left);
		} else {
			// The popup is stored on the activity so a later handler can close it, as
			// PhotoPickDialogListener does through activity.imagePopup.
			activity.imagePopup = new AvatarPopupWindow(activity, activity.clickListener);
			activity.imagePopup.showAtLocation((View) activity.findViewById(R.id.parent),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
}
