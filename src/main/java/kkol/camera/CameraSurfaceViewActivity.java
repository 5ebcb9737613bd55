/*
 * Hosts the custom camera flow in a full-screen window. It starts with a CameraPreviewFragment in
 * R.id.layout_content, can swap in a CropFragment for a file path, and shows or removes a
 * TextDialogFragment progress dialog. Fragments read the shared selectedPaths list and the
 * maxSelectCount limit, and end the screen through cancelCapture, returnToAlbum or
 * returnSelectedPhotos. Back presses go to whichever fragment was last passed to a.
 */
package kkol.camera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ac;
import android.support.v4.app.q;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.com.lanrerex.kkzx.yszx.R;

import java.util.ArrayList;

import kkol.camera.crop.CameraPreviewFragment;
import kkol.camera.crop.CropFragment;
import kkol.camera.crop.TextDialogFragment;

/**
 * 自定义相机（使用SurfaceView）Activity
 *
 */
public class CameraSurfaceViewActivity extends BaseCameraActivity {
	
	/**
	 * Back-key hook: onKeyDown calls onDiscardRequested on the fragment held in listener instead
	 * of passing Back to super.onKeyDown.
	 */
	public interface OnCameraSurfaceViewListener {
		void onDiscardRequested();
	}

	OnCameraSurfaceViewListener listener;

	/**
	 * Defaults to 6. onCreate replaces it with an int extra keyed by this class's simple name, so
	 * a caller that omits the extra gets 6.
	 */
	public int maxSelectCount = 6;// 最多选择照片的张数
	public ArrayList<String> selectedPaths = new ArrayList<String>();

	@Override
	public void a(Fragment paramFragment) {
		try {
			this.listener = ((OnCameraSurfaceViewListener) paramFragment);
		} catch (Exception localClassCastException) {
			throw new ClassCastException(toString()
					+ " must implement OnCameraSurfaceViewListener");
		}
		super.a(paramFragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.yszx_layout_camera_surfaceview2);
		this.maxSelectCount = this.getIntent().getIntExtra(
				CameraSurfaceViewActivity.class.getSimpleName(),
				this.maxSelectCount);

		this.showCameraFragment();
	}

	public SharedPreferences getSharedPrefs() {
		return preferences;
	}

	public void cancelCapture() {
		finish();
	}

	public void returnToAlbum() {
		// Result code 3 carries no data, while returnSelectedPhotos uses 5 with the paths, so the
		// caller tells the two apart by code alone.
		setResult(3);
		finish();
	}

	public void returnSelectedPhotos() {
		Intent data = new Intent();
		data.putStringArrayListExtra("data", this.selectedPaths);
		setResult(5, data);
		finish();
	}

	private void showFragment(int viewId, Fragment nextFragment,String tag) {
		// Every screen goes into the same container id, and the tag is the fragment's simple class
		// name so the fragment can be found again by that name.
		q fragmentManager = f();
		ac fragmentTransaction = fragmentManager.a();
		Fragment fragment = fragmentManager.a(viewId);
		if (fragment != null) {
			// 如果已经存在则替换
			fragmentTransaction.b(viewId, nextFragment,tag);
		} else {
			// 不存在则添加
			fragmentTransaction.a(viewId, nextFragment,tag);
		}
		fragmentTransaction.h();
	}

	public void showCameraFragment() {
		this.showFragment(R.id.layout_content, new CameraPreviewFragment(), CameraPreviewFragment.class.getSimpleName());
	}

	public void showPreviewFragment(String FilePath) {
		CropFragment fragment = new CropFragment();
		Bundle bundle = new Bundle();
		bundle.putString(CropFragment.class.getSimpleName(), FilePath);
		fragment.g(bundle);
		this.showFragment(R.id.layout_content, fragment, CropFragment.class.getSimpleName());
	}

	public void showProgressDialog(String textMessage) {
		TextDialogFragment textDialogFragment = new TextDialogFragment();
		// A null or empty message leaves the dialog with no arguments bundle.
		if (!TextUtils.isEmpty(textMessage)) {
			Bundle bundle = new Bundle();
			bundle.putString(TextDialogFragment.class.getSimpleName(), textMessage);
			textDialogFragment.g(bundle);
		}
		textDialogFragment.a(f(), TextDialogFragment.class.getSimpleName());
	}

	public void dismissProgressDialog() {
		TextDialogFragment progressDialog = (TextDialogFragment) f().a(TextDialogFragment.class.getSimpleName());

		// When nothing is found under that name, nothing happens, so a second call is harmless.
		if (progressDialog != null) {
			f().a().a(progressDialog).h();
		}
	}

	/**
	 * "onKeyDown" will notify the listeners when user is yanking the
	 * Back key to validate the Discard action request.
	 * 
	 * @param keyCode
	 *            key code.
	 * @param event
	 *            key event.
	 * @return <code>false</code> for the Back key, otherwise the result of
	 *         the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bKeyHandledHere = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		// if set, back key will not be handled here!
		{
			if (listener != null) {
				this.listener.onDiscardRequested();
			}
		} else
			// not handling it, just send it back
			return super.onKeyDown(keyCode, event);
		return bKeyHandledHere; // bKeyHandledHere is always "false" at this
								// stage.
	}// ---END of onKeyDown method---

}
