/*
 * Checks the nickname field before saving. Empty input only shows a toast. A name over 10
 * characters after trimming is cut back and not saved. Anything else goes to saveNickName.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

import cn.com.lanrerex.community.util.CommonUtils;

class SaveNickNameClickListener implements View.OnClickListener {

	final EditNickName activity;

	SaveNickNameClickListener(EditNickName activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String nickName = activity.nickNameInput.getText().toString();
		if (CommonUtils.isEmptyString(nickName)) {
			CommonUtils.showShortToast(activity.context, "您还没有输入昵称");
		} else {
			if (nickName.trim().length() > 10) {
				CommonUtils.showShortToast(activity.context, "昵称长度不能超过10个字符");
				// For example, 12 characters are cut to the first 10 with the cursor placed at the
				// end, so a second tap can save.
				activity.nickNameInput.setText(nickName.subSequence(0, 10));
				activity.nickNameInput.setSelection(10);
				return;
			}

			activity.saveNickName(nickName);
		}
	}
}
