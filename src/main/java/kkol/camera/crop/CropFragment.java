/*
 * Shows a captured photo for cropping, then saves the crop and passes its path to
 * CameraSurfaceViewActivity. a(Bundle) reads the image path, and the view-building a(...) decodes
 * it within limits or falls back to a loading drawable. Taps start CropTask, rotate the image, or
 * delete the file and call showCameraFragment. CropTask disables the controls while it works, then
 * saves and compresses the crop and adds its path to activity.selectedPaths. K() deletes the
 * source file and recycles both bitmaps.
 */
package kkol.camera.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.yszx.R;

import com.lanrerex.cropper.CropImageView;

import java.io.File;

import kkol.camera.CameraSurfaceViewActivity;
import kkol.camera.file.BitmapHelper;
import kkol.camera.file.BitmapScaler;
import kkol.camera.file.BitmapScaler2;
import kkol.camera.file.FileUtils;
import kkol.camera.file.ImageUtils;
import kkol.camera.file.ScreenUtil;
import kkol.camera.file.StorageUtils;

/**
 * 裁剪图片
 */
public class CropFragment extends Fragment implements View.OnClickListener, CameraSurfaceViewActivity.OnCameraSurfaceViewListener {

	private static final int ROTATE_DEGREES = 90;

	CameraSurfaceViewActivity activity;

	CropImageView cropView;
	/**
	 * Read from the arguments under this class's simple name; the same file is deleted on retake
	 * and again in K().
	 */
	String imagePath = "";
	Bitmap sourceBitmap = null;
	/**
	 * Assigned by CropTask on its background thread, read by onSaved on the UI thread, and
	 * recycled in K().
	 */
	Bitmap croppedBitmap = null;
	
	TextView tipView;
	
	RelativeLayout bottomLayout;
	RelativeLayout okLayout;
	TextView retakeView;
	TextView rotateView;

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		// Throws ClassCastException unless q() yields a CameraSurfaceViewActivity, which the
		// dialog, fragment-switching and selectedPaths calls below depend on.
		activity = (CameraSurfaceViewActivity)q();
		
