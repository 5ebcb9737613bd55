/*
 * Confirm button of confirmForwardImageAgain that re-sends an image chat message. It dismisses the
 * dialog, then hands the stored order number, body and message to ConsultHelper.sendImageMessage.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.content.DialogInterface;

import cn.com.lanrerex.kkzx.yszx.ChatActivity;
import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;

class ChatResendListener implements DialogInterface.OnClickListener {

		private final String uploadDdbh;
		private final String body;
		private final IMMessage message;
		private final ChatActivity activity;

		ChatResendListener(ChatActivity activity, String uploadDdbh,
				String body, IMMessage message) {
			this.activity = activity;
			this.uploadDdbh = uploadDdbh;
			this.body = body;
			this.message = message;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();

			// When the activity is null the resend is skipped, but the dialog has already been
			// dismissed.
			if (activity != null) {
				ConsultHelper.sendImageMessage(activity, uploadDdbh, body, message);
			}
		}
	}
