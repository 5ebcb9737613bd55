/*
 * Screen for adding a new family member, or editing one passed in as a FamilyMember intent extra.
 * onCreate loads the relation list and drops its self entry (relationId "0"). initViews then picks
 * Add or Update mode and fills the fields, and their starting values are saved so that back
 * navigation can detect unsaved edits. The avatar comes from a picker activity as a preset URL or
 * shot URI, or goes through a crop request (code 3) whose bitmap is uploaded as base64 JPEG by
 * UploadAvatarTask. saveMember validates the name and relation against the app's cached member
 * list before running MemberOperationTask in the chosen mode.
 */
package cn.com.lanrerex.kkzx;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.devices.widget.AlertDialogHelper;
import cn.com.lanrerex.kkzx.member.PhoneBookActivity;
import cn.com.lanrerex.kkzx.member.SelectAvatorActivity;
import cn.com.lanrerex.kkzx.member.bean.PhoneBookContact;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.db.TjbgDatabaseManager;
import cn.com.lanrerex.patient.dialog.DatePickerPopup;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.dialog.PopupHelper;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.MemberRelation;
import cn.com.lanrerex.patient.enumclass.OperationType;
import cn.com.lanrerex.patient.enumclass.SelectAvatorType;
import cn.com.lanrerex.patient.task.MemberOperationTask;
import cn.com.lanrerex.patient.util.BitmapUtil;
import cn.com.lanrerex.patient.util.DateUtil;
import cn.com.lanrerex.patient.util.FileUtils;
import cn.com.lanrerex.patient.util.FormatUtil;
import cn.com.lanrerex.patient.util.ImageLoader2;
import cn.com.lanrerex.patient.util.KeyboardUtil;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;
import cn.com.lanrerex.patient.widget.RoundImageView;

import com.lanrerex.kkol.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 添加成员界面
 */