		Bundle args = n();
		if(args != null) {
			imagePath = args.getString(CropFragment.class.getSimpleName());
		}
	}
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.yszx_fragment_crop_image, container, false);
		if(!TextUtils.isEmpty(imagePath)) {
			try {
				// Any exception leaves sourceBitmap null, so the drawable fallback below takes
				// over.
				BitmapFactory.Options options = BitmapScaler2.createLimitedOptions(activity, imagePath);
				sourceBitmap = BitmapScaler2.decodeFileSafe(imagePath, options);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if(sourceBitmap != null) {
			Bitmap bitmap = null;
			try {
				// The scaled copy replaces sourceBitmap only when it is non-null; otherwise the
				// first decode stays in use.
				bitmap = BitmapScaler.scale(sourceBitmap, ScreenUtil.getScreenWidth((Context) activity), ScreenUtil.getScreenHeight(activity));
				if(bitmap != null) {
					sourceBitmap = bitmap;
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				if(bitmap != null) {
					bitmap.recycle();
				}
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Reached when no path was given or decoding failed, so the view still gets a bitmap to
		// show.
		if(sourceBitmap == null) {
			Drawable drawable = r().getDrawable(R.drawable.yszx_icon_img_loading_2);
			if(drawable != null) {
				try {
					sourceBitmap = ImageUtils.toBitmap(drawable);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					if(sourceBitmap != null) {
						sourceBitmap.recycle();
						sourceBitmap = null;
						System.gc();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		cropView = (CropImageView) rootView.findViewById(R.id.cropImageView);
		if (sourceBitmap != null) {
			cropView.setImageBitmap(sourceBitmap);
		}
		else {
			cropView.setImageResource(R.drawable.yszx_icon_img_loading_2);
		}
		
		tipView = (TextView) rootView.findViewById(R.id.tv_tip);
		tipView.setOnTouchListener(new TouchHintListener(this));
		
		bottomLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_bottom);
		// Hidden only when even the drawable fallback produced no bitmap.
		bottomLayout.setVisibility(sourceBitmap == null ? View.GONE : View.VISIBLE);
		
		okLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_ok);
		okLayout.setOnClickListener(this);
		
		retakeView = (TextView) rootView.findViewById(R.id.tv_retake);
		retakeView.setOnClickListener(this);
		
		rotateView = (TextView) rootView.findViewById(R.id.tv_rotate);
		rotateView.setOnClickListener(this);
		
		return rootView;
	}
	
	@Override
	public void I() {
		super.I();
		// Undoes the disable done in CropTask.onPreExecute each time I() runs.
		setControlsEnabled(true);
	}
	
	/**
	 * Sets both enabled and clickable on all three controls, so taps are ignored while a crop
	 * runs.
	 */
	private void setControlsEnabled(boolean enabled) {
		okLayout.setEnabled(enabled);
        retakeView.setEnabled(enabled);
        rotateView.setEnabled(enabled);
        
        okLayout.setClickable(enabled);
        retakeView.setClickable(enabled);
        rotateView.setClickable(enabled);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_ok:
			// Needs a new task per tap because an AsyncTask runs only once; onPreExecute disables
			// the controls before a second tap can start another.
			new CropTask().execute();
			break;
		case R.id.tv_retake:
			retake();
			break;
		case R.id.tv_rotate:
			cropView.rotateImage(ROTATE_DEGREES);
			break;

		default:
			break;
		}
	}
	
	private void retake() {
		FileUtils.deleteFileByPath(imagePath);
		activity.showCameraFragment();
	}
	
	@Override
	public void K() {
		super.K();
		// Deletes the source even after a successful crop, because the saved copy has its own new
		// path.
		FileUtils.deleteFileByPath(imagePath);
		
		try {
			if(sourceBitmap != null) {
				sourceBitmap.recycle();
				sourceBitmap = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if(croppedBitmap != null) {
				croppedBitmap.recycle();
				croppedBitmap = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		System.gc();
	}

	@Override
	public void onDiscardRequested() {
		retake();
	}
	
	private class CropTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			return cropImage(params);
		}
		
		@Override
		protected void onPostExecute(String result) {
			onSaved(result);
		}

		@Override
		protected void onPreExecute() {
			setControlsEnabled(false);
			activity.showProgressDialog(null);
		}
		
		/**
		 * Runs on the background thread and writes nothing to disk: it crops, then returns a
		 * download-dir path named by the current millis, such as "<dir>/<millis>.jpg". It returns
		 * null if cropping yields null or throws.
		 */
		protected String cropImage(Void... params) {
			try {
				croppedBitmap = cropView.getCroppedImage();
				if (croppedBitmap != null) {
					String name = System.currentTimeMillis() + ".jpg";
					String imageDir = StorageUtils.getDownloadDir();
					if(!imageDir.endsWith(File.separator)) {
						imageDir += File.separator;
					}
					return imageDir + name;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		/**
		 * A null path, a failed save at quality 100 or an empty compressed path all end in
		 * re-enabled controls and a toast.
		 */
		protected void onSaved(String newImagePath) {
			boolean handled = false;
			if(!TextUtils.isEmpty(newImagePath)) {
				if(BitmapHelper.saveBitmap(newImagePath, croppedBitmap, 100)) {
					// 压缩
					String compressImagePath = BitmapScaler2.compressImagePath(newImagePath, Bitmap.Config.ARGB_8888, 100);
					if(!TextUtils.isEmpty(compressImagePath)) {
						handled = true;
						activity.selectedPaths.add(compressImagePath);
						activity.dismissProgressDialog();
						activity.showCameraFragment();
					}
				}
			}
			if(!handled) {
				setControlsEnabled(true);
				Toast.makeText(activity, "裁剪失败!", Toast.LENGTH_SHORT).show();
			}
			
			// 关闭dialog
			activity.dismissProgressDialog();
		}
	}
}
