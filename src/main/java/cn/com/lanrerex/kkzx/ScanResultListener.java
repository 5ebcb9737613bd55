/*
 * Handles a decoded QR code for adding a company. Only text whose lowercase form starts with the
 * expected company URL prefix is accepted, and its last path segment becomes scannedCode. An empty
 * segment, or any other text, shows an invalid-code toast and clears scannedCode. With a valid
 * code, a logged-out user is sent to UserLoginActivity with request code 100; otherwise addCompany
 * runs.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.lanrerex.kkzx.devices.zxing.ScanManager;

import com.google.zxing.Result;

import java.util.Locale;

class ScanResultListener implements ScanManager.ScanResultCallback {
	final ScanAddCompanyActivtiy activity;

	ScanResultListener(ScanAddCompanyActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result, Bundle bundle) {
		String code = result.getText();
		if ((!TextUtils.isEmpty(code))
				&& (code.toLowerCase(Locale.getDefault()).startsWith("http://www.app.example/qy/index/"))) {
			// The company code is the last path segment of the scanned URL
			this.activity.scannedCode = code.substring(code.lastIndexOf('/') + 1, code.length());
			// A scanned URL that ends in a slash gives an empty segment and is rejected here.
			if (TextUtils.isEmpty(this.activity.scannedCode)) {
				this.activity.showToast("二维码无效");
				this.activity.scannedCode = null;
				return;
			} 
			if (!ScanAddCompanyActivtiy.app.isUserLoggedIn()) {
				// scannedCode stays set while the login screen is shown, unlike in the two
				// rejection paths.
				this.activity.startActivityForResult(new Intent(this.activity.activity,
						UserLoginActivity.class), 100);
				return;
			}
			this.activity.addCompany();
			return;
		}
		this.activity.showToast("二维码无效");
		this.activity.scannedCode = null;
	}

}
