/*
 * Shows a captured photo, whose path comes from the fragment arguments, in a crop view where the
 * user can rotate it, retake it or confirm the crop. Retake and the host's back press both delete
 * the photo and ask the host activity to return to its capture screen. Confirm runs SaveCropTask:
 * its background step takes the cropped bitmap and builds a timestamped .jpg path in the download
 * directory, and its UI-thread step writes and compresses that file, then adds the final path to
 * the activity's selectedFiles. The three buttons are disabled while the task runs and enabled
 * again on failure or in onResume. The host must be a CameraSurfaceViewActivity, because onCreate
 * casts to it.
 */
package cn.com.lanrerex.kkzx.fragment;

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

import cn.com.lanrerex.kkzx.CameraSurfaceViewActivity;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.util.BitmapUtils;
import cn.com.lanrerex.patient.util.BitmapUtils2;
import cn.com.lanrerex.patient.util.BitmapUtils3;
import cn.com.lanrerex.patient.util.FileUtils;
import cn.com.lanrerex.patient.util.ImageLoader2;
import cn.com.lanrerex.patient.util.ScreenUtil;

import com.edmodo.cropper.CropImageView;
import com.lanrerex.kkol.R;

import java.io.File;

/**
 * Implementing the activity's listener lets the host route its back press here, through
 * onBackPressed.
 */
public class CropFragment extends Fragment implements View.OnClickListener, CameraSurfaceViewActivity.OnCameraSurfaceViewListener {
	private static final int ROTATE_ANGLE = 90;

	CropImageView cropView;
	/**
	 * Starts empty so that the isEmpty check in onCreateView skips decoding when no arguments were
	 * given.
	 */
	String imagePath = "";
	/**
	 * The bitmap on screen: the decoded photo, then its scaled copy, or a placeholder when
	 * decoding fails. It is recycled in onDestroy.
	 */
	Bitmap bitmap = null;
	/**
	 * Written by the task's background step and read by its UI-thread step, which writes it to
	 * disk.
	 */
	Bitmap croppedBitmap = null;
	TextView tipView;
	RelativeLayout bottomLayout;
	RelativeLayout okLayout;
	TextView retakeView;
	TextView rotateView;

	CameraSurfaceViewActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Throws ClassCastException if the fragment is hosted by any other activity.
		activity = (CameraSurfaceViewActivity)getActivity();
		Bundle bundle = getArguments();
		if(bundle!=null){
			// The path is stored under the key "CropFragment", the class's simple name.
			imagePath = bundle.getString(CropFragment.class.getSimpleName());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_crop_image,
				container, false);

		
		if (!TextUtils.isEmpty(imagePath)) {
			try {
				// Any exception from building the options or decoding is caught and leaves bitmap
				// null, so the placeholder branch below takes over.
				BitmapFactory.Options options = BitmapUtils2.buildSampleOptionsForScreen(activity, imagePath);
				bitmap = BitmapUtils2.decodeFileSafe(imagePath, options);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (bitmap != null) {
			Bitmap tempBitmap = null;
			try {
				// The screen width and height are passed as the target size. The scaled copy
				// replaces bitmap only when it is non-null; on OutOfMemoryError or another
				// exception the unscaled decode stays in use.
				tempBitmap = BitmapUtils.scaleBitmap(bitmap,
						ScreenUtil.getScreenWidth((Context) activity),
						ScreenUtil.getScreenHeight(activity));
				if (tempBitmap != null) {
					bitmap = tempBitmap;
				}
			} catch(OutOfMemoryError e){
				e.printStackTrace();
				
				if(tempBitmap != null){
					tempBitmap.recycle();
				}
				
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			} 

		}

		// Fallback when there is no photo: the loading drawable is turned into a bitmap. If that
		// also fails, the branch at the setImageBitmap check sets the drawable resource directly.
		if (bitmap == null) {
			Drawable draw = getResources().getDrawable(R.drawable.icon_img_loading_square);
			if (draw != null) {
				try{
					bitmap = BitmapUtils3.drawableToBitmap(draw);
				} catch(OutOfMemoryError e){
					e.printStackTrace();
					if(bitmap != null){
						bitmap.recycle();
						bitmap = null;
						System.gc();
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		cropView = (CropImageView) rootView
				.findViewById(R.id.cropImageView);

		if (bitmap != null) {
			cropView.setImageBitmap(bitmap);
		} else {
			cropView.setImageResource(R.drawable.icon_img_loading_square);
		}
		tipView = (TextView) rootView.findViewById(R.id.tv_tip);
		tipView.setOnTouchListener(new DismissOnTouchListener(this));

		bottomLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_bottom);
		// The bottom bar is hidden only when neither the photo nor the placeholder bitmap could be
		// made, so a placeholder bitmap still shows the buttons.
		bottomLayout.setVisibility(bitmap == null?View.GONE:View.VISIBLE);

		okLayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout_ok);
		okLayout.setOnClickListener(this);
		retakeView = (TextView) rootView.findViewById(R.id.tv_retake);
		retakeView.setOnClickListener(this);

		rotateView = (TextView) rootView.findViewById(R.id.tv_rotate);
		rotateView.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-enables buttons that a save disabled, so they work again when the user comes back to
		// this fragment.
		setButtonsEnabled(true);
	}

	/**
	 * <p>
	 * 设置按钮的可用或禁用
	 * 
	 * @param enable
	 *            true：可用 false：禁用
	 */
	private void setButtonsEnabled(boolean enable) {
		// Both enabled and clickable are set, so a disabled button neither looks active nor takes
		// clicks.
		okLayout.setEnabled(enable);
		retakeView.setEnabled(enable);
		rotateView.setEnabled(enable);
		
		okLayout.setClickable(enable);
		retakeView.setClickable(enable);
		rotateView.setClickable(enable);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_ok:
			// A new task is made for each click, since an AsyncTask runs only once. Its
			// onPreExecute disables the buttons so a second click cannot start another save.
			new SaveCropTask().execute();
			break;
		case R.id.tv_retake:
			this.discardCrop();
			break;
		case R.id.tv_rotate:
			// Each tap turns the crop view's image by a further 90 degrees.
			cropView.rotateImage(ROTATE_ANGLE);
			break;
		}
	}

	private void discardCrop() {
		//删除原图
		FileUtils.deleteFileQuietly(imagePath);
		activity.showCaptureFragment();
	}

	private class SaveCropTask extends AsyncTask<Void, Void, String> {
		
		@Override
		protected void onPreExecute() {
			setButtonsEnabled(false);
			activity.showMessageDialog(null);
		}
		
		@Override
		protected String doInBackground(Void... params) {
			try{
				croppedBitmap = cropView.getCroppedImage();
				if (croppedBitmap != null) {
					// The name is the current time in milliseconds, e.g. 1234567 ms gives
					// "1234567.jpg".
					String fileName = new StringBuilder().append(System.currentTimeMillis()).append(".jpg").toString();
					String sdPath = StorageUtil.downloadDirPath();

					// A separator is added only when it is missing, so "/x/dl" and "/x/dl/" both
					// lead to "/x/dl/1234567.jpg".
					if (!sdPath.endsWith(File.separator)) {
						sdPath = new StringBuilder().append(sdPath).append(File.separator).toString();
					}
					return new StringBuilder().append(sdPath).append(fileName).toString();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			// Reached when the crop is null or threw. onPostExecute then takes the failure path.
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			boolean success = false;
			if(!TextUtils.isEmpty(result)){
				// Writes the crop at quality 100. A false result turns the path into "", and the
				// checks that follow then fail.
				result = ImageLoader2.saveBitmapAsJpeg(result, croppedBitmap, 100)?result:"";
				if(!TextUtils.isEmpty(result)){
					// The compress step returns the path to keep, or an empty value on failure.
					// Only that returned path is added to the activity's list.
					result = BitmapUtils2.compressImageFile(result, Bitmap.Config.ARGB_8888, 100);
					if(!TextUtils.isEmpty(result)){
						activity.selectedFiles.add(result);
						activity.dismissMessageDialog();
						activity.showCaptureFragment();
						
						success = true;
					}
				}
			}

			// On failure the buttons are enabled again so the user can retry, rotate or retake.
			if(!success){
				setButtonsEnabled(true);
				ToastUtil.showToast(activity, activity.getString(R.string.crop_failed));
			}
			
			//关闭Dialog
			activity.dismissMessageDialog();
		}
	}

	/**
	 * onDestroy deletes the original photo and recycles both bitmaps.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		FileUtils.deleteFileQuietly(imagePath);
		try{
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		// Each recycle has its own try, so an exception on the first bitmap does not skip the
		// second.
		try{
			if (croppedBitmap != null) {
				croppedBitmap.recycle();
				croppedBitmap = null;
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		
		System.gc();
	}

	@Override
	public void onBackPressed() {
		// Back is handled like retake: the photo is deleted and the capture screen is shown again.
		discardCrop();
	}

	

}
