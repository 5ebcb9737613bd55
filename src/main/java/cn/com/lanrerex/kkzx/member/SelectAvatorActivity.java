/*
 * Lets the user pick a family member's avatar, either one of seven preset radio choices or a photo
 * from the camera or gallery. A photo goes to the system crop action, which is asked to return an
 * 80×80 bitmap. That bitmap is scaled, JPEG-compressed, Base64-encoded and uploaded by
 * UploadAvatarTask, and the returned URL goes back to the caller. A preset is confirmed with the
 * title bar's right button and returned as a SelectAvatorType value. The crop directory is emptied
 * in onDestroy.
 */
package cn.com.lanrerex.kkzx.member;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.base.util.ToastUtil;
import cn.com.lanrerex.kkzx.member.crop.ImageCropper;
import cn.com.lanrerex.kkzx.member.util.FileCleaner;
import cn.com.lanrerex.kkzx.member.widget.MemberAvatorRadioGroup;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.enumclass.SelectAvatorType;
import cn.com.lanrerex.patient.util.FileUtils2;
import cn.com.lanrerex.patient.util.FileUtils3;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** 
 * 选择头像
 */
public class SelectAvatorActivity extends BaseActivity implements View.OnClickListener {

	private Context context;

	private RelativeLayout shootLayout;

	private RelativeLayout albumLayout;

	private MemberAvatorRadioGroup avatorRadioGroup;

	/**
	 * File the camera writes the captured photo to; it is saved and restored across recreation so
	 * the crop step can still find it.
	 */
	private File shootFile;

	/**
	 * Request codes that onActivityResult dispatches on: camera capture, gallery pick, then crop.
	 */
	private static final int REQUEST_SHOOT = 1;

	private static final int REQUEST_ALBUM = 2;

	private static final int REQUEST_CROP = 3;

	/**
	 * Result extra keys read by the caller: the chosen type, and for photos the uploaded image
	 * URL.
	 */
	public static final String EXTRA_SELECT_AVATOR_TYPE = "select_avator_type";

	public static final String EXTRA_SELECT_SHOOT_URI = "select_shoot_uri";

	public static final int SHOOT_TYPE = 0;

	public static final int ALBUM_TYPE = 1;

	/**
	 * Set only in onClickHeadRight; if no case matches it keeps its previous value, which starts
	 * at 0.
	 */
	private int avatorType;

	/**
	 * Member being edited, read from the intent extra keyed by FamilyMember's simple class name;
	 * may be null.
	 */
	FamilyMember avatarInfo;

	private String cropShootPath;

	private File cropDir;

