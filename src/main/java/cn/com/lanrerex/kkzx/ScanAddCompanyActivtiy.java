/*
 * Hosts a ScanFragment in frame_scan under the title 扫一扫 and passes its results to
 * ScanResultListener, which holds this activity. When a REQUEST_SCAN result comes back with
 * RESULT_OK, addCompany starts AddCompanyTask with this activity. showToast shows a long toast,
 * centred and moved down by a sixth of the screen height.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.devices.zxing.ScanFragment;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.util.ScreenUtil;

import com.lanrerex.kkol.R;

public class ScanAddCompanyActivtiy extends BaseActivity {

	private ScanFragment scanFragment;

	String scannedCode;

	private final int REQUEST_SCAN = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_scan_add_company);
		initTitle();
		scanFragment = new ScanFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_scan, scanFragment).commit();
		// FragmentTransaction.commit runs asynchronously, so the callback is set before the
		// fragment is created and shown.
		scanFragment.setCallback(new ScanResultListener(this));
	}

	final void showToast(String message) {
		Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
		// For example, on a 1920-pixel-high screen the toast sits 320 pixels below centre.
		toast.setGravity(Gravity.CENTER, 0, ScreenUtil.getScreenHeight(activity) / 6);
		toast.show();
	}

	public void initTitle() {
		setHeadTitle("扫一扫");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code or result code is only passed to super.
		if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
			addCompany();
		}
	}

	protected void addCompany() {
		new AddCompanyTask(this).start();
	}
}
