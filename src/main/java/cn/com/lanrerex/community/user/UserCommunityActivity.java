/*
 * Profile screen that shows the user's details read-only, lets them edit fields and the avatar,
 * and saves them through ModifyUserInfoService. onCreate fills the views from intent extras first,
 * then requests the server profile, which showUserInfo copies into fields and views. Listener
 * classes share the package-private fields and call back into the protected methods. Avatar photos
 * come back through onActivityResult as photoFile, whose path saveUserInfo uploads.
 */
package cn.com.lanrerex.community.user;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.UserInfo;
import cn.com.lanrerex.community.user.service.GetUserInfoRequest;
import cn.com.lanrerex.community.user.service.GetUserInfoService;
import cn.com.lanrerex.community.user.service.ModifyUserInfoRequest;
import cn.com.lanrerex.community.user.service.ModifyUserInfoService;
import cn.com.lanrerex.community.util.AvatarPopupWindow;
import cn.com.lanrerex.community.util.BitmapUtil;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;

public class UserCommunityActivity extends BaseActivity {
	/**
	 * Starts as the icon URL from the intent and is overwritten by the server URL in showUserInfo.
	 */
	String imageUrl = "";
	/**
	 * Rebuilt on each save; only its first file is attached to the request.
	 */
	private ArrayList<File> imageFiles = new ArrayList<File>();
	public static String cachedImagePath;
	private Intent intent;
	private ImageView headImage;
	private GetUserInfoService getUserInfoService;
	private ModifyUserInfoService modifyUserInfoService;
	TextView birthdayText;
	TextView sexText;
	Context context;
	EditText nickNameEdit, signEdit, telephoneEdit;

	/**
	 * Sex code 0 shows the female text and avatar; saveUserInfo sends 1 for the male text and 0
	 * for anything else.
	 */
	public static final int SEX_FEMALE = 0;
	/**
	 * Item index does not match the sex codes: index 0 is the text that saveUserInfo turns into 1.
	 */
	private final static String[] SEX_OPTIONS = { "男", "女" };

	/**
	 * onActivityResult handles only REQUEST_CAMERA, REQUEST_CROP and code 5; other codes fall
	 * through to default.
	 */
	public static final int REQUEST_CAMERA = 1;// 相机拍照

	public static final int REQUEST_ALBUM = 2;

	public static final int REQUEST_CROP = 3; // 裁剪后的值

	public static final int REQUEST_PREVIEW = 4;

	public static final String MIME_TYPE_IMAGE = "image/*";

	/**
	 * month is zero-based as Calendar and DatePickerDialog use it; updateBirthdayText adds 1 when
	 * showing it.
	 */
	int year, month, day;
	AvatarPopupWindow imagePopup;
	File photoFile;
	private String nickName;
	private String iconUrl;
	private String signature;
	/**
	 * Birthday sent as the age field of the save request; showUserInfo seeds it from the server
	 * age.
	 */
	String requestAge;
	private int userId;
	/**
	 * Holds ";"-joined paths; after a crop it is reset to the single photo path and split into
	 * selectedImagePaths.
	 */
	public String imagePathJoined = "";
	private int sex;
	private String age;
	private String telephone;

	/**
	 * Stays null until a crop or code-5 result arrives; while null the save request carries no
	 * image.
	 */
	private String[] selectedImagePaths;
	UserInfo userInfo;
	Button btnEdit;

