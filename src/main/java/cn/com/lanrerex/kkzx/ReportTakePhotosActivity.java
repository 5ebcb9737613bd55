/*
 * Lets a logged-in user photograph or pick up to six report images, fill in patient, report type,
 * check date and institution, and save them as a new report, or view and edit a report passed in
 * the intent. Captured or picked files come back through onActivityResult, are decoded into
 * TJ_TJBG_LR_PZ items and held in photoAdapter, which is the working list for every later step.
 * Saving builds an add or update OperateReportImageParam from the form and those items and sends
 * it with EntityQueryTask2. Per-file upload runs in DownAndUpLoadService: its messages reach
 * IncomingHandler through clientMessenger, go to the executor as UploadRunnable jobs, update the
 * matching adapter items and are forwarded to uiHandler. editingReport, selectedPatient, the
 * adapter items and the path lists are shared by all these paths, and initViews must run before
 * applyMode because applyMode uses the adapter and grid it builds.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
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

import com.lanrerex.kkol.R;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.kkzx.fragment.ReportTakePhotosStep1Fragment;
import cn.com.lanrerex.kkzx.fragment.ReportTakePhotosStep2Fragment;
import cn.com.lanrerex.kkzx.yszx.ConsultActivity;
import cn.com.lanrerex.patient.adapter.NicknameAdapter2;
import cn.com.lanrerex.patient.adapter.PhotoGridAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.callback.StringCallback;
import cn.com.lanrerex.patient.common.AnalyticsHelper;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.DeviceUtils;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.db.TjbgDatabaseManager;
import cn.com.lanrerex.patient.dialog.DatePickerPopup;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.dialog.DialogHelper2;
import cn.com.lanrerex.patient.dialog.ExitTipsDialog;
import cn.com.lanrerex.patient.dialog.PopupHelper;
import cn.com.lanrerex.patient.dialog.SaveDataDialogFragment;
import cn.com.lanrerex.patient.dialog.ShareDialogFragment;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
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

/**
 * 拍报告 Activity
 */
public class ReportTakePhotosActivity extends ShareActivity2 implements View.OnClickListener, StringCallback {

    /**
     * Sent as msg.obj when this client unregisters from the service, and used as the extra key
     * that tells ImageFileListActivity how many photos are already selected.
     */
    public static final String TAG = PhotoGraphUpLoadTJBGActivity.class.getSimpleName();
    /**
     * Request code for the system camera intent started by takePhoto; onActivityResult routes its
     * RESULT_OK to onPhotoCaptured, which reads the file behind photoUri.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;

    /**
     * Set in onCreate and read by checkInputValid and the patient-list methods for the login
     * state, current member and cached family member list.
     */
    static PatientApplication app3;

    /**
     * Holds the last instance returned by getReportDao so that onDestroy can close it; each
     * getReportDao call reassigns it.
     */
    private TjbgDatabaseManager reportDao;//数据库
    private Dialog progressDialog;
    Dialog uploadDialog;
    private Dialog commonDialog;
    /**
     * External storage root plus the download folder name; loadReportImages lists this folder to
     * recover local paths of cached images by their fileMd5.
     */
    private String photoDirPath;//照片保存路径
    private Button rightButton;//编辑按钮
    private TableRow savedStateRow;
    private LinearLayout bottomLayout1;
    private LinearLayout bottomLayout2;
    private TableLayout editStateTable;
    TextView nameText;
    TextView reportTypeText;//报告类型
    TextView tijianTimeText;//体检时间
    PopupWindow patientPopup;
    PopupWindow reportTypePopup;//报告类型Popup
    PopupWindow jianchaPopup;//检查机构Popup
    FamilyMember selectedPatient;//选中的家庭成员
    TextView jianchaJigouText;
    EditText jianchaJigouEdit;
    private TextView exceptionInfoText;
    private TextView editNameText;
    private TextView editJigouText;
    private TextView editDateText;
    private TextView editSexText;
    private TextView editAgeText;
    private TextView sexText;
    private ImageView genderIcon;
    private ExecutorService executor = null;
    DatePickerPopup datePicker;

    DragGridView photoGrid;
    PhotoGridAdapter photoAdapter;
    /**
     * Pixel width of one grid column, chosen in initViews; it sizes the grid and the adapter cells
     * and is the target when decoding thumbnails with a sample size.
     */
    BigDecimal columnWidth;

    /**
     * Stays null until the service connection supplies it; onDestroy sends the unregister message
     * only when it is set.
     */
    Messenger serviceMessenger;
    ConsultantLoginResult currentUser;
    private File currentPhotoFile;

    /**
     * Passed to the inspection-institution popup as its column count.
     */
    private static final int MAX_COLUMNS = 3;

    /**
     * Totals at or above this many bytes are shown in MB in the cellular warning, smaller ones in
     * KB.
     */
    public static final long BYTES_PER_MB = 1048576l;
    public static final long BYTES_PER_KB = 1024l;

    /**
     * 图片文件列表请求码
     */
    public static final int REQUEST_IMAGE_FILE_LIST = 31;

    /**
     * 图片文件列表返回码
     */
    public static final int RESULT_IMAGE_FILE_LIST = 32;

    /**
     * Intent extra key for the string list of file paths returned by the image list and the custom
     * camera screen.
     */
    public static final String EXTRA_FILES = "files";

    /**
     * Converted with COMPLEX_UNIT_PX, which returns the value unchanged, so the starting column
     * width is 128 pixels before the screen-based comparison in initViews.
     */
    public static final int IMAGE_WIDTH_DP = 128;

    /**
     * Mode value for viewing a saved report; mode 1 is the new or edit layout, and any other mode
     * value leaves the layout untouched.
     */
    public static final int MODE_REPORT_VIEW = 2;
    //拍照上限
    public static final int MAX_PHOTO_COUNT = 6;
    public static final int REQUEST_PATIENT_SELECT = 100;
    public static final int REQUEST_CODE_101 = 101;
    /**
     * When a started activity returns RESULT_OK for this code and the grid is in view mode, a
     * MSG_SYNC_IMAGE_PATHS job copies local paths from the cache table into the adapter items.
     */
    public static final int REQUEST_UPLOAD_SYNC = 102;
    public static final int REQUEST_CODE_103 = 103;

    /**
     * 选择图片的请求标识
     */
    public static final int REQUEST_PICK_PHOTO = 3;
    /**
     * 选择图片的返回标识
     */
    public static final int RESULT_PHOTO_FILES = 108;

    /**
     * 打开相册的返回标识
     */
    public static final int RESULT_OPEN_ALBUM = 107;

    /**
     * 打开照相的请求标识
     */
    public static final int REQUEST_CAMERA = 106;

    private final int requestCode = REQUEST_PATIENT_SELECT;//家庭成员
    public static final int REQUEST_REPORT_TYPE = 104;
    /**
     * Replaced in initViews by the non-empty entries of the report_type string array; the
     * report-type popup lists these strings.
     */
    List<String> reportTypes = new ArrayList<String>();//报告类型的list，＝为了选中后在PopupWindow上显示
    private boolean initialized = true;

    List<String> jianchaJigouList = new ArrayList<String>();//选择检查机构的Popup上ItemList

    /**
     * Set by takePhoto to the output file of the camera intent; both onPhotoCaptured and
     * onPhotoPicked read its path, and if it is null the exception is caught and a failure toast
     * is shown.
     */
    private Uri photoUri = null;
    /**
     * Paths already turned into grid items from file lists; addFilesFromIntent subtracts them from
     * each returned list so the same file is not loaded twice.
     */
    ArrayList<String> selectedFilePaths = new ArrayList<String>();
    /**
     * Photos taken or chosen in this session; its size against MAX_PHOTO_COUNT decides whether the
     * camera or album may open and how many shots the camera is allowed, e.g. 2 selected leaves 4.
     */
    List<String> selectedPhotoPaths = new ArrayList<String>();//已选照片的本地路径
    /**
     * Report being viewed or edited, read from the intent; null means a new report, which selects
     * buildAddPayload instead of buildUpdatePayload and skips the cache and server loading.
     */
    ReportData editingReport = null;

    DzdaViewType viewType = DzdaViewType.Normal;
    /**
     * Counts as unsaved work in shouldConfirmExit together with form changes and selected photos.
     */
    boolean hasPendingPhotos = false;
    /**
     * Snapshot of the form taken after the fields are filled; isFormChanged compares the live
     * texts against these four values.
     */
    private String originalName = "";
    private String originalReportType = "";
    private String originalDate = "";
    private String originalJigou = "";
    private boolean showAlbumOnReturn = false;
    /**
     * Cleared before each share request and read in onSuccess, where a non-empty url is required
     * before sharing.
     */
    StatusJson shareInfo = null;

    // message types
    public static final int MSG_UPLOAD_RESULT = -11;
    public static final int MSG_RETRY_SYNC = -12;
    public static final int MSG_UPLOAD_START = -13;
    public static final int MSG_SYNC_IMAGE_PATHS = -14;
    public static final int MSG_REFRESH_LIST = -15;

    /**
     * Passed as replyTo to the service so its replies reach IncomingHandler, whose Handler is
     * bound to the looper of the thread that constructs the activity.
     */
    Messenger clientMessenger = new Messenger(new IncomingHandler());
    private ServiceConnection serviceConnection = new ReportServiceConnection(this);

    /**
     * Only used to delay fragment view setup by 100 ms in onAttachFragment.
     */
    Handler handler = new Handler();
    private AdapterView.OnItemClickListener photoItemClickListener = new PhotoItemClickListener(this);
    /**
     * Set when the right header button switches a saved report into editing; the left header
     * button clears it and returns to view mode instead of leaving.
     */
    boolean isEditMode = false;

    public static final int MSG_SERVICE_RETRY = -21;
    public static final int MSG_SERVICE_ABORT = -22;

    private EntityQueryTask.EntityQueryCallback loadListener = new ReportImageQueryCallback(this);
    private EntityQueryTask2.EntityCallback saveListener = new ReportSaveCallback4(this);

    /** 家庭信息list */
    private GetMemberListResult patientList;

    private View.OnClickListener popupClickListener = new ReportButtonClickListener(this);
    /** 将选好的家庭成员的名字显示在Popup上 */
    private NicknameAdapter2.OnItemSelectListener popupItemListener = new ReportPhotoSelectListener(this);
    private AdapterView.OnItemClickListener inspectionItemClickListener = new ReportPhotoItemClickListener(this);
    private PhotoGridAdapter.OnItemDeleteListener photoActionListener = new ReportPhotoRemoveListener(this);
    /**
     * Receives the results, progress and refresh messages built on executor threads;
     * UploadRunnable and the upload callbacks post copies here.
     */
    Handler uiHandler = new ReportTakePhotosHandler(this);

