/*
 * Shows and edits the logged-in patient's profile, reading the current PatientInfo from
 * UserSession when the screen is built and the phone again on every resume. submitUserInfo runs
 * SubmitInfoTask, which sends the visible name, birthday text and the gender checkbox's tag to the
 * server and, on success, copies them back into the session and the default family member. Avatar
 * changes go camera or gallery, then a crop activity that writes to tempImageUri, then
 * onActivityResult scales, JPEG-compresses and Base64-encodes the image for UploadAvatarTask.
 * logout clears stored credentials, per-member update times, the push alias and the session.
 */
package cn.com.lanrerex.patient.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.member.photo.PhotoUtils;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.AppPrefs;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.dialog.CustomDialog;
import cn.com.lanrerex.patient.dialog.DatePickerPopup;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.util.FileUtils2;
import cn.com.lanrerex.patient.util.FileUtils3;
import cn.com.lanrerex.patient.util.ImageLoader2;
import cn.com.lanrerex.patient.util.ParseUtil;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;
import cn.com.lanrerex.patient.widget.JPushTagAliasCallback;
import cn.jpush.android.api.JPushInterface;

import com.lanrerex.kkol.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

public class MyZhangHuActivity extends BaseActivity {

	TextView nameText;
	TextView birthdayText;
	CheckBox genderCheckBox;
	private CheckBox settingCheckBox;
	private TextView phoneText;
	private TextView telephoneText;// 修改手机
	private TextView regionText;
	private ImageView photoView;
	TextView companyText;
	private ImageView backgroundView;

	private DatePickerPopup datePicker;
	/**
	 * These request codes are case labels in onActivityResult, so they must stay final with
	 * constant initializers and keep distinct values.
	 */
	private final int requestCamera = 1;// 相机拍照返回编号
	private final int requestPickPhoto = 2;// 从相册中返回编号
	private final int requestCrop = 3;// 裁剪

