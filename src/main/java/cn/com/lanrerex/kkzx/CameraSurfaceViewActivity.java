/*
 * Hosts a full-screen capture flow that swaps fragments in one container: CameraFragment first,
 * then CropFragment for a chosen path. Selected file paths live in the public selectedFiles list
 * until submitFiles returns them. The limit comes from an intent extra keyed by the class's simple
 * name, default 6. Each attached fragment must implement OnCameraSurfaceViewListener, and the back
 * key goes to the most recently attached one. Results use 107 for cancel and 108, with a "files"
 * extra, for submit.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.com.lanrerex.kkzx.fragment.CameraFragment;
import cn.com.lanrerex.kkzx.fragment.CropFragment;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.dialog.TextDialogFragment;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class CameraSurfaceViewActivity extends BaseActivity {
	/**
	 * Holds the most recently attached fragment; each new attach replaces it.
	 */
	OnCameraSurfaceViewListener listener;
	public int	maxCount	= 6;
	public ArrayList<String> selectedFiles = new ArrayList<String>();
	
	public interface OnCameraSurfaceViewListener {

		public void onBackPressed();
	}
	
	@Override
	public void onAttachFragment(android.support.v4.app.Fragment fragment) {
		try {
			// A fragment that does not implement the interface makes the cast fail, rethrown as a
			// ClassCastException naming the interface.
			listener = (OnCameraSurfaceViewListener) fragment;
		} catch (Exception e) {
			throw new ClassCastException(toString() + " must implement OnCameraSurfaceViewListener");
		}
		super.onAttachFragment(fragment);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, so this precedes the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.layout_camera_surfaceview);
		// The key is this class's simple name; without the extra the default of 6 remains.
		maxCount = getIntent().getIntExtra(CameraSurfaceViewActivity.class.getSimpleName(), maxCount);
		showCaptureFragment();
	}

	public SharedPreferences getSharedPrefs(){
		return preferences;
	}
	
	public void close(){
		this.finish();
	}
	
	public void cancelAndClose(){
		// 107 signals cancellation to the caller; no data intent is attached.
		setResult(107);
		this.finish();
	}
	
	public void submitFiles(){
		Intent intent = new Intent();
		intent.putStringArrayListExtra("files", selectedFiles);
		// 108 signals success and carries the selected paths under "files".
		setResult(108, intent);
		this.finish();
	}
	
	private void replaceFragment(int container, Fragment fragment, String tag){
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The first fragment is added and later ones replace it; each is tagged with its class
		// simple name.
		if (fm.findFragmentById(container)!= null) {
			ft.replace(container, fragment, tag);  
		} else {
			ft.add(container, fragment, tag); 
		}
		ft.commit();
	}
	
	public void showCaptureFragment(){
		replaceFragment(R.id.layout_content, new CameraFragment(), CameraFragment.class.getSimpleName());
	}
	
	public void showDetailFragment(String path){
		CropFragment crop = new CropFragment();
		Bundle args = new Bundle();
		args.putString(CropFragment.class.getSimpleName(), path);
		crop.setArguments(args);
		replaceFragment(R.id.layout_content, crop, CropFragment.class.getSimpleName());
	}
	
	public void showMessageDialog(String message){
		TextDialogFragment dialog = new TextDialogFragment();
		// With an empty or null message no arguments are set, and the dialog fragment gets no text
		// from this call.
		if(!TextUtils.isEmpty(message)){
			Bundle args = new Bundle();
			args.putString(TextDialogFragment.class.getSimpleName(), message);
			dialog.setArguments(args);
		}
		dialog.show(getSupportFragmentManager(), TextDialogFragment.class.getSimpleName());
	}
	
	public void dismissMessageDialog(){
		// Found by the same tag used in showMessageDialog; if none is showing, nothing happens.
		TextDialogFragment dialog = (TextDialogFragment) getSupportFragmentManager().findFragmentByTag(TextDialogFragment.class.getSimpleName());
		if(dialog != null){
			getSupportFragmentManager().beginTransaction().remove(dialog).commit();
		}
	}
	

    @Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back skips super.onKeyDown and goes only to the attached fragment's listener, if any,
		// which decides whether to leave; other keys take the default handling.
		boolean bResult = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (listener != null) {
				listener.onBackPressed();
			}
			break;
		default:
			bResult = super.onKeyDown(keyCode, event);
			break;
		}
		return bResult;
	}

	
}
