/*
 * Long-press handler that clears the whole typed privacy number at once. Every input dot is reset
 * to its empty image, the buffer is emptied and the delete view is hidden.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.ImageView;

import com.lanrerex.kkol.R;

/**
 * 清除输入
 * 
 */
class ClearPrivacyPwdLongClickListener implements View.OnLongClickListener {

	final VerifyPrivacyNumPwdActivity privacyPwdActivity;

	ClearPrivacyPwdLongClickListener(VerifyPrivacyNumPwdActivity activity) {
		privacyPwdActivity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// Nothing happens when the buffer is already empty.
		if (privacyPwdActivity.inputBuffer.length() > 0) {
			int count = privacyPwdActivity.dotContainer.getChildCount();
			for (int i = 0; i < count; i++) {
				ImageView child = (ImageView) privacyPwdActivity.dotContainer
						.getChildAt(i);
				child.setImageResource(R.drawable.icon_privacy_dot_input);
			}
			privacyPwdActivity.inputBuffer.delete(0,
					privacyPwdActivity.inputBuffer.length());
			if (privacyPwdActivity.inputBuffer.length() == 0)
				privacyPwdActivity.deleteView.setVisibility(View.INVISIBLE);
		}
		// Returning false leaves the long press unconsumed, so the view can still treat the
		// release as a normal click.
		return false;
	}
}
