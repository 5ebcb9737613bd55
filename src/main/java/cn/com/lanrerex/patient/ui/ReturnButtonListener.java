/*
 * Click handler for the return button on the recharge success page. It sets
 * ChongZhiActivity.paymentCompleted, then finishes the web activity reached through the client.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;

class ReturnButtonListener implements View.OnClickListener {

	final ChongZhiWebViewClient webViewClient;

	ReturnButtonListener(ChongZhiWebViewClient chongZhiWebViewClient) {
		this.webViewClient = chongZhiWebViewClient;
	}

	@Override
	public void onClick(View v) {
		ChongZhiActivity.paymentCompleted = true;
		webViewClient.activity.finish();
	}
}