	/**
	 * Placeholder images cover loading, empty URL and failure; RGB_565 uses 2 bytes per pixel and
	 * IN_SAMPLE_POWER_OF_2 downsamples by powers of two.
	 */
	DisplayImageOptions manDisplayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sjhy_default_community_man)
			.showImageForEmptyUri(R.drawable.sjhy_default_community_man)
			.showImageOnFail(R.drawable.sjhy_default_community_man)
			.cacheOnDisc(true)
			.cacheInMemory(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	
	DisplayImageOptions womanDisplayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sjhy_default_community_woman)
			.showImageForEmptyUri(R.drawable.sjhy_default_community_woman)
			.showImageOnFail(R.drawable.sjhy_default_community_woman)
			.cacheOnDisc(true)
			.cacheInMemory(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	
	View.OnClickListener clickListener = new PhotoPickDialogListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sjhy_user_community);
		// Set before initViews, which reads resources through context.
		context = this;
		initViews();
		initData();// 初始化数据
		bindListeners();
		// Listeners are bound after initData sets the initial texts, so those texts do not trigger
		// the length watchers; the load runs last because it needs userId and the service from
		// initData.
		loadUserInfo();
	}

	/**
	 * The request runs asynchronously; its result reaches this activity through
	 * UserInfoLoadListener2.
	 */
	private void loadUserInfo() {
		GetUserInfoRequest request = new GetUserInfoRequest(userId);
		getUserInfoService.setRequest(request);
		getUserInfoService.request(new UserInfoLoadListener2(this));
	}

	protected void showUserInfo() {
		// Does nothing while userInfo is null. The signature field is never touched here, so it
		// keeps the intent's value.
		if (null != userInfo) {
			sex = userInfo.getSex();
			age = userInfo.getAge();
			telephone = userInfo.getTelephone();
			imageUrl = userInfo.getImageUrl();
			nickName = userInfo.getNickName();
		
			
			requestAge = age;// 请求服务用的生日

			 // Any sex value other than SEX_FEMALE shows the male text and default avatar.
			 if (sex == SEX_FEMALE) {
				 sexText.setText("女");
				 ImageLoader.getInstance().displayImage(imageUrl, headImage, womanDisplayOptions);
			 } else {
				 sexText.setText("男");
				 ImageLoader.getInstance().displayImage(imageUrl, headImage, manDisplayOptions);
			 }

			// An empty or "0" age shows a fixed default date; otherwise age is read as yyyyMMdd,
			// so "19900115" becomes 1990年01月15日.
			if (CommonUtils.isEmptyString(age) || "0".equals(age)) {
				birthdayText.setText("1990" + "年" + "01" + "月" + "01" + "日");
			} else {
				try {
					StringBuffer sb = new StringBuffer();
					sb.append(age.subSequence(0, 4) + "年");
					sb.append(age.subSequence(4, 6) + "月");// 拼接字符串
					sb.append(age.subSequence(6, 8) + "日");
					birthdayText.setText(sb.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				 
			}
			telephoneEdit.setText(telephone);
			if (CommonUtils.isEmptyString(nickName)) {
				nickNameEdit.setText("昵称");
			} else {
				try {
					// Replaces the field with the decoded name, so saveUserInfo later compares the
					// edited text against the decoded value; for example "Tom%20Lee" becomes "Tom
					// Lee".
					nickName = URLDecoder.decode(nickName,
							"UTF-8");
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				}// 汉字解码
				nickNameEdit.setText(nickName);

				// Caches the decoded nickname under USER_DB; commit writes synchronously.
				UserSession.getPreferences("USER_DB").edit()
						.putString("NICKNAME", nickName).commit();
			}
		}
	}

	/**
	 * Every field starts disabled with a white background, so the screen is read-only until
	 * editing is turned on.
	 */
	private void initViews() {
		nickNameEdit = (EditText) findViewById(R.id.tvNickName);
		nickNameEdit.setEnabled(false);
		headImage = (ImageView) findViewById(R.id.user_head_img);
		signEdit = (EditText) findViewById(R.id.tvSign);
		signEdit.setEnabled(false);
		
		
		
		CommonUtils.bindDoneKeyHandler(signEdit);
		btnEdit = (Button) findViewById(R.id.btnEdit);
		birthdayText = (TextView) findViewById(R.id.tvBirthday);
		birthdayText.setEnabled(false);
		sexText = (TextView) findViewById(R.id.tvSex);
		sexText.setEnabled(false);
		telephoneEdit = (EditText) findViewById(R.id.etTell);
		telephoneEdit.setEnabled(false);
		signEdit.setBackgroundColor(context.getResources().getColor(
				R.color.sjhy_white));
		birthdayText.setBackgroundColor(context.getResources().getColor(
				R.color.sjhy_white));
		telephoneEdit.setBackgroundColor(context.getResources().getColor(
				R.color.sjhy_white));
		nickNameEdit.setBackgroundColor(context.getResources().getColor(
				R.color.sjhy_white));
		sexText.setBackgroundColor(context.getResources().getColor(
				R.color.sjhy_white));

		setTitleText("个人资料");
		

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		getUserInfoService = new GetUserInfoService(context);
		modifyUserInfoService = new ModifyUserInfoService(context);
		// userId must be set here before loadUserInfo and saveUserInfo build their requests.
		userId = Integer.valueOf(UserSession.getUserId());
		intent = getIntent();
		// Extras give a first display before the server answers; the nickname is later replaced by
		// showUserInfo.
		if (intent != null) {
			iconUrl = intent.getStringExtra("USER_COMMUNITY_ICON");
			nickName = intent.getStringExtra("USER_COMMUNITY_NICKNAME");
			signature = intent.getStringExtra("USER_COMMUNITY_SIGNATURE");

			if (CommonUtils.isEmptyString(nickName)) {
				nickNameEdit.setText("昵称");
			} else {
				nickNameEdit.setText(nickName);
			}
			if (CommonUtils.isEmptyString(signature)) {
				signEdit.setText("说点什么吧~~~");
			} else {
				signEdit.setText(signature);
			}
			imageUrl = iconUrl;

		}
	}

	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		headImage.setOnClickListener(new AvatarClickListener(this));
		birthdayText.setOnClickListener(new ProfileActionListener(this));
		sexText.setOnClickListener(new SexTextClickListener(this));
		btnEdit.setOnClickListener(new UserCommunityEditToggleListener(this));
		
		nickNameEdit.addTextChangedListener(new NicknameLengthWatcher(this));
		signEdit.addTextChangedListener(new SignatureLengthWatcher(this));

	}

	protected void showSexDialog() {
		// The chosen index goes to GenderSelectListener.
		new AlertDialog.Builder(context).setItems(SEX_OPTIONS,
				new GenderSelectListener(this)).create().show();
	}

	protected void saveUserInfo() {
		String remark=signEdit.getText().toString();
		String telephone = telephoneEdit.getText().toString();

		String nickName = nickNameEdit.getText().toString();
		// Maps the shown sex text back to a code: the male text gives 1, anything else 0.
		int sex = "男".equals(sexText.getText().toString()) ? 1 : 0;
		// An empty nickname only shows a toast and sends nothing.
		if (CommonUtils.isEmptyString(nickName)) {
			CommonUtils.showShortToast(context, "昵称不能为空");
		} else {
			// An unchanged nickname is sent as an empty string: a stored "Tom" with "Tom" in the
			// field sends "".
			if (nickName.equals(this.nickName)) {
				nickName = "";
			}
			// The request is built only when the phone is empty or validatePhoneFormat returns
			// false; otherwise nothing is sent.
			if (CommonUtils.isEmptyString(telephone)
					|| !CommonUtils.validatePhoneFormat(context, "手机号",
							telephoneEdit)) {
				ModifyUserInfoRequest request = new ModifyUserInfoRequest(userId,
						 remark, requestAge, telephone, nickName, sex + "");
				 Log.d("+++++jdoe+++++", "userId: " + userId + "\n remark: " + remark
						 + "\n age: " + requestAge + "\n telephone: " + telephone
						 + "\n nickName: " + nickName + "\n sex: " + sex);
				request.setImageFlag("uploadFile");
				if (selectedImagePaths != null) {

					imageFiles.clear();
					for (int i = 0; i < selectedImagePaths.length; i++) {
						File avatarFile = new File(selectedImagePaths[i]);
						// 超过400KB的头像先压缩
						if (avatarFile.length() > 400*1024) {
							avatarFile = CommonUtils
									.saveBitmapToFile(CommonUtils
											.decodeSampledBitmap(selectedImagePaths[i]));
							imageFiles.add(avatarFile);
						} else {
							imageFiles.add(avatarFile);
						}

					}
					request.setBitmaps(this.imageFiles.get(0));
				}
				modifyUserInfoService.setRequest(request);
				// The save result is handled asynchronously by SaveProfileListener.
				modifyUserInfoService.request(new SaveProfileListener(this));
			}
		}
	}

	@SuppressWarnings("deprecation")
	protected void showBirthdayPicker() {
		Calendar calendar = Calendar.getInstance();
		// Parses the shown text by position: "1990年01月15日" gives year 1990, month 0 from "01"
		// minus 1, day 15. This works because 年 and 月 are one character each.
		String birthDate = birthdayText.getText().toString();
		// An empty text opens the picker on today's date.
		if (CommonUtils.isEmptyString(birthDate)) {
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		} else {
			year = Integer.valueOf(birthDate.substring(0, 4));
			month = Integer.valueOf(birthDate.substring(5, 7)) - 1;
			day = Integer.valueOf(birthDate.substring(8, 10));
		}

		new DatePickerDialog(context, new BirthDateSetListener(this), year,
				month, day).show();
	}

	protected void updateBirthdayText() {
		// Converts the zero-based month and zero-pads both parts: month 0 and day 5 give "01" and
		// "05".
		String sMonth = month + 1 < 10 ? "0" + (month + 1) : "" + (month + 1);
		String sDay = day < 10 ? "0" + day : day + "";
		String dBirthdayFormat = year + "年" + sMonth + "月" + sDay + "日";
		birthdayText.setText(dBirthdayFormat);
	}

	/**
	 * * 裁剪返回
	 */
	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		// Cancelled or failed results are ignored, leaving the current avatar and paths.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CAMERA:
			// A camera photo is passed to the crop activity; if the file is missing, the user is
			// told to use the album instead.
			if (photoFile != null && photoFile.exists()) {
				startActivityForResult(CommonUtils.buildCropIntent(
						"com.android.camera.action.CROP",
						Uri.fromFile(photoFile), "4"), REQUEST_CROP);
				break;
			}
			CommonUtils.showShortToast(context, "请从相册选取相片");
			break;
		case REQUEST_CROP:
		// Request code 5 takes the same path as REQUEST_CROP.
		case 5:
			if (photoFile != null) {
				// Reset before appending, so the split gives a one-element array holding just this
				// photo.
				imagePathJoined = "";
				imagePathJoined += photoFile.getPath() + ";";
				Log.i("info", "图片地址file.getpath：" + imageUrl);
				selectedImagePaths = imagePathJoined.split(";");

				// The first decode reads only the image size; the sample size from BitmapUtil then
				// lets the second decode load a smaller bitmap.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(photoFile.getPath(), options);
				options.inSampleSize = BitmapUtil.calcPowerOfTwoSampleSize(
						options, -1, 16384);
				options.inJustDecodeBounds = false;
				Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getPath(),
						options);
				headImage.setImageBitmap(bitmap);
			} else {
				CommonUtils.showShortToast(context, "图片裁剪失败");
			}
			break;
		default:
			break;
		}

	}

	// 裁剪图片方法实现
	public void cropImage(Uri uri) {
		// 调用系统中自带的图片剪裁
		Intent intent = new Intent("com.android.camera.action.CROP");
		// Asks the system crop activity for a 64 by 64 square with the bitmap returned in the
		// result; the REQUEST_CROP branch reads photoFile rather than that data.
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// 输出图片大小
		intent.putExtra("outputX", 64);
		intent.putExtra("outputY", 64);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_CROP);
	}

	@Override
	protected void onDestroy() {
		// Deletes the photo file when the screen is destroyed, so later screens cannot rely on it.
		super.onDestroy();
		if (photoFile != null && photoFile.exists()) {
			photoFile.delete();
		}
	}
}
