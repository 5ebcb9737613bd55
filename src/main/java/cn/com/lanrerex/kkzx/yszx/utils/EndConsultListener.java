/*
 * Confirm button of confirmEndConsult. It dismisses the dialog, builds the end-consult URL from
 * the shared ConsultHelper.chatTarget, and submits it with the view and a new loading dialog
 * through ChatApi.submitFreeChatAction.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;
import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;

import java.io.UnsupportedEncodingException;

class EndConsultListener implements DialogInterface.OnClickListener {

		private final FreeChatActivity activity;
		private final View view;
		
		EndConsultListener(FreeChatActivity activity, View view) {
			this.activity = activity;
			this.view = view;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			
			Dialog upDialog = ReflectHelper.createHttpLoadingDialog(activity, "");
			String urlEndConsult = "";
			
			try {
				// chatTarget is read at click time. An encoding error leaves urlEndConsult as "",
				// and it is still submitted.
				urlEndConsult  = RequestHelper.buildConsultByIdUrl(ConsultHelper.chatTarget);
				ConsultHelper.logDebugInfo("request url=" + urlEndConsult);
			} catch(UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			ChatApi.submitFreeChatAction(activity, view, urlEndConsult, upDialog);
		}
	}