	private File photoFile;// 临时图片文件
	/**
	 * Carries the crop output location from launching the crop activity to its result; the
	 * requestCrop branch decodes from here, so it must be set before every crop is started.
	 */
	private Uri tempImageUri;// 裁剪后的图片 uri

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_zhanghu);
		initViews();
	}

	private void initViews() {

		backgroundView = (ImageView) findViewById(R.id.imageView4);
		backgroundView.setImageBitmap(ImageLoader2.decodeRawResource(this, R.drawable.my_bg_image));

		setHeadTitle("个人信息");
		nameText = (TextView) findViewById(R.id.textView1);
		birthdayText = (TextView) findViewById(R.id.textView2);
		regionText = (TextView) findViewById(R.id.textView3);
		telephoneText = (TextView) findViewById(R.id.telephone_num);
		phoneText = (TextView) findViewById(R.id.textView4);
		photoView = (ImageView) findViewById(R.id.ImageView2);
		genderCheckBox = (CheckBox) findViewById(R.id.checkBox1);
		settingCheckBox = (CheckBox) findViewById(R.id.checkBox2);
		// 工作单位
		companyText = (TextView) findViewById(R.id.tv_company);

		PatientInfo info = UserSession.getPatientInfo();
		if (info != null) {
			nameText.setText(info.name);

			String bdate = info.birthDate;
			// The stored birthDate carries a time part, e.g. "1990-03-07T00:00:00" gives
			// "1990-03-07"; the length check keeps substring(0, 10) from throwing on shorter
			// values.
			if (bdate != null && !bdate.equals("") && bdate.length() > 9) {
				String formatdate = bdate.substring(0, 10);
				birthdayText.setText(formatdate);
			}

			// Reads back the displayed text, so a missing or short birthDate leaves it empty and
			// setBirthday falls back to its default date.
			setBirthday(birthdayText.getText().toString());// 初始化日期选择组件

			regionText.setText(info.region);

			// Only an exact empty string picks the default picture; any other value, null
			// included, is passed to ImageLoader2.
			if ("".equals(info.photoUrl)) {
				photoView.setImageResource(R.drawable.photo_default_new);

			} else {
				ImageLoader2.displayImage(photoView, info.photoUrl);
			}

			String gender = info.gender;
			// The tag, not the checked state, is what SubmitInfoTask sends and stores, so whatever
			// toggles the checkbox must keep the tag in step: checked means "女", unchecked "男".
			if ("女".equals(gender)) {
				genderCheckBox.setChecked(true);
				genderCheckBox.setTag("女");
			} else {
				genderCheckBox.setTag("男");// 默认
				genderCheckBox.setChecked(false);
			}
		}

		// 设置上次保存的结果
		settingCheckBox.setChecked(AppPrefs.isJPushRestartEnabled(this));

		// Attached after setChecked so that loading the saved gender does not fire the listener.
		genderCheckBox.setOnCheckedChangeListener(new GenderCheckListener(this));

		// 补充工作单位
		new CompanyInfoTask(this, info).start();
	}

	/**
	 * Turns a "yyyy-MM-dd" string into the picker's Calendar: "1990-03-07" sets YEAR 1990, MONTH
	 * 2, DAY_OF_MONTH 7, and an empty string or fewer than three parts uses 1980-06-15.
	 */
	private void setBirthday(String birthday) {

		String[] datePartList = null;
		if (!TextUtils.isEmpty(birthday)) {
			datePartList = birthday.split("-");
		}
		if (datePartList == null || datePartList.length < 3) {
			datePartList = new String[] { "1980", "06", "15" };// 给出默认的初始时间
		}

		Calendar date = Calendar.getInstance();
		date.set(Calendar.YEAR, ParseUtil.parseIntOrZero(datePartList[0]));
		// For example "03" becomes 2.
		date.set(Calendar.MONTH, ParseUtil.parseIntOrZero(datePartList[1]) - 1);// Calendar 的月份是从0起始的；
		date.set(Calendar.DAY_OF_MONTH, ParseUtil.parseIntOrZero(datePartList[2]));

		// 选择日期
		if (datePicker == null) {
			// The picker is created once and reused; later calls only reset its date.
			datePicker = new DatePickerPopup(activity, findViewById(R.id.root), new DateSelectListener(this));
		}
		datePicker.setDate(date);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Refreshed on each resume so a phone changed in the session while another screen was on
		// top shows on return.
		PatientInfo info = UserSession.getPatientInfo();
		if (info != null) {
			phoneText.setText(info.phone);
			telephoneText.setText(info.phone);
		}
	}

	/*
	 * 日期选择；
	 */
	public void onClickDate(View v) {
		if (datePicker.isReady()) {
			datePicker.show();
		}
	}

	/**
	 * Expects a 1-based month and zero-pads month and day but not the year: (2001, 4, 9) gives
	 * "2001-04-09" and (2001, 12, 25) gives "2001-12-25".
	 */
	String formatDate(int year, int monthOfYear, int dayOfMonth) {
		StringBuilder formattedDate = new StringBuilder(new StringBuilder(String.valueOf(year)).append("-").toString());
		if (monthOfYear < 10) {
			formattedDate.append("0").append(monthOfYear);
		} else {
			formattedDate.append(monthOfYear);
		}

		formattedDate.append("-");
		if (dayOfMonth < 10)
			formattedDate.append("0").append(dayOfMonth);
		else {
			formattedDate.append(dayOfMonth);
		}
		return formattedDate.toString();
	}

	public void onClickPhone(View v) {
		startActivity(new Intent(this, UpdatePhoneActivity.class));
	}

	/*
	 * 重置密码；
	 */
	public void onClickMiMa(View v) {
		// Requires a session patient, since its phone is read without a null check.
		startActivity(new Intent(this, ResetPasswordActivity.class).putExtra("Phone", UserSession.getPatientInfo().phone));
	}

	/**
	 * Clears local login state first, then logs out of the shop SDK, then closes this screen.
	 */
	public void onClickLogout(View v) {
		logout(this);

		com.youzan.sdk.ShopSdk.logout(this);
		finish();
	}

	/*
	 * 退出登录
	 */
	public static void logout(Activity context) {
		// Writes are collected on one editor and saved together by the commit below.
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean("autologin", false);
		edit.putString("pass", "");
		edit.putString("openid", "");
		edit.putString("Access_token", "");
		edit.putLong("LastUpdateTime", 0);
		// Must run before the member list is nulled at the end, since it walks that list to reset
		// each member's update time.
		clearLocalCache();
		edit.putString("LastHYBH", "");
		edit.putBoolean("isShowUnread", false);
		edit.putBoolean("isShowFeedbackUnread", false);
		edit.commit();
		// 登出JPush,设置推送无效
		JPushInterface.setAliasAndTags(context, "", new HashSet<String>(), new JPushTagAliasCallback(context, preferences));
		// The session is cleared last, after every step that reads it.
		UserSession.setPatientInfo((PatientInfo) null);
		UserSession.setMemberList((GetMemberListResult) null);
	}

	// 重置每个家庭成员的上次更新时间
	private static void clearLocalCache() {
		GetMemberListResult memberList = UserSession.getMemberList();
		if (memberList == null || memberList.members == null) {
			return;
		}

		for (FamilyMember m : memberList.members) {
			AppPrefs.setLastUpdateTime(preferences, m.memberId, 0L, m.patientSection);
		}
	}

	public boolean isValidName(String name) {
		// matches() needs the whole string to be one or more characters from the given Unicode
		// range or word characters, so "abc_1" passes, "a b" fails on the space and "" fails
		// because of the plus.
		String pattern = "[\u4e00-\u9fa5\\w]+";
		return Pattern.compile(pattern).matcher(name).matches();
	}

	public void onClickName(View v) {
		// The dialog opens with the current name; both the left and right buttons go to one
		// listener that holds the edit field and the dialog.
		BackBlockingDialog dialog = new BackBlockingDialog(this, R.layout.dialog_edittext);
		dialog.show();

		EditText nameEdit = (EditText) dialog.findViewById(R.id.simple_dialog_context);
		nameEdit.setText(nameText.getText().toString());

		dialog.setTextById(R.id.simple_dialog_title, "修改昵称");

		NameDialogClickListener listener = new NameDialogClickListener(this, nameEdit, dialog);
		dialog.setClickListeners(new int[] { R.id.simple_dialog_left, R.id.simple_dialog_right }, listener);
	}
	final void submitUserInfo() {
		new SubmitInfoTask().execute();
	}

	/**
	 * The constructor runs on the calling thread, so the progress dialog is up before execute; the
	 * request takes name, gender tag and birthday from the views and region, phone, email and qq
	 * from the session.
	 */
	private class SubmitInfoTask extends AsyncTask<String, Void, ApiResult> {

		private BackBlockingDialog progressDialog;

		@Override
		protected ApiResult doInBackground(String... params) {
			return submit(params);
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			handleResult(result);
		}

		public SubmitInfoTask() {
			progressDialog = new BackBlockingDialog(MyZhangHuActivity.this, R.style.FullScreenDialog, R.layout.dialog_httping);
			progressDialog.show();
			progressDialog.setTextResById(R.id.simple_dialog_title, R.string.my_user);
		}

		protected ApiResult submit(String... params) {
			PatientInfo info = UserSession.getPatientInfo();

			ApiResult result = ApiClient.getInstance().updateUserInfo(info.userId, // 用户编号
					info.patientId, // 患者编号
					nameText.getText().toString(), // 用户姓名
					genderCheckBox.getTag().toString(), // 性别
					birthdayText.getText().toString(), // 生日
					info.region,
					info.phone,
					info.email,
					info.qq,// qq
					"",
					"");
			return result;
		}

		protected void handleResult(ApiResult result) {
			// Closes the progress dialog before any outcome is handled, so it goes away on failure
			// too.
			super.onPostExecute(result);
			progressDialog.cancel();

			if (result == null) {
				ToastUtil.showNetworkError(MyZhangHuActivity.this);
				return;
			}

			if (result.code == 0) {// 修改账户成功
				ToastUtil.showLongToast(MyZhangHuActivity.this, "修改账户信息成功!");

				// 在账户信息修改成功之后，保持当前内存中UserSession中的PatientInfo为最新状态
				PatientInfo info = UserSession.getPatientInfo();
				// The birthday goes to the server as "yyyy-MM-dd" but is kept with "T00:00:00"
				// appended, the same shape the substring at screen setup expects.
				info.birthDate = birthdayText.getText().toString() + "T00:00:00";
				info.gender = genderCheckBox.getTag().toString();
				info.name = nameText.getText().toString();

				// 把家庭成员的信息对应的修改
				if (UserSession.getMemberList() != null) {
					List<FamilyMember> familyMembers = UserSession.getMemberList().members;
					// 需要判断一下，本地用户家庭成员信息的个数
					if (familyMembers != null && familyMembers.size() > 0) {
						for(int i=0; i < familyMembers.size(); i++){
							// 找到默认成员，将HouseHoldName和HouseHoldGender更新
							if (AppPrefs.isDefaultValue(familyMembers.get(i).patientSection)) {
								familyMembers.get(i).houseHoldName = info.name;
								familyMembers.get(i).houseHoldGender = info.gender;

								return;
							}
						}

					}
				}

			} else {
				ToastUtil.showMessageOrDefault(MyZhangHuActivity.this, result.message);
			}
		}
	}

	public void onClickPhoto(View v) {
		CustomDialog dialog = new CustomDialog(MyZhangHuActivity.this, R.layout.photo_layout);

		LinearLayout linearLayout = (LinearLayout) dialog.getCustomView();
		TextView cameraView = (TextView) linearLayout.findViewById(R.id.take_photo);
		TextView pickView = (TextView) linearLayout.findViewById(R.id.pick_photo);
		TextView cancelView = (TextView) linearLayout.findViewById(R.id.cancel_photo);

		// The three option listeners are attached after the dialog is shown, each given this
		// activity and the dialog.
		dialog.show();
		cameraView.setOnClickListener(new CameraClickListener(this, dialog));
		pickView.setOnClickListener(new PickPhotoClickListener(this, dialog));
		cancelView.setOnClickListener(new CancelClickListener(this, dialog));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed returns are ignored for all three request codes.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
				case requestCamera:
					if (data != null) {
						Bundle extras = data.getExtras();
						if (extras != null) {
							// The camera's "data" extra is written to a new uri, and cropImage
							// crops that uri in place, so the crop result is read from
							// tempImageUri.
							Bitmap photo = extras.getParcelable("data");
							tempImageUri = PhotoUtils.saveToUri(photo);
							cropImage(tempImageUri);
						}
					}
					break;

				case requestPickPhoto:
					if (data != null) {
						DebugLog.printLong("使用图库获取的照片uri：" + data.getData());
						// The gallery uri is the crop input only; cropPickedImage points
						// tempImageUri at a separate output.
						cropPickedImage(data.getData());// 先裁剪，裁剪完毕之后，再将uri解析为bmp显示
					}
					break;

				case requestCrop:

					DebugLog.printLong("修剪完毕保存位置：" + (data == null ? null : String.valueOf(data.getParcelableExtra("data"))));
					// 从tempImageUri中取出裁剪后的图片
					Bitmap photo = PhotoUtils.decodeBitmap(tempImageUri, this);
					photo = FileUtils3.scaleBitmap(photo, 90, 90);

					// 压缩并上传
					ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 80, byteOut);
					byte[] bytes = byteOut.toByteArray();
					String photoString = org.codec.base64.Base64Encoder.encode(bytes);
					// The scaled bitmap travels with the task and is shown only after the server
					// accepts the upload.
					new UploadAvatarTask(photo).execute(photoString);
					break;

				default:
					break;
			}
		}
	}

	// ---------------------------------图片裁剪---------------------------------

	/**
	 * 裁剪相机拍摄的文件；
	 */
	private void cropCameraPhoto() {
		Uri uri = Uri.fromFile(photoFile);
		if (uri != null) {
			cropImage(uri);
		}

	}

	/**
	 * 每次从相册中选择照片之后，跳转到裁剪界面；
	 * @param uri
	 */
	private void cropPickedImage(Uri uri) {

		DebugLog.printLong("启动修剪照片的uri是：" + uri);

		try {
			Intent intent = new Intent("com.android.camera.action.CROP");

			// 判断版本
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				intent.setDataAndType(Uri.fromFile(new File(FileUtils2.getPath(activity, uri))), "image/*");
			} else {
				intent.setDataAndType(uri, "image/*");
			}

			// 裁剪结果的输出uri
			tempImageUri = PhotoUtils.createOutputUri(getApplication(), uri);

			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);

			intent.putExtra("outputX", 80);
			intent.putExtra("outputY", 80);
			// 返回值是这个uri，要根据这个获取到bitmap，然后进行上传
			intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

			// With return-data false the cropped image arrives only at the EXTRA_OUTPUT uri, which
			// is why onActivityResult decodes tempImageUri.
			intent.putExtra("return-data", false);
			startActivityForResult(intent, requestCrop);
		} catch (Exception e) {
			DebugLog.printLong("启动修剪照片的软件出错");
			ToastUtil.showToast(MyZhangHuActivity.this, "启动修剪照片的软件出错");
			DebugLog.logException(e);
		}
	}

	/**
	 * 裁剪指定uri的照片，结果写回该uri
	 * @param uri
	 */
	private void cropImage(Uri uri) {
		DebugLog.printLong("启动修剪照片的uri是：" + uri);
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 80);
			intent.putExtra("outputY", 80);

			intent.putExtra("scale", true);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			intent.putExtra("return-data", false);

			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true);

			startActivityForResult(intent, requestCrop);

		} catch (Exception e) {
			DebugLog.printLong("启动修剪照片的软件出错");
			ToastUtil.showToast(MyZhangHuActivity.this, "启动修剪照片的软件出错");
			DebugLog.logException(e);

		}

	}

	/*
	 * 上传头像
	 */
	private class UploadAvatarTask extends AsyncTask<String, Void, ApiResult> {

		private BackBlockingDialog progressDialog;
		private Bitmap bitmap;

		@Override
		protected ApiResult doInBackground(String... params) {
			return upload(params);
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			handleResult(result);
		}

		public UploadAvatarTask(Bitmap bitmap) {
			this.bitmap = bitmap;

			progressDialog = new BackBlockingDialog(MyZhangHuActivity.this, R.style.FullScreenDialog, R.layout.dialog_httping);

			progressDialog.show();
			progressDialog.setTextResById(R.id.simple_dialog_title, R.string.uploading);
		}

		protected ApiResult upload(String... params) {
			// Sends the Base64 string from the single parameter along with the session user's
			// userId.
			return ApiClient.getInstance().uploadPhoto(params[0], "1", UserSession.getPatientInfo().userId, "JPG");
		}

		protected void handleResult(ApiResult ret) {
			progressDialog.cancel();

			if (ret == null) {
				ToastUtil.showNetworkError(MyZhangHuActivity.this);
				return;
			}

			if (ret.code == 0) {// 上传成功
				photoView.setImageBitmap(bitmap);
				// The server's data field becomes the session's new photoUrl, so later screen
				// setups load the uploaded picture.
				UserSession.getPatientInfo().photoUrl = ret.data;
				DebugLog.printLong("设置新的医生照片地址：,设置后：" + UserSession.getPatientInfo().photoUrl);
				ToastUtil.showLongToast(MyZhangHuActivity.this, "上传成功!");
			} else {
				ToastUtil.showMessageOrDefault(MyZhangHuActivity.this, ret.message);
			}
		}
	}
}
