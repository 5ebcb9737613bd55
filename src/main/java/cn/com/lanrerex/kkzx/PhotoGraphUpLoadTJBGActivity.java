/*
 * Lets the user create or edit a photo-based checkup report: patient, report type, exam date,
 * checking institution, and up to MAX_PHOTO_COUNT photos taken with the camera or picked from
 * files. A new report is saved with an EntityQueryTask2 request built by buildAddRecord. An
 * existing ReportData opens read-only: loadPhotos reads its attachments from TjbgDatabaseManager
 * and queries the server, and handleServiceMessage merges the server list with local paths,
 * rewrites the database and hands images flagged "Y" to DownAndUpLoadService. Status messages from
 * that service arrive on clientMessenger, are copied and run on a cached thread pool as
 * UploadTask, and UI updates go back through uiHandler. The adapter's item list, selectedPaths,
 * importedPaths and mTJ_TJBG_LR are shared by all of these paths.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.adapter.NicknameAdapter2;
import cn.com.lanrerex.patient.adapter.PhotoGridAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.callback.StringCallback;
import cn.com.lanrerex.patient.common.AnalyticsHelper;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.DeviceUtils;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.db.TjbgDatabaseManager;
import cn.com.lanrerex.patient.dialog.DatePickerPopup;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.dialog.DialogHelper2;
import cn.com.lanrerex.patient.dialog.ExitTipsDialog;
import cn.com.lanrerex.patient.dialog.PopupHelper;
import cn.com.lanrerex.patient.dialog.SaveDataDialogFragment;
import cn.com.lanrerex.patient.dialog.ShareDialogFragment;
import cn.com.lanrerex.patient.dialog.TextDialogFragment;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.entity.GetDoctorListRequest;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.OperateReportImageParam;
import cn.com.lanrerex.patient.entity.ReportData;
import cn.com.lanrerex.patient.entity.ReportImageDetailResults;
import cn.com.lanrerex.patient.entity.ReportImageDetialParm;
import cn.com.lanrerex.patient.entity.StatusJson;
import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;
import cn.com.lanrerex.patient.enumclass.DzdaViewType;
import cn.com.lanrerex.patient.enumclass.OperationType;
import cn.com.lanrerex.patient.enumclass.ReportType;
import cn.com.lanrerex.patient.enumclass.TJBG_FXLBType;
import cn.com.lanrerex.patient.service.DownAndUpLoadService;
import cn.com.lanrerex.patient.task.EntityQueryTask;
import cn.com.lanrerex.patient.task.EntityQueryTask2;
import cn.com.lanrerex.patient.task.ReportTask;
import cn.com.lanrerex.patient.ui.DoctorListActivity;
import cn.com.lanrerex.patient.util.BitmapUtils2;
import cn.com.lanrerex.patient.util.DateUtil;
import cn.com.lanrerex.patient.util.FileUtils;
import cn.com.lanrerex.patient.util.FormatUtil;
import cn.com.lanrerex.patient.util.FragmentUtil;
import cn.com.lanrerex.patient.util.HtmlTextUtils;
import cn.com.lanrerex.patient.util.KeyboardUtil;
import cn.com.lanrerex.patient.util.MessageCopier;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.util.StringUtils;
import cn.com.lanrerex.patient.util.UploadUtil;
import cn.com.lanrerex.patient.widget.DragGridView;

import com.lanrerex.kkol.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoGraphUpLoadTJBGActivity extends ShareActivity2 implements
		View.OnClickListener, StringCallback {

	/**
	 * Filled in onCreate only when the app reports a login, and fetched again lazily by
	 * checkRequiredFields; its memberId becomes param.reportNumber, or an empty string while it is
	 * null.
	 */
	ConsultantLoginResult currentUser;

	/**
	 * Static, so every instance shares the same reference; it is reassigned on each onCreate and
	 * read for login state and the cached member list.
	 */
	static PatientApplication mApp;

	public static final String TAG = PhotoGraphUpLoadTJBGActivity.class
			.getSimpleName();

	/**
	 * Holds the last instance handed out by getDatabaseHelper, so that onDestroy has something to
	 * close.
	 */
	private TjbgDatabaseManager databaseHelper;

	// 拍照及选择自相册
	private static final int REQUEST_CAMERA = 1;
	/**
	 * Has the same value 3 as REQUEST_GALLERY, so both names reach the same onActivityResult case,
	 * which calls handleGalleryResult.
	 */
	private static final int REQUEST_PHOTO_PICK = 3;
	/**
	 * Result code from CameraSurfaceViewActivity for REQUEST_CAMERA_CAPTURE that sends the
	 * returned file list to handlePickedFiles; RESULT_CAMERA_ALBUM instead opens the album picker.
	 */
	public static final int RESULT_CAMERA_DONE = 108;
	// 文件选择器打开请求码
	public static final int REQUEST_IMAGE_LIST = 31;
	// 文件选择器数据返回值
	public static final int RESULT_IMAGE_LIST_OK = 32;
	/**
	 * Posted to uiHandler with the ReportImageDetailResults after UploadTask gets a success status
	 * from operateReportImage.
	 */
	public static final int MSG_SAVE_RESULT = -11;
	public static final int MSG_IMAGE_REMOVED = -12;
	// 图片批量上传的消息
	public static final int MSG_UPLOAD_PHOTOS = -13;
	// 同步图片本地路径的消息
	public static final int MSG_SYNC_PATHS = -14;
	/**
	 * Sent to uiHandler by handleUploadFinished once the service reports that an upload has ended.
	 */
	public static final int MSG_REFRESH_LIST = -15;

	public static final int MSG_RETRY_UPLOAD = -21;

	public static final int MSG_RESTORE_STATE = -22;

	public static final int REQUEST_GALLERY = 3;

	/**
	 * showMobileDataWarning shows sizes at or above this many bytes in MB and smaller ones in KB.
	 */
	public static final long BYTES_PER_MB = 1024 * 1024;
	public static final long BYTES_PER_KB = 1024;

	/**
	 * On RESULT_OK its case reloads the cached member list and selects the last member as the
	 * patient.
	 */
	public static final int REQUEST_HOSPITAL_PICK = 100;
	private final int defaultRequestCode = 100;
	public static final int REQUEST_EXTRA_101 = 101;
	/**
	 * On RESULT_OK, for a saved report shown in view mode, its case submits a MSG_SYNC_PATHS task
	 * that copies local file paths from the database onto the grid items.
	 */
	public static final int REQUEST_UPLOAD_ALL = 102;
	public static final int REQUEST_SHARE = 103;
	public static final int REQUEST_REPORT_TYPE = 104;
	/**
	 * Starts CameraSurfaceViewActivity; its result either opens the album picker or delivers a
	 * list of captured files.
	 */
	public static final int REQUEST_CAMERA_CAPTURE = 106;
	public static final int RESULT_CAMERA_ALBUM = 107;

	// 缩略图默认列宽(像素)
	public static final int DEFAULT_THUMB_DP = 128;
	public static final int ACTION_SAVE_CODE = 2;
	// 传递选中图片路径集合的键
	public static final String FILES_EXTRA_KEY = "files";
	// 照片的最大数量
	public static final int MAX_PHOTO_COUNT = 6;

	private Dialog loadingDialog;
	private Button rightButton;
	private LinearLayout editBottomBar;
	private LinearLayout viewBottomBar;
	private TextView tipView;
	private TextView savedNameView;
	private TextView savedHospitalView;
	private TextView savedDateView;
	private TextView savedAgeView;
	private TextView ageView;
	private TextView sexView;
	DragGridView photoGrid;
	private File cameraFile;
	/**
	 * Paths already imported from the file picker; handlePickedFiles subtracts them from each new
	 * selection so that only the new files are processed.
	 */
	ArrayList<String> importedPaths = new ArrayList<String>();
	TextView nameView;
	TextView reportTypeView;
	TextView examDateView;
	EditText checkHospitalEdit;
	private TextView checkHospitalView;
	private TableRow savedStateRow;
	private ImageView sexImage;
	// 保存态的页面元素
	private TableLayout personalInfoEditTable;
	/**
	 * Set by takePhoto and read back by handleCameraResult and handleGalleryResult to find the
	 * captured file.
	 */
	private Uri cameraUri = null;
	// 缩略图列宽(像素)
	BigDecimal columnWidth;
	PhotoGridAdapter photoAdapter;
	DatePickerPopup datePicker;
	// 该次体检新选择的图片路径组
	List<String> selectedPaths = new ArrayList<String>();
	// 选择的患者信息
	FamilyMember selectedPatient;

	// 患者信息集合
	private GetMemberListResult hospitalHistory;

	PopupWindow patientPopup;
	PopupWindow reportTypePopup;

	// 检查机构列表
	List<String> checkHospitals = new ArrayList<String>();
	PopupWindow hospitalPopup;
	// 体检报告类型
	List<String> reportTypes = new ArrayList<String>();
	// 该次体检的信息记录
	ReportData mTJ_TJBG_LR = null;
	/**
	 * DzdaViewType.Example hides the right title button in view mode, so the record can't be
	 * switched to editing.
	 */
	DzdaViewType viewType = DzdaViewType.Normal;
	/**
	 * Counts toward hasUnsavedChanges together with the edited fields and selectedPaths.
	 */
	boolean photosChanged = false;
	/**
	 * Used only when not null: onDestroy sends its disconnect message through it.
	 */
	Messenger serviceMessenger;
	/**
	 * Sent as replyTo so that the service can address replies to this activity; replies are
	 * handled by ServiceMessageHandler on the thread that created the activity.
	 */
	Messenger clientMessenger = new Messenger(new ServiceMessageHandler());
	private String imageDirectory;
	private AdapterView.OnItemClickListener gridItemClickListener = new PhotoUploadImageItemClickListener(
			this);
	private EntityQueryTask.EntityQueryCallback uploadListener = new PhotoUploadQueryCallback(
			this);
	private EntityQueryTask2.EntityCallback saveListener = new PhotoUploadSaveCallback(
			this);
	private ServiceConnection serviceConnection = new PhotoUploadServiceConnection(
			this);
	// 返回时比对原始数据
	private String originalName = "";
	private String originalReportType = "";
	private String originalDate = "";
	private String originalHospital = "";
	/**
	 * Makes onResume open ReportTypeActivity only once for a new report, not on every resume.
	 */
	private boolean firstLaunch = true;
	/**
	 * When true, the next onResume clears the flag and does not remove the TextDialogFragment;
	 * when false, onResume removes that fragment.
	 */
	private boolean pendingCameraReturn = false;

	private View.OnClickListener popupClickListener = new PhotoUploadButtonClickListener(
			this);
	private NicknameAdapter2.OnItemSelectListener patientSelectListener = new PhotoUploadRecordCallback(
			this);
	private AdapterView.OnItemClickListener hospitalSelectListener = new SelectedItemFillListener(
			this);
	private PhotoGridAdapter.OnItemDeleteListener photoActionListener = new RemovePhotoCallback(this);
	StatusJson shareInfo = null;
	private Dialog progressDialog;

	Handler uiHandler = new RefreshMessageHandler(this);
	/**
	 * Created lazily by getExecutor and shut down in onDestroy; the upload status work in
	 * UploadTask runs on it.
	 */
	private ExecutorService executor = null;

	Dialog sizeWarningDialog;

	/**
	 * After onDestroy has shut the pool down, the same instance is still returned, so callers
	 * check isShutdown before submitting, as ServiceMessageHandler does.
	 */
	private ExecutorService getExecutor() {
		if (executor == null) {
			executor = Executors.newCachedThreadPool();
		}
		return executor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.logDebug("PhotoGraphUpLoadTJBGActivity oncreate");
		setContentView(R.layout.layout_photograph_upload_tjbg);

		mApp = (PatientApplication) getApplication();
		if (mApp.isLoggedIn()) {
			currentUser = mApp.getCurrentMember();
		}

		executor = getExecutor();

		// Directory that loadPhotos scans to find files matching an attachment's md5 when the
		// stored local path is empty.
		imageDirectory = Environment.getExternalStorageDirectory().toString()
				+ StorageUtil.downloadDirName;

		selectedPatient = (FamilyMember) this.getIntent().getSerializableExtra(
				FamilyMember.class.getSimpleName());
		mTJ_TJBG_LR = (ReportData) this.getIntent().getSerializableExtra(
				ReportData.class.getSimpleName());

		viewType = (DzdaViewType) this.getIntent().getSerializableExtra(
				DzdaViewType.class.getSimpleName());

		// loadHospitalHistory guarantees a non-null member list, which moveDefaultHospitalFirst
		// and the patient popup rely on.
		loadHospitalHistory();
		moveDefaultHospitalFirst();

		initTitleBar();
		initViews();

		logEvent("=================================================onCreate================================================");

		// Binds with BIND_AUTO_CREATE so the upload service is created if needed; onDestroy sends
		// a disconnect message and then unbinds.
		bindService(new Intent(PhotoGraphUpLoadTJBGActivity.this,
				DownAndUpLoadService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (mTJ_TJBG_LR == null && firstLaunch) {
			this.startActivityForResult(new Intent(this,
					ReportTypeActivity.class), REQUEST_REPORT_TYPE);
			firstLaunch = false;
		}

		if (!this.pendingCameraReturn) {
			TextDialogFragment helperFragment = (TextDialogFragment) getSupportFragmentManager()
					.findFragmentByTag(TextDialogFragment.class.getSimpleName());
			if (helperFragment != null) {
				getSupportFragmentManager().beginTransaction().remove(helperFragment).commit();
			}
		} else {
			// This branch only runs while the flag is true, so the expression sets it to false;
			// the fragment is then removed on the following resume.
			this.pendingCameraReturn = pendingCameraReturn ? false : true;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (databaseHelper != null) {
			databaseHelper.close();
			databaseHelper = null;
		}
		if (executor != null) {
			executor.shutdown();
		}
		dismissDialog(loadingDialog);
		dismissDialog(progressDialog);

		try {
			// 通知服务端解除信使
			Message disconnMsg = Message.obtain(null, 2);
			disconnMsg.obj = TAG;
			disconnMsg.replyTo = clientMessenger;
			if (serviceMessenger != null) {
				serviceMessenger.send(disconnMsg);
			}
			this.unbindService(serviceConnection);

			DebugLog.logError(TAG + " -- 发送消息到服务端解除信使");
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	// --------------------------------------------------------------------

	private void initTitleBar() {
		setHeadTitle(getString(R.string.add_tijian_baogao));
		setRightButtonBackground(android.R.color.transparent);
		rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		setRightButtonText3(mTJ_TJBG_LR == null ? activity
				.getString(R.string.text_save) : activity
				.getString(R.string.edit));
	}

	private void setRightButtonText3(String text) {
		FormatUtil.setText(rightButton, text);
	}

	/**
	 * Builds the grid and header, then runs fillHeaderInfo, setViewMode, saveOriginalValues and
	 * loadPhotos in that order, so the snapshots are taken after the views are filled and before
	 * any photos load.
	 */
	private void initViews() {
		reportTypes = FileUtils.filterNonEmpty(getResources().getStringArray(
				R.array.report_type));
		savedStateRow = (TableRow) findViewById(R.id.tablerow_personal_info_saved_state);
		personalInfoEditTable = (TableLayout) findViewById(R.id.tablelayout_personal_info_edit_state);

		editBottomBar = (LinearLayout) this.findViewById(R.id.layout_bottom_1);
		viewBottomBar = (LinearLayout) this.findViewById(R.id.layout_bottom_2);

		nameView = (TextView) this.findViewById(R.id.tv_name);
		reportTypeView = (TextView) this.findViewById(R.id.tv_report_type);
		examDateView = (TextView) this.findViewById(R.id.tv_tijian_time);
		// 编辑态的检查机构
		checkHospitalEdit = (EditText) this
				.findViewById(R.id.edt_jiancha_jigou);
		checkHospitalView = (TextView) this
				.findViewById(R.id.tv_jiancha_jigou);

		tipView = (TextView) this.findViewById(R.id.tv_exception_info);
		tipView.setVisibility(View.VISIBLE);
		// Runs before the adapter exists, so it shows the upper limit rather than a count.
		showPhotoCount(MAX_PHOTO_COUNT, true);

		savedNameView = (TextView) this.findViewById(R.id.tv_1);
		savedHospitalView = (TextView) findViewById(R.id.tv_3);
		savedDateView = (TextView) findViewById(R.id.tv_5);
		savedAgeView = (TextView) findViewById(R.id.tv_9);
		ageView = (TextView) findViewById(R.id.tv_6);
		sexView = (TextView) findViewById(R.id.tv_7);
		sexImage = (ImageView) findViewById(R.id.img_1);
		sexImage.setSelected(activity.getString(R.string.choose_sex_woman)
				.equals(sexView.getText().toString()));

		// 设置预览图的大小
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// With COMPLEX_UNIT_PX applyDimension returns the value unchanged, so the starting width
		// is 128 pixels.
		columnWidth = new BigDecimal(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_PX,
				(float) DEFAULT_THUMB_DP, metrics));

		// 计算4分之一可用宽度
		BigDecimal maxWidth;
		// Uses a quarter of the screen width less 6 dp when that is strictly more than 128 px,
		// otherwise a third. For example, with a 1080 px screen and dip2px giving 18, (1080 - 18)
		// / 4 = 265 > 128 gives 265; with 480 px and 9, 117 is not more than 128, so the width is
		// (480 - 9) / 3 = 157.
		maxWidth = new BigDecimal(
				(ScreenUtil.getScreenWidth((Context) activity) - ScreenUtil.dip2px(
						activity, 6.0F)) / 4);
		if (maxWidth.compareTo(columnWidth) == 1) {
			columnWidth = maxWidth;
		} else {
			maxWidth = new BigDecimal(
					(ScreenUtil.getScreenWidth((Context) activity) - ScreenUtil.dip2px(
							activity, 6.0F)) / 3);
			columnWidth = maxWidth;
		}
		DebugLog.logError("图片报告GridViewItem - columnWidth:" + columnWidth);

		photoGrid = (DragGridView) this.findViewById(R.id.gridview);
		photoGrid.setAllowDrag(true);
		photoGrid.setColumnWidth(columnWidth.intValue());
		photoAdapter = new PhotoGridAdapter(activity, null, columnWidth.intValue(),
				photoActionListener);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(gridItemClickListener);

		fillHeaderInfo();
		setViewMode();
		saveOriginalValues();
		loadPhotos();
	}

	/**
	 * A saved report takes its snapshot from the saved-state views, a new one from the edit views;
	 * the hospital text is trimmed before it is stored.
	 */
	private void saveOriginalValues() {
		if (mTJ_TJBG_LR != null) {
			originalName = savedNameView.getText().toString();
			originalReportType = reportTypeView.getText().toString();
			originalDate = savedDateView.getText().toString();
			originalHospital = savedHospitalView.getText().toString();
		} else {
			originalName = nameView.getText().toString();
			originalReportType = reportTypeView.getText().toString();
			originalDate = examDateView.getText().toString();
			originalHospital = StringUtils.trimToEmpty(checkHospitalEdit
					.getText().toString());
		}
	}

	/**
	 * Puts the selected patient's name and today's date in the edit views; the date is built as a
	 * one-based month, so 5 March is formatted from (year, 3, 5).
	 */
	private void fillHeaderInfo() {
		if (selectedPatient != null) {
			nameView.setText(selectedPatient.name);
		}
		Calendar calendar = Calendar.getInstance();
		// 月从0开始计数，所以取当前月份需要+1
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

		String currentDate = DateUtil.formatYmd(currentYear,
				currentMonth + 1, currentDay);
		examDateView.setText(currentDate);
	}

	/**
	 * Negative counts are ignored. In limit mode the "*" in the resource text becomes
	 * MAX_PHOTO_COUNT in red whatever photoCount is; otherwise it becomes photoCount.
	 */
	void showPhotoCount(int photoCount, boolean isLimitMaxCount) {
		if (photoCount >= 0) {
			if (isLimitMaxCount) {

				tipView.setText((Html.fromHtml(activity.getString(
						R.string.text_max_upload_limit).replace(
						"*",
						HtmlTextUtils
								.wrapRed(String
										.valueOf(MAX_PHOTO_COUNT))))));
			} else {
				tipView.setText(Html.fromHtml(activity.getString(
						R.string.count_tupian).replace(
						"*",
						HtmlTextUtils.wrapRed(String.valueOf(photoCount)))));
			}
		}
	}

	// 加载照片
	private void loadPhotos() {
		boolean hasChildFile = false;

		if (mTJ_TJBG_LR != null) {
			photoGrid.setAllowDrag(false);
			photoAdapter.setNormalMode(false);
			DebugLog.logError("报告封面数据mTJ_TJBG_LR: " + mTJ_TJBG_LR.toString());
			if (selectedPatient != null) {
				photoAdapter.clearItems();
				List<TJ_TJBG_LR_PZ> attachmentInfos = getDatabaseHelper()
						.findAttachments(mTJ_TJBG_LR.reportNo);
				if (attachmentInfos != null) {
					if (attachmentInfos.size() != 0) {
						File[] childFiles = FileUtils
								.listFiles(imageDirectory);
						if (childFiles != null && childFiles.length != 0) {
							hasChildFile = true;
						}

						for (TJ_TJBG_LR_PZ attachmentInfo : attachmentInfos) {
							if (attachmentInfo != null) {
								// Only the flags N, F and T count as uploaded; an empty flag or Y
								// leaves uploaded false.
								attachmentInfo.uploaded = "N"
										.equals(attachmentInfo.uploadFlag)
										|| "F".equals(attachmentInfo.uploadFlag)
										|| "T".equals(attachmentInfo.uploadFlag);
								// Only attempted when the image directory has files, the record
								// has no local path and it has an md5 to match; a match is written
								// back so the next load finds the path directly.
								if (hasChildFile
										&& TextUtils
												.isEmpty(attachmentInfo.localPath)
										&& !TextUtils
												.isEmpty(attachmentInfo.md5)) {
									// 查找本地文件并补齐路径
									try {
										File file = FileUtils
												.findImageFile(
														attachmentInfo.md5,
														childFiles);
										if (file != null) {
											attachmentInfo
													.localPath = file.getPath();
											// 保存到数据库
											getDatabaseHelper()
													.saveAttachment(
															attachmentInfo);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
						photoAdapter.setItems(attachmentInfos);
					}
				}

				// The query runs even when the database has no attachments, so a report whose
				// images exist only on the server still loads them.
				ReportImageDetialParm params = new ReportImageDetialParm();
				params.memberCode = mTJ_TJBG_LR.memberCode;
				params.checkBatchNo = mTJ_TJBG_LR.reportNo;
				params.examineNo = selectedPatient.memberId;
				new EntityQueryTask(params, this, R.string.httping2, true,
						uploadListener).execute();
			} else {
				photoAdapter.setItems(null);
			}
		} else {
			photoAdapter.setNormalMode(true);
			logEditEvent();
		}
	}

	private void logEditEvent() {
		AnalyticsHelper.logEventKeyValue(activity, "PhotoInformeDetail",
				"EditCount", ReportType.PZ.value());
	}

	// --------------------------------------------------------------------保存数据区域
	@Override
	public void onClickHeadLeft(View v) {
		if (hasUnsavedChanges()) {
			requestLogin(FormsInputFragmentActivity.FormsInputAction.ActionBack);
		} else {
			finish();
		}
	}

	private void showUnsavedDialog() {
		new SaveDataDialogFragment().show(getSupportFragmentManager(),
				SaveDataDialogFragment.class.getSimpleName());
	}

	/**
	 * Only edit mode can have unsaved changes; there, changed fields, photosChanged or any path in
	 * selectedPaths count.
	 */
	private boolean hasUnsavedChanges() {
		return rightButton.getText().equals(
				activity.getString(R.string.text_save))
				&& (isInfoModified()
						|| photosChanged
						|| selectedPaths != null
						&& selectedPaths.size() > 0);
	}

	private boolean isInfoModified() {
		return !originalName.equals(nameView.getText().toString())
				|| !originalReportType.equals(reportTypeView.getText()
				.toString())
				|| !originalDate.equals(examDateView.getText()
				.toString())
				|| !originalHospital.equals(checkHospitalEdit.getText()
				.toString());
	}

	/**
	 * 校验登录及必填项后保存或退出
	 */
	private void requestLogin(FormsInputFragmentActivity.FormsInputAction action) {
		if (checkRequiredFields(true, action)) {
			if (photoAdapter != null && photoAdapter.getItems() != null) {
				if (photoAdapter.getItems().size() == 0) {
					switch (action) {
						case ActionBack:
							finish();
							break;

						case ActionSave: {

							ExitTipsDialog dialog = ExitTipsDialog
									.newInstance(this
											.getResources()
											.getString(
													R.string.report_tips3));
							dialog.setListener(new PhotoUploadTipListener(
									this));
							FragmentUtil.commitFragment(this,
									dialog);

							break;
						}

						default:
							break;
					}
				} else {
					submitSave();
				}
			}
		}
	}

	/**
	 * An existing record is sent as an update and a new one as an add; the request and its
	 * progress message run through EntityQueryTask2, and saveListener receives the result.
	 */
	final void submitSave() {
		DebugLog.logDebug("mTJ_TJBG_LR=" + mTJ_TJBG_LR);
		OperateReportImageParam param = null;
		if (mTJ_TJBG_LR != null) {
			param = buildUpdateRecord();
		} else {
			param = buildAddRecord();
		}

		if (param != null && param.list != null) {
			DebugLog.logError("准备上传的图片信息: " + param.list.toString());
		}

		DebugLog
				.logError("==== 图片上传操作类型: "
						+ (param == null ? "null" : param.type));

		new EntityQueryTask2(this, param, R.string.saving_data, true,
				saveListener).execute();
	}

	@Override
	public void onClickHeadRight(View v) {
		super.onClickHeadRight(v);
		if (rightButton.getText().equals(
				activity.getString(R.string.text_save))) {
			requestLogin(FormsInputFragmentActivity.FormsInputAction.ActionSave);
		} else {
			// 切换到编辑态
			editBottomBar.setVisibility(View.VISIBLE);
			// editBottomBar was just made visible, so this always hides viewBottomBar.
			viewBottomBar.setVisibility(editBottomBar.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
			setRightButtonText3((activity.getString(R.string.text_save)));
			setEditStateVisible(View.GONE);
			if (mTJ_TJBG_LR != null) {
				setHeadTitle(TextUtils.isEmpty(mTJ_TJBG_LR.reportType) ? getString(R.string.edit_tijian_baogao) : mTJ_TJBG_LR.reportType);
			} else {
				setHeadTitle(getString(R.string.add_tijian_baogao));
			}
			photoAdapter.setNormalMode(true);

			fillEditFields();

			photoGrid.setAllowDrag(true);
		}
	}

	/**
	 * Copies the saved record into the edit views with null fields shown as empty, then creates
	 * the date picker if needed and sets it to the record's exam date.
	 */
	private void fillEditFields() {
		if (mTJ_TJBG_LR != null) {
			nameView.setText(selectedPatient == null ? "" : selectedPatient.name == null ? "" : selectedPatient.name);
			examDateView.setText(DateUtil
					.normalizeDay(mTJ_TJBG_LR.examDate));
			checkHospitalEdit.setText(StringUtils.trimToEmpty(mTJ_TJBG_LR.checkHospital == null ? "" : mTJ_TJBG_LR.checkHospital));
			reportTypeView.setText(mTJ_TJBG_LR.reportType == null ? "" : mTJ_TJBG_LR.reportType);
			savedAgeView.setText(DateUtil
					.normalizeIsoDate(mTJ_TJBG_LR.recordTime));
			Calendar calendar = DateUtil.parseToCalendar(DateUtil
					.normalizeDay(mTJ_TJBG_LR.examDate));
			initDatePicker();
			datePicker.setDate(calendar);
		}
	}

	// --------------------------------------------------------------------

	void uploadPhotos(List<TJ_TJBG_LR_PZ> data) {
		if (DeviceUtils.getNetworkType(activity) == 1
				&& data != null && data.size() != 0 && photoAdapter != null) {

			List<TJ_TJBG_LR_PZ> target = photoAdapter.getItems();
			if (target != null && target.size() != 0 && checkRequiredFields(false, FormsInputFragmentActivity.FormsInputAction.ActionOther)) {
				if (mTJ_TJBG_LR != null) {
					OperateReportImageParam param = buildUpdateRecord();
					// buildUpdateRecord also overwrites mTJ_TJBG_LR with the edit-view values and
					// resets the adapter to the rebuilt list, before the request starts on the
					// pool.
					if (param != null && param.list != null && param.list.size() != 0) {
						DebugLog.logError("准备上传的图片信息: " + param.list.toString());
						Message msg = new Message();
						msg.what = MSG_UPLOAD_PHOTOS;
						getExecutor().submit(new UploadTask(msg, param));
					}
				}
			}
		}
	}

	// 设置查看模式
	private void setViewMode() {
		if (mTJ_TJBG_LR != null) {
			setHeadTitle(TextUtils.isEmpty(mTJ_TJBG_LR.reportType) ? getString(R.string.tijian_baogao) : mTJ_TJBG_LR.reportType);
			editBottomBar.setVisibility(View.GONE);
			viewBottomBar.setVisibility(editBottomBar.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
			savedNameView
					.setText((selectedPatient == null ? "" : selectedPatient.name == null ? "" : selectedPatient.name));
			savedDateView
					.setText(DateUtil.normalizeDay(mTJ_TJBG_LR.examDate));
			savedHospitalView.setText(StringUtils.trimToEmpty(mTJ_TJBG_LR.checkHospital == null ? "" : mTJ_TJBG_LR.checkHospital));
			sexView.setText(selectedPatient == null ? "" : selectedPatient.sex);
			sexImage.setSelected(activity.getString(
					R.string.choose_sex_woman).equals(sexView.getText().toString()));
			savedAgeView
					.setText(DateUtil.normalizeIsoDate(mTJ_TJBG_LR.recordTime));
			String selectedPatientUrl = selectedPatient == null ? "" : selectedPatient.birthday;
			// The age is the year difference between the exam date and the patient's birthday; a
			// negative result is shown as 0.
			int selectedAge = DateUtil.yearDiff(mTJ_TJBG_LR.examDate,
					selectedPatientUrl);
			selectedAge = selectedAge < 0 ? 0 : selectedAge;
			ageView.setText(String.valueOf(selectedAge));
			setRightButtonText3(activity.getString(R.string.edit));
			if (viewType == DzdaViewType.Example) {
				rightButton.setVisibility(View.GONE);
			}

			setEditStateVisible(View.VISIBLE);
			if (photoAdapter != null) {
				photoAdapter.setNormalMode(false);

				showPhotoCount(photoAdapter.getItems().size(), false);
			}

			// The snapshots are retaken after each view-mode render, so later edits are compared
			// with the most recently shown saved state.
			reportTypeView.setText(mTJ_TJBG_LR.reportType);
			originalName = savedNameView.getText().toString();
			originalReportType = reportTypeView.getText().toString();
			originalDate = savedDateView.getText().toString();
			originalHospital = savedHospitalView.getText().toString();
		} else {
			setEditStateVisible(View.GONE);
			if (photoAdapter != null) {
				photoAdapter.setNormalMode(true);
			}
		}
	}

	/**
	 * Writes the edit-view values back into mTJ_TJBG_LR itself and sends it as the update data,
	 * with the report number as patientId. Each grid item gets that report number and its position
	 * as sortIndex, so a dragged order is saved: three items get 0, 1 and 2. With an empty grid
	 * param.list stays null and the adapter is given null.
	 */
	private OperateReportImageParam buildUpdateRecord() {
		OperateReportImageParam param = null;

		if (selectedPatient != null && mTJ_TJBG_LR != null) {
			param = new OperateReportImageParam();
			param.reportNumber = currentUser == null ? ""
					: currentUser.memberId;
			param.type = OperationType.Update;
			param.patientId = mTJ_TJBG_LR.reportNo;
			mTJ_TJBG_LR.memberId = selectedPatient.memberId;

			mTJ_TJBG_LR.examDate = examDateView.getText().toString();
			mTJ_TJBG_LR.checkHospital = checkHospitalEdit.getText()
					.toString();

			// 按修改后的报告日期和出生日期算年龄
			mTJ_TJBG_LR.age = DateUtil.yearDiff(mTJ_TJBG_LR.examDate,
					selectedPatient.birthday);
			mTJ_TJBG_LR.reportType = reportTypeView
					.getText().toString();
			param.data = mTJ_TJBG_LR;
			DebugLog.logError("体检年龄: "
					+ param.data.age);
			// 绑定图片
			if (photoAdapter != null) {
				List<TJ_TJBG_LR_PZ> lst = photoAdapter.getItems();
				if (lst != null && lst.size() != 0) {
					int count = lst.size();
					param.list = new ArrayList<TJ_TJBG_LR_PZ>();
					for (int i = 0; i < count; i++) {
						TJ_TJBG_LR_PZ aInfo = lst.get(i);
						aInfo.reportNo = param.patientId;
						aInfo.sortIndex = i;
						param.list.add(aInfo);
					}
				}
				photoAdapter.setItems(param.list);
			}
		}
		return param;
	}

	/**
	 * Builds a fresh ReportData with an empty report number and the TJBG_PZ kind; items only get
	 * sortIndex by grid position, since no report number exists yet.
	 */
	private OperateReportImageParam buildAddRecord() {
		OperateReportImageParam param = null;

		if (selectedPatient != null && mTJ_TJBG_LR == null) {
			param = new OperateReportImageParam();
			param.reportNumber = currentUser == null ? ""
					: currentUser.memberId;
			param.type = OperationType.Add;
			param.patientId = "";
			param.data = new ReportData();
			param.data.reportNo = "";
			param.data.memberId = selectedPatient.memberId;
			param.data.examDate = examDateView.getText().toString();
			param.data.checkHospital = checkHospitalEdit.getText().toString();
			param.data.reportKind = activity
					.getString(R.string.TJBG_PZ);
			// 按报告日期和出生日期算年龄
			param.data.age = DateUtil.yearDiff(param.data.examDate,
					selectedPatient.birthday);
			DebugLog.logError("体检年龄: "
					+ param.data.age);
			param.data.reportType = reportTypeView.getText().toString();
			// 绑定图片
			if (photoAdapter != null) {
				List<TJ_TJBG_LR_PZ> lst = photoAdapter.getItems();
				if (lst != null && lst.size() != 0) {
					int count = lst.size();
					param.list = new ArrayList<TJ_TJBG_LR_PZ>();
					for (int i = 0; i < count; i++) {
						TJ_TJBG_LR_PZ aInfo = lst.get(i);
						aInfo.sortIndex = i;
						param.list.add(aInfo);
					}
				}

				photoAdapter.setItems(param.list);
			}
		}
		return param;
	}

	// --------------------------------------------------------------------弹出等待界面
	private Dialog showProgressDialog(Activity activity, String msg) {

		if (!activity.isFinishing()) {
			if (progressDialog == null) {
				progressDialog = DialogHelper.getInstance
						.createCancelableHttpingDialog(activity, msg,
								false);
			} else {
				if (!TextUtils.isEmpty(msg)) {
					TextView text = (TextView) progressDialog
							.findViewById(R.id.simple_dialog_context);
					text.setText(msg);
				}
			}
		} else {
			progressDialog = null;
		}

		return progressDialog;
	}

	// --------------------------------------------------------------------处理返回结果集

	public void handleServiceMessage(Message msg) {
		ArrayList<TJ_TJBG_LR_PZ> pendingUploadList = new ArrayList<TJ_TJBG_LR_PZ>();
		List<TJ_TJBG_LR_PZ> serverImages = null;

		selectedPaths.clear();

		ReportImageDetailResults results = (ReportImageDetailResults) msg.obj;

		getDatabaseHelper().deleteAttachments(mTJ_TJBG_LR.reportNo);

		if (results.pzList != null && results.pzList.size() != 0) {
			serverImages = results.pzList;

			DebugLog.logError("服务器数据: " + serverImages.toString());
			// getPhotosForExam returns the adapter's own list and re-stamps its items with the
			// report number before they are matched by md5.
			List<TJ_TJBG_LR_PZ> databaseImageInfos = this
					.getPhotosForExam(mTJ_TJBG_LR.reportNo);

			DebugLog.logError("适配器数据: " + databaseImageInfos.toString());

			int dbImageListCount = databaseImageInfos.size();

			for (TJ_TJBG_LR_PZ serverImage : serverImages) {
				if (serverImage != null && !TextUtils.isEmpty(serverImage.md5)) {
					serverImage.reportNo = mTJ_TJBG_LR.reportNo;
					serverImage.memberCode = mTJ_TJBG_LR.memberCode;
					serverImage.memberId = selectedPatient.memberId;
					serverImage.patientName = selectedPatient.name;
					serverImage.userCode = selectedPatient.userCode;
					// 沿用本地记录中的信息
					if (dbImageListCount != 0) {
						for (TJ_TJBG_LR_PZ dbImage : databaseImageInfos) {
							if (dbImage != null
									&& serverImage.md5.equals(dbImage.md5)) {
								serverImage.localPath = dbImage.localPath;
								serverImage.thumbnail = dbImage.thumbnail;
								serverImage.sortIndex = dbImage.sortIndex;
								serverImage.localState = dbImage.localState;
								break;
							}
						}
					}

					// 保存到数据库
					getDatabaseHelper().saveAttachment(serverImage);
				}
			}

			databaseImageInfos = getDatabaseHelper().findAttachments(
					mTJ_TJBG_LR.reportNo);
			List<TJ_TJBG_LR_PZ> unknown = new ArrayList<TJ_TJBG_LR_PZ>();
			// Rows with an empty uploadFlag are dropped from the list shown in the grid, and the
			// remaining rows are saved again.
			for (TJ_TJBG_LR_PZ dbImage : databaseImageInfos) {
				if (dbImage != null) {
					dbImage.uploaded = "N".equals(dbImage.uploadFlag)
							|| "F".equals(dbImage.uploadFlag)
							|| "T".equals(dbImage.uploadFlag);

					if (TextUtils.isEmpty(dbImage.uploadFlag)) {
						unknown.add(dbImage);
					}
				}
			}

			if (unknown != null && unknown.size() != 0) {
				databaseImageInfos.removeAll(unknown);
				getDatabaseHelper().saveAttachments(databaseImageInfos);
			}

			if (photoAdapter != null) {
				photoAdapter.setItems(databaseImageInfos);
			}

			if (databaseImageInfos != null && databaseImageInfos.size() != 0) {
				long collectCount = 0;
				for (TJ_TJBG_LR_PZ info : databaseImageInfos) {
					// Images flagged Y go to the pending list with synced false; a missing size is
					// read from the local file, and positive sizes are added to the total that the
					// warning dialog shows.
					if (info != null && "Y".equals(info.uploadFlag)) {
						info.synced = false;
						if (!TextUtils.isEmpty(info.localPath)) {
							File uploadImageFile = new File(info.localPath);
							if (uploadImageFile != null
									&& uploadImageFile.exists()
									&& info.fileSize <= 0) {
								info.fileSize = FileUtils
										.getFileSize(uploadImageFile);
							}
						}

						if (info.fileSize > 0) {
							collectCount += info.fileSize;
						}

						pendingUploadList.add(info);
					} else {
						info.synced = true;
					}
				}

				if (pendingUploadList.size() > 0) {
					// With getNetworkType returning 1 the pending images go straight to the
					// service; otherwise the user is first shown the total size in a confirm
					// dialog.
					if (DeviceUtils.getNetworkType(activity) == 1) {
						startUploadService(pendingUploadList);
						setViewMode();
					} else {
						showMobileDataWarning(pendingUploadList, collectCount);
						showSizeWarningDialog();
					}
				}
			}
		} else {
			if (photoAdapter != null) {
				photoAdapter.setItems(null);
			}
		}

		setViewMode();

	}

	/**
	 * Passes the images as the parcelable list "data" with do_flag 21 and starts the service,
	 * separately from the bound connection.
	 */
	void startUploadService(ArrayList<TJ_TJBG_LR_PZ> data) {
		logEvent("startUploadByService");
		Intent startService = new Intent(this, DownAndUpLoadService.class);
		startService.putParcelableArrayListExtra("data", data);
		startService.putExtra("do_flag", 21);

		this.startService(startService);
	}

	/**
	 * With a total of 0 the message stays null. The confirm listener receives the pending list and
	 * the cancel listener this activity; showSizeWarningDialog shows the dialog afterwards if it
	 * is not already showing.
	 */
	private void showMobileDataWarning(final ArrayList<TJ_TJBG_LR_PZ> list,
									   long collectCount) {
		if (!isFinishing()) {
			sizeWarningDialog = null;
			String msg = null;
			long length = collectCount;
			if (length > 0) {

				BigDecimal mb = new BigDecimal(0);

				// Rounds to one decimal, half up: 1,600,000 bytes is at least 1,048,576, so it
				// shows 1.5 MB; 300,000 bytes shows 293.0 KB.
				if (length >= BYTES_PER_MB) {
					mb = new BigDecimal(length).divide(new BigDecimal(
							BYTES_PER_MB), 1, BigDecimal.ROUND_HALF_UP);
					msg = activity.getString(R.string.text_size_mb_not_wifi)
							.replace("*", String.valueOf(mb.doubleValue()));
				} else {
					mb = new BigDecimal(length).divide(new BigDecimal(
							BYTES_PER_KB), 1, BigDecimal.ROUND_HALF_UP);
					msg = activity.getString(R.string.text_size_kb_not_wifi)
							.replace("*", String.valueOf(mb.doubleValue()));
				}
			}
			sizeWarningDialog = DialogHelper2.getInstance.showConfirmDialog(
					null, msg, null, null, this,
					new PhotoUploadConfirmClickListener(this, list),
					new PhotoUploadCancelClickListener(this));
		}
	}

	private void showSizeWarningDialog() {
		if (!isFinishing() && sizeWarningDialog != null
				&& !sizeWarningDialog.isShowing()) {
			sizeWarningDialog.show();
		}
	}

	// 每次保存都会重新生成该次结果编号,所以处理结果时需要重新设置
	private List<TJ_TJBG_LR_PZ> getPhotosForExam(String examNumber) {
		List<TJ_TJBG_LR_PZ> list = new ArrayList<TJ_TJBG_LR_PZ>();
		if (selectedPatient != null && photoAdapter != null) {
			List<TJ_TJBG_LR_PZ> data = photoAdapter.getItems();

			if (data != null && data.size() != 0) {
				for (TJ_TJBG_LR_PZ info : data) {
					info.reportNo = examNumber;
					info.memberCode = selectedPatient.memberCode;
					info.memberId = selectedPatient.memberId;
					info.userCode = selectedPatient.userCode;
					info.patientName = nameView.getText().toString();
				}
			}
			list = data == null ? new ArrayList<TJ_TJBG_LR_PZ>() : data;
		}
		return list;
	}

	/**
	 * Dismisses only a dialog that is showing and only while the activity is not finishing.
	 */
	void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing() && !isFinishing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 检查登录状态及必填项
	 *
	 * @return 全部填写完整时返回true
	 */
	private boolean checkRequiredFields(boolean showDialog,
										final FormsInputFragmentActivity.FormsInputAction action) {
		boolean isAllCompleted = false;
		if (!mApp.isLoggedIn()) {
			if (showDialog) {
				switch (action) {
					case ActionBack:
						finish();
						break;

					case ActionSave: {

						ExitTipsDialog dialog = ExitTipsDialog
								.newInstance(
										this.getResources()
												.getString(
														R.string.unlogin_save_info),
										this.getResources()
												.getString(
														R.string.login),
										this.getResources()
												.getString(
														R.string.report_exit));
						dialog.setListener(new PhotoUploadLoginClickListener(
								this));
						FragmentUtil.commitFragment(this, dialog);

						break;
					}

					default:
						break;
				}
			}
		} else {
			if (currentUser == null) {
				currentUser = mApp.getCurrentMember();
			}
			if (TextUtils.isEmpty(FormatUtil.getTrimmedText(nameView))) {
				if (showDialog) {
					switch (action) {
						case ActionBack:
							finish();
							break;

						case ActionSave:
							ToastUtil.showToast(activity,
									activity.getString(R.string.null_name));
							break;

						default:
							break;
					}
				}

			} else if (TextUtils
					.isEmpty(FormatUtil.getTrimmedText(reportTypeView))) {
				if (showDialog) {
					switch (action) {
						case ActionBack:
							finish();
							break;

						case ActionSave:
							ToastUtil.showToast(activity,
									activity.getString(R.string.null_report_type));
							break;

						default:
							break;
					}
				}
			} else if (TextUtils.isEmpty(FormatUtil.getTrimmedText(examDateView))) {
				if (showDialog) {
					switch (action) {
						case ActionBack:
							finish();
							break;

						case ActionSave:
							ToastUtil.showToast(activity,
									activity.getString(R.string.null_tijian_time));
							break;

						default:
							break;
					}
				}
			} else if (selectedPatient == null) {
				if (showDialog) {
					switch (action) {
						case ActionBack:
							finish();
							break;

						case ActionSave:
							ToastUtil.showToast(activity,
									activity.getString(R.string.null_name));
							break;

						default:
							break;
					}
				}
			} else {
				isAllCompleted = true;
			}
		}
		return isAllCompleted;
	}

	/**
	 * Keeps the saved-state row and the edit table mutually exclusive: VISIBLE for the row hides
	 * the table, and any other value shows the table.
	 */
	private void setEditStateVisible(int visibility) {
		savedStateRow.setVisibility(visibility);
		personalInfoEditTable
				.setVisibility(
						savedStateRow.getVisibility() == View.VISIBLE ? View.GONE
								: View.VISIBLE);
	}

	/**
	 * Asks TjbgDatabaseManager for its instance on every call and keeps it in the field so
	 * onDestroy can close it; both the main thread and the pool threads call it.
	 */
	final TjbgDatabaseManager getDatabaseHelper() {
		return databaseHelper = TjbgDatabaseManager
				.getInstance(this.activity);
	}

	// 时间选择器设置
	final void initDatePicker() {
		if (datePicker == null) {
			datePicker = new DatePickerPopup(activity,
					findViewById(R.id.root), new PhotoUploadTextListener(
					this));
		}
	}

	// --------------------------------------------------------------------以下是一些事件

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

			case R.id.tv_album:// 选择相册
			{
				this.pickFromAlbum();
				break;
			}

			case R.id.tv_take_photo: {

				if (selectedPaths == null) {
					selectedPaths = new ArrayList<String>();
				}
				// The camera gets the remaining room: with 2 paths selected it may return up to 6
				// - 2 = 4 photos.
				if (selectedPaths.size() < MAX_PHOTO_COUNT) {
					this.openCamera(
							(MAX_PHOTO_COUNT - selectedPaths
									.size()), false);

				} else {
					if (!isFinishing()) {

						ToastUtil.showToast(activity,
								activity.getString(
										R.string.max_upload_limit)
										.toString()
										.replace(
												"*",
												String.valueOf(" "
														+ MAX_PHOTO_COUNT
														+ " ")));
					}
				}

				break;
			}

			case R.id.tv_name: {
				KeyboardUtil.hideKeyboard(activity);

				uiHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						showPatientPopup();
					}
				}, 100);

				break;
			}

			case R.id.tv_report_type: {
				// 显示体检报告的类型
				KeyboardUtil.hideKeyboard(activity);

				uiHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						showReportTypePopup();
					}
				}, 100);

				break;
			}

			case R.id.tv_tijian_time: {
				KeyboardUtil.hideKeyboard(activity);

				uiHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						initDatePicker();
						datePicker.showDatePopup(0, 0);
					}
				}, 100);
				break;
			}

			// The institution list is read again from the database on every tap and the popup
			// rebuilt; an empty list gives a toast instead.
			case R.id.tv_jiancha_jigou: {
				checkHospitals = getDatabaseHelper()
						.getInstitutionNames();
				if (checkHospitals != null && checkHospitals.size() != 0) {
					hospitalPopup = null;
					showCheckHospitalPopup();
					break;
				}
				ToastUtil.showToast(activity,
						activity.getString(R.string.text_no_jianchajigou));
				break;
			}
			case R.id.tv_share:// 分享按钮
			{
				shareInfo = null;

				List<TJ_TJBG_LR_PZ> lst = photoAdapter.getItems();

				// Sharing needs at least one image flagged N, T or F; ReportTask then requests
				// share data for the whole report with a progress dialog, and onSuccess later uses
				// shareInfo.url.
				if (lst.size() <= 0) {
					ToastUtil.showToast(activity, activity.getString(R.string.no_picture));
					return;
				}

				boolean hasNetItem = false;
				for (TJ_TJBG_LR_PZ info : lst) {
					if (info != null
							&& !TextUtils.isEmpty(info.uploadFlag)
							&& ("N".equals(info.uploadFlag) || "T"
							.equals(info.uploadFlag) || "F"
							.equals(info.uploadFlag))) {
						hasNetItem = true;
						break;
					}
				}

				if (!hasNetItem) {
					ToastUtil.showToast(activity, activity.getString(R.string.tjbg_share_tip_msg_by_not_upload));
					return;
				}

				new ReportTask(
						activity,
						PatientApplication.getTelephonyDeviceId(),
						mTJ_TJBG_LR == null ? "" : mTJ_TJBG_LR.reportNo,
						"",
						TJBG_FXLBType.ALL,
						showProgressDialog(
								PhotoGraphUpLoadTJBGActivity.this,
								activity.getString(R.string.httping2)),
						new PhotoUploadShareCallback(this)).execute();
				break;
			}
			case R.id.tv_consulting: {// 去咨询按钮
				// Opens the doctor list with a GetDoctorListRequest for a fixed region and
				// department.
				Intent iConsulting = new Intent(this, DoctorListActivity.class);
				GetDoctorListRequest request = new GetDoctorListRequest(UrlConfig.serviceUrl,
						"http://consult.example/GetDoctorList");
				request.withRegion("85", "全科", "");
				iConsulting.putExtra("XML", request);
				startActivity(iConsulting);
				break;
			}
			default:
				break;
		}

	}

	// 选择相册
	private void pickFromAlbum() {
		if (selectedPaths == null) {
			selectedPaths = new ArrayList<String>();
		}
		if (selectedPaths.size() < MAX_PHOTO_COUNT) {
			openImageList();
		} else {
			if (!isFinishing()) {
				ToastUtil.showToast(activity,
						activity.getString(R.string.max_upload_limit)
								.toString()
								.replace(
										"*",
										String.valueOf(" "
												+ MAX_PHOTO_COUNT
												+ " ")));
			}
		}
	}

	// 拍照
	private void openCamera(int maxCount, boolean fallback) {
		pendingCameraReturn = fallback;
		TextDialogFragment helperFragment = new TextDialogFragment();
		Bundle extras = new Bundle();
		extras.putString(TextDialogFragment.class.getSimpleName(),
				activity.getString(R.string.camera_opening));
		helperFragment.setArguments(extras);
		helperFragment.show(getSupportFragmentManager(),
				TextDialogFragment.class.getSimpleName());

		Intent cameraApp = new Intent(this, CameraSurfaceViewActivity.class);
		if (maxCount > MAX_PHOTO_COUNT || maxCount < 0) {
			maxCount = MAX_PHOTO_COUNT;
		}
		cameraApp.putExtra(CameraSurfaceViewActivity.class.getSimpleName(), maxCount);
		startActivityForResult(cameraApp, REQUEST_CAMERA_CAPTURE);

		TextDialogFragment textDialogFragment = (TextDialogFragment) getSupportFragmentManager()
				.findFragmentByTag(TextDialogFragment.class.getSimpleName());
		if (textDialogFragment != null) {
			getSupportFragmentManager().beginTransaction().remove(textDialogFragment).commit();
		}
	}

	/**
	 * Passes the number of paths already selected under the TAG key, so the file list knows how
	 * many are in use.
	 */
	private void openImageList() {
		Intent intent = new Intent();
		intent.setClass(this, ImageFileListActivity.class);
		intent.putExtra(TAG, selectedPaths.size());
		startActivityForResult(intent, REQUEST_IMAGE_LIST);
	}

	/**
	 * Creates a timestamped .jpg file and asks the system camera to write into it; the
	 * REQUEST_CAMERA result is read back from cameraUri by handleCameraResult.
	 */
	private void takePhoto() {

		try {
			cameraFile = StorageUtil
					.createFileWithParents(System.currentTimeMillis()
							+ ".jpg");
			cameraUri = Uri.fromFile(cameraFile);
			DebugLog.logError("currentPhotoFile: " + cameraFile);

			if (cameraUri != null) {
				Intent intent = new Intent(
						"android.media.action.IMAGE_CAPTURE");
				intent.putExtra("output", cameraUri);
				startActivityForResult(intent, REQUEST_CAMERA);

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case REQUEST_CAMERA: {
				if (resultCode == RESULT_OK) {
					this.handleCameraResult();
				}
				break;
			}
			case REQUEST_PHOTO_PICK: {
				if (resultCode == RESULT_OK) {
					this.handleGalleryResult();
				}
				break;
			}
			case REQUEST_IMAGE_LIST: {
				if (resultCode == RESULT_IMAGE_LIST_OK) {
					this.handlePickedFiles(data);
				}
				break;
			}
			case REQUEST_HOSPITAL_PICK: {
				if (resultCode == RESULT_OK) {
					// The patient popup is cleared so it is rebuilt with the refreshed list; the
					// last member is selected, index 2 for three members, and an empty list clears
					// the selection.
					patientPopup = null;
					hospitalHistory = mApp.getMemberList();
					if (hospitalHistory != null
							&& hospitalHistory.members != null
							&& hospitalHistory.members.size() != 0) {
						selectedPatient = hospitalHistory.members
								.get(hospitalHistory.members
										.size() - 1);
						nameView.setText(FormatUtil
								.nullToEmpty(selectedPatient.name));
						break;
					}
					selectedPatient = null;
					nameView.setText("");
				}
				break;
			}
			case REQUEST_UPLOAD_ALL: {
				// Path syncing only runs for a saved report in view mode; it happens on the pool
				// because it reads the database.
				if (resultCode == RESULT_OK
						&& mTJ_TJBG_LR != null
						&& !TextUtils.isEmpty(mTJ_TJBG_LR.reportNo)
						&& photoAdapter != null
						&& !photoAdapter.isNormalMode()) {
					Message msg = new Message();
					msg.what = MSG_SYNC_PATHS;
					getExecutor().submit(new UploadTask(msg));
				}
				break;
			}
			case REQUEST_REPORT_TYPE: {
				if (resultCode == RESULT_OK) {
					String reportType_RETURN = data.getStringExtra(ReportTypeActivity.class.getSimpleName());
					reportTypeView.setText(reportType_RETURN == null ? "" : reportType_RETURN);
					// 设置title
					setHeadTitle(reportTypeView.getText().toString());
				}
				break;
			}
			case REQUEST_CAMERA_CAPTURE: {
				if (resultCode == RESULT_CAMERA_ALBUM) {
					this.pickFromAlbum();
				} else if (resultCode == RESULT_CAMERA_DONE) {
					this.handlePickedFiles(data);
				}
				break;
			}

			default:
				break;
		}
	}

	// 以下是对图片的处理

	/**
	 * 获取图片地址成功后的回调方法.
	 */
	private void handleGalleryResult() {
		try {
			String showPath = cameraUri.getPath();

			DebugLog.logError("拍照图片路径 path: " + showPath);
			this.addPhotoFromPath(showPath);
		} catch (Exception ex) {
			ex.printStackTrace();
			ToastUtil.showToast(activity,
					activity.getString(R.string.failed_to_get_picture));
		}
	}

	/**
	 * 拍照完成的回调方法
	 */
	private void handleCameraResult() {
		try {
			String showPath = cameraUri.getPath();

			DebugLog.logError("拍照图片路径 path: " + showPath);
			this.compressAndAddPhoto(showPath);
		} catch (Exception ex) {
			ex.printStackTrace();
			ToastUtil.showToast(activity,
					activity.getString(R.string.failed_to_get_picture));
		}
	}

	/**
	 * 处理文件选择器界面根据用户的选择返回的图片地址集合
	 */
	private void handlePickedFiles(Intent data) {
		List<String> list = data.getStringArrayListExtra(FILES_EXTRA_KEY);
		if (list != null && list.size() != 0) {
			final List<String> selectedList = new ArrayList<String>();
			if (importedPaths == null) {
				importedPaths = new ArrayList<String>();
			}
			if (selectedPaths == null) {
				selectedPaths = new ArrayList<String>();
			}
			// 使用集合求差集的方式获取增量的图片集合
			List<String> deltaList = UploadUtil.subtractStrings(
					importedPaths, list);
			if (deltaList.size() != 0) {
				new ImportPhotosTask(showProgressDialog(this,
						activity.getString(R.string.httping2)),
						deltaList).execute();
			}
		}

	}

	/**
	 * 压缩图片并添加到列表项中.
	 */
	private void compressAndAddPhoto(String path) throws Exception {

		DebugLog.logError("处理- 前 - 的图片地址: " + path);

		path = BitmapUtils2.compressImageFile(path,
				Bitmap.Config.ARGB_8888, 100);

		DebugLog.logError("处理- 后  - 的图片地址: " + path);

		if (!TextUtils.isEmpty(path)) {
			Bitmap thumb = BitmapUtils2.decodeFileSafe(path,
					BitmapUtils2.buildSampleOptionsForScale(path, columnWidth, 2));

			// No record is added when the thumbnail can't be decoded, the grid has no adapter, or
			// the file no longer exists.
			if (thumb != null && photoGrid.getAdapter() != null && photoAdapter != null) {
				File file = new File(path);
				if (file.exists()) {
					TJ_TJBG_LR_PZ record = UploadUtil
							.createUploadRecord(path, thumb, file,
									HashUtil.getFileMd5(file));
					photoAdapter.getItems().add(record);
					photoAdapter.notifyDataSetChanged();

					showPhotoCount(photoAdapter.getItems().size(),
							false);
					selectedPaths.add(path);
				}
			}

		} else {
			ToastUtil.showToast(activity,
					activity.getString(R.string.failed_to_get_picture));
		}
	}

	/**
	 * 获取图片并添加到列表项中.
	 */
	private void addPhotoFromPath(String showPath) throws Exception {
		if (!TextUtils.isEmpty(showPath)) {
			Bitmap thumb = BitmapUtils2
					.decodeFileSafe(showPath,
							BitmapUtils2.buildSampleOptionsForScale(showPath, columnWidth, 2));

			if (thumb != null && photoGrid.getAdapter() != null && photoAdapter != null) {
				File file = new File(showPath);
				if (file.exists()) {
					TJ_TJBG_LR_PZ record = UploadUtil
							.createUploadRecord(showPath, thumb,
									file, HashUtil.getFileMd5(file));
					photoAdapter.getItems().add(record);
					photoAdapter.notifyDataSetChanged();

					showPhotoCount(photoAdapter.getItems().size(),
							false);
				}
			} else {
				ToastUtil.showToast(
						activity,
						activity.getString(R.string.failed_to_get_picture));
			}

		} else {
			ToastUtil.showToast(activity,
					activity.getString(R.string.failed_to_get_picture));
		}
	}

	/**
	 * Imports picked files off the main thread: duplicate files are dropped first, then files
	 * already in the grid, and each remaining one is decoded and queued for addition on the main
	 * thread.
	 */
	private class ImportPhotosTask extends AsyncTask<Void, Void, Void> {

		private Dialog progressDialog;
		private List<String> importPaths;

		public ImportPhotosTask(Dialog dialog, List<String> deltaList) {
			this.progressDialog = dialog;
			importPaths = deltaList;
		}

		@Override
		protected Void doInBackground(Void... params) {

			if (importPaths == null || importPaths.size() == 0) {
				return null;
			}

			// 导入图片判重
			List<HashMap<String, String>> successList = UploadUtil
					.collectUniqueFiles(importPaths);

			// 使用适配器数据过滤已添加的图片
			if (photoAdapter != null) {
				successList = UploadUtil.filterUnuploaded(photoAdapter.getItems(),
						successList);
			}
			for (HashMap<String, String> aData : successList) {
				addImageFromMap(aData);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// When the activity is finishing, neither the dialog nor the grid is touched.
			if (isFinishing()) {
				return;
			}

			dismissDialog(progressDialog);

			if (photoAdapter != null) {
				// Records are added to the adapter on the main thread, posted from the background
				// thread before this; the grid is notified only here.
				photoAdapter.notifyDataSetChanged();
				showPhotoCount(photoAdapter.getItems().size(),
						false);
			} else {
				showPhotoCount(0, false);
			}
		}

	}

	/**
	 * Each map is read as md5 key to file path; with more than one entry the last pair iterated
	 * wins. Decoding runs on the calling background thread, and an empty md5 or path, a failed
	 * decode or a missing file adds nothing.
	 */
	private void addImageFromMap(HashMap<String, String> map) {
		try {
			Iterator<Map.Entry<String, String>> entries = map.entrySet()
					.iterator();
			String md5 = null;
			String showPath = null;
			while (entries.hasNext()) {
				Map.Entry<String, String> entry = entries.next();
				Object key = entry.getKey();
				if (key instanceof String) {
					md5 = (String) key;
				}
				Object value = entry.getValue();
				if (value instanceof String) {
					showPath = (String) value;
				}
			}

			if (TextUtils.isEmpty(showPath) || TextUtils.isEmpty(md5)) {
				return;
			}
			Bitmap thumb = BitmapUtils2
					.decodeFileSafe(showPath,
							BitmapUtils2.buildSampleOptionsForScale(showPath, columnWidth, 2));

			if (thumb != null && photoGrid.getAdapter() != null && photoAdapter != null) {
				File file = new File(showPath);
				if (file.exists()) {

					final TJ_TJBG_LR_PZ record = UploadUtil
							.createUploadRecord(showPath, thumb,
									file, md5);
					final String picked = showPath;
					// The grid and the path lists are read on the main thread, so they change
					// there too.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							photoAdapter.getItems().add(record);
							// 补齐path路径
							importedPaths.add(picked);
							// 去重新添加的路径
							boolean contain = false;
							// A path already in selectedPaths is not added twice, although it is
							// always appended to importedPaths.
							for (String aPath : selectedPaths) {
								if (!TextUtils.isEmpty(aPath)
										&& aPath.equals(picked)) {
									contain = true;
									break;
								}
							}
							if (!contain) {
								selectedPaths.add(picked);
							}
						}
					});
				}
			}

		} catch (Exception ex) {
			DebugLog.printLong("从选择图片回来,执行处理图片发生异常: " + ex.toString());
		}
	}

	/**
	 * 患者信息的弹出窗
	 */
	final void showPatientPopup() {
		if (patientPopup == null) {
			patientPopup = new PopupHelper().createPatientPopup(
					this, hospitalHistory, 40,
					new PhotoUploadEditClickListener(this), popupClickListener,
					popupClickListener, patientSelectListener);
		}

		if (patientPopup != null) {
			PopupHelper.applyPopupStyle(patientPopup,
					new ColorDrawable(Color.TRANSPARENT));
			patientPopup.showAtLocation((View) findViewById(R.id.btn_left),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * 报告类型弹出窗
	 */
	final void showReportTypePopup() {
		if (reportTypePopup == null) {
			reportTypePopup = new PopupHelper().createStringPopup(
					this, reportTypes, 40,
					new PhotoUploadPanelClickListener(this),
					new PhotoUploadSpinnerClickListener(this),
					new PhotoUploadToggleClickListener(this),
					new PhotoUploadListItemClickListener(this));
		}
		if (reportTypePopup != null) {
			PopupHelper.applyPopupStyle(reportTypePopup,
					new ColorDrawable(Color.TRANSPARENT));
			reportTypePopup.showAtLocation((View) findViewById(R.id.btn_left),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * 体检机构弹出窗
	 */
	private void showCheckHospitalPopup() {
		if (hospitalPopup == null) {
			hospitalPopup = new PopupHelper().createInspectionPopup(
					this, checkHospitalView.getRight()
							- checkHospitalEdit.getLeft(),
					checkHospitals, 40, 3,
					hospitalSelectListener);
		}

		if (hospitalPopup != null) {
			PopupHelper
					.applyPopupStyle(
							hospitalPopup,
							activity.getResources().getDrawable(
									R.drawable.shape_popupwindow_jianchajigou_bg));

			// 获取该控件在屏幕上的坐标
			int[] location = new int[2];
			checkHospitalEdit.getLocationOnScreen(location);

			int y = !ScreenUtil.isFullScreen(this) ? ScreenUtil
					.getStatusBarHeight(activity) : 0;

			hospitalPopup.showAtLocation(checkHospitalEdit, Gravity.NO_GRAVITY,
					location[0], location[1] + y);
		}
	}

	void dismissPopup(PopupWindow window) {
		if (window != null && window.isShowing()) {
			window.dismiss();
		}
	}

	// -----------------------------------------------------------------------------------------------发送消息区
	private class UploadTask implements Runnable {

		private Message message;

		private OperateReportImageParam param;

		public UploadTask(Message msg) {
			this.message = msg;
		}

		public UploadTask(Message msg, OperateReportImageParam param) {
			this.message = msg;
			this.param = param;
		}

		@Override
		public void run() {
			switch (message.what) {
				case MSG_UPLOAD_PHOTOS: {
					ReportImageDetailResults result = ApiClient.getInstance()
							.operateReportImage(param);
					if (result != null
							&& result.status != null
							&& result.status.success == 0) {
						// There is no break after this case, so after the update call, whether it
						// succeeded or not, execution continues into MSG_SYNC_PATHS.
						setResult(RESULT_OK);
						uiHandler.obtainMessage(MSG_SAVE_RESULT, result).sendToTarget();
					}
				}
				// 继续同步本地路径
				case MSG_SYNC_PATHS: {
					if (photoAdapter != null) {
						List<TJ_TJBG_LR_PZ> adapterImages = photoAdapter
								.getItems();
						if (adapterImages != null
								&& adapterImages.size() != 0) {
							// Each grid image takes the local path of the database row with the
							// same md5, and a copy of the message is sent to uiHandler for every
							// match.
							List<TJ_TJBG_LR_PZ> syncList = getDatabaseHelper()
									.findAttachments(mTJ_TJBG_LR.reportNo);
							if (syncList != null && syncList.size() != 0) {
								for (TJ_TJBG_LR_PZ inner : adapterImages) {
									if (inner != null
											&& !TextUtils.isEmpty(inner.md5)) {
										// 查找地址
										for (TJ_TJBG_LR_PZ item : syncList) {
											if (item != null
													&& !TextUtils.isEmpty(item.md5)
													&& !TextUtils.isEmpty(item.localPath)
													&& inner.md5.equals(item.md5)) {
												inner.localPath = item.localPath;
												uiHandler.sendMessage(MessageCopier.copyMessage(message));
											}
										}
									}
								}
							}
						}
					}
					break;
				}
				case 23: {
					handleUploadSuccess(message);
					break;
				}
				case 24: {
					handleImageSaved(message);
					break;
				}
				case 33: {
					DebugLog.logError("客户端收到的消息: " + message.toString());
					handleUploadProgress(message);
					break;
				}
				default:
					break;
			}
		}
	}

	/**
	 * 图片保存后更新本地状态
	 */
	private void handleImageSaved(Message message) {
		if (message.obj != null) {
			try {
				TJ_TJBG_LR_PZ imageInfo = (TJ_TJBG_LR_PZ) message.obj;
				if (imageInfo == null || TextUtils.isEmpty(imageInfo.reportNo)
						|| TextUtils.isEmpty(imageInfo.md5)) {
					return;
				}

				// 更新本地
				getDatabaseHelper().updateUploadState(imageInfo.reportNo,
						imageInfo.md5, true);

				if (mTJ_TJBG_LR != null
						&& !TextUtils.isEmpty(mTJ_TJBG_LR.reportNo)
						&& imageInfo.reportNo.equals(mTJ_TJBG_LR.reportNo)
						&& photoAdapter != null) {

					List<TJ_TJBG_LR_PZ> items = photoAdapter
							.getItems();
					if (items != null && items.size() != 0
							&& !photoAdapter.isNormalMode()) {
						for (TJ_TJBG_LR_PZ info : items) {
							if (info != null) {
								if (TextUtils
										.isEmpty(info.md5)) {
									if (!TextUtils
											.isEmpty(info.localPath)) {
										File file = new File(
												info.localPath);
										if (file != null
												&& file.exists()) {
											String md5 = HashUtil
													.getFileMd5(file);
											if (imageInfo.md5
													.equals(md5)) {
												if (!("F"
														.equals(info.uploadFlag) || "T"
														.equals(info.uploadFlag))) {
													info.uploadFlag = "N";
												}
												info.uploaded = true;
												info.synced = true;
												getDatabaseHelper()
														.saveAttachment(
																info);
												message.obj = info;
												uiHandler
														.sendMessage(MessageCopier
																.copyMessage(message));
												return;
											}
										}
									}
								} else {
									if (imageInfo.md5
											.equals(info.md5)) {
										if (!("F"
												.equals(info.uploadFlag) || "T"
												.equals(info.uploadFlag))) {
											info.uploadFlag = "N";
										}
										info.uploaded = true;
										info.synced = true;
										if (TextUtils
												.isEmpty(info.localPath)) {
											info.localPath = imageInfo.localPath;
											getDatabaseHelper()
													.saveAttachment(
															info);
										}
										message.obj = info;
										uiHandler
												.sendMessage(MessageCopier
														.copyMessage(message));
										return;
									}
								}
							}
						}
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 处理图片上传进度
	 */
	private void handleUploadProgress(Message message) {
		if (message.obj != null) {
			try {
				TJ_TJBG_LR_PZ imageInfo = (TJ_TJBG_LR_PZ) message.obj;
				if (imageInfo == null || TextUtils.isEmpty(imageInfo.reportNo)
						|| TextUtils.isEmpty(imageInfo.md5)) {
					return;
				}
				if (mTJ_TJBG_LR != null
						&& !TextUtils.isEmpty(mTJ_TJBG_LR.reportNo)
						&& imageInfo.reportNo.equals(mTJ_TJBG_LR.reportNo)
						&& photoAdapter != null) {

					List<TJ_TJBG_LR_PZ> items = photoAdapter
							.getItems();
					if (items == null || items.size() == 0) {
						return;
					}

					for (TJ_TJBG_LR_PZ info : items) {
						if (info != null
								&& !TextUtils.isEmpty(info.md5)
								&& imageInfo.md5.equals(info.md5)) {

							Bundle data = message.getData();
							long currentProgressValue = data
									.getLong("Progress_Value_Current",
											0);
							long totalProgressValue = data
									.getLong("Progress_Value_Max",
											-1);
							if (currentProgressValue > totalProgressValue
									|| totalProgressValue == -1) {
								return;
							}

							photoAdapter.setUploading(true);
							photoAdapter
									.setUploadingPath(imageInfo.md5);

							info.progressCurrent = currentProgressValue;
							info.progressMax = totalProgressValue;
							message.obj = info;
							uiHandler
									.sendMessage(MessageCopier
											.copyMessage(message));
							DebugLog.logError("收到的进度值(currentProgressValue: "
									+ currentProgressValue
									+ "   ,totalProgressValue: "
									+ totalProgressValue
									+ ")");
							return;
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Called on the main thread; once the reported image belongs to this report and the grid has
	 * items, it clears the uploading state and asks uiHandler to refresh the list.
	 */
	private void handleUploadFinished(Message message) {
		if (message.obj != null) {
			try {
				TJ_TJBG_LR_PZ imageInfo = (TJ_TJBG_LR_PZ) message.obj;
				if (mTJ_TJBG_LR != null
						&& !TextUtils.isEmpty(mTJ_TJBG_LR.reportNo)
						&& imageInfo.reportNo.equals(mTJ_TJBG_LR.reportNo)
						&& imageInfo != null
						&& !TextUtils.isEmpty(imageInfo.reportNo)
						&& photoAdapter != null) {
					List<TJ_TJBG_LR_PZ> items = photoAdapter
							.getItems();
					if (items != null && items.size() != 0) {
						photoAdapter.setUploading(false);
						Message msg = new Message();
						msg.what = MSG_REFRESH_LIST;
						uiHandler.sendMessage(msg);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Only in view mode: the grid item with the same md5 gets flag Y, uploaded true and synced
	 * false, and a copy of the message carrying it is posted to uiHandler.
	 */
	private void handleUploadSuccess(Message message) {
		if (message.obj != null) {
			try {
				TJ_TJBG_LR_PZ imageInfo = (TJ_TJBG_LR_PZ) message.obj;
				if (imageInfo == null || TextUtils.isEmpty(imageInfo.reportNo)
						|| TextUtils.isEmpty(imageInfo.md5)) {
					return;
				}
				if (mTJ_TJBG_LR != null
						&& !TextUtils.isEmpty(mTJ_TJBG_LR.reportNo)
						&& imageInfo.reportNo.equals(mTJ_TJBG_LR.reportNo)
						&& photoAdapter != null) {

					List<TJ_TJBG_LR_PZ> items = photoAdapter
							.getItems();
					if (items == null || items.size() == 0) {
						return;
					}

					if (photoAdapter.isNormalMode()) {
						return;
					}

					for (TJ_TJBG_LR_PZ info : items) {
						if (info != null
								&& !TextUtils.isEmpty(info.md5)
								&& imageInfo.md5.equals(info.md5)) {

							info.uploadFlag = "Y";

							info.uploaded = true;
							info.synced = false;
							message.obj = info;
							uiHandler
									.sendMessage(MessageCopier
											.copyMessage(message));
							return;
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	// 从缓存中获取成员列表
	private void loadHospitalHistory() {
		hospitalHistory = ((PatientApplication) this.getApplication()).getMemberList();
		if (hospitalHistory == null) {
			hospitalHistory = new GetMemberListResult();
			hospitalHistory.members = new ArrayList<FamilyMember>();
		} else {
			if (hospitalHistory.members == null) {
				hospitalHistory.members = new ArrayList<FamilyMember>();
			}
		}
	}

	// 把默认成员置顶
	private void moveDefaultHospitalFirst() {
		if (hospitalHistory != null && hospitalHistory.members != null) {
			int capacity = hospitalHistory.members.size();
			if (capacity != 0) {
				FamilyMember value = hospitalHistory.members.get(0);
				if (value == null || TextUtils.isEmpty(value.defaultFlag)
						|| !value.defaultFlag.equals("0")) {
					for (int i = 0; i < capacity; i++) {
						FamilyMember family = hospitalHistory.members.get(i);
						if (family != null && !TextUtils.isEmpty(family.defaultFlag)
								&& family.defaultFlag.equals("0")) {
							FamilyMember familyMember = hospitalHistory.members.remove(i);
							hospitalHistory.members.add(0, familyMember);
							mApp.setMemberList(hospitalHistory);
							return;
						}
					}
					return;
				}
			}
		}
	}

	// 记录选择的默认成员并置顶
	void recordHospitalHistory(FamilyMember member) {
		if (hospitalHistory == null) {
			hospitalHistory = new GetMemberListResult();
		}
		if (hospitalHistory.members == null) {
			hospitalHistory.members = new ArrayList<FamilyMember>();
		}
		if (member != null && !TextUtils.isEmpty(member.defaultFlag)
				&& member.defaultFlag.equals("0")) {
			int size = hospitalHistory.members.size();
			FamilyMember mainMember = null;

			if (size > 0) {
				mainMember = hospitalHistory.members.get(0);
			}

			if (mainMember == null || TextUtils.isEmpty(mainMember.defaultFlag)
					|| !mainMember.defaultFlag.equals(member.defaultFlag)) {
				// 是否被记录过
				boolean exist = false;
				for (int i = 0; i < size; i++) {
					FamilyMember history = hospitalHistory.members.get(i);
					if (history != null && !TextUtils.isEmpty(history.defaultFlag)
							&& history.defaultFlag.equals(member.defaultFlag)) {
						hospitalHistory.members.remove(i);
						hospitalHistory.members.add(0, member);
						exist = true;
						break;
					}
				}
				if (!exist) {
					hospitalHistory.members.add(0, member);
				}
			} else {
				hospitalHistory.members.remove(0);
				hospitalHistory.members.add(0, member);
			}
		}

		mApp.setMemberList(hospitalHistory);
	}

	@Override
	public void onBackPressed() {
		if (isFinishing() || loadingDialog == null
				|| !loadingDialog.isShowing()) {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isFinishing() || loadingDialog == null
					|| !loadingDialog.isShowing()) {
				if (hasUnsavedChanges()) {
					requestLogin(FormsInputFragmentActivity.FormsInputAction.ActionBack);
				} else {
					handled = super.onKeyDown(keyCode, event);
				}
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void doNothing() {
	}

	/**
	 * Runs on the main thread. Codes 12 and 31 are ignored, and 22 is handled here. Codes 23, 24
	 * and 33 are copied before going to the pool, because the Looper recycles a dispatched Message
	 * once handleMessage returns.
	 */
	private class ServiceMessageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 12:
				case 31:
					break;
				case 22:
					handleUploadFinished(msg);
					break;
				case 23:
				case 24:
				case 33:
					// 交给线程池处理上传状态及进度
					try {
						if (!getExecutor().isShutdown()) {
							getExecutor().submit(
									new UploadTask(MessageCopier.copyMessage(msg)));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default: {
					super.handleMessage(msg);
				}
			}
		}
	}

	@Override
	public void onSuccess(String tag) {
		if (!TextUtils.isEmpty(tag)) {
			if (tag.equals(SaveDataDialogFragment.class.getSimpleName())) {
				SaveDataDialogFragment dialogFragment = (SaveDataDialogFragment) getSupportFragmentManager()
						.findFragmentByTag(SaveDataDialogFragment.class
								.getSimpleName());
				if (dialogFragment != null) {
					getSupportFragmentManager().beginTransaction().remove(dialogFragment).commit();
					requestLogin(FormsInputFragmentActivity.FormsInputAction.ActionSave);
				} else {
					finish();
				}
			} else if (tag.equals(ShareDialogFragment.class.getSimpleName())) {
				ShareDialogFragment dialogFragment = (ShareDialogFragment) getSupportFragmentManager()
						.findFragmentByTag(ShareDialogFragment.class
								.getSimpleName());
				if (dialogFragment != null) {
					getSupportFragmentManager().beginTransaction().remove(dialogFragment).commit();
				}

				if (shareInfo != null
						&& !TextUtils.isEmpty(shareInfo.url)) {
					String shareTitle = activity.getString(R.string.tjbg_share_title);
					StringBuilder sb = new StringBuilder();

					if (mTJ_TJBG_LR != null && !TextUtils.isEmpty(mTJ_TJBG_LR.reportType)) {
						sb.append(shareTitle.replace("*", mTJ_TJBG_LR.reportType));
					} else {
						sb.append(shareTitle.replace("*", activity.getString(R.string.tijian_baogao)));
					}

					share(sb.toString(), "http://download.example/apk/logo.png", activity
									.getString(R.string.tjbg_share_content),
							shareInfo.url);
				}
			}
		}
	}

	@Override
	public void onError(String tag) {
		if (TextUtils.isEmpty(tag)) {
			return;
		}
	}

	@Override
	public void onWarning(String tag) {
		if (!TextUtils.isEmpty(tag)) {
			if (tag.equals(SaveDataDialogFragment.class.getSimpleName())) {
				SaveDataDialogFragment dialogFragment = (SaveDataDialogFragment) getSupportFragmentManager()
						.findFragmentByTag(SaveDataDialogFragment.class
								.getSimpleName());
				if (dialogFragment != null) {
					getSupportFragmentManager().beginTransaction().remove(dialogFragment).commit();
				}
				finish();
			} else if (tag.equals(ShareDialogFragment.class.getSimpleName())) {
				ShareDialogFragment dialogFragment = (ShareDialogFragment) getSupportFragmentManager()
						.findFragmentByTag(ShareDialogFragment.class
								.getSimpleName());
				if (dialogFragment != null) {
					getSupportFragmentManager().beginTransaction().remove(dialogFragment).commit();
				}
			}
		}
	}

	/**
	 * Prefixes the message with the runtime class name, so subclasses log under their own name.
	 */
	void logEvent(String msg) {
		DebugLog.logDebug(getClass().getSimpleName() + ":" + msg);
	}

}