	/**
	 * Kept so onDestroy can cancel a pending upload and close its dialog.
	 */
	private UploadAvatarTask uploadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_member_select_avator);

		context = this;
		// Without this restore, a camera result that arrives after the activity is recreated would
		// have no file to crop.
		if (savedInstanceState != null && savedInstanceState.getString("shoot_file") != null) {
			shootFile = new File(savedInstanceState.getString("shoot_file"));
		}
		avatarInfo = (FamilyMember) getIntent().getSerializableExtra(FamilyMember.class.getSimpleName());

		// Created on each start if absent and emptied again in onDestroy.
		cropDir = new File(Environment.getExternalStorageDirectory(), "KanYiSheng/Image/Crop");
		if (!cropDir.exists()) {
			cropDir.mkdirs();
		}
		initTitleBar();

		findViews();

		bindClickListeners();

		checkMatchingAvatar();
	}

	/**
	 * 检测当前显示的头像，与现有头像里的哪个一致
	 */
	private void checkMatchingAvatar() {
		// Compares the current avatar URL with seven fixed preset URLs and checks the matching
		// radio button. A null or unmatched URL leaves nothing checked, so saving will ask the
		// user to choose.
		if (avatarInfo != null && avatarInfo.avatarUrl != null) {
			if (avatarInfo.avatarUrl
					.equals("http://photos.example/InterFace/WebService/PerPhoto/20160120025125.JPG")) {
				checkRadio(R.id.select_avator_middle_men_rb);
			} else if (avatarInfo.avatarUrl
					.equals("http://photos.example/InterFace/WebService/PerPhoto/20160120030400.JPG")) {
				checkRadio(R.id.select_avator_middle_women_rb);
			} else if (avatarInfo.avatarUrl
					.equals("http://photos.example/InterFace/WebService/PerPhoto/20160120030515.JPG")) {
				checkRadio(R.id.select_avator_old_men_rb);
			} else if (avatarInfo.avatarUrl
					.equals("http://photos.example/InterFace/WebService/PerPhoto/20160120030554.JPG")) {
				checkRadio(R.id.select_avator_old_women_rb);
			} else if (avatarInfo.avatarUrl
					.equals("http://photos.example/InterFace/WebService/PerPhoto/20160120030643.JPG")) {
				checkRadio(R.id.select_avator_boy_child_rb);
			} else if (avatarInfo.avatarUrl
					.equals("http://photos.example/InterFace/WebService/PerPhoto/20160120030726.JPG")) {
				checkRadio(R.id.select_avator_girl_child_rb);
			} else if (avatarInfo.avatarUrl
					.equals("http://photos.example/InterFace/WebService/PerPhoto/20160120030805.JPG")) {
				checkRadio(R.id.select_avator_other_rb);
			}
		}
	}

	/**
	 * Ids that do not resolve to a RadioButton are ignored.
	 */
	private void checkRadio(int viewId) {
		View view = findViewById(viewId);
		if (view instanceof RadioButton) {
			RadioButton rb = (RadioButton) view;
			rb.setChecked(true);
		}
	}

	private void initTitleBar() {
		setHeadTitle(R.string.str_member_select_avator_title_txt);
		Button rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		// Right margin of 10dp, converted to pixels for this screen.
		setHeadRightMargin(0, 0, ScreenUtil.dip2px(context, 10.0F), 0);
		setHeadRightBackground(R.drawable.device_selector_finish);
	}

	private void findViews() {
		shootLayout = (RelativeLayout) findViewById(R.id.select_avator_shoot_layout);
		albumLayout = (RelativeLayout) findViewById(R.id.select_avator_album_layout);
		avatorRadioGroup = (MemberAvatorRadioGroup) findViewById(R.id.select_avator_photo_marg);
	}

	private void bindClickListeners() {
		// onClick unboxes these tags as Integer, so this listener should only be attached to views
		// tagged here.
		shootLayout.setTag(SHOOT_TYPE);
		shootLayout.setOnClickListener(this);
		albumLayout.setTag(ALBUM_TYPE);
		albumLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int type = (Integer) v.getTag();
		switch (type) {
		case SHOOT_TYPE:
			// Named by the current time in milliseconds so each capture gets a new file. The
			// camera writes the full image there through EXTRA_OUTPUT.
			shootFile = StorageUtil.photoFile(System.currentTimeMillis() + ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(shootFile));
			startActivityForResult(intent, REQUEST_SHOOT);
			break;
		case ALBUM_TYPE:
			Intent albumIntent = new Intent();
			// 4.4 以下用 GET_CONTENT，以上用 OPEN_DOCUMENT
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				albumIntent.setAction(Intent.ACTION_GET_CONTENT);
			} else {
				albumIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
				albumIntent.addCategory(Intent.CATEGORY_OPENABLE);
			}
			/* 取得相片后返回本画面 */
			albumIntent.setType("image/*");
			// If no app can handle the pick, the exception is only printed and the screen stays as
			// it is.
			try {
				startActivityForResult(albumIntent, REQUEST_ALBUM);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	protected void startCameraCapture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String fileName = "Temp_camera" + String.valueOf(System.currentTimeMillis());
		File file = new File(cropDir, fileName);
		DebugLog.logDebug("mCropShootFile exist :" + file.exists());
		Uri outUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
		cropShootPath = outUri.getPath();
		startActivityForResult(intent, REQUEST_SHOOT);
	}

	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// Cancelled or failed results are ignored, leaving the user on this screen.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_SHOOT:
				handleShootResult();
				break;
			case REQUEST_ALBUM:
				DebugLog.printLong("使用图库获取的照片uri：" + result.getData());
				// The gallery's content URI is passed straight to the crop step.
				cropAlbumImage(result.getData());
				break;
			case REQUEST_CROP:
				DebugLog.printLong("修剪完毕保存位置：" + String.valueOf(result.getParcelableExtra("data")));
				// The cropped image arrives as a Bitmap in "data" because the crop intent set
				// return-data to true.
				Bitmap bitmap = (Bitmap) result.getParcelableExtra("data");
				// The 80×80 crop is scaled to 90×90, then JPEG-encoded at quality 80 into the byte
				// array below.
				bitmap = FileUtils3.scaleBitmap(bitmap, 90, 90);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
				byte[] b = baos.toByteArray();
				// 利用Base64将字节数组b编码
				String encodedImage = org.codec.base64.Base64Encoder.encode(b);
				// The constructor shows the loading dialog on the UI thread; execute passes the
				// Base64 string as params[0].
				uploadTask = new UploadAvatarTask(bitmap);
				uploadTask.execute(encodedImage);
				break;
			}
		}
	}

	/**
	 * Uses the file fixed before launching the camera rather than the result intent, because the
	 * output location was given through EXTRA_OUTPUT.
	 */
	private void handleShootResult() {
		Uri shootUri = Uri.fromFile(shootFile);
		if (shootUri != null) {
			cropShootImage(shootUri);
		}
	}

	/**
	 * 自定义修剪头像的地方
	 * @param imageUri
	 */
	private void cropAlbumImage(Uri imageUri) {
		DebugLog.printLong("启动修剪照片的uri是：" + imageUri);
		android.util.Log.d("修剪照片", imageUri.toString());
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");

			// On KitKat and later the picker returns a document URI, which is resolved to a
			// filesystem path and passed as a file URI. Earlier versions pass the GET_CONTENT URI
			// unchanged.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				@SuppressWarnings("deprecation")
				String path = FileUtils2.getPath(this, imageUri);
				intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
			} else {
				intent.setDataAndType(imageUri, "image/*");
			}

			// Asks for a square 1:1 crop returned at 80×80 as an inline bitmap.
			intent.putExtra("crop", "true");
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX outputY 是裁剪图片宽高
			intent.putExtra("outputX", 80);
			intent.putExtra("outputY", 80);
			// true-->返回的是Bitmap，false-->不返回取无法获取
			intent.putExtra("return-data", true);
			this.startActivityForResult(intent, REQUEST_CROP);
		} catch (Exception e) {
			DebugLog.printLong("启动修剪照片的软件出错");
			ToastUtil.showCenter(context, "启动修剪照片的软件出错");
			DebugLog.logException(e);
		}
	}

	/**
	 * 自定义修剪头像的地方
	 * @param sourceUri
	 */
	private void cropShootImage(Uri sourceUri) {
		DebugLog.printLong("启动修剪照片的uri是：" + sourceUri);
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(sourceUri, "image/*");
			intent.putExtra("crop", "true");
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX outputY 是裁剪图片宽高
			intent.putExtra("outputX", 80);
			intent.putExtra("outputY", 80);
			// true-->返回的是Bitmap，false-->不返回取无法获取
			intent.putExtra("return-data", true);
			this.startActivityForResult(intent, REQUEST_CROP);
		} catch (Exception e) {
			DebugLog.printLong("启动修剪照片的软件出错");
			ToastUtil.showCenter(context, "启动修剪照片的软件出错");
			DebugLog.logException(e);
		}
	}

	private void handleCropResult(int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			DebugLog.printLong("+++++handleCrop: Crop.getOutput(result)+++++: " + ImageCropper.getOutput(result));
			avatorRadioGroup.uncheckAll();
			result.putExtra(EXTRA_SELECT_AVATOR_TYPE, SelectAvatorType.SHOOT.getValue());
			result.putExtra(EXTRA_SELECT_SHOOT_URI, ImageCropper.getOutput(result).toString());
			setResult(RESULT_OK, result);
			finish();
		} else if (resultCode == 404) {
			ToastUtil.showCenter(context, ImageCropper.getError(result).getMessage());
		}
	}

	/**
	 * 启动修剪工具
	 * @param source 获取的各种照片的uri
	 * @param requestCode
	 */
	private void startCropActivity(Uri source, int requestCode) {
		String fileName = "Temp_" + String.valueOf(System.currentTimeMillis());
		Uri outputUri = Uri.fromFile(new File(cropDir, fileName));
		new ImageCropper(source).output(outputUri).setRequestCode(requestCode).setSquare(true)
				.start(this);
	}

	@Override
	public void onClickHeadRight(View v) {
		super.onClickHeadRight(v);
		// -1 is the RadioGroup value for no checked button.
		if (avatorRadioGroup.getCheckedRadioButtonId() == -1) {
			ToastUtil.showCenter(context, "请选择图像后再保存！");
		} else {
			// Maps the checked radio id to its SelectAvatorType value. For example, checking the
			// old women button returns OLD_WOMEN's value.
			switch (avatorRadioGroup.getCheckedRadioButtonId()) {
			case R.id.select_avator_middle_men_rb:
				avatorType = SelectAvatorType.MIDDLE_MEN.getValue();
				break;
			case R.id.select_avator_middle_women_rb:
				avatorType = SelectAvatorType.MIDDLE_WOMEN.getValue();
				break;
			case R.id.select_avator_old_men_rb:
				avatorType = SelectAvatorType.OLD_MEN.getValue();
				break;
			case R.id.select_avator_old_women_rb:
				avatorType = SelectAvatorType.OLD_WOMEN.getValue();
				break;
			case R.id.select_avator_boy_child_rb:
				avatorType = SelectAvatorType.BOY_CHILD.getValue();
				break;
			case R.id.select_avator_girl_child_rb:
				avatorType = SelectAvatorType.GIRL_CHILD.getValue();
				break;
			case R.id.select_avator_other_rb:
				avatorType = SelectAvatorType.OTHER.getValue();
				break;
			default:
				break;
			}
			// Preset choices return only the type extra; no image URL is included.
			Intent result = new Intent();
			result.putExtra(EXTRA_SELECT_AVATOR_TYPE, avatorType);
			setResult(RESULT_OK, result);
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the path is saved; onCreate rebuilds the File from it.
		if (shootFile != null) {
			outState.putString("shoot_file", shootFile.getAbsolutePath());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel(false) lets a running upload finish, but AsyncTask then skips onPostExecute, so
		// the dialog is dismissed here instead.
		if (uploadTask != null) {
			uploadTask.cancel(false);
			uploadTask.loadingDialog.dismiss();
		}
		// Deletes the temporary crop files so they do not build up between visits.
		if (cropDir.exists()) {
			FileCleaner.clean(cropDir);
		}
	}

	/**
	 * 异步上传头像信息
	 */
	private class UploadAvatarTask extends AsyncTask<String, Void, ApiResult> {

		/**
		 * Dialog shown from construction until the upload result is handled; it blocks the back
		 * key while shown.
		 */
		private BackBlockingDialog loadingDialog;
		private Bitmap bitmap;

		/**
		 * Runs on a worker thread; the network call must not run on the UI thread.
		 */
		@Override
		protected ApiResult doInBackground(String... params) {
			return uploadAvatar(params);
		}

		/**
		 * Runs on the UI thread, so the handler below can show toasts and finish the activity.
		 */
		@Override
		protected void onPostExecute(ApiResult result) {
			handleUploadResult(result);
		}

		protected void handleUploadResult(ApiResult result) {
			loadingDialog.cancel();
			// A null result is reported as a network error.
			if (result == null) {
				cn.com.lanrerex.patient.common.ToastUtil.showNetworkError(SelectAvatorActivity.this);
			} else if (result.code == 0) {
				String url = result.data;
				DebugLog.printLong("设置新的医生照片地址：" + "" + ",设置后：" + url);
				cn.com.lanrerex.patient.common.ToastUtil.showLongToast(SelectAvatorActivity.this, "上传成功!");
				Intent result1 = new Intent();
				result1.putExtra(EXTRA_SELECT_SHOOT_URI, url);
				result1.putExtra(EXTRA_SELECT_AVATOR_TYPE, SelectAvatorType.SHOOT.getValue());
				setResult(RESULT_OK, result1);
				finish();
			} else {
				cn.com.lanrerex.patient.common.ToastUtil.showMessageOrDefault(SelectAvatorActivity.this, result.message);
			}
		}

		/**
		 * Must be called on the UI thread, because it shows the dialog immediately.
		 */
		public UploadAvatarTask(Bitmap bitmap) {
			this.bitmap = bitmap;

			loadingDialog = new BackBlockingDialog(SelectAvatorActivity.this,
					R.style.FullScreenDialog,
					R.layout.dialog_httping);
			loadingDialog.show();
			loadingDialog.setTextResById(R.id.simple_dialog_title, R.string.uploading);
		}

		/**
		 * params[0] is the Base64 image. Without a member, an empty id string is sent instead of
		 * the member id.
		 */
		protected ApiResult uploadAvatar(String... params) {
			if (avatarInfo != null) {
				return ApiClient.getInstance().uploadImage(params[0], "3", avatarInfo.id, "JPG");
			} else {
				return ApiClient.getInstance().uploadImage(params[0], "3", "", "JPG");
			}
		}
	}

}
