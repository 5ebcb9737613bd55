/*
 * Shows the signed-in member's invite code and lets them share it. onCreate starts CodeFetchTask
 * at once. The task shows a blocking dialog and fetches the code in the background. On success it
 * lays out each character in codeContainer and stores the code in inviteCode. onClick reads
 * inviteCode, so sharing does nothing until a fetch has succeeded.
 */
package cn.com.lanrerex.patient.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

import java.util.HashMap;

public class Share4FriendsActivity extends ShareActivity2 {

	/**
	 * Row that renderCode fills with one text view per code character, each between two weighted
	 * spacers.
	 */
	private LinearLayout codeContainer;
	
	/**
	 * Stays null until the fetch succeeds; onClick uses it as the gate for sharing.
	 */
	private String inviteCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_share_friends);
		
		setHeadTitle("分享好友");
		
		// The container must be looked up before the task starts, because renderCode adds views to
		// it when the task finishes.
		codeContainer = (LinearLayout) findViewById(R.id.LinearLayout);
		
		new CodeFetchTask().execute();
		
	}

	/**
	 * Each character becomes a TextView placed between two zero-size spacers of weight 1, so the
	 * characters spread evenly across the row. A 6-character code adds 18 children. Any exception
	 * is logged and swallowed, which leaves behind the views added before the failure.
	 */
	@SuppressWarnings("deprecation")
	private void renderCode(String code) {
		try {
			LayoutInflater inflater = LayoutInflater.from(this);
			for (int i = 0; i < code.length(); i++) {
				TextView item = (TextView) inflater.inflate(
						R.layout.item_share_code, null);
				item.setText(code.charAt(i) + "");
				View leftSpacer = new View(this);
				leftSpacer.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1));
				View rightSpacer = new View(this);
				rightSpacer.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1));
				codeContainer.addView(leftSpacer);
				codeContainer.addView(item);
				codeContainer.addView(rightSpacer);
			}
		} catch (Exception e) {
			DebugLog.printLong("展示优惠码出错");
			DebugLog.logException(e);
		}
	}

	private String encodeCode(String rowCode) {

		HashMap<String, String> encoder = new HashMap<String, String>();
		encoder.put("0", "N");
		encoder.put("1", "M");
		encoder.put("2", "O");
		encoder.put("3", "J");
		encoder.put("4", "S");
		encoder.put("5", "Z");
		encoder.put("6", "Q");
		encoder.put("7", "A");
		encoder.put("8", "W");
		encoder.put("9", "C");
		encoder.put("H", "D");
		encoder.put("Y", "F");

		String result = "";
		for (int i = 0; i < rowCode.length(); i++) {
			result += encoder.get("" + rowCode.charAt(i));
		}

		return result;

	}

    /**
     * The dialog is created as a field and shown in the constructor, so it appears as soon as the
     * task is built on the UI thread, before execute runs.
     */
    private class CodeFetchTask extends AsyncTask<String, Integer, ApiResult> {

    	private BackBlockingDialog progressDialog = new BackBlockingDialog(
    			Share4FriendsActivity.this, R.style.FullScreenDialog, R.layout.dialog_httping);

        public CodeFetchTask() {
            super();
            progressDialog.show();
            progressDialog.setTextById(R.id.simple_dialog_title, "获取优惠码");
        }

        @Override
        protected ApiResult doInBackground(String... params) {
            return fetchInviteCode(params);
        }

        @Override
        protected void onPostExecute(ApiResult result) {
            handleResult(result);
        }

        protected ApiResult fetchInviteCode(String... params) {
            // The execute parameters are ignored; the member id comes from the current session.
            return ApiClient.getInstance().getInviteCode(UserSession.getPatientInfo().memberId);
        }

        /**
         * There are three outcomes: null means a network error, status 0 means success, and any
         * other status shows the server message or a default one.
         */
        protected void handleResult(ApiResult result) {
            super.onPostExecute(result);

            progressDialog.cancel();

            if (result == null) {
                ToastUtil.showNetworkError(
                		Share4FriendsActivity.this);
            } else if (result.status == 0) {
                // renderCode catches its own errors, so inviteCode is still set even if the digits
                // fail to display.
                renderCode(result.value);
                inviteCode = result.value;
            } else {
                ToastUtil.showMessageOrDefault(
                		Share4FriendsActivity.this, result.message);
            }

        }

    }
	
	/**
	 * Ignores clicks until inviteCode is known. After that it passes a title, an image, a message
	 * with the code embedded and a link to ShareActivity2.share.
	 */
	@Override
	public void onClick(View v) {
		if (inviteCode == null) {
			return;
		}
		super.share("应用分享",
				"http://c.hiphotos.baidu.com/baike/c0%3Dbaike180%2C5%2C5%2C180%2C60%3Bt%3Dgif/sign=89fbb18358afa40f28cbc68fca0d682a/63d0f703918fa0ecf2f162bc249759ee3d6ddb49.jpg",
				"我刚刚使用了一款手机咨询软件，可以随时给医生打电话，医生态度很好，回答也专业，可以解决不少小问题，还可以看体检报告，你也试试吧， 我的邀请码是 "
						+ inviteCode + "，注册后帮我填一下哦 ",
				"http://t.cn/z8ZhcWn");
	}
	
}
