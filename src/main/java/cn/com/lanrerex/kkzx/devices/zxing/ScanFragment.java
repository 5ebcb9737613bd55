/*
 * A QR scan fragment whose whole view is a bare SurfaceView handed to a ScanManager; the
 * fragment's resume and pause drive that manager's camera lifecycle.
 */
package cn.com.lanrerex.kkzx.devices.zxing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 整块相机预览的扫码 Fragment，结果交给 setCallback 设置的回调
 */
public class ScanFragment extends Fragment {

	private ScanManager scanManager;
	private ScanManager.ScanResultCallback callback;

	public void setCallback(ScanManager.ScanResultCallback callback) {
		this.callback = callback;
		// The callback is stored and also passed to any existing manager, so it works whether it
		// is set before or after onCreateView.
		if (scanManager != null) {
			scanManager.setCallback(callback);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SurfaceView surfaceView = new SurfaceView(getActivity());
		scanManager = new ScanManager(getActivity(), surfaceView);
		// A manager created later receives the callback that was stored earlier.
		scanManager.setCallback(callback);
		return surfaceView;
	}

	@Override
	public void onResume() {
		super.onResume();
		scanManager.onResume();
	}

	@Override
	public void onPause() {
		scanManager.onPause();
		super.onPause();
	}
}
