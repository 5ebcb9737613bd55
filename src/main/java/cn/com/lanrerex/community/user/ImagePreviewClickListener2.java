/*
 * Opens ShowPhotoActivity on the first selected image of the publishing screen with a
 * right-to-left slide. The image path is wrapped as a file URL inside a nested Bundle, and the
 * viewer starts at position 0.
 */
package cn.com.lanrerex.community.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.ShowPhotoActivity;

class ImagePreviewClickListener2 implements View.OnClickListener {
	
	final PushTitleActivity2 activity;

	ImagePreviewClickListener2(PushTitleActivity2 activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		Bundle b = new Bundle();
		Log.d("+++++jdoe+++++", "发表话题（预览）imgs[0]：" + activity.imagePaths[0]);
		// Only imagePaths[0] is passed; an empty array throws ArrayIndexOutOfBoundsException
		// before anything starts.
		b.putStringArray("imgurls", new String[] { "file://" + activity.imagePaths[0] });
		Intent intent = new Intent(activity.context, ShowPhotoActivity.class);
		intent.putExtra("imgurls", b);
		intent.putExtra("imgurls_POS", 0); // 默认滑动到第一张图片
		// The transition call must follow startActivity, and the cast requires activity.context to
		// be an Activity.
		activity.context.startActivity(intent);
		((Activity) activity.context).overridePendingTransition(R.anim.sjhy_push_in_right, R.anim.sjhy_push_out_left);
	}
}