    /**
     * Both steps are created once and swapped into layout_content by showFragment; currentFragment
     * follows whichever one was last attached.
     */
    ReportTakePhotosStep1Fragment photoFragment = new ReportTakePhotosStep1Fragment();
    ReportTakePhotosStep2Fragment editFragment = new ReportTakePhotosStep2Fragment();
    Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The member list is loaded and reordered before initViews, and the service is bound
        // before the mode is applied so progress messages can arrive for the grid that initViews
        // builds.
        super.onCreate(savedInstanceState);
        DebugLog.logDebug("PhotoGraphUpLoadTJBGActivity oncreate");
        setContentView(R.layout.layout_report_take_photos_activity);
        app3 = (PatientApplication) getApplication();
        // currentUser stays null when not logged in; checkInputValid fills it later once a login
        // exists.
        if (app3.isLoggedIn()){
            currentUser = app3.getCurrentMember();
        }

        executor = getExecutor();

        // Local photo folder searched by loadReportImages when cached rows lack a file path.
        photoDirPath = Environment.getExternalStorageDirectory().toString() + StorageUtil.downloadDirName;
        // Intent extras are keyed by the simple class name of their type; a missing extra leaves
        // the field null, which later blocks saving in checkInputValid.
        selectedPatient = (FamilyMember) getIntent().getSerializableExtra(FamilyMember.class.getSimpleName());

        editingReport = (ReportData) getIntent().getSerializableExtra(ReportData.class.getSimpleName());
        viewType = (DzdaViewType) getIntent().getSerializableExtra(DzdaViewType.class.getSimpleName());


        // loadPatientList guarantees a non-null list with non-null members, which
        // moveDefaultPatientFirst then reorders so the relation "0" member comes first.
        loadPatientList();
        moveDefaultPatientFirst();
        setDefaultTitle();// 先显示默认title

        // Builds the grid and adapter and fills the form; applyMode below relies on photoAdapter
        // and photoGrid already existing.
        initViews();

        logMessage("=================================================onCreate================================================");
        Intent intent = new Intent(this, DownAndUpLoadService.class);
        // Binding creates the service if needed; ReportServiceConnection is expected to supply
        // serviceMessenger, which onDestroy uses before unbinding.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        setRightButtonBackground(android.R.color.transparent);
        // Must be found before applyMode, which sets its visibility and text.
        rightButton = (Button) findViewById(R.id.btn_right);

