/*
 * Phone-card recharge screen. It takes the amount and a serial number from intent extras, checks
 * the card number and password against the selected card type, and asks for confirmation in a
 * two-button dialog handled by PhoneCardConfirmListener. PhoneCardSubmitTask sends ten string
 * values to ApiClient.recharge in the background. On a zero code it shows the server message in
 * another two-button dialog handled by PhoneCardDialogListener; otherwise it shows a toast.
 */
package cn.com.lanrerex.patient.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

public class ChongZhiPhoneCardActivity extends BaseActivity {

	/**
	 * Intent extra keys for the amount text and the serial number.
	 */
	public static final String	EXTRA_AMOUNT		= "JE";
	public static final String	EXTRA_NUMBER		= "BH";
	String						cardNumber			= "";
	String						password			= "";
	/**
	 * Empty until a card type is chosen; onClick refuses to go on while it is empty.
	 */
	String						cardType			= "";
	String						amount				= "";
	String						serialNumber;

	private TextView			amountView;
	EditText					cardNumberEdit, passwordEdit;
	RadioGroup					cardTypeGroup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_chongzhi_phonecard);

		setHeadTitle(R.string.pay_phone_card);
		amountView = (TextView) findViewById(R.id.textView1);
		amountView.setText(getIntent().getStringExtra(EXTRA_AMOUNT));
		serialNumber = getIntent().getStringExtra(EXTRA_NUMBER);
		// The amount is read back from the view, so a missing extra gives an empty amount, which
		// onClick rejects.
		amount = amountView.getText().toString();

		cardNumberEdit = (EditText) findViewById(R.id.editText1);
		passwordEdit = (EditText) findViewById(R.id.editText2);
		cardTypeGroup = (RadioGroup) findViewById(R.id.radioGroup1);

		cardTypeGroup.setOnCheckedChangeListener(new PhoneCardRadioListener(this));

	}

	@Override
	public void onClick(View v) {
		cardNumber = cardNumberEdit.getText().toString();
		password = passwordEdit.getText().toString();
		amount = amountView.getText().toString();
		// Card type is checked first, then empty fields, then the length rules for each type.
		if ("".equals(cardType)) {
			Toast.makeText(ChongZhiPhoneCardActivity.this, "请选择充值卡类型", Toast.LENGTH_LONG).show();
			return;
		}

		if (password.equals("") || cardNumber.equals("") || amount.equals("")) {
			Toast.makeText(ChongZhiPhoneCardActivity.this, "卡号和密码不能为空", Toast.LENGTH_LONG).show();
			return;
		}

		// Type "1" needs a 15-character number and a 19-character password; type "0" needs 17 and
		// 18. Types other than "0", "1" and "3" skip all length checks.
		if ("1".equals(cardType)) {
			if (cardNumber.length() != 15 || password.length() != 19) {
				Toast.makeText(ChongZhiPhoneCardActivity.this, "联通卡 卡号15位，密码19位", Toast.LENGTH_LONG).show();
				return;
			}
		}
		if ("0".equals(cardType)) {
			if (cardNumber.length() != 17 || password.length() != 18) {
				Toast.makeText(ChongZhiPhoneCardActivity.this, "移动卡 卡号17位，密码18位", Toast.LENGTH_LONG).show();
				return;
			}
		}

		// Type "3" needs a 19-character number and an 18-character password, and then requires the
		// fourth character (index 3) to be '1'.
		if ("3".equals(cardType)) {
			if (cardNumber.length() != 19 || password.length() != 18) {
				Toast.makeText(ChongZhiPhoneCardActivity.this, "电信卡 卡号19位，密码18位", Toast.LENGTH_LONG).show();
				return;
			} else if (cardNumber.charAt(3) != '1') {
				Toast.makeText(ChongZhiPhoneCardActivity.this, "电信卡 卡号第四位为 1   ", Toast.LENGTH_LONG).show();
				return;
			}
		}

		// The confirmation repeats the amount; the dialog is passed to the listener, which handles
		// both buttons.
		BackBlockingDialog dialog = new BackBlockingDialog(this, R.layout.dialog_2button);
		dialog.show();
		dialog.setTextResById(R.id.simple_dialog_title, R.string.tips);
		dialog.setTextById(R.id.simple_dialog_context,
				"您当前选择的充值金额是 " + amount + " 元，请务必确保您选择的金额与您的充值卡面额保持一致,以避免给您带来不必要的经济损失!");
		dialog.setTextResById(R.id.simple_dialog_left, R.string.tips_back);
		dialog.setTextResById(R.id.simple_dialog_right, R.string.tips_ok);

		dialog.setClickListeners(new int[] { R.id.simple_dialog_left, R.id.simple_dialog_right },
				new PhoneCardConfirmListener(this, dialog));
	}

	class PhoneCardSubmitTask extends AsyncTask<String, Object, ApiResult> {
		final ChongZhiPhoneCardActivity activity = ChongZhiPhoneCardActivity.this;

		private BackBlockingDialog	progressDialog;

		/**
		 * Shows a full-screen progress dialog as soon as it is built, so it must be created on the
		 * UI thread.
		 */
		public PhoneCardSubmitTask() {
			progressDialog = new BackBlockingDialog(ChongZhiPhoneCardActivity.this, R.style.FullScreenDialog,
					R.layout.dialog_httping);
			progressDialog.show();
			progressDialog.setTextResById(R.id.simple_dialog_title, R.string.pay_phone_card);
		}

		@Override
		protected ApiResult doInBackground(String... params) {
			return submitRecharge(params);
		}

		@Override
		protected void onPostExecute(ApiResult apiResult) {
			onRechargeResult(apiResult);
		}

		protected void onRechargeResult(ApiResult apiResult) {

			// The progress dialog is closed before any outcome is shown, including a network
			// failure.
			progressDialog.cancel();

			if (apiResult == null) {
				ToastUtil.showNetworkError(ChongZhiPhoneCardActivity.this);
			} else if (apiResult.code == 0) {
				BackBlockingDialog dialog = new BackBlockingDialog(ChongZhiPhoneCardActivity.this, R.layout.dialog_2button);
				dialog.show();
				dialog.setTextResById(R.id.simple_dialog_title, R.string.pay_phone_card);
				dialog.setTextById(R.id.simple_dialog_context, apiResult.message);
				dialog.setTextResById(R.id.simple_dialog_left, R.string.phonecard_goon);
				dialog.setTextResById(R.id.simple_dialog_right, R.string.phonecard_no);
				dialog.setClickListeners(new int[] { R.id.simple_dialog_left, R.id.simple_dialog_right }, new PhoneCardDialogListener(
						this, dialog));
			} else {
				ToastUtil.showMessageOrDefault(ChongZhiPhoneCardActivity.this, apiResult.message);
			}

		}

		/**
		 * params must hold at least ten values; indexes 0 to 9 are passed to recharge in that
		 * order.
		 */
		protected ApiResult submitRecharge(String... params) {
			return ApiClient.getInstance().recharge(params[0], params[1], params[2], params[3], params[4], params[5], params[6],
					params[7], params[8], params[9]);
		}

	}

}