public class AddMemberActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set to this activity in onCreate and reused for toasts, dialogs and the date picker.
	 */
	private Context context;

	/**
	 * Request codes matched against requestCode in onActivityResult; each one pairs with one
	 * startActivityForResult call below.
	 */
	private static final int REQUEST_CAMERA = 1;// 从拍照获取图片
	private static final int REQUEST_GALLERY = 2;// 从图库获取图片
	/**
	 * The crop launches and the result switch use the literal 3, which equals this value.
	 */
	private final int REQUEST_CROP = 3;// 从拍照获取图片 的裁剪
	private static final int REQUEST_PHONE_BOOK = 4;// 从手机电话簿获取电话号码
	private static final int REQUEST_AVATAR = 5;// 选择头像
	private final int REQUEST_MIN_SIZE = 100;

	public static final String EXTRA_DATA_KEY = "EXTRA_DATA";
	/**
	 * Preset avatar URLs stored into avatarUrl when a preset is picked, so the saved member
	 * carries a server URL rather than the local drawable shown on screen.
	 */
	public static final String DEFAULT_AVATAR_MIDDLE_MEN = "http://photos.example/InterFace/WebService/PerPhoto/20160120025125.JPG";
	public static final String DEFAULT_AVATAR_MIDDLE_WOMEN = "http://photos.example/InterFace/WebService/PerPhoto/20160120030400.JPG";
	public static final String DEFAULT_AVATAR_OLD_MEN = "http://photos.example/InterFace/WebService/PerPhoto/20160120030515.JPG";
	public static final String DEFAULT_AVATAR_OLD_WOMEN = "http://photos.example/InterFace/WebService/PerPhoto/20160120030554.JPG";
	public static final String DEFAULT_AVATAR_BOY = "http://photos.example/InterFace/WebService/PerPhoto/20160120030643.JPG";
	public static final String DEFAULT_AVATAR_GIRL = "http://photos.example/InterFace/WebService/PerPhoto/20160120030726.JPG";
	public static final String DEFAULT_AVATAR_OTHER = "http://photos.example/InterFace/WebService/PerPhoto/20160120030805.JPG";

	// ====================
	private Handler handler;
	/**
	 * Only assigned by getRequestHelper; onDestroy closes and clears it when set.
	 */
	private TjbgDatabaseManager requestHelper;
	// ====================

	// ====================
	private RoundImageView avatarImage;// 头像
	private EditText nicknameEdit;// 昵称
	private EditText phoneEdit;// 电话号码
	private TextView readPhoneText;
	
	TextView birthdayText;// 生日
	
	TextView relationText;// 关系
	RelativeLayout manLayout;
	RelativeLayout womanLayout;// 性别
	// ====================

	// 弹出关系对话框相关信息=========
	private TextView manText;
	private TextView womanText;
	/**
	 * Loaded from the relation text file with the self entry removed; in Add mode its first
	 * element is the default relation, and it backs the relation popup.
	 */
	List<MemberRelation> relations;
	/**
	 * Null means Add mode until saveMember creates one; otherwise it is the member being edited,
	 * received from the intent.
	 */
	FamilyMember member;
	PopupWindow popupWindow;
	/**
	 * Must be non-null for saveMember to proceed; in Update mode it is rebuilt from the member's
	 * relation and relationId.
	 */
	MemberRelation selectedRelation;
	/**
	 * Holds the trimmed text of the man or woman label, or member.gender when editing, and is
	 * saved as-is.
	 */
	private String gender;
	// 弹出关系对话框相关信息=========
	private String ownerName = "";

	/**
	 * Read by cropCameraPhoto after a REQUEST_CAMERA result to build the crop source URI.
	 */
	private File photoFile;

	// 生日相关
	int year;
	int month;
	int day;
	DatePickerPopup datePicker;
	/**
	 * Snapshots taken right after initViews; onClickHeadLeft compares the views against them to
	 * decide whether to confirm discarding.
	 */
	private Drawable originalAvatar;
	private String originalRelation;
	private String originalBirthday;

	/**
	 * The URL written into member.avatarUrl on save; replaced by a preset choice, a shot URI or a
	 * successful upload.
	 */
	private String avatarUrl;

	private OperationType operationType;

	private String originalNickname;
	/**
	 * Once set true it is never reset, so every later back press asks for confirmation.
	 */
	private boolean modified = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_add_member);
		setRightButtonIcon(R.drawable.device_selector_finish);

		context = this;

		// Leaves before app.getUserInfo() is read when no user is logged in.
		if (!app.isLoggedIn()) {
			finish();
			return;
		}

		handler = new Handler();
		ownerName = app.getUserInfo().userName;
		member = (FamilyMember) getIntent().getSerializableExtra(FamilyMember.class.getSimpleName());
		// The self relation is removed before initViews, because Add mode preselects
		// relations.get(0).
		relations = FileUtils.loadMemberRelations("MemberRelation.txt", context);

		removeSelfRelation();

		initViews();

		// Taken after initViews, so values prefilled from the member in Update mode are not
		// counted as edits.
		originalNickname = nicknameEdit.getText().toString();
		originalAvatar = avatarImage.getDrawable();
		originalRelation = relationText.getText().toString();
		originalBirthday = birthdayText.getText().toString();

		// Keeps the existing avatar URL for an edit that picks no new avatar; in Add mode it stays
		// null until one is chosen.
		if (member != null) {
			avatarUrl = member.avatarUrl;
		}
	}

	/**
	 * 从关系列表中删除自己
	 */
	private void removeSelfRelation() {

		// A null or empty list is left untouched.
		if (relations == null || relations.size() == 0)
			return;

		int count = relations.size();
		int selfPosition = -1;
		for (int i = 0; i < count; i++) {
			MemberRelation entry = relations.get(i);
			// relationId "0" marks the self relation; only the first match is removed.
			if (entry != null && !TextUtils.isEmpty(entry.relationId) && entry.relationId.equals("0")) {

				selfPosition = i;
				break;
			}
		}

		if (selfPosition >= 0 && selfPosition < count) {

			relations.remove(selfPosition);
		}
	}

	@Override
	public void onClickHeadLeft(View v) {
		// Each field is compared with its snapshot; the avatar is compared by drawable reference,
		// so any new drawable set on the view counts as a change.
		if (!originalNickname.equals(nicknameEdit.getText().toString()))
			modified = true;
		if (originalAvatar != null && originalAvatar != avatarImage.getDrawable())
			modified = true;
		if (!originalRelation.equals(relationText.getText().toString()))
			modified = true;
		if (!originalBirthday.equals(birthdayText.getText().toString()))
			modified = true;

		// With no change the screen closes at once; otherwise "是" finishes and "否" just dismisses
		// the dialog.
		if (!modified) {
			finish();
		} else {
			new AlertDialogHelper(this).setMessage("确认放弃?").setPositiveButton("是", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}).setNegativeButton("否", null).show();
		}
	}

	@Override
	public void onBackPressed() {
		// The hardware back key goes through the same unsaved-change check as the header back
		// button.
		onClickHeadLeft(null);
	}

	@Override
	public void onClickHeadRight(View v) {
		super.onClickHeadRight(v);
		// The header right button saves the member.
		saveMember();
	}

	private void initViews() {
		avatarImage = (RoundImageView) findViewById(R.id.ImageView1);
		nicknameEdit = (EditText) findViewById(R.id.edt_nicheng);
		phoneEdit = (EditText) findViewById(R.id.edt_phone);
		readPhoneText = (TextView) findViewById(R.id.read_phone);
		// Underlines the phone-book link text.
		readPhoneText.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
		birthdayText = (TextView) findViewById(R.id.tv_csny);
		relationText = (TextView) findViewById(R.id.tv_relation);
		manLayout = (RelativeLayout) findViewById(R.id.layout_gender_man);
		womanLayout = (RelativeLayout) findViewById(R.id.layout_gender_woman);
		manText = (TextView) findViewById(R.id.tv_gender_man);
		womanText = (TextView) findViewById(R.id.tv_gender_woman);

		// No member extra selects Add mode with default values.
		if (member == null) {
			// 添加成员

			operationType = OperationType.Add;

			setHeadTitle(R.string.add_member);

			if (relations != null && relations.size() != 0) {

				// After removeSelfRelation, the first remaining relation becomes the default.
				selectedRelation = relations.get(0);

				relationText.setText(TextUtils.isEmpty(selectedRelation.relation) ? "" : selectedRelation.relation);
			}

			// Gender defaults to the man label's text, matching the selected man layout.
			gender = manText.getText().toString().trim();
			setGenderSelected(true);

			// The birthday defaults to today, stored in year, month and day.
			setToday();
			birthdayText.setText(DateUtil.formatYmd(year, month, day));

			initDatePicker();
		} else {
			// 修改成员

			operationType = OperationType.Update;

			setHeadTitle(R.string.edit_member);

			ImageLoader2.displayImage(avatarImage, member.avatarUrl);
			nicknameEdit.setText(member.nickname);
			phoneEdit.setText(member.phone);

			// Fills year, month and day from the stored string, falling back to today on empty or
			// unparseable input.
			parseBirthday(member.birthday);

			birthdayText.setText(DateUtil.formatYmd(year, month, day));

			// Calendar months are 0-based, hence month - 1; a month-only birthday (day 0) is shown
			// on the 1st, because the picker needs a real day.
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.MONTH, month - 1);
			c.set(Calendar.DAY_OF_MONTH, day == 0 ? 1 : day);
			initDatePicker();
			datePicker.setDate(c);

			relationText.setText(member.relation);

			selectedRelation = new MemberRelation();
			selectedRelation.relation = member.relation;
			selectedRelation.relationId = member.relationId;

			gender = member.gender;

			// Only an exact match with the man string selects man; any other value, null included,
			// selects woman.
			if (getString(R.string.choose_sex_man).equals(gender)) {
				setGenderSelected(true);
			} else {
				setGenderSelected(false);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CAMERA:
				// 拍照获取图片完成
				cropCameraPhoto();
				break;
			case REQUEST_GALLERY:
				// 从图库获取图片完成
				DebugLog.printLong("使用图库获取的照片uri：" + data.getData());
				startCropFromGallery(data.getData());
				break;
			// Result of both crop launches, startCropOutput and startCropFromGallery, which return
			// the bitmap in the "data" extra.
			case 3:
				// 裁剪完毕保存位置
				DebugLog.printLong("修剪完毕保存位置：" + String.valueOf(data.getParcelableExtra("data")));
				// 获取压缩图像
				Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
				// The cropped bitmap is scaled to 90x90, compressed to JPEG at quality 80 and
				// base64-encoded for the upload task; the avatar view changes only once the upload
				// succeeds.
				bitmap = BitmapUtil.scaleBitmap(bitmap, 90, 90);
				// 读取图像内容
				// 1、压缩图像
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
				byte[] bytes = outputStream.toByteArray();
				new UploadAvatarTask(bitmap).execute(org.codec.base64.Base64Encoder.encode(bytes));
				break;
			case REQUEST_PHONE_BOOK:
				// 获取电话号码完成
				PhoneBookContact phoneBook = (PhoneBookContact) data.getSerializableExtra("data");
				phoneEdit.setText(phoneBook.getPhoneNumber());
				break;
			case REQUEST_AVATAR:
				// 选择头像完成
				int selectTypeIndex = Integer.valueOf(data.getIntExtra("select_avator_type", 0));
				SelectAvatorType selectType = SelectAvatorType.fromValue(selectTypeIndex);
				DebugLog.printLong("选择类型： " + selectType.getName());
				switch (selectType) {
				case MIDDLE_MEN:
					avatarImage.setImageResource(R.drawable.device_member_select_avator_middle_men);
					avatarUrl = DEFAULT_AVATAR_MIDDLE_MEN;

					break;
				case MIDDLE_WOMEN:
					avatarImage.setImageResource(R.drawable.device_member_select_avator_middle_women);
					avatarUrl = DEFAULT_AVATAR_MIDDLE_WOMEN;
					break;
				case OLD_MEN:
					avatarImage.setImageResource(R.drawable.device_member_select_avator_old_men);
					avatarUrl = DEFAULT_AVATAR_OLD_MEN;
					break;
				case OLD_WOMEN:
					avatarImage.setImageResource(R.drawable.device_member_select_avator_old_women);
					avatarUrl = DEFAULT_AVATAR_OLD_WOMEN;
					break;
				case BOY_CHILD:
					avatarImage.setImageResource(R.drawable.device_member_select_avator_boy_child);
					avatarUrl = DEFAULT_AVATAR_BOY;
					break;
				case GIRL_CHILD:
					avatarImage.setImageResource(R.drawable.device_member_select_avator_girl_child);
					avatarUrl = DEFAULT_AVATAR_GIRL;
					break;
				case OTHER:
					avatarImage.setImageResource(R.drawable.device_member_select_avator_other);
					avatarUrl = DEFAULT_AVATAR_OTHER;
					break;
				// A shot avatar arrives as a URI string; when it differs from a non-null current
				// avatarUrl, RESULT_OK is set for the caller before the URL is replaced and
				// displayed.
				case SHOOT:
					// uri
					String uri = data.getStringExtra("select_shoot_uri");
					DebugLog.printLong("++++++ceshi+++++: " + uri);
					if (avatarUrl != null && uri != null && !avatarUrl.equals(uri)) {
						setResult(RESULT_OK);
					}
					avatarUrl = uri;
					ImageLoader2.displayImage(avatarImage, avatarUrl);
					break;
				default:
					break;
				}
				break;
			}
		}
	}

	/**
	 * 修剪照片
	 */
	private void cropCameraPhoto() {
		// Builds a file URI from photoFile, which the camera request is expected to have filled.
		Uri uri = Uri.fromFile(photoFile);
		if (uri != null) {
			startCropOutput(uri);
		}
	}

	/**
	 * 调用修剪照相机照相的图片
	 * 
	 * @param uri
	 */
	private void startCropOutput(Uri uri) {
		DebugLog.printLong("启动修剪照片的uri是：" + uri);
		try {
			// Requests a square (1:1) crop at 80x80 with return-data so the bitmap comes back in
			// the "data" extra; EXTRA_OUTPUT writes over the same file. If launching throws, for
			// example when no app handles the crop action, a toast is shown instead.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 80);
			intent.putExtra("outputY", 80);
			intent.putExtra("scale", true);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			intent.putExtra("return-data", true);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 输出图片的格式
			intent.putExtra("noFaceDetection", true); // no face detection
			startActivityForResult(intent, 3);
		} catch (Exception e) {
			DebugLog.printLong("启动修剪照片的软件出错");
			ToastUtil.showToast(context, "启动修剪照片的软件出错");
			DebugLog.logException(e);
		}
	}

	/**
	 * 调用修剪本地图片
	 * 
	 * @param uri
	 */
	private void startCropFromGallery(Uri uri) {
		DebugLog.printLong("启动修剪照片的uri是：" + uri);
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			// Unlike the camera path, only the data URI is set, without a MIME type or output
			// file; the result still returns through the "data" extra.
			intent.setData(uri);
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 80);
			intent.putExtra("outputY", 80);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 3);
		} catch (Exception e) {
			DebugLog.printLong("启动修剪照片的软件出错");
			ToastUtil.showToast(context, "启动修剪照片的软件出错");
			DebugLog.logException(e);
		}
	}

	final void initDatePicker() {

		// Created once; Update mode then moves it to the member's birthday through setDate.
		if (datePicker == null) {

			datePicker = new DatePickerPopup(context, findViewById(R.id.root), new PickerResultListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		// Copies the current avatarUrl into the member before opening the picker, so it sees the
		// latest choice; in Add mode a null member is passed.
		case R.id.layout_imageView1:
			// 设置头像,选择类型
			intent = new Intent(this, SelectAvatorActivity.class);
			if (member != null)
				member.avatarUrl = avatarUrl;
			intent.putExtra(FamilyMember.class.getSimpleName(), member);
			startActivityForResult(intent, REQUEST_AVATAR);
			break;
		case R.id.read_phone:
			// 电话簿
			intent = new Intent(this, PhoneBookActivity.class);
			startActivityForResult(intent, REQUEST_PHONE_BOOK);
			break;
		case R.id.tv_relation:
			// 选择关系
			KeyboardUtil.hideSoftInput(activity);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					showRelationPopup();
				}
			}, 0);
			break;
		case R.id.tv_csny:
			KeyboardUtil.hideSoftInput(activity);

			// Runs AddMemberRefreshRunnable 100 ms after hiding the keyboard.
			handler.postDelayed(new AddMemberRefreshRunnable(this), 100);
			break;
		case R.id.layout_gender_man:
			gender = manText.getText().toString().trim();
			setGenderSelected(true);
			break;
		case R.id.layout_gender_woman:
			gender = womanText.getText().toString().trim();
			setGenderSelected(false);
			break;
		default:
			break;
		}
	}

	/**
	 * true selects the man layout and false the woman layout, so exactly one of them is selected.
	 */
	void setGenderSelected(boolean b) {
		manLayout.setSelected(b);
		womanLayout.setSelected(!b);
	}

	/**
	 * 保存成员编辑内容
	 */
	private void saveMember() {
		// Checks run in order (empty name, login, duplicate or "自己", special characters,
		// relation); the first failure shows a toast and nothing is saved.
		String nickname = nicknameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();

		if (TextUtils.isEmpty(nickname)) {
			ToastUtil.showToast(context, "请输入姓名");
		} else if (!app.isLoggedIn()) {
			finish();
		} else {

			// 检查 姓名是否已存在=======================================bigen==
			GetMemberListResult result = app.getMemberList();
			// Duplicate names are checked only against the app's cached member list; with no cache
			// every name passes.
			boolean isNicknameExsit = false;

			if (result != null && result.members != null && result.members.size() > 0) {

				// Add mode compares against every cached member except the same object reference.
				if (OperationType.Add.equals(operationType)) {

					for (FamilyMember familyMember : result.members) {

						if (familyMember != null && familyMember != member) {

							if (nickname.equals(familyMember.nickname)) {

								isNicknameExsit = true;
							}
						}
					}
				} else if (OperationType.Update.equals(operationType)) {

					// Update mode skips the member with the same id, and also any cached entry
					// whose id is empty.
					for (FamilyMember familyMember : result.members) {

						if (familyMember != null && member != null) {

							if (!TextUtils.isEmpty(familyMember.id) && !familyMember.id.equals(member.id))
								if (nickname.equals(familyMember.nickname)) {

									isNicknameExsit = true;
								}
						}
					}
				}

			}

			// 检查 姓名是否已存在=======================================end====

			if (isNicknameExsit || "自己".equals(nickname)) {

				ToastUtil.showToast(context, "该姓名已存在");
			} else {

				if (FormatUtil.hasSpecialChar(nicknameEdit.getText().toString())) {

					ToastUtil.showToast(context, "姓名不能有特殊符号");
				} else {

					if (selectedRelation == null) {
						ToastUtil.showToast(context, "请选择关系");
					} else {
						// In Add mode the new FamilyMember is created here, so the member field is
						// non-null from the first save attempt on.
						if (member == null) {
							member = new FamilyMember();
						}
						member.nickname = FormatUtil.getText(nicknameEdit);
						member.ownerName = ownerName;
						member.relationId = selectedRelation.relationId;
						member.relation = selectedRelation.relation;
						// selfFlag "0" marks the saved entry as a non-self member.
						member.selfFlag = "0";
						// Converts the year, month and day fields back to the stored string form.
						member.birthday = formatBirthday();
						member.gender = gender;
						member.avatarUrl = avatarUrl;
						member.phone = phone;

						if (OperationType.Add.equals(operationType)) {

							DebugLog.logError("添加成员输入参数实体: " + "" + member.toString());
							// Add and Update differ only in operation type and callback; both pass
							// a "saving" progress dialog to the task.
							new MemberOperationTask(context, member, OperationType.Add, new AddMemberCallback(this), createProgressDialog(context, context.getString(R.string.saving))).execute();

						} else if (OperationType.Update.equals(operationType)) {

							DebugLog.logError("修改成员输入参数实体: " + "" + member.toString());
							new MemberOperationTask(context, member, OperationType.Update, new MemberEditResultCallback(this), createProgressDialog(context, context.getString(R.string.saving))).execute();
						}
					}
				}
			}

		}

	}

	/**
	 * Never returns null; a missing members list is replaced with an empty one, and in the second
	 * case that is written into the application's cached result.
	 */
	final GetMemberListResult getMemberData() {

		PatientApplication app = (PatientApplication) getApplication();
		GetMemberListResult result = app.getMemberList();

		if (result == null) {

			result = new GetMemberListResult();
			result.members = new ArrayList<FamilyMember>();

			return result;
		} else {

			if (result.members == null) {

				result.members = new ArrayList<FamilyMember>();
			}
		}

		return result;
	}

	/**
	 * 获取数据库实例
	 */
	final TjbgDatabaseManager getRequestHelper() {

		// Looks up the singleton on every call and keeps it so onDestroy can close it.
		requestHelper = TjbgDatabaseManager.getInstance(context);
		return requestHelper;
	}

	@Override
	protected void onDestroy() {
		// The database helper is closed before the superclass teardown.
		if (requestHelper != null) {

			requestHelper.close();
			requestHelper = null;
		}

		super.onDestroy();
	}

	private Dialog createProgressDialog(Context context, String message) {

		return DialogHelper.getInstance.createHttpingDialog(context, message);
	}

	/**
	 * The constructor runs on the calling thread and shows a blocking upload dialog;
	 * doInBackground uploads the base64 string, and onPostExecute closes the dialog and applies
	 * the result on the UI thread.
	 */
	private class UploadAvatarTask extends AsyncTask<String, Void, ApiResult> {

		private Bitmap bitmap;
		private BackBlockingDialog progressDialog;

		public UploadAvatarTask(Bitmap bitmap) {
			this.bitmap = bitmap;
			progressDialog = new BackBlockingDialog(AddMemberActivity.this, R.style.FullScreenDialog, R.layout.dialog_httping);
			progressDialog.show();
			progressDialog.setTextResById(R.id.simple_dialog_title, R.string.uploading);
		}

		@Override
		protected ApiResult doInBackground(String... params) {
			return uploadImage(params);
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			handleUploadResult(result);
		}

		protected ApiResult uploadImage(String... params) {

			// Uploads with type "3" and format "JPG"; an empty id is sent while no member exists
			// yet.
			if (member == null)
				return ApiClient.getInstance().uploadPhoto(params[0], "3", "", "JPG");
			else
				return ApiClient.getInstance().uploadPhoto(params[0], "3", member.id, "JPG");
		}

		protected void handleUploadResult(ApiResult result) {
			progressDialog.cancel();
			// A null result means the network failed; code 0 shows the cropped bitmap, stores the
			// returned URL and sets result code 1 with it as "url"; any other code shows the
			// server message.
			if (result == null) {
				ToastUtil.showNetworkError(AddMemberActivity.this);
			} else {
				if (result.code == 0) {
					// 1、设置为本地上传
					avatarImage.setImageBitmap(bitmap);
					avatarUrl = result.url;
					DebugLog.printLong("设置新的医生照片地址：" + ",设置后：" + avatarUrl);

					ToastUtil.showLongToast(AddMemberActivity.this, "上传成功!");
					Intent intent = new Intent();
					intent.putExtra("url", avatarUrl);
					setResult(1, intent);

				} else {
					ToastUtil.showMessageOrDefault(AddMemberActivity.this, result.message);
				}
			}
		}

	}

	/**
	 * Fills year, month (1-based) and day with the current date and returns it formatted.
	 */
	private String setToday() {

		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
		return DateUtil.formatYmd(year, month, day);
	}

	/**
	 * 显示关系菜单窗口
	 */
	final void showRelationPopup() {
		// The popup is built once and reused, so it always shows the relation list as it stood on
		// first open.
		if (popupWindow == null) {

			popupWindow = new PopupHelper().createMemberPopup(activity, relations, 40, new AddMemberClickListener(this), new AddMemberClickListener2(this), new AddMemberItemClickListener(this));
		}

		if (popupWindow != null) {

			// Applies a transparent background each time and shows the popup at the bottom center
			// of the window that holds the back button.
			PopupHelper.applyPopupStyle(popupWindow, new ColorDrawable(0));

			popupWindow.showAtLocation((View) findViewById(R.id.btn_left), Gravity.BOTTOM | Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * 隐藏菜单窗口
	 * 
	 * @param popupWindow
	 */
	void dismissPopup(PopupWindow popupWindow) {

		// Skips dismissal when the popup is null, already hidden, or the activity is finishing.
		if (popupWindow != null && popupWindow.isShowing() && !isFinishing()) {

			popupWindow.dismiss();
		}
	}

	private void parseBirthday(String birthday) {

		try {
			// Empty input means today; 6 digits are read as yyyyMM with day 0, 8 digits as
			// yyyyMMdd; other lengths or non-numeric text (the valueOf exception) also fall back
			// to today.
			if (TextUtils.isEmpty(birthday)) {
				setToday();
			} else if (birthday.length() == 6) {

				// For a 6-digit value d, the year is d / 100 and the month is d % 100; the ranges
				// of these parts are not checked.
				int date = Integer.valueOf(birthday);
				year = date / 100;
				month = date % 100;
				day = 0;
			} else if (birthday.length() == 8) {
				int date = Integer.valueOf(birthday);

				// For an 8-digit value d, the day is d % 100, the month is (d / 100) % 100 and the
				// year is d / 10000.
				day = date % 100;
				month = (date / 100) % 100;
				year = ((date / 100) / 100);
			} else {

				setToday();
			}
		} catch (Exception e) {

			setToday();
		}
	}

	private String formatBirthday() {

		// The inverse of parseBirthday: a non-positive year or month gives ""; day 0 gives year *
		// 100 + month, so month 3 ends in "03"; otherwise year * 10000 + month * 100 + day, so
		// month 3 and day 9 add 309.
		if (year > 0 && month > 0) {

			if (day == 0) {

				return Integer.toString(year * 100 + month);
			} else {

				return Integer.toString(year * 10000 + month * 100 + day);
			}
		} else {

			return "";
		}
	}

	/**
	 * Held statically, so it stays set across activity instances until replaced through the
	 * setter.
	 */
	static MemberSavedListener memberSavedListener;

	public static void setMemberSavedListener(MemberSavedListener memberSavedListener) {
		AddMemberActivity.memberSavedListener = memberSavedListener;
	}

	public interface MemberSavedListener {

		void onMemberSaved(FamilyMember member);
	}

}