        Intent activityIntent = getIntent();
        if (activityIntent != null) {
            Bundle bundle = activityIntent.getExtras();
            if (bundle != null) {
                // getInt returns 0 when the key is absent, and applyMode ignores 0, so the layout
                // then stays as the content view defines it.
                int mode = bundle.getInt("mode");
                applyMode(mode, true);
            }
        }

    }

    /**
     * Mode 1 shows the fragment area for taking photos, hides the bottom bar and the right button,
     * and when autoOpen is true opens the camera for the remaining slots, e.g. 6 with nothing
     * selected. MODE_REPORT_VIEW shows the saved report with bottom and middle layouts, turns off
     * normal mode and drag in the grid, and shows the right button as "编辑". onClickHeadRight and
     * onClickHeadLeft call this with autoOpen false to switch between the two without opening the
     * camera.
     */
    void applyMode(int mode, boolean autoOpen) {

        if (1 == mode)// 新
        {
            findViewById(R.id.layout_bottom).setVisibility(View.GONE);
            findViewById(R.id.layout_mid).setVisibility(View.GONE);
            findViewById(R.id.layout_content).setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.INVISIBLE);
            setHeadTitle("拍报告");
            showFragment(photoFragment);
            if (autoOpen) {
                openCamera(MAX_PHOTO_COUNT - selectedPhotoPaths.size(), false);
            }

        } else if (MODE_REPORT_VIEW == mode)// 体检报告
        {
            setHeadTitle("体检报告");

            findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);

            findViewById(R.id.layout_mid).setVisibility(View.VISIBLE);

            findViewById(R.id.layout_content).setVisibility(View.GONE);

            photoAdapter.setNormalMode(false);
            photoGrid.setAllowDrag(false);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("编辑");
        }
    }

    /**
     * Creates one cached thread pool lazily and returns the same instance afterwards, including
     * after onDestroy has shut it down, which is why IncomingHandler checks isShutdown before
     * submitting.
     */
    private ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The database manager is closed and dropped first; a later getReportDao call would fetch
        // the instance again.
        if (reportDao != null) {
            reportDao.close();
            reportDao = null;
        }

        if (executor != null) {
            // shutdown lets jobs already submitted finish but accepts no new ones; submitting
            // after this throws, which IncomingHandler guards against.
            executor.shutdown();
        }

        dismissDialog(progressDialog);
        dismissDialog(commonDialog);

        try {
            // Message code 2, carrying TAG and clientMessenger, asks the service to drop this
            // client. It is sent, once the service's messenger has come, before unbindService so
            // it goes out while the binding still exists.
            Message msg = Message.obtain(null, 2);
            msg.obj = TAG;
            msg.replyTo = clientMessenger;
            if (serviceMessenger != null) {
                serviceMessenger.send(msg);
            }
            unbindService(serviceConnection);
            DebugLog.logError(TAG + " -- 发送消息到服务端解除信使");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void setDefaultTitle() {
        // Shown first in onCreate; initViews and applyMode may replace it with the report type or
        // mode title.
        setHeadTitle(getString(R.string.add_tijian_baogao));
    }

    /**
     * Despite the name, the text goes to the right header button; refreshEditState uses it to
     * label that button as edit.
     */
    void showTitle(String text) {
        setRightButtonText(text);
    }

    private void initViews() {
        // Blank entries of the resource array are dropped, so the report-type popup never shows an
        // empty row.
        reportTypes = FileUtils.filterNonEmpty(getResources().getStringArray(R.array.report_type));
        savedStateRow = (TableRow) findViewById(R.id.tablerow_personal_info_saved_state);
        editStateTable = (TableLayout) findViewById(R.id.tablelayout_personal_info_edit_state);

        bottomLayout1 = (LinearLayout) findViewById(R.id.layout_bottom_1);
        bottomLayout2 = (LinearLayout) findViewById(R.id.layout_bottom_2);

        nameText = (TextView) findViewById(R.id.tv_name);
        reportTypeText = (TextView) findViewById(R.id.tv_report_type);
        tijianTimeText = (TextView) findViewById(R.id.tv_tijian_time);
        jianchaJigouEdit = (EditText) findViewById(R.id.edt_jiancha_jigou);
        jianchaJigouText = (TextView) findViewById(R.id.tv_jiancha_jigou);
        exceptionInfoText = (TextView) findViewById(R.id.tv_exception_info);

        exceptionInfoText.setVisibility(View.VISIBLE);
        updateUploadHint(MAX_PHOTO_COUNT, true);
        editNameText = (TextView) findViewById(R.id.tv_1);
        editJigouText = (TextView) findViewById(R.id.tv_3);
        editDateText = (TextView) findViewById(R.id.tv_5);
        editSexText = (TextView) findViewById(R.id.tv_9);
        editAgeText = (TextView) findViewById(R.id.tv_6);
        sexText = (TextView) findViewById(R.id.tv_7);
        genderIcon = (ImageView) findViewById(R.id.img_1);
        // The icon's selected state marks the female value; it is recomputed in refreshEditState
        // once the patient's gender is written into sexText.
        genderIcon.setSelected(activity.getString(R.string.choose_sex_woman).equals(sexText.getText().toString()));

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // The column starts at 128 pixels and is then replaced by a quarter or a third of the
        // usable screen width.
        columnWidth = new BigDecimal(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, IMAGE_WIDTH_DP, metrics));

        // Usable width is the screen width less 6 dp. For example a 1080-pixel screen with 6 dp
        // equal to 18 pixels gives a quarter of about 265, larger than 128, so the quarter is
        // kept; only when the quarter is not larger is a third used instead.
        BigDecimal maxWidth = new BigDecimal((ScreenUtil.getScreenWidth(activity) - ScreenUtil.dpToPx(activity, 6.0F)) / 4);

        // compareTo returns 1 only when maxWidth is strictly greater; an equal value falls to the
        // wider one-third column.
        if (maxWidth.compareTo(columnWidth) == 1) {
            columnWidth = maxWidth;
        } else {
            columnWidth = new BigDecimal((ScreenUtil.getScreenWidth(activity) - ScreenUtil.dpToPx(activity, 6.0F)) / 3);
        }

        DebugLog.logError("图片报告GridViewItem - columnWidth:" + columnWidth);
        photoGrid = (DragGridView) findViewById(R.id.gridview);

        photoGrid.setAllowDrag(true);
        photoGrid.setColumnWidth(columnWidth.intValue());

        // The adapter starts with no items and the given cell width; photoActionListener handles
        // deletion of an item from the grid.
        photoAdapter = new PhotoGridAdapter(activity, null, columnWidth.intValue(), photoActionListener);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(photoItemClickListener);

        // Fields are filled and the saved-state view set up before the snapshot is taken, so the
        // original values match what the user first sees; images are loaded last because they need
        // the adapter and the chosen mode.
        fillInitialValues();
        refreshEditState();
        saveOriginalValues();
        loadReportImages();
    }

    /**
     * For a saved report the snapshot comes from the read-only saved-state texts; for a new report
     * from the editable form, with the institution trimmed.
     */
    private void saveOriginalValues() {
        if (editingReport != null) {
            originalName = editNameText.getText().toString();
            originalReportType = reportTypeText.getText().toString();
            originalDate = editDateText.getText().toString();
            originalJigou = editJigouText.getText().toString();
        } else {
            originalName = nameText.getText().toString();
            originalReportType = reportTypeText.getText().toString();
            originalDate = tijianTimeText.getText().toString();
            originalJigou = StringUtils.trimToEmpty(jianchaJigouEdit.getText().toString());
        }
    }

    /**
     * Only the patient name and today's date are preset; report type and institution start as the
     * layout defines them.
     */
    private void fillInitialValues() {
        if (selectedPatient != null) {
            nameText.setText(selectedPatient.name);
        }

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, so it is shifted by one; for example March gives 2, which
        // is formatted as month 3.
        String dateStr = DateUtil.formatYmd(year, month + 1, day);

        tijianTimeText.setText(dateStr);
    }

    /**
     * A negative count is ignored. With originallyMax true the limit text has its "*" replaced by
     * a red 6; otherwise the count text gets the current count, e.g. 2 photos put a red 2 in place
     * of "*".
     */
    final void updateUploadHint(int count, boolean originallyMax) {
        if (count < 0) {
            return;
        } 
        if (originallyMax){
            exceptionInfoText.setText(Html.fromHtml(activity.getString(R.string.text_max_upload_limit).replace("*", HtmlTextUtils.wrapRed("6")))) ;
        } else{
            exceptionInfoText.setText(Html.fromHtml(activity.getString(R.string.count_tupian).replace("*", HtmlTextUtils.wrapRed(count + ""))));
        }
    }

    /**
     * For an existing report, cached rows are shown first, with local paths recovered by fileMd5
     * from the photo folder and saved back; the server is then queried for fresh data. Without a
     * selected patient the grid is cleared. A new report only switches the adapter to normal mode.
     */
    private void loadReportImages() {
        if (editingReport != null) {
            // A saved report opens in view mode: no dragging and the adapter out of normal mode
            // until editing starts.
            photoGrid.setAllowDrag(false);
            photoAdapter.setNormalMode(false);
            DebugLog.logError("报告封面数据mTJ_TJBG_LR: " + editingReport.toString());
            if (selectedPatient != null) {
                photoAdapter.clearItems();
                // Cached rows for this report, keyed by its checkBatchNo, are shown before the
                // server answers.
                List<TJ_TJBG_LR_PZ> cacheItems = getReportDao().findAttachments(editingReport.checkBatchNo);
                if (cacheItems != null && cacheItems.size() != 0) {
                    File[] arFiles = FileUtils.listFiles(photoDirPath);
                    boolean hasFiles = arFiles != null && arFiles.length != 0;

                    for (TJ_TJBG_LR_PZ cz : cacheItems) {
                        if (cz != null) {
                            // States N, F and T mark an image as valid for display; any other
                            // state, including empty, leaves it invalid.
                            cz.valid = "N".equals(cz.uploadState) || "F".equals(cz.uploadState) || "T".equals(cz.uploadState);

                            if (hasFiles) {
                                // Only rows with a hash but no path are looked up in the folder; a
                                // match is written back so the next load needs no search.
                                if (TextUtils.isEmpty(cz.filePath) && !TextUtils.isEmpty(cz.fileMd5)) {
                                    try {
                                        File fileTemp = FileUtils.findImageFile(cz.fileMd5, arFiles);
                                        if (fileTemp != null) {
                                            cz.filePath = fileTemp.getPath();
                                            getReportDao().saveAttachment(cz);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // The adapter gets the cached list, with any recovered paths, before the
                    // server query replaces it.
                    photoAdapter.setItems(cacheItems);
                }

                // The query asks for the images of this report by member code, batch number and
                // the selected patient's memberId; loadListener handles the reply.
                ReportImageDetialParm param = new ReportImageDetialParm();
                param.memberCode = editingReport.memberCode;
                param.checkBatchNo = editingReport.checkBatchNo;
                param.examineNo = selectedPatient.memberId;

                new EntityQueryTask(param, this, R.string.httping2, true, loadListener).execute();

            } else {
                // Without a selected patient the grid is emptied and nothing is requested from the
                // server.
                photoAdapter.setItems(null);
            }

        } else {
            // A new report keeps the adapter in normal mode, where photos can be added and
            // reordered, and logs an analytics event.
            photoAdapter.setNormalMode(true);
            logEditCount();

        }
    }

    private void logEditCount() {
        // Logs the PhotoInformeDetail event with the PZ report type value under the EditCount key.
        AnalyticsHelper.logEventKeyValue(activity, "PhotoInformeDetail", "EditCount",ReportType.PZ.value());
    }

    @Override
    public void onClickHeadLeft(View v) {
        // From step two the user goes back to step one, carrying the institution text typed in
        // step two into jianchaJigouEdit so the form keeps it.
        if (currentFragment instanceof ReportTakePhotosStep2Fragment) {
            setHeadTitle("拍报告");
            jianchaJigouEdit.setText(editFragment.getJianchaJigouEdit().getText());
            showFragment(photoFragment);
        } else if (currentFragment instanceof ReportTakePhotosStep1Fragment) {

            // Leaving edit mode restores the view layout instead of closing the screen.
            if (isEditMode) {
                isEditMode = false;

                applyMode(MODE_REPORT_VIEW, false);
            } else {
                // A new report asks for confirmation through ExitTipsDialog before finishing; a
                // report opened in another mode is simply finished.
                if (getMode() == 1) {
                    ExitTipsDialog dialog = ExitTipsDialog.newInstance(getResources().getString(R.string.report_tips4));
                    dialog.setListener(new PhotoDialogFinishListener(this));
                    FragmentUtil.showDialogFragment(this, dialog);
                } else {
                    finish();
                }
            }
        } else if(currentFragment==null){
            finish();
        }

    }

    int getMode() {
        // Reads the same mode extra onCreate used; 1 is the new-report mode.
        return getIntent().getExtras().getInt("mode");
    }

    /**
     * 提交前提示对话框
     */
    private void showConfirmDialog() {
        SaveDataDialogFragment saveDataDialogFragment = new SaveDataDialogFragment();
        saveDataDialogFragment.show(getSupportFragmentManager(), SaveDataDialogFragment.class.getSimpleName());
    }

    /**
     * True only when the right button reads the save text and the form differs from its snapshot,
     * photos are pending or any photo was selected; onKeyDown then keeps the back key from closing
     * the screen.
     */
    private boolean shouldConfirmExit() {
        boolean isDataEditted = isFormChanged() || hasPendingPhotos
                || (selectedPhotoPaths != null && selectedPhotoPaths.size() > 0);
        return rightButton.getText().equals(activity.getString(R.string.text_save)) && isDataEditted;
    }

    private boolean isFormChanged() {
        // A single differing field is enough; fields are compared as exact strings against the
        // snapshot.
        return !originalName.equals(nameText.getText().toString())
                || !originalReportType.equals(reportTypeText.getText().toString())
                || !originalDate.equals(tijianTimeText.getText().toString())
                || !originalJigou.equals(jianchaJigouEdit.getText().toString());
    }

    /**
     * 校验输入后保存报告图片
     */
    private void requestLogin(FormsInputFragmentActivity.FormsInputAction action) {
        // Nothing happens unless the input passes checkInputValid with tips shown and the adapter
        // has a non-null item list.
        if (checkInputValid(true, action) && photoAdapter != null && photoAdapter.getItems() != null) {

            // With no photos, back just finishes while save offers a retake dialog; any photos go
            // straight to upload.
            if (photoAdapter.getItems().size() == 0) {// 没有图片
                switch (action) {
                case ActionBack:

                    finish();
                    break;
                case ActionSave:

                    ExitTipsDialog dialog = ExitTipsDialog.newInstance(getResources().getString(R.string.report_tips3));
                    dialog.setListener(new PhotoDialogRetakeListener(this));
                    FragmentUtil.showDialogFragment(this, dialog);
                    break;
                default:
                    break;

                }
            } else {
                uploadPhotos();
            }
        }
    }

    /**
     * A saved report is updated and a new one added; the chosen payload is also what the adapter
     * holds afterwards, since both builders replace its items with the renumbered list.
     * saveListener receives the server result.
     */
    final void uploadPhotos() {
        DebugLog.logDebug("mTJ_TJBG_LR=" + editingReport);

        OperateReportImageParam param;
        if (editingReport != null) {
            param = buildUpdatePayload();
        } else {
            param = buildAddPayload();
        }

        if(param!=null&&param.list!=null){
            DebugLog.logError("准备上传的图片信息: " + param.list.toString());
        }
        DebugLog.logError("==== 图片上传操作类型: " + (param == null ? "null" : param.type));

        new EntityQueryTask2(this, param, R.string.saving_data, true, saveListener).execute();
    }

    /**
     * 编辑体检报告
     */
    @Override
    public void onClickHeadRight(View v) {
        // Switching a saved report into editing reuses the mode-1 layout without opening the
        // camera, titles the screen with the report type or the default edit title, then enables
        // normal mode and dragging once the form is filled from the report.
        super.onClickHeadRight(v);

        isEditMode = true;
        applyMode(1, false);

        if (editingReport != null) {
            setHeadTitle(TextUtils.isEmpty(editingReport.reportType) ? getString(R.string.edit_tijian_baogao)
                    : editingReport.reportType);
        } else {
            setHeadTitle(getString(R.string.add_tijian_baogao));
        }

        photoAdapter.setNormalMode(true);

        fillReportFields();
        photoGrid.setAllowDrag(true);

    }

    /**
     * Copies the report's values into the editable form, with nulls shown as empty strings, and
     * parses the normalized check date into the date picker, which is created here on first use.
     */
    private void fillReportFields() {
        if (editingReport != null) {
            nameText.setText(selectedPatient == null ? "" : (selectedPatient.name == null ? "" : selectedPatient.name));

            tijianTimeText.setText(DateUtil.normalizeDay(editingReport.checkDate));

            jianchaJigouEdit.setText(StringUtils.trimToEmpty(editingReport.institution == null ? ""
                    : editingReport.institution));

            reportTypeText.setText((editingReport.reportType == null) ? "" : editingReport.reportType);

            editSexText.setText(DateUtil.formatTimestamp(editingReport.createTime));

            Calendar cal = DateUtil.parseToCalendar(DateUtil.normalizeDay(editingReport.checkDate));

            initDatePicker();

            datePicker.setDate(cal);

        }

    }

    /**
     * Sends an update of the current report's images in the background without any dialog. It
     * returns early unless getNetworkType reports 1, syncImages and the adapter items are
     * non-empty, the form passes a silent check and a report is being edited. The job runs on the
     * executor; after the server call it falls through to the local-path sync in UploadRunnable.
     */
    void uploadPhotosIfWifi(List<TJ_TJBG_LR_PZ> syncImages) {
        if (DeviceUtils.getNetworkType(activity) != 1) {
            return;
        }
        if (syncImages == null || syncImages.size() == 0) {
            return;
        }
        if (photoAdapter == null) {
            return;
        }
        List<TJ_TJBG_LR_PZ> images = photoAdapter.getItems();
        if (images == null || images.size() == 0) {
            return;
        }
        if (!checkInputValid(false, FormsInputFragmentActivity.FormsInputAction.ActionOther)) {
            return;
        }
        if (editingReport == null) {
            return;
        }

        OperateReportImageParam param;
        // buildUpdatePayload also writes the form values into editingReport and renumbers the
        // adapter items, so the visible order is the one sent.
        param = buildUpdatePayload();
        if (param == null || param.list == null || param.list.size() == 0) {
            return;
        }
        DebugLog.logError("准备上传的图片信息: " + param.list.toString());
        Message m = new Message();
        m.what = MSG_UPLOAD_START;
        getExecutor().submit(new UploadRunnable(m, param));
    }

    /**
     * For a saved report, fills the read-only saved-state row, titles the screen with the report
     * type, hides bottomLayout1 and shows bottomLayout2, labels the right button as edit (hidden
     * for the Example view type), and resets the snapshot to the shown values. For a new report
     * the saved-state row is hidden and the adapter put in normal mode.
     */
    private void refreshEditState() {
        if (editingReport != null) {

            setHeadTitle(TextUtils.isEmpty(editingReport.reportType) ? getString(R.string.tijian_baogao)
                    : editingReport.reportType);
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout2.setVisibility(bottomLayout1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

            editNameText.setText(selectedPatient == null ? "" : (selectedPatient.name == null ? ""
                    : selectedPatient.name));
            editDateText.setText(DateUtil.normalizeDay(editingReport.checkDate));
            editJigouText.setText(StringUtils.trimToEmpty(editingReport.institution == null ? ""
                    : editingReport.institution));
            sexText.setText(selectedPatient == null ? "" : selectedPatient.gender);
            genderIcon.setSelected(activity.getString(R.string.choose_sex_woman).equals(sexText.getText().toString()));
            editSexText.setText(DateUtil.formatTimestamp(editingReport.createTime));
            String birthDate = selectedPatient == null ? "" : selectedPatient.birthDate;
            // Age is the year difference between the check date and the birth date; a negative
            // result, e.g. a birth date after the check date, is shown as 0.
            int age = DateUtil.yearDiff(editingReport.checkDate, birthDate);
            if (age < 0) {
                age = 0;
            }
            editAgeText.setText("" + age);

            showTitle(activity.getString(R.string.edit));

            if (viewType == DzdaViewType.Example) {
                rightButton.setVisibility(View.GONE);
            }

            setSavedStateVisible(View.VISIBLE);

            if (photoAdapter != null) {
                photoAdapter.setNormalMode(false);
                // The hint shows the image count, not the limit text, once a saved report is
                // displayed.
                updateUploadHint(photoAdapter.getItems().size(), false);
            }

            reportTypeText.setText(editingReport.reportType);

            originalName = editNameText.getText().toString();
            originalReportType = reportTypeText.getText().toString();
            originalDate = editDateText.getText().toString();
            originalJigou = editJigouText.getText().toString();

        } else {
            setSavedStateVisible(View.GONE);
            if (photoAdapter != null) {
                photoAdapter.setNormalMode(true);
            }
        }
    }

    /**
     * Returns null unless both a patient and a report exist. The report is updated in place with
     * the form's patient, date, institution, type and recomputed age. Each adapter item gets the
     * report's batch number and a sortOrder equal to its grid position, e.g. three photos after a
     * drag become 0, 1, 2 in displayed order, and the new list replaces the adapter items, which
     * becomes null when there were no photos.
     */
    private OperateReportImageParam buildUpdatePayload() {
        OperateReportImageParam payload = null;
        if (selectedPatient != null) {
            if (editingReport != null) {
                payload = new OperateReportImageParam();
                payload.reportNumber = currentUser == null ? "" : currentUser.memberId;
                payload.type = OperationType.Update;
                payload.patientId = editingReport.checkBatchNo;

                editingReport.memberId = selectedPatient.memberId;
                editingReport.checkDate = tijianTimeText.getText().toString();
                editingReport.institution = jianchaJigouEdit.getText().toString();
                editingReport.age = DateUtil.yearDiff(editingReport.checkDate, selectedPatient.birthDate);
                editingReport.reportType = reportTypeText.getText().toString();

                payload.data = editingReport;
                DebugLog.logError("体检年龄: " + payload.data.age);
                if (photoAdapter != null) {
                    List<TJ_TJBG_LR_PZ> photos = photoAdapter.getItems();
                    if (photos != null && photos.size() != 0) {
                        int count = photos.size();
                        payload.list = new ArrayList<TJ_TJBG_LR_PZ>();
                        for (int i = 0; i < count; i++) {
                            TJ_TJBG_LR_PZ pz = photos.get(i);
                            pz.checkBatchNo = payload.patientId;
                            pz.sortOrder = i;
                            payload.list.add(pz);
                        }
                    }

                    photoAdapter.setItems(payload.list);// 写入缓存
                }
            }
        }
        return payload;
    }

    /**
     * Returns null unless a patient is chosen and no report exists. A fresh ReportData carries the
     * form values, an empty batch number and the category string; items are renumbered by grid
     * position as in the update case but keep their own batch numbers.
     */
    private OperateReportImageParam buildAddPayload() {
        OperateReportImageParam payload = null;
        if (selectedPatient != null) {
            if (editingReport == null) {
                payload = new OperateReportImageParam();
                payload.reportNumber = currentUser == null ? "" : currentUser.memberId;
                payload.type = OperationType.Add;
                payload.patientId = "";
                payload.data = new ReportData();
                payload.data.checkBatchNo = "";
                payload.data.memberId = selectedPatient.memberId;
                payload.data.checkDate = tijianTimeText.getText().toString();
                payload.data.institution = jianchaJigouEdit.getText().toString();
                payload.data.category = activity.getString(R.string.TJBG_PZ);
                payload.data.age = DateUtil.yearDiff(payload.data.checkDate, selectedPatient.birthDate);
                DebugLog.logError("体检年龄: " + payload.data.age);
                payload.data.reportType = reportTypeText.getText().toString();

                if (photoAdapter != null) {
                    List<TJ_TJBG_LR_PZ> photos = photoAdapter.getItems();
                    if (photos != null && photos.size() != 0) {
                        int count = photos.size();
                        payload.list = new ArrayList<TJ_TJBG_LR_PZ>();
                        for (int i = 0; i < count; i++) {
                            TJ_TJBG_LR_PZ pz = photos.get(i);
                            pz.sortOrder = i;
                            payload.list.add(pz);
                        }
                    }

                    photoAdapter.setItems(payload.list);// 写入缓存
                }
            }
        }
        return payload;
    }

    /**
     * Runs one message on the executor thread. The single-argument constructor leaves payload
     * null, so it is used only for codes that do not call the server.
     */
    private class UploadRunnable implements Runnable {
        private Message message;
        private OperateReportImageParam payload;

        public UploadRunnable(Message message) {
            this.message = message;
        }

        public UploadRunnable(Message message, OperateReportImageParam payload) {
            this.message = message;
            this.payload = payload;
        }

        @Override
        public void run() {
            // MSG_UPLOAD_START calls the server with payload; a status success of 0 sets RESULT_OK
            // for the caller and posts the result to uiHandler as MSG_UPLOAD_RESULT. The case has
            // no break, so the local-path sync below runs after the call whether or not it
            // succeeded.
            switch (message.what) {
            case MSG_UPLOAD_START: {

                ReportImageDetailResults serverResult = ApiClient.getInstance().operateReportImage(payload);

                if (serverResult != null && serverResult.status != null && serverResult.status.success == 0) {
                    setResult(RESULT_OK);

                    Message m = uiHandler.obtainMessage(MSG_UPLOAD_RESULT, serverResult);

                    m.sendToTarget();

                }
            }
            // 上传后继续同步本地路径
            case MSG_SYNC_IMAGE_PATHS:
                // For every cached item whose fileMd5 matches a stored row with a local path,
                // that path is copied over and a copy of the incoming message is posted to
                // uiHandler. One sync can therefore post several messages. editingReport must be
                // non-null, since its id is read here.
                if (photoAdapter != null) {
                    List<TJ_TJBG_LR_PZ> cache = photoAdapter.getItems();
                    if (cache != null && cache.size() != 0) {

                        List<TJ_TJBG_LR_PZ> original = getReportDao().findAttachments(editingReport.checkBatchNo);
                        if (original != null && original.size() != 0) {
                            for (TJ_TJBG_LR_PZ update : cache) {
                                if (update != null && !TextUtils.isEmpty(update.fileMd5)) {
                                    for (TJ_TJBG_LR_PZ image : original) {
                                        if (image != null && !TextUtils.isEmpty(image.fileMd5)
                                                && !TextUtils.isEmpty(image.filePath)) {
                                            if (update.fileMd5.equals(image.fileMd5)) {
                                                update.filePath = image.filePath;
                                                uiHandler.sendMessage(MessageCopier.copyMessage(message));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;

            // These three codes arrive as copies from IncomingHandler; their work, including
            // hashing files, is done here off the main thread.
            case 23:
                onUploadFinished(message);
                break;

            case 24:
                onPhotoRecordSaved(message);
                break;

            case 33:
                DebugLog.logError("客户端收到的消息: " + message.toString());
                onUploadProgress(message);
                break;

            default:
                break;
            }
        }

    }

    /**
     * Reuses one dialog: it is created on first use and later calls only change its text when a
     * non-empty message is given. While the activity is finishing the field is cleared and null is
     * returned, which callers pass on to their tasks.
     */
    private Dialog showProgressDialog(Activity activity, String message) {
        if (!activity.isFinishing()) {
            if (commonDialog == null) {
                commonDialog = DialogHelper.getInstance.createCancelableHttpingDialog(activity, message, false);
            } else if (!TextUtils.isEmpty(message)) {
                TextView v = (TextView) commonDialog.findViewById(R.id.simple_dialog_context);
                v.setText(message);
            }

        } else {
            commonDialog = null;
        }
        return commonDialog;
    }

    /**
     * Takes the server result of a save and rebuilds the cache table for the report: old rows are
     * deleted, each server item with a fileMd5 is stamped with report and patient fields, gets
     * local path, server path, order and thumbnail from the adapter item with the same hash, and
     * is saved. editingReport and selectedPatient must be set, as both are dereferenced. An empty
     * server list clears the grid.
     */
    public void onUploadStarted(Message msg) {
        ArrayList<TJ_TJBG_LR_PZ> uploadableImages = new ArrayList<TJ_TJBG_LR_PZ>();
        selectedPhotoPaths.clear();
        ReportImageDetailResults result = (ReportImageDetailResults) msg.obj;

        getReportDao().deleteAttachments(editingReport.checkBatchNo);//根据ID删除PZ数据表对应的数据

        if (!(result.pzList == null || result.pzList.size() == 0)) {// 成功上传至少有1张图片
            DebugLog.logError("服务器数据: "+ result.pzList.toString());
            // The adapter items are stamped with the current report and patient first. Their local
            // path, server path, sort index and thumbnail can then be carried over to the server
            // items by fileMd5.
            List<TJ_TJBG_LR_PZ> previous = prepareAdapterItems(editingReport.checkBatchNo);
            DebugLog.logError("适配器数据: "+ previous.toString());
            int count = previous.size();
            for (TJ_TJBG_LR_PZ item : result.pzList) {
                // Server items without a fileMd5 are skipped and never stored.
                if (item != null && !TextUtils.isEmpty(item.fileMd5)) {
                    item.checkBatchNo = editingReport.checkBatchNo;// important!
                    item.memberCode = editingReport.memberCode;
                    item.memberId = selectedPatient.memberId;
                    item.patientName = selectedPatient.name;
                    item.institution = selectedPatient.institution;

                    if (count != 0) {
                        for (TJ_TJBG_LR_PZ p : previous) {
                            if (p != null && item.fileMd5.equals(p.fileMd5)) {
                                item.filePath = p.filePath;
                                item.serverPath = p.serverPath;
                                item.sortOrder = p.sortOrder;
                                item.thumbPath = p.thumbPath;
                                break;
                            }
                        }
                    }

                    getReportDao().saveAttachment(item);
                }
            }

            // The stored rows are reread so the adapter shows exactly what the table now holds;
            // rows with an empty uploadState are dropped and the rest saved again.
            List<TJ_TJBG_LR_PZ> saved = getReportDao().findAttachments(editingReport.checkBatchNo);

            List<TJ_TJBG_LR_PZ> toRemove = new ArrayList<TJ_TJBG_LR_PZ>();
            //查找PZ表中所有数据
            for (TJ_TJBG_LR_PZ cz : saved) {
                if (cz != null) {
                    cz.valid = "N".equals(cz.uploadState) || "F".equals(cz.uploadState) || "T".equals(cz.uploadState);
                    if (TextUtils.isEmpty(cz.uploadState)) {
                        toRemove.add(cz);
                    }
                }
            }

            if (!(toRemove == null || toRemove.size() == 0)) {
                saved.removeAll(toRemove);
                getReportDao().saveAttachments(saved);
            }

            if (photoAdapter != null) {
                photoAdapter.setItems(saved);//更新适配器缓存PZ表数据
            }

            if (!(saved == null || saved.size() == 0)) {
                // Items in state Y are collected and their sizes summed, reading the file size
                // when the row has none; e.g. two files of 1,200,000 and 800,000 bytes total
                // 2,000,000. Other items are marked pending.
                long totalSize = 0;
                for (TJ_TJBG_LR_PZ image : saved) {
                    if (image != null && "Y".equals(image.uploadState)) {
                        image.pending = false;

                        if (!TextUtils.isEmpty(image.filePath)) {
                            File check = new File(image.filePath);
                            if (check != null && check.exists()) {
                                if (image.fileSize <= 0) {
                                    image.fileSize = FileUtils.getFileSize(check);
                                }
                            }
                        }

                        if (image.fileSize > 0) {
                            totalSize += image.fileSize;
                        }

                        uploadableImages.add(image);
                    } else {
                        image.pending = true;
                    }
                }

                if (uploadableImages.size() > 0) {
                    // With network type 1 the collected items go straight to the upload service;
                    // otherwise the user is first shown a warning with their total size.
                    if (DeviceUtils.getNetworkType(activity) == 1) {
                        startUploadService(uploadableImages);
                        refreshEditState();
                    } else {
                        showCellularWarning(uploadableImages, totalSize);
                        showUploadDialog();
                    }

                }
            }
        }else {
            if (photoAdapter != null) {
                photoAdapter.setItems(null);
            }
        }
        refreshEditState();
    }

    /**
     * Hands the list to DownAndUpLoadService as the parcelable "data" extra with do_flag 21, using
     * startService so the work does not depend on this binding.
     */
    void startUploadService(ArrayList<TJ_TJBG_LR_PZ> list) {
        //可以直接上传
        logMessage("startUploadByService");
        Intent intent = new Intent(this, DownAndUpLoadService.class);
        intent.putParcelableArrayListExtra("data", list);
        intent.putExtra("do_flag", 21);
        startService(intent);
    }

    /**
     * Builds the size text before the dialog. At or above 1,048,576 bytes the total is shown in MB
     * with one decimal, rounded half up, e.g. 3,500,000 bytes gives 3.3; below that in KB, e.g.
     * 512,000 bytes gives 500.0. A total of 0 leaves the message null. The confirm listener gets
     * the collected images; the other listener handles the clear choice.
     */
    private void showCellularWarning(ArrayList<TJ_TJBG_LR_PZ> uploadableImages, long totalSize) {
        if (!isFinishing()) {
            uploadDialog = null;
            String message = null;
            if (totalSize > 0) {
                BigDecimal baseValue = new BigDecimal(0);
                BigDecimal mbValue = null;
                BigDecimal kbValue = null;

                if (totalSize >= BYTES_PER_MB) {
                    mbValue = new BigDecimal(totalSize);
                    mbValue = mbValue.divide(new BigDecimal(BYTES_PER_MB), 1, BigDecimal.ROUND_HALF_UP);
                    message = activity.getString(R.string.text_size_mb_not_wifi).replace("*",
                            mbValue.doubleValue() + "");

                } else {
                    kbValue = new BigDecimal(totalSize);
                    kbValue = kbValue.divide(new BigDecimal(BYTES_PER_KB), 1, BigDecimal.ROUND_HALF_UP);
                    message = activity.getString(R.string.text_size_kb_not_wifi).replace("*",
                            kbValue.doubleValue() + "");
                }

            }
            uploadDialog = DialogHelper2.getInstance.showConfirmDialog(null, message, null, null, this,
                    new PhotoDeleteConfirmListener(this, uploadableImages), new PhotoClearConfirmListener(this));
        }
    }

    /**
     * Shows the dialog built by showCellularWarning only if it exists and is not already showing,
     * and never while finishing.
     */
    private void showUploadDialog() {
        if (!isFinishing()) {
            if (uploadDialog != null && !uploadDialog.isShowing()) {
                uploadDialog.show();
            }
        }

    }

    /**
     * Returns the adapter's own list, not a copy, after stamping every item with the report id,
     * patient fields and the displayed name, so these changes are visible in the grid. Without a
     * patient or adapter, or with a null list, an empty list is returned.
     */
    private List<TJ_TJBG_LR_PZ> prepareAdapterItems(String reportId) {
        List<TJ_TJBG_LR_PZ> previous = new ArrayList<TJ_TJBG_LR_PZ>();
        if (selectedPatient != null && photoAdapter != null) {

            previous = photoAdapter.getItems();

            if (previous != null && previous.size() != 0) {
                for (TJ_TJBG_LR_PZ p : previous) {
                    p.checkBatchNo = reportId;
                    p.memberCode = selectedPatient.memberCode;
                    p.memberId = selectedPatient.memberId;
                    p.institution = selectedPatient.institution;
                    p.patientName = nameText.getText().toString();
                }
            }

            if (previous == null) {
                previous = new ArrayList<TJ_TJBG_LR_PZ>();
            }
        }
        return previous;
    }

    void dismissDialog(Dialog dialog) {
        // Dismisses only a showing dialog and skips it while the activity is finishing.
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * Checks in order: login, name text, report type, check date, selected patient; the first
     * failure decides the outcome and true is returned only when all pass. With showTip false
     * every failure is silent. With a tip, back finishes the screen, save shows a login dialog or
     * a toast naming the missing field, and other actions do nothing.
     */
    private boolean checkInputValid(boolean showTip, FormsInputFragmentActivity.FormsInputAction action) {
        boolean valid = false;
        if (!app3.isLoggedIn()) {
            if (showTip) {
                switch (action) {
                case ActionBack:
                    finish();
                    break;
                case ActionSave: {
                    ExitTipsDialog dialog = ExitTipsDialog.newInstance(
                            getResources().getString(R.string.unlogin_save_info),
                            getResources().getString(R.string.login),
                            getResources().getString(R.string.report_exit));
                    dialog.setListener(new PhotoLoginPromptListener(this));
                    FragmentUtil.showDialogFragment(this, dialog);
                    break;
                }
                default:
                    break;
                }
            }
        } else {
            // A login made after onCreate is picked up here, so the payloads get a member id.
            if (currentUser == null) {
                currentUser = app3.getCurrentMember();
            }
            if (TextUtils.isEmpty(FormatUtil.getTrimmedText(nameText))) {
                if (showTip) {
                    switch (action) {
                    case ActionBack:
                        finish();
                        break;
                    case ActionSave:
                        ToastUtil.showToast(activity, activity.getString(R.string.null_name));
                        break;
                    default:
                        break;
                    }
                }
            } else if (TextUtils.isEmpty(FormatUtil.getTrimmedText(reportTypeText))) {
                if (showTip) {
                    switch (action) {
                    case ActionBack:
                        finish();
                        break;
                    case ActionSave:
                        ToastUtil.showToast(activity, activity.getString(R.string.null_report_type));
                        break;
                    default:
                        break;
                    }
                }
            } else if (TextUtils.isEmpty(FormatUtil.getTrimmedText(tijianTimeText))) {
                if (showTip) {
                    switch (action) {
                    case ActionBack:
                        finish();
                        break;
                    case ActionSave:
                        ToastUtil.showToast(activity, activity.getString(R.string.null_tijian_time));
                        break;
                    default:
                        break;
                    }
                }
            } else if (selectedPatient == null) {
                if (showTip) {
                    switch (action) {
                    case ActionBack:
                        finish();
                        break;
                    case ActionSave:
                        ToastUtil.showToast(activity, activity.getString(R.string.null_name));
                        break;
                    default:
                        break;
                    }
                }
            } else {
                valid = true;
            }
        }
        return valid;
    }

    private void setSavedStateVisible(int visibility) {
        // The edit table is always the opposite of the saved-state row, so only one of the two is
        // visible.
        savedStateRow.setVisibility(visibility);
        editStateTable.setVisibility(savedStateRow.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    final TjbgDatabaseManager getReportDao() {
        // Each call fetches the shared manager and stores it, so onDestroy closes the one most
        // recently used.
        return reportDao = TjbgDatabaseManager.getInstance(activity);
    }

    final void initDatePicker() {
        // The picker is created once, anchored on layout_content, and kept for later date choices.
        if (datePicker == null) {
            datePicker = new DatePickerPopup(activity, findViewById(R.id.layout_content),
                    new ReportNameSyncListener(this));
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks come from this layout and from both step fragments; ids not listed here are
        // ignored after the base class has seen them.
        super.onClick(view);
        switch (view.getId()) {
        case R.id.tv_album:
            openAlbum();
            break;
        case R.id.txt_save:
            // The institution typed in step two is copied into the activity's field before
            // validation and saving read it.
            jianchaJigouEdit.setText(editFragment.getJianchaJigouEdit().getText());
            requestLogin(FormsInputFragmentActivity.FormsInputAction.ActionSave);
            break;
        case R.id.tv_take_photo:
            if (selectedPhotoPaths == null) {
                selectedPhotoPaths = new ArrayList<String>();
            }
            // The camera is allowed only the remaining slots, e.g. 4 when 2 photos are selected;
            // at the limit a toast names the maximum of 6.
            if (selectedPhotoPaths.size() < MAX_PHOTO_COUNT) {
                openCamera(MAX_PHOTO_COUNT - selectedPhotoPaths.size(), false);
                break;
            }
            if (!isFinishing()) {
                ToastUtil.showToast(activity,
                        activity.getString(R.string.max_upload_limit).toString().replace("*", " 6 "));
            }
            break;
        case R.id.tv_next:
            setHeadTitle("报告信息");
            // Moving on with an empty grid asks for photos first; otherwise step two is shown and
            // step one's grid gets the same drag setting as the activity's grid.
            if (photoAdapter.getCount() == 0) {
                ExitTipsDialog dialog = ExitTipsDialog.newInstance(getResources().getString(R.string.report_tips5));
                dialog.setListener(new ReportNoPhotoDialogListener(this));
                FragmentUtil.showDialogFragment(this, dialog);
                break;
            }
            showFragment(editFragment);
            photoFragment.getPhotoGrid().setAllowDrag(photoGrid.isAllowDrag());
            break;
        case R.id.tv_name:
            KeyboardUtil.hideKeyboard(activity);
            // The popups open 100 ms after the keyboard is hidden so the keyboard is gone when
            // they appear.
            uiHandler.postDelayed(new ReportRefreshTask(this), 100L);
            break;
        case R.id.tv_report_type:
            KeyboardUtil.hideKeyboard(activity);
            uiHandler.postDelayed(new ReportLoadTask(this), 100L);
            break;
        case R.id.tv_tijian_time:
            KeyboardUtil.hideKeyboard(activity);
            uiHandler.postDelayed(new ReportFinishTask(this), 100L);
            break;
        case R.id.tv_jiancha_jigou:
            // Institutions are read from the database on each click, and the popup is dropped so
            // it is rebuilt with the fresh list.
            jianchaJigouList = getReportDao().findInstitutions();
            if (jianchaJigouList != null && jianchaJigouList.size() != 0) {
                jianchaPopup = null;
                showJianchaPopup();
                break;
            }
            ToastUtil.showToast(activity, activity.getString(R.string.text_no_jianchajigou));
            break;
        case R.id.tv_share: {
            shareInfo = null;
            List<TJ_TJBG_LR_PZ> list = photoAdapter.getItems();
            // Sharing needs at least one photo in state N, T or F; the request then goes out with
            // a progress dialog and ReportShareCallback handles the reply.
            if (list.size() <= 0) {
                ToastUtil.showToast(activity, activity.getString(R.string.no_picture));
                break;
            }
            boolean hasUploaded = false;
            for (TJ_TJBG_LR_PZ pz : list) {
                if (pz != null && !TextUtils.isEmpty(pz.uploadState)
                        && ("N".equals(pz.uploadState) || "T".equals(pz.uploadState) || "F".equals(pz.uploadState))) {
                    hasUploaded = true;
                    break;
                }
            }
            if (!hasUploaded) {
                ToastUtil.showToast(activity, activity.getString(R.string.tjbg_share_tip_msg_by_not_upload));
                break;
            }
            new ReportTask(activity, PatientApplication.getTelephonyDeviceId(), editingReport == null ? "" : editingReport.checkBatchNo, "",
                    TJBG_FXLBType.ALL, showProgressDialog(this, activity.getString(R.string.httping2)),
                    new ReportShareCallback(this)).execute();
            break;
        }
        case R.id.tv_consulting:
            startActivity(new Intent(this, ConsultActivity.class));
            break;
        default:
            break;
        }
    }

    /**
     * Opens the image list while fewer than six photos are selected; otherwise shows the limit
     * toast unless finishing.
     */
    public void openAlbum() {
        if (selectedPhotoPaths == null) {
            selectedPhotoPaths = new ArrayList<String>();
        }

        if (selectedPhotoPaths.size() < MAX_PHOTO_COUNT) {
            openImageList();
        } else {
            if (!isFinishing()) {
                ToastUtil.showToast(
                        activity,
                        activity.getString(R.string.max_upload_limit).toString()
                                .replace("*", " " + MAX_PHOTO_COUNT + " "));
            }
        }
    }
    

    /**
     * Records whether the call came from the album and clamps the shot count to 0 to 6, e.g. -1 or
     * 7 become 6. The custom camera answers REQUEST_CAMERA with RESULT_OPEN_ALBUM or
     * RESULT_PHOTO_FILES.
     */
    private void openCamera(int count, boolean fromAlbum) {
        showAlbumOnReturn = fromAlbum;
        Intent intent = new Intent(this, CameraSurfaceViewActivity.class);
        if(count>MAX_PHOTO_COUNT||count<0){
            count = MAX_PHOTO_COUNT;
        }
        intent.putExtra(CameraSurfaceViewActivity.class.getSimpleName(), count);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * The current selection count travels under the TAG key so the list can limit further choices.
     */
    private void openImageList() {
        Intent i = new Intent();
        i.setClass(this, ImageFileListActivity.class);
        i.putExtra(TAG, selectedPhotoPaths.size());
        startActivityForResult(i, REQUEST_IMAGE_FILE_LIST);
    }

    /**
     * Creates an output file named by the current time in milliseconds and asks the system camera
     * to write there; photoUri keeps the target for onPhotoCaptured. Any exception is only
     * printed.
     */
    private void takePhoto() {
        try{
            currentPhotoFile = StorageUtil.createFileWithParents(System.currentTimeMillis()+".jpg");
            photoUri = Uri.fromFile(currentPhotoFile);
            
            DebugLog.logError("currentPhotoFile: "+ currentPhotoFile);
            if (photoUri != null) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
            }
        }catch(Exception e){
           e.printStackTrace();
        }
    
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case REQUEST_IMAGE_CAPTURE:

            if (resultCode == Activity.RESULT_OK) {
                onPhotoCaptured();
            }

            break;
        case REQUEST_PICK_PHOTO:

            if (resultCode == Activity.RESULT_OK) {
                onPhotoPicked();
            }
            break;
        case REQUEST_IMAGE_FILE_LIST:

            if (resultCode == RESULT_IMAGE_FILE_LIST) {
                addFilesFromIntent(data);
            }
            break;
        // After choosing or adding a member, the list is reread and its last member becomes the
        // selected patient; an empty list clears the selection. The patient popup is dropped so it
        // is rebuilt from the new list.
        case REQUEST_PATIENT_SELECT:
            if (resultCode == RESULT_OK) {
                patientPopup = null;

                patientList = app3.getMemberList();
                if (patientList != null && patientList.members != null && patientList.members.size() != 0) {
                    selectedPatient = patientList.members.get(patientList.members.size() - 1);
                    nameText.setText(FormatUtil.getTrimmedText(selectedPatient.name));
                    break;
                }
                selectedPatient = null;
                nameText.setText("");
            }
            break;
        case REQUEST_UPLOAD_SYNC:

            if (resultCode == Activity.RESULT_OK) {

                // The path sync runs only for a saved report shown in view mode, not while it is
                // being edited.
                if (editingReport != null && !TextUtils.isEmpty(editingReport.checkBatchNo) && photoAdapter != null) {
                    if (!photoAdapter.isNormalMode()) {
                        Message m = new Message();
                        m.what = MSG_SYNC_IMAGE_PATHS;
                        getExecutor().submit(new UploadRunnable(m));
                    }
                }
            }

            break;
        case REQUEST_REPORT_TYPE:
            if (resultCode == RESULT_OK) {
                // The chosen type also becomes the screen title.
                String reportType = data.getStringExtra(ReportTypeActivity.class.getSimpleName());
                reportTypeText.setText(reportType == null ? "" : reportType);

                setHeadTitle(reportTypeText.getText().toString());
            }
            break;
        case REQUEST_CAMERA:
            if (resultCode == RESULT_OPEN_ALBUM) {
                openAlbum();
            } else if (resultCode == RESULT_PHOTO_FILES) {
                addFilesFromIntent(data);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Reads the path of photoUri and adds it without compression; a null uri or decode error ends
     * in a failure toast.
     */
    private void onPhotoPicked() {
        try {

            String path = photoUri.getPath();

            DebugLog.logError("拍照图片路径 path: " + path);
            addPickedPhoto(path);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(activity, activity.getString(R.string.failed_to_get_picture));
        }
    }

    /**
     * Same as onPhotoPicked, but the captured file is compressed first by addCapturedPhoto.
     */
    private void onPhotoCaptured() {

        try {
            String path = photoUri.getPath();
            DebugLog.logError("拍照图片路径 path: " + path);
            addCapturedPhoto(path);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(activity, activity.getString(R.string.failed_to_get_picture));
        }

    }

    /**
     * Only paths left after subtracting those already loaded are handed to PhotoLoadTask, which
     * decodes them in the background behind a progress dialog; an empty or missing list does
     * nothing.
     */
    private void addFilesFromIntent(Intent data) {

        List<String> files = data.getStringArrayListExtra(EXTRA_FILES);

        if (files == null || files.size() == 0) {
            return;
        }

        List<String> newFiles = new ArrayList<String>();

        if (selectedFilePaths == null) {
            selectedFilePaths = new ArrayList<String>();
        }
        
        if (selectedPhotoPaths == null) {
            selectedPhotoPaths = new ArrayList<String>();
        }

        newFiles = UploadUtil.subtractStrings(selectedFilePaths, files);

        if (newFiles.size() != 0) {
            new PhotoLoadTask(showProgressDialog(this, activity.getString(R.string.httping2)), newFiles).execute();
        }
    }

    /**
     * Compresses the file, decodes a thumbnail sampled for the column width, hashes the file and
     * adds an upload record to the grid; the path also joins selectedPhotoPaths and so counts
     * against the six-photo limit. An empty result from compression shows a failure toast.
     */
    private void addCapturedPhoto(String path) throws Exception {

        DebugLog.logError("处理- 前 - 的图片地址: " + path);
        path = BitmapUtils2.compressImageFile(path, Bitmap.Config.ARGB_8888,100);
        DebugLog.logError("处理- 后  - 的图片地址: " + path);
        if(!TextUtils.isEmpty(path)){
            
            Bitmap image = BitmapUtils2.decodeFileSafe(path,
                    BitmapUtils2.buildSampleOptionsForScale(path, columnWidth, 2));
            
            if (image != null && photoGrid.getAdapter() != null && photoAdapter != null) {
                File imageFile = new File(path);
                if (imageFile.exists()) {
                    String fileHash = HashUtil.computeHash(imageFile);
                    TJ_TJBG_LR_PZ pz = UploadUtil.createUploadRecord(path, image, imageFile, fileHash);
                    photoAdapter.getItems().add(pz);
                    photoAdapter.notifyDataSetChanged();
                    updateUploadHint(photoAdapter.getItems().size(), false);
                    
                    selectedPhotoPaths.add(path);
                } 
            }
        }else{
            ToastUtil.showToast(activity,activity.getString(R.string.failed_to_get_picture));
        }
        
    }

    /**
     * Like addCapturedPhoto without compression and without adding the path to selectedPhotoPaths;
     * a failed decode or an empty path shows a failure toast.
     */
    private void addPickedPhoto(String path) throws Exception {

        if (!TextUtils.isEmpty(path)) {
            Bitmap image = BitmapUtils2.decodeFileSafe(path,
                    BitmapUtils2.buildSampleOptionsForScale(path, columnWidth, 2));

            if (image != null && photoGrid.getAdapter() != null && photoAdapter != null) {
                File imageFile = new File(path);
                if (imageFile.exists()) {
                    String fileHash = HashUtil.computeHash(imageFile);
                    TJ_TJBG_LR_PZ pz = UploadUtil.createUploadRecord(path, image, imageFile, fileHash);
                    
                    photoAdapter.getItems().add(pz);
                    photoAdapter.notifyDataSetChanged();
                    updateUploadHint(photoAdapter.getItems().size(), false);            
                }                                             
            }else{
                ToastUtil.showToast(activity,activity.getString(R.string.failed_to_get_picture));
            }
        }else{
            ToastUtil.showToast(activity,activity.getString(R.string.failed_to_get_picture));
        }
    }

    /**
     * Runs on PhotoLoadTask's background thread. Each map entry is read as hash to path, and with
     * several entries the last pair iterated is used. The item is added on the main thread without
     * notifying the adapter; onPostExecute, posted after it, does that. Any exception skips only
     * this item.
     */
    private void addPhotoFromMap(HashMap<String, String> map) {

        try {
            String path = null;
            String fileHash = null;
            
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            // entrySet()为HashMap中的方法，此方法返回该映射中包含的映射的集合视图
            while (iterator.hasNext()) {
                // 此处的键和值通过Map.Entry.getKey()和Map.Entry.getValue()获取
                Map.Entry<String, String> entry = iterator.next();
                Object key = entry.getKey();
                if(key instanceof String){
                    fileHash = (String)key;
                }
                Object value = entry.getValue();
                if(value instanceof String){
                    path = (String)value;
                }
               
               
            }

            // A map without a usable hash or path yields no item.
            if(TextUtils.isEmpty(path)||TextUtils.isEmpty(fileHash)){
                return;
            }

            Bitmap image = BitmapUtils2.decodeFileSafe(path,
                    BitmapUtils2.buildSampleOptionsForScale(path, columnWidth, 2));

            if (image != null) {
                if (photoGrid.getAdapter() != null) {

                    if (photoAdapter != null) {
                        File imageFile = new File(path);
                        if (imageFile.exists()) {
                            final TJ_TJBG_LR_PZ pz = UploadUtil.createUploadRecord(path, image, imageFile, fileHash);
                            final String picked = path;
                            // The grid and the path lists are read on the main thread, so they
                            // change there too.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    photoAdapter.getItems().add(pz);
                                    selectedFilePaths.add(picked);

                                    boolean found = false;
                                    for (String temp : selectedPhotoPaths) {
                                        if (!TextUtils.isEmpty(temp) && temp.equals(picked)) {
                                            found = true;
                                            break;
                                        }
                                    }

                                    if (!found) {
                                        selectedPhotoPaths.add(picked);
                                    }
                                }
                            });
                        }
                    }
                }
            }

        } catch (Exception ex) {
            DebugLog.printLong("从选择图片回来,执行处理图片发生异常: " + ex.toString());
        }
    }

    /** Patient */

    public void showPatientPopup() {
        if (patientPopup == null) {
            patientPopup = new PopupHelper().createPatientPopup(this, patientList, 40,
                    new ReportAddClickListener(this), popupClickListener, popupClickListener, popupItemListener);
        }
        if (patientPopup != null) {
            PopupHelper.applyPopupStyle(patientPopup, new ColorDrawable(0x0));
            patientPopup.showAtLocation((View) findViewById(R.id.btn_left), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /** Report Type */

    final void showReportTypePopup() {
        if (reportTypePopup == null) {
            reportTypePopup = new PopupHelper().createStringPopup(this, reportTypes, 40,
                    new ReportCancelClickListener(this), new ReportTypeClickListener(this),
                    new ReportDismissClickListener(this), new ReportTypeItemClickListener(this));
        }
        if (reportTypePopup != null) {
            PopupHelper.applyPopupStyle(reportTypePopup, new ColorDrawable(0x0));
            reportTypePopup.showAtLocation((View) findViewById(R.id.btn_left), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /** CheckInspection Orgnization */

    private void showJianchaPopup() {
        if (jianchaPopup == null) {
            jianchaPopup = new PopupHelper().createInspectionPopup(this, jianchaJigouText.getRight()
                    - jianchaJigouEdit.getLeft(), jianchaJigouList, 40, MAX_COLUMNS,
                    inspectionItemClickListener);
        }
        if (jianchaPopup != null) {
            PopupHelper.applyPopupStyle(jianchaPopup, activity.getResources()
                    .getDrawable(R.drawable.shape_popupwindow_jianchajigou_bg));

            int[] locations = new int[2];
            jianchaJigouEdit.getLocationOnScreen(locations);
            // navigationBarHeight
            int navigationHeight = !ScreenUtil.hasNavigationBar(this) ? ScreenUtil.getNavigationBarHeight(activity) : 0;
            jianchaPopup.showAtLocation(jianchaJigouEdit, Gravity.NO_GRAVITY, locations[0], navigationHeight
                    + locations[1]);
        }
    }

    /** Dismiss. */
    void dismissPopup(PopupWindow popup) {
        // Safe to call with a null or hidden popup; only a showing one is dismissed.
        if (popup != null) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
    }

    /**
     * Called on the main thread by IncomingHandler. Messages for another report are ignored; for
     * the current one the adapter leaves its uploading state and MSG_REFRESH_LIST is posted. A
     * null batch number on the image throws and is caught by the handler here.
     */
    private void onUploadStopped(Message msg) {
        if (msg.obj == null)
            return;

        try {
            TJ_TJBG_LR_PZ image = (TJ_TJBG_LR_PZ) msg.obj;
            if (editingReport == null || TextUtils.isEmpty(editingReport.checkBatchNo)
                    || !image.checkBatchNo.equals(editingReport.checkBatchNo)) {
                return;
            }

            if (image == null || TextUtils.isEmpty(image.checkBatchNo) || photoAdapter == null) {
                return;
            }

            List<TJ_TJBG_LR_PZ> images = photoAdapter.getItems();
            if (images == null || images.size() == 0) {
                return;
            }
            photoAdapter.setUploading(false);

            Message normal = new Message();
            normal.what = MSG_REFRESH_LIST;
            uiHandler.sendMessage(normal);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs on an executor thread. Only a message for the current report whose fileMd5 matches an
     * adapter item is used; a missing maximum (default -1) or a current value above the maximum is
     * dropped. E.g. 512,000 of 1,024,000 bytes is stored on the item, which replaces msg.obj
     * before a copy goes to uiHandler. Only the first matching item is updated.
     */
    private void onUploadProgress(Message msg) {
        if (msg.obj == null)
            return;

        try {

            TJ_TJBG_LR_PZ image = (TJ_TJBG_LR_PZ) msg.obj;
            if (image == null || TextUtils.isEmpty(image.checkBatchNo) || TextUtils.isEmpty(image.fileMd5)) {
                return;
            }

            if (editingReport == null || TextUtils.isEmpty(editingReport.checkBatchNo)
                    || !image.checkBatchNo.equals(editingReport.checkBatchNo)) {
                return;
            }

            // Update ui only
            if (photoAdapter == null) {
                return;
            }

            List<TJ_TJBG_LR_PZ> images = photoAdapter.getItems();
            if (images == null || images.size() == 0) {
                return;
            }

            for (TJ_TJBG_LR_PZ item : images) {
                if (item != null && !TextUtils.isEmpty(item.fileMd5) && image.fileMd5.equals(item.fileMd5)) {
                    Bundle data = msg.getData();
                    long currentProgressValue = data.getLong("Progress_Value_Current", 0);
                    long totalProgressValue = data.getLong("Progress_Value_Max", -1);

                    if (currentProgressValue > totalProgressValue) {
                        return;
                    }

                    if (totalProgressValue == -1) {
                        return;
                    }

                    photoAdapter.setUploading(true);
                    photoAdapter.setUploadingPath(image.fileMd5);

                    item.uploadedSize = currentProgressValue;
                    item.totalSize = totalProgressValue;
                    
                    msg.obj = item;
                    uiHandler.sendMessage(MessageCopier.copyMessage(msg));

                    DebugLog.logError("收到的进度值(currentProgressValue: " + currentProgressValue
                            + "   ,totalProgressValue: " + totalProgressValue + ")");
                    return;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Runs on an executor thread and ignores messages while the adapter is in normal mode. The
     * first item with the same fileMd5 is marked uploaded (state Y), valid and not pending, and a
     * copy of the message carrying that item goes to uiHandler.
     */
    private void onUploadFinished(Message msg) {
        if (msg.obj == null)
            return;

        try {

            TJ_TJBG_LR_PZ image = (TJ_TJBG_LR_PZ) msg.obj;
            if (image == null || TextUtils.isEmpty(image.checkBatchNo) || TextUtils.isEmpty(image.fileMd5)) {
                return;
            }

            if (editingReport == null || TextUtils.isEmpty(editingReport.checkBatchNo)
                    || !image.checkBatchNo.equals(editingReport.checkBatchNo)) {
                return;
            }

            // Update ui only
            if (photoAdapter == null) {
                return;
            }

            List<TJ_TJBG_LR_PZ> images = photoAdapter.getItems();
            if (images == null || images.size() == 0) {
                return;
            }

            if (photoAdapter.isNormalMode()) {
                return;
            }

            for (TJ_TJBG_LR_PZ item : images) {
                if (item != null && !TextUtils.isEmpty(item.fileMd5) && image.fileMd5.equals(item.fileMd5)) {

                    item.uploadState = "Y";
                    item.valid = true;
                    item.pending = false;
                    
                    msg.obj = item;
                    uiHandler.sendMessage(MessageCopier.copyMessage(msg));
                    return;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 接收到图片保存的消息
     */
    private void onPhotoRecordSaved(Message msg) {
        if (msg.obj == null)
            return;

        try {
            // 保存数据表
            TJ_TJBG_LR_PZ image = (TJ_TJBG_LR_PZ) msg.obj;
            if (image == null || TextUtils.isEmpty(image.checkBatchNo) || TextUtils.isEmpty(image.fileMd5)) {
                return;
            }

            getReportDao().updateUploadState(image.checkBatchNo,image.fileMd5,true);

            // Update ui only
            if (editingReport == null || TextUtils.isEmpty(editingReport.checkBatchNo)
                    || !image.checkBatchNo.equals(editingReport.checkBatchNo)) {
                return;
            }

            if (photoAdapter == null) {
                return;
            }

            List<TJ_TJBG_LR_PZ> images = photoAdapter.getItems();
            if (images == null || images.size() == 0) {
                return;
            }

            if (photoAdapter.isNormalMode()) {
                return;
            }

            for (TJ_TJBG_LR_PZ item : images) {

                if(item!=null){
                    if(TextUtils.isEmpty(item.fileMd5)){
                        if(!TextUtils.isEmpty(item.filePath)){
                            File checkFile = new File(item.filePath);
                            if(checkFile!=null&&checkFile.exists()){
                                String currentFileHash = HashUtil.computeHash(checkFile);
                                if(image.fileMd5.equals(currentFileHash)){
                                    if(!"F".equals(item.uploadState)&&!"T".equals(item.uploadState)){
                                        item.uploadState = "N";
                                    }
                                    item.valid = true;
                                    item.pending = true;
                                    getReportDao().saveAttachment(item);
                                    msg.obj = item;
                                    uiHandler.sendMessage(MessageCopier.copyMessage(msg));
                                    break;
                                }
                            }
                        }
                    }else{
                        if (image.fileMd5.equals(item.fileMd5)) {
                            if(!"F".equals(item.uploadState)&&!"T".equals(item.uploadState)){
                                item.uploadState = "N";
                            }
                            item.valid = true;
                            item.pending = true;
                            if(TextUtils.isEmpty(item.filePath)){
                                item.filePath = image.filePath;
                                getReportDao().saveAttachment(item);
                            }
                            msg.obj = item;
                            uiHandler.sendMessage(MessageCopier.copyMessage(msg));
                            break;
                        }
                    }
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Guarantees a non-null list with a non-null members list, so later code can index and add
     * without null checks.
     */
    private void loadPatientList() {
        patientList = ((PatientApplication) getApplication()).getMemberList();
        if (patientList == null) {
            patientList = new GetMemberListResult();
            patientList.members = new ArrayList<FamilyMember>();
        } else if (patientList.members == null) {
            patientList.members = new ArrayList<FamilyMember>();
        }
    }

    /**
     * Moves the first member with relation "0" to the front and stores the list back in the
     * application, e.g. [B, A(0), C] becomes [A, B, C]; nothing changes when the first member
     * already has relation "0" or none has it.
     */
    private void moveDefaultPatientFirst() {

        if (patientList == null || patientList.members == null) {
            return;
        }

        int count = patientList.members.size();
        if (count == 0) {
            return;
        }

        FamilyMember temp = patientList.members.get(0);
        if (temp != null && !TextUtils.isEmpty(temp.relation) && temp.relation.equals("0")) {
            return;
        } else {
            for (int i = 0; i < count; i++) {
                FamilyMember patient = patientList.members.get(i);
                if (patient != null && !TextUtils.isEmpty(patient.relation) && patient.relation.equals("0")) {
                    FamilyMember removed = patientList.members.remove(i);
                    patientList.members.add(0, removed);
                    app3.setMemberList(patientList);
                    break;
                }
            }
        }
    }

    /**
     * Only a selection with relation "0" reorders the list. If the first member already has that
     * relation it is replaced by the selection; otherwise the first member with that relation is
     * removed and the selection put in front, or the selection is inserted in front when none
     * exists. The list is stored in the application in every case.
     */
    void saveSelectedPatient(FamilyMember selected) {
        if (patientList == null) {
            patientList = new GetMemberListResult();
        }

        if (patientList.members == null) {
            patientList.members = new ArrayList<FamilyMember>();
        }

        if (selected != null && !TextUtils.isEmpty(selected.relation) && selected.relation.equals("0")) {

            int count = patientList.members.size();
            FamilyMember first = null;
            if (count > 0) {
                first = patientList.members.get(0);
            }

            if (first == null || TextUtils.isEmpty(first.relation) || !first.relation.equals(selected.relation)) {
                boolean found = false;
                for (int i = 0; i < count; i++) {
                    FamilyMember patient = patientList.members.get(i);
                    if (patient != null && !TextUtils.isEmpty(patient.relation)
                            && patient.relation.equals(selected.relation)) {

                        found = true;
                        patientList.members.remove(i);
                        patientList.members.add(0, selected);
                        break;
                    }
                }

                if (!found) {
                    patientList.members.add(0, selected);
                }

            } else {
                patientList.members.remove(0);
                patientList.members.add(0, selected);
            }
        }

        app3.setMemberList(patientList);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while progressDialog is showing, unless the activity is already
        // finishing.
        if (isFinishing() || progressDialog == null || !progressDialog.isShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the progress dialog is showing, or while shouldConfirmExit finds unsaved work,
            // the back key is not passed to the default handling and false is returned.
            if ((isFinishing() || progressDialog == null || !progressDialog.isShowing()) && !shouldConfirmExit()) {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onSuccess(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals(SaveDataDialogFragment.class.getSimpleName())) {

                SaveDataDialogFragment saveDataDialogFragment = (SaveDataDialogFragment) getSupportFragmentManager()
                        .findFragmentByTag(SaveDataDialogFragment.class.getSimpleName());
                if (saveDataDialogFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(saveDataDialogFragment).commit();
                    requestLogin(FormsInputFragmentActivity.FormsInputAction.ActionSave);
                } else {
                    finish();
                }

            }  else if (tag.equals(ShareDialogFragment.class.getSimpleName())) {
                ShareDialogFragment fragment = (ShareDialogFragment) getSupportFragmentManager().findFragmentByTag(
                        ShareDialogFragment.class.getSimpleName());
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }

                // The share title replaces "*" with the report type, or with the default report
                // name when the type is empty; sharing needs a non-empty url from the share
                // request.
                if (shareInfo != null && !TextUtils.isEmpty(shareInfo.url)) {

                    String title = activity.getString(R.string.tjbg_share_title);
                    StringBuilder sb = new StringBuilder();
                    if (editingReport != null && !TextUtils.isEmpty(editingReport.reportType)) {
                        sb.append(title.replace("*", editingReport.reportType));
                    } else {
                        sb.append(title.replace("*", activity.getString(R.string.tijian_baogao)));
                    }
                    share(sb.toString(), "http://downloads.example/apk/logo.png",
                            activity.getString(R.string.tjbg_share_content), shareInfo.url);
                }
            }
        }
    }

    @Override
    public void onError(String tag) {
        if (TextUtils.isEmpty(tag)) {
        }
    }

    @Override
    public void onWarning(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals(SaveDataDialogFragment.class.getSimpleName())) {

                SaveDataDialogFragment saveDataDialogFragment = (SaveDataDialogFragment) getSupportFragmentManager()
                        .findFragmentByTag(SaveDataDialogFragment.class.getSimpleName());
                if (saveDataDialogFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(saveDataDialogFragment).commit();
                }
                finish();

            } else if (tag.equals(ShareDialogFragment.class.getSimpleName())) {
                ShareDialogFragment fragment = (ShareDialogFragment) getSupportFragmentManager().findFragmentByTag(
                        ShareDialogFragment.class.getSimpleName());
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }

            }
        }
    }

    void showFragment(BaseFragment fragment) {
        // Replaces the content area and tags the fragment with its simple class name, so each step
        // exists there at most once.
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.layout_content, fragment, fragment.getClass()
                .getSimpleName());

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ReportTakePhotosStep1Fragment) {
            handler.postDelayed(new ReportViewSetupTask(this), 100l);
        } else {
            if (!(fragment instanceof ReportTakePhotosStep2Fragment)) {
                return;
            }
            handler.postDelayed(new ReportViewBindTask(this), 100l);
        }

        currentFragment = fragment;
    }

    void logMessage(String message) {
        // Prefixes the debug message with the simple class name.
        DebugLog.logDebug(getClass().getSimpleName() + ":" + message);
    }

    /**
     * Loads new file paths into grid items off the main thread; its own selectedPhotoPaths holds
     * only the paths to load, not the activity's list of the same name.
     */
    private class PhotoLoadTask extends AsyncTask<Void, Void, Void> {

        private Dialog progressDialog;
        private List<String> selectedPhotoPaths;

        public PhotoLoadTask(Dialog progress, List<String> newFiles) {
            progressDialog = progress;
            this.selectedPhotoPaths = newFiles;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadPhotosInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onPhotosLoaded(result);
        }

        protected Void loadPhotosInBackground(Void... params) {
            // Paths are reduced to unique hash-to-path maps, then maps already present in the
            // adapter are removed, so each file is added once; each remaining map is processed by
            // addPhotoFromMap.
            if (selectedPhotoPaths != null && selectedPhotoPaths.size() != 0) {
                List<HashMap<String, String>> filteredPhotoPaths = UploadUtil.collectUniqueFiles(selectedPhotoPaths);

                if (photoAdapter != null) {
                    filteredPhotoPaths = UploadUtil.filterUnuploaded((List) photoAdapter.getItems(), filteredPhotoPaths);
                }
                
                for (HashMap<String, String> item : filteredPhotoPaths) {
                    addPhotoFromMap(item);
                }

            }

            return null;
        }

        /**
         * Runs on the main thread after the item additions posted by addPhotoFromMap, so one
         * notify and one hint update cover all of them; a finishing activity skips both.
         */
        protected void onPhotosLoaded(Void result) {
            super.onPostExecute(result);
            if (!isFinishing()) {
                dismissDialog(progressDialog);
                if (photoAdapter != null) {
                    photoAdapter.notifyDataSetChanged();
                    updateUploadHint(photoAdapter.getItems().size(), false);
                } else {
                    updateUploadHint(0, false);
                }
            }
        }
    }

    /**
     * Receives the service's replies on the main thread. Codes 12 and 31 are ignored and 22 is
     * handled here; 23, 24 and 33 are copied, since the looper recycles a Message once
     * handleMessage returns, and run on the executor unless onDestroy has shut it down.
     */
    private class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 12:
            case 31:
                break;
            case 22:
                onUploadStopped(msg);
                break;
            case 23:
                try {
                    if (!getExecutor().isShutdown()) {
                        getExecutor().submit(new UploadRunnable(MessageCopier.copyMessage(msg)));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 24:
                try {
                    if (!getExecutor().isShutdown()) {
                        getExecutor().submit(new UploadRunnable(MessageCopier.copyMessage(msg)));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 33:
                try {
                    if (!getExecutor().isShutdown()) {
                        getExecutor().submit(new UploadRunnable(MessageCopier.copyMessage(msg)));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                super.handleMessage(msg);
                break;
            }
        }
    }
}
