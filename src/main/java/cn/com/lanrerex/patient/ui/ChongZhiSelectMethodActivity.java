/*
 * Lets the user pick a payment channel for the Product passed in the PRODUCT_EXTRA intent extra,
 * then hands off to the matching screen or payment plugin. Every click sets
 * MyCaiWuActivity.needRefresh, and each listed option also logs an analytics event. The bank-card
 * path first checks the installed UnionPay plugin. It then fetches an order on a background
 * OrderPayTask and launches the plugin with the returned tn. The plugin's result comes back
 * through onActivityResult, which sets ChongZhiActivity.paymentCompleted on success. The three web
 * channels pass the product plus a one-letter pay type to ChongZhiWebActivity.
 */
package cn.com.lanrerex.patient.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.Product;
import cn.com.lanrerex.patient.entity.UPpayOrder;
import cn.com.lanrerex.patient.util.ParseUtil;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

import java.util.List;

public class ChongZhiSelectMethodActivity extends BaseActivity {

	private Product product;
	public static final String PRODUCT_EXTRA = "Product";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_chongzhi_method);
		product = (Product) getIntent().getSerializableExtra(PRODUCT_EXTRA);
		// When the extra is absent, the user gets a toast and the activity is finished.
		if (product == null) {
			ToastUtil.showLongToast(this, "没有商品信息,请重试");
			finish();
		}
		initTitle();
	}

	private void initTitle() {
		setHeadTitle(R.string.buy_kangbi);
	}

	@Override
	public void onClick(View v) {
		// This is set before the switch, so it becomes true on any click, even one whose id
		// matches no case.
		MyCaiWuActivity.needRefresh=true;
		// This intent is shared by the three web channels. They differ only in the PAY_TYPE_EXTRA
		// letter (Z, D or C) and the analytics event name.
		Intent intent=new Intent(this,ChongZhiWebActivity.class);
		switch (v.getId()) {
		case R.id.relativeLayout1:// 银联
			com.umeng.analytics.MobclickAgent.onEvent(this,"Pay2",UserSession.getUser().memberId);
			startUnionPay();
			break;
		case R.id.relativeLayout2:// 充值卡
			com.umeng.analytics.MobclickAgent.onEvent(this,"Pay3",UserSession.getUser().memberId);
			// The card screen gets the amount and code under the keys JE and BH rather than the
			// whole Product.
			Intent intent1=new Intent(this,ChongZhiPhoneCardActivity.class);
			intent1.putExtra("JE",product.amount);
			intent1.putExtra("BH", product.code);
			startActivity(intent1);
			onPaymentDone();
			break;
		case R.id.relativeLayout3:
			com.umeng.analytics.MobclickAgent.onEvent(this,"Pay4",UserSession.getUser().memberId);
			intent.putExtra(PRODUCT_EXTRA,product);
			intent.putExtra(ChongZhiWebActivity.PAY_TYPE_EXTRA,"Z");
			startActivity(intent);
			onPaymentDone();
			break;
		case R.id.relativeLayout4:
			com.umeng.analytics.MobclickAgent.onEvent(this,"Pay5",UserSession.getUser().memberId);
			intent.putExtra(PRODUCT_EXTRA,product);
			intent.putExtra(ChongZhiWebActivity.PAY_TYPE_EXTRA,"D");
			startActivity(intent);
			onPaymentDone();
			break;
		case R.id.relativeLayout5:
			com.umeng.analytics.MobclickAgent.onEvent(this,"Pay6",UserSession.getUser().memberId);
			intent.putExtra(PRODUCT_EXTRA,product);
			intent.putExtra(ChongZhiWebActivity.PAY_TYPE_EXTRA,"C");
			startActivity(intent);
			onPaymentDone();
			break;
		case R.id.relativeLayout6:// 电脑端
			com.umeng.analytics.MobclickAgent.onEvent(this,"Pay7",UserSession.getUser().memberId);
			Intent intent2=new Intent(this,ChongZhiComputerActivity.class);
			// This is started with request code 0. Any result it returns also arrives in
			// onActivityResult, which reads only the pay_result extra.
			startActivityForResult(intent2, 0);
			onPaymentDone();
			break;
		}
	}

	private void onPaymentDone(){
		
	}
	/**
	 * 银联支付返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null Intent means nothing was returned, so no result is read.
		if(data==null){
			return;
		}
		 String str=data.getExtras().getString("pay_result");
		 // The comparison ignores case. Success sets the flag and calls onPaymentDone, fail and
		 // cancel only log, and any other value is ignored.
		 if(str.equalsIgnoreCase("success")){
			 DebugLog.printLong("支付成功！");
			 ChongZhiActivity.paymentCompleted=true;
			 onPaymentDone();
		 }else if(str.equalsIgnoreCase("fail")){
			 DebugLog.printLong("支付失败！");
		 }else if(str.equalsIgnoreCase("cancel")){
			 DebugLog.printLong("用户取消了支付！");
		 }
	}

	/**
	 * 银联之调用
	 */
	private void startUnionPay() {
		DebugLog.printLong("银联之开始支付");
		// The loop scans installed packages for the plugin's package name. If it is not found, or
		// the list is null, control falls through to installUPPayPlugin.
		List<PackageInfo> packages = getPackageManager()
				.getInstalledPackages(0);
		if (packages != null) {
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo info = packages.get(i);
				String character = "com.unionpay.uppay";
				if (character.equals(info.packageName)) {
					DebugLog.printLong("银联之  用户已安装");
					// Version codes below 41 show a two-button dialog handled by
					// SelectMethodDialogListener and return, so no order is requested.
					if (info.versionCode < 41) {
						BackBlockingDialog dialog0 = new BackBlockingDialog(
								this, R.layout.dialog_2button);
						dialog0.show();
						dialog0.setTextResById(R.id.simple_dialog_title,
								R.string.tips);
						dialog0.setTextById(
								R.id.simple_dialog_context,
								"您当前的\"中国银联手机支付控件\"版本较低,请升级到最新版本!");
						dialog0.setClickListeners(new int[] {
								R.id.simple_dialog_left,
								R.id.simple_dialog_right},
								new SelectMethodDialogListener(this, dialog0));
						return;
					}
					DebugLog.printLong("银联之 版本很高，开始充值");
					// The order request runs off the UI thread; OrderPayTask's constructor has
					// already shown the wait dialog.
					new OrderPayTask().execute(new String[0]);// 异步充值
					return;
				}
			} // user not have
		}
		com.unionpay.UPPayAssistEx.installUPPayPlugin(this);
	}

	/**
	 * This is a raw AsyncTask: params and result are Objects, cast to String[] in doInBackground
	 * and to UPpayOrder in onPostExecute.
	 */
	class OrderPayTask extends AsyncTask {
		final ChongZhiSelectMethodActivity activity = ChongZhiSelectMethodActivity.this;
		private AlertDialog progressDialog;

		/**
		 * This runs on the creating thread, here the UI thread, so the non-cancelable wait dialog
		 * is up before execute() starts background work.
		 */
		public OrderPayTask() {
			progressDialog = new UpgradeDialog(this,
					ChongZhiSelectMethodActivity.this);
			progressDialog.setTitle("提示信息");
			progressDialog.setMessage("请稍等正在获取订单交易信息!");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Object doInBackground(Object... params) {
			return fetchOrder((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showResult((UPpayOrder) result);
		}

		protected UPpayOrder fetchOrder(String... params) {
			// The purchase request is built from the logged-in user, the current timestamp and the
			// product. The description sent is the product name followed directly by its
			// description.
			return ApiClient.parseUnionPayOrder(ApiClient.getInstance()
					.requestUnionPayOrder(UrlConfig.unionPayPurchaseUrl,UserSession.getUser().memberId,UserSession.getUser().memberName,"payer@mail.example","M",
							ParseUtil.currentTimestamp(), product.code, product.name+""+product.description, product.amount));
		}

		protected void showResult(UPpayOrder order) {
			// The wait dialog is dismissed first, whatever the outcome.
			progressDialog.dismiss();
			// A null order is reported as a network failure in a non-cancelable dialog.
			if (order == null) {
				progressDialog = new CancelUpgradeDialog(this,
						ChongZhiSelectMethodActivity.this);
				progressDialog.setTitle("异常提示");
				progressDialog.setMessage("网络异常，获取订单失败！");
				progressDialog.setButton("确定", new DismissDialogListener2(this));
				progressDialog.show();
				progressDialog.setCancelable(false);
				return;
			}
			// Any success value other than exactly "T" shows the server's content (or a default
			// message) as a toast and stops.
			if (!"T".equals(order.success)) {
				ToastUtil.showMessageOrDefault(ChongZhiSelectMethodActivity.this,
						order.content);
				return;
			}
			// The production config selects mode "01", otherwise "00". The mode is passed to
			// startPay together with the order's tn.
			String mode = UrlConfig.isProduction() ? "01" : "00";
			DebugLog.printLong("启动银联控件：tn="+order.tn+",模式="+mode);
			int ret = com.unionpay.UPPayAssistEx.startPay(
					ChongZhiSelectMethodActivity.this, null,
					null, order.tn, mode);
			// 用户要安装
			if (ret == -1 || ret == 2) {
				// Return values -1 and 2 ask whether to install the plugin. The negative button
				// carries the 确定 label with DismissUpgradeListener, and the positive button the 取消
				// label with CancelDialogListener.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ChongZhiSelectMethodActivity.this);
				builder.setTitle("提示");
				builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
				builder.setNegativeButton("确定",
						new DismissUpgradeListener(this));
				builder.setPositiveButton("取消", new CancelDialogListener(this));
				builder.create().show();
			}
		}
	}

}
