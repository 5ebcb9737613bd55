/*
 * Shows the report images passed in the launching intent in a swipeable, zoomable pager, and
 * offers three views of the current image: the raw image, a parsed reading with an editable text,
 * and a precise-recognition panel. Each image is resolved to a local file, checked against its
 * stored hash, and otherwise handed to DownAndUpLoadService for download. The activity binds to
 * that service between onStart and onStop, and the service's replies arrive on replyMessenger.
 * Progress replies are copied and handled on a cached thread pool, which matches them against the
 * page at `position` and forwards copies to uiHandler. Completion replies update the matching list
 * entry and its stored path, and the pager is then rebuilt from the new files.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.adapter.TextImageAdapter;
import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.callback.StringCallback;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.db.TjbgDatabaseManager;
import cn.com.lanrerex.patient.entity.StatusJson;
import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;
import cn.com.lanrerex.patient.dialog.ShareDialogFragment;
import cn.com.lanrerex.patient.enumclass.PZJDType;
import cn.com.lanrerex.patient.enumclass.TJBG_FXLBType;
import cn.com.lanrerex.patient.service.DownAndUpLoadService;
import cn.com.lanrerex.patient.task.CheckupTask;
import cn.com.lanrerex.patient.task.RecordRequestTask;
import cn.com.lanrerex.patient.task.ReportTask;
import cn.com.lanrerex.patient.util.BitmapUtils2;
import cn.com.lanrerex.patient.util.FileUtils;
import cn.com.lanrerex.patient.util.ImageLoader;
import cn.com.lanrerex.patient.util.ImageViewPager;
import cn.com.lanrerex.patient.util.MessageCopier;
import cn.com.lanrerex.patient.util.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Most callbacks are handled here on the main thread: page clicks, taps in the progress overlay,
 * and share dialog results. Results of the report, save and share tasks go to the separate
 * listener objects built with this instance.
 */
public class TouchImageActivity extends ShareActivity2 implements View.OnClickListener, View.OnTouchListener, StringCallback {

	public static final String TAG = TouchImageActivity.class.getSimpleName();

	/**
	 * Intent extra keys read in onCreate; EXTRA_TJPH also gates downloads, and it is matched
	 * against the batch id in download-complete replies.
	 */
	public static final String EXTRA_POSITION = "POSITION";
	public static final String EXTRA_TJPH     = "TJPH";
	public static final String EXTRA_WIDTH    = "WIDTH";
	public static final String EXTRA_MODE    = "MODE";
	public static final String EXTRA_BGLX = "BGLX";//报告类型

	/**
	 * Target size passed to BitmapUtils2.decodeStreamSampled whenever a page decodes a local file.
	 */
	public static final int DISPLAY_SIZE = 240;
	private static final int MIN_PROGRESS_STEP = 500;
	/**
	 * BIND_AUTO_CREATE makes bindService create the service if it is not already running.
	 */
	private static final int BIND_FLAGS = Context.BIND_AUTO_CREATE;

	/**
	 * onCreate replaces this with the list from the intent, which can be null; getCount swaps a
	 * null list back to an empty one.
	 */
	private List<TJ_TJBG_LR_PZ> reportList = new ArrayList<TJ_TJBG_LR_PZ>();//传递过来的图片对象的集合
	private ImageViewPager imageViewPager;
	ImagePagerAdapter pagerAdapter;
	private boolean bottomMenuVisible = false;
	/**
	 * Index of the shown page in reportList. Clicks, sharing, saving and progress matching all act
	 * on the entry at this index.
	 */
	int position;                    //图片位置
	RelativeLayout progressOverlay;  //下载进度
	/**
	 * Progress replies are only processed while this is false. startDownload clears it, and the
	 * download-complete reply sets it again through onDownloadFinished.
	 */
	boolean downloadFinished = true; //图片下载任务是否完成
	TextView progressText,editButton,originalButton;
	String bgType = "";//报告类型
	private String tjph;             //体检批号
	private int imageWidth = 0;
	private boolean viewMode = false;
	private int minSize = 48;
	private int defaultSize = 64;
	/**
	 * Reset before each share request; onSuccess shares only if this holds a non-empty url.
	 */
	StatusJson shareInfo = null;
	LinearLayout resultLayout,jingzhunLayout;
	RelativeLayout bottomMenu;
	private RadioGroup radioGroup;
	private RadioButton leftRadioButton,centerRadioButton,rightRadioButton;
	private LinearLayout keywordTitleLayout,resultTitleLayout;
	private TextView shareText;
	private String dirPath;
	private ListView resultListView;
	TextImageAdapter resultAdapter;
	private ImageLoader bitmapCacheManager;
	private TjbgDatabaseManager downloadHelper;
	private TextView indexText;
	Messenger serviceMessenger;
	private ScrollView originalScroll, editScroll;
	EditText editContent;
	/**
	 * Baseline for the editor; a save request is sent only when the editor text differs from it.
	 */
	String editedText;
	TextView originalContent;
	/**
	 * Created lazily by getExecutor and shut down in onDestroy.
	 */
	private ExecutorService executor = null;
	/**
	 * Sent as replyTo so that service replies are delivered to MessageHandler on the thread that
	 * built the activity.
	 */
	Messenger replyMessenger = new Messenger(new MessageHandler());

	private AdapterView.OnItemClickListener itemClickListener = new TouchImageItemClickListener(this);
	private cn.com.lanrerex.patient.task.RecordRequestTask.ResultListener saveListener = new TouchImageSaveListener(this);
	private CheckupTask.CheckupCallback reportListener = new TouchImageResultCallback(this);
	private View.OnClickListener pageClickListener = new TouchImageToggleClickListener(this);
	ViewPager.OnPageChangeListener pageChangeListener = new TouchImagePageChangeListener(this);

	private Handler uiHandler = new TouchImageHandler(this);

	private ServiceConnection serviceConnection = new TouchImageServiceConnection(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_touch_image);
		reportList = getIntent().getParcelableArrayListExtra(PhotoGraphUpLoadTJBGActivity.TAG);
		position = getIntent().getIntExtra(EXTRA_POSITION, 0);
		tjph = getIntent().getStringExtra(EXTRA_TJPH);
		imageWidth = getIntent().getIntExtra(EXTRA_WIDTH, 0);
		viewMode = getIntent().getBooleanExtra(EXTRA_MODE, false);
		bgType = getIntent().getStringExtra(EXTRA_BGLX);

		// minSize becomes the screen width, but never less than 48dp; for example, a 1080px wide
		// screen at density 3 gives 144px for 48dp, so minSize stays 1080.
		minSize = ScreenUtil.getScreenWidth(activity);
		defaultSize = ScreenUtil.dpToPx(activity, 48.0F);
		if(minSize < defaultSize){
			minSize = defaultSize;
		}
		dirPath = Environment.getExternalStorageDirectory().toString() + StorageUtil.downloadDirName;

		bitmapCacheManager = ImageLoader.getInstance(activity);
		executor = getExecutor();

		initRadioButtons();

		initResultViews();

		bottomMenu = (RelativeLayout)findViewById(R.id.layout_bottom_menu);
		indexText = (TextView)findViewById(R.id.tv_index);
		shareText = (TextView)findViewById(R.id.tv_share);
		shareText.setOnClickListener(this);

		progressOverlay = (RelativeLayout) findViewById(R.id.layout_progress_overlay);
		progressOverlay.setVisibility(View.GONE);
		progressText = (TextView) findViewById(R.id.tv_progress);
		progressOverlay.setOnClickListener(this);
		progressOverlay.setOnTouchListener(this);

		// The views above are wired before this check. With nothing to show, the activity closes
		// before any pager is built.
		if (reportList == null || reportList.size() == 0) {
			finish();
			return;
		}

		int size = reportList.size();
		// Clamps the requested page into range; for example, position 7 with 5 images becomes 4.
		if (position < 0)     position = 0;
		if (position >= size) position = size - 1;

		imageViewPager = (ImageViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new ImagePagerAdapter();
		imageViewPager.setAdapter(pagerAdapter);
		imageViewPager.setOnPageChangeListener(pageChangeListener);
		// Page 0 is loaded directly because selecting the page a new pager already shows raises no
		// page-change callback.
		if(position == 0) loadCurrentImage();
		imageViewPager.setCurrentItem(position);
		updateIndexText();
	}

	@Override
	public void onClickHeadLeft(View view) {
		finish();
	}

	/**
	 * The left button starts checked. The center and right buttons stay disabled until
	 * loadCurrentImage finds an image with resultType "T".
	 */
	private void initRadioButtons() {
		radioGroup = (RadioGroup)this.findViewById(R.id.radiogroup);
		radioGroup.check(R.id.rb_left);

		leftRadioButton = (RadioButton)this.findViewById(R.id.rb_left);
		leftRadioButton.setClickable(true);
		leftRadioButton.setVisibility(View.VISIBLE);
		leftRadioButton.setOnClickListener(this);
		leftRadioButton.setText(activity.getString(R.string.text_yuantu));

		centerRadioButton = (RadioButton)this.findViewById(R.id.rb_center);
		centerRadioButton.setClickable(true);
		centerRadioButton.setVisibility(View.VISIBLE);
		centerRadioButton.setOnClickListener(this);
		centerRadioButton.setText(activity.getString(R.string.text_jiedu));
		centerRadioButton.setEnabled(false);

		rightRadioButton = (RadioButton)this.findViewById(R.id.rb_right);
		rightRadioButton.setClickable(true);
		rightRadioButton.setVisibility(View.VISIBLE);
		rightRadioButton.setOnClickListener(this);
		rightRadioButton.setText(activity.getString(R.string.text_jingzhun_shibie));
		rightRadioButton.setEnabled(false);
	}

	/**
	 * The result panel and the recognition panel start hidden. The editor starts read-only,
	 * showing the edit label as placeholder text.
	 */
	private void initResultViews() {
		resultLayout = (LinearLayout)findViewById(R.id.layout_result);
		resultLayout.setVisibility(View.GONE);
		keywordTitleLayout = (LinearLayout)findViewById(R.id.layout_keyword_title);
		resultTitleLayout = (LinearLayout)findViewById(R.id.layout_result_title);
		resultListView = (ListView)findViewById(R.id.lv);
		resultAdapter = new TextImageAdapter(activity, null);
		resultListView.setAdapter(resultAdapter);
		resultListView.setOnItemClickListener(itemClickListener);
		editButton = (TextView)findViewById(R.id.tv_edit);
		originalButton = (TextView)findViewById(R.id.tv_yuanwen);
		originalScroll = (ScrollView)findViewById(R.id.scrollview_yuanwen);
		originalContent = (TextView)findViewById(R.id.tv_yuanwen_content);
		editScroll = (ScrollView)findViewById(R.id.scrollview_edit);
		editContent = (EditText)findViewById(R.id.edt_content);
		editContent.setEnabled(false);
		editScroll.setVisibility(View.VISIBLE);
		setEditContent(activity.getString(R.string.edit));
		jingzhunLayout = (LinearLayout)findViewById(R.id.layout_jingzhun_shibie);
		jingzhunLayout.setVisibility(View.GONE);
	}

	/**
	 * Sets editedText together with the editor text, so the next save sees no change until the
	 * user types.
	 */
	void setEditContent(String str) {
		editContent.setText(str);
		editedText = str;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean needHandle = false;

		switch (v.getId()) {
		case R.id.layout_progress_overlay:
			needHandle = true;
			break;
		default:
			needHandle = false;
			break;
		}
		return needHandle;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_left:
			resultLayout.setVisibility(View.GONE);
			jingzhunLayout.setVisibility(View.GONE);
			bottomMenu.setVisibility(View.VISIBLE);
			break;
		// Hides the progress overlay, shows the editable reading and requests the parsed report
		// (type XD) for the current image.
		case R.id.rb_center:
			bottomMenu.setVisibility(View.GONE);
			jingzhunLayout.setVisibility(View.GONE);
			progressOverlay.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			editScroll.setVisibility(View.VISIBLE);
			originalScroll.setVisibility(View.GONE);
			requestReport(reportList.get(position), PZJDType.XD);
			break;
		case R.id.rb_right:
			bottomMenu.setVisibility(View.GONE);
			jingzhunLayout.setVisibility(View.VISIBLE);
			break;
		// Sharing only starts for images whose resultType is "N", "T" or "F"; a null reportId is
		// sent as an empty string. The share URL comes back through TouchImageShareCallback.
		case R.id.tv_share:
		{
			shareInfo = null;
			TJ_TJBG_LR_PZ image = reportList.get(position);
			if (image != null &&!TextUtils.isEmpty(image.resultType) && ("N".equals(image.resultType) || "T".equals(image.resultType) || "F".equals(image.resultType))) {
				new ReportTask(
						activity,
						PatientApplication.getTelephonyDeviceId(),
						image.reportId == null?"":image.reportId,
						image.fileHash,
						TJBG_FXLBType.Single, null,
						true,
						new TouchImageShareCallback(this)).execute();
			}else{
				ToastUtil.showToast(activity,activity.getString(R.string.tjbg_share_tip_msg_by_not_upload));
			}
		}
		break;
		// The keyword and result headers act as a pair: tapping one while the other is visible
		// swaps them, and otherwise it shows its partner.
		case R.id.tv_keyword:
			if(resultTitleLayout.getVisibility() == View.VISIBLE){
				resultTitleLayout.setVisibility(View.GONE);
				keywordTitleLayout.setVisibility(View.VISIBLE);
			}else{
				resultTitleLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_result:
			if(keywordTitleLayout.getVisibility() == View.VISIBLE){
				keywordTitleLayout.setVisibility(View.GONE);
				resultTitleLayout.setVisibility(View.VISIBLE);
			}else{
				keywordTitleLayout.setVisibility(View.VISIBLE);
			}
			break;
		// The button label holds the state. While it reads the original-text label, a tap shows
		// the original text and requests it (type SM); in edit mode it also relabels the buttons
		// to copy and back. Any other label returns to the read-only editor and stores the editor
		// text in editedText.
		case R.id.tv_yuanwen:
			if(originalButton.getText().equals(activity.getString(R.string.text_yuanwen))){
				if(!viewMode){
					editButton.setText(activity.getString(R.string.text_copy));
					originalButton.setText(activity.getString(R.string.text_back));
				}
				resultTitleLayout.setVisibility(View.VISIBLE);
				originalScroll.setVisibility(View.VISIBLE);
				editScroll.setVisibility(View.GONE);
				requestReport(reportList.get(position), PZJDType.SM);
			}else{
				editContent.setEnabled(false);
				editButton.setText(activity.getString(R.string.edit));
				editedText = editContent.getText().toString();
				originalButton.setText(activity.getString(R.string.text_yuanwen));
				resultTitleLayout.setVisibility(View.VISIBLE);
				originalScroll.setVisibility(View.GONE);
				editScroll.setVisibility(View.VISIBLE);
				editContent.setSelection(editContent.getText().toString().length());
			}
			break;
		// Three states, chosen by the button label: copy puts the original text on the clipboard;
		// save sends the editor text if it changed; any other label enters edit mode. In view mode
		// none of these run, and only a toast is shown.
		case R.id.tv_edit:
			if(viewMode) {
				originalScroll.setVisibility(View.GONE);
				editScroll.setVisibility(View.VISIBLE);
				ToastUtil.showToast(activity,activity.getString(R.string.text_example_report));
			}else if(editButton.getText().equals(activity.getString(R.string.text_copy))){
				// Newer releases use android.content.ClipboardManager; older ones use the
				// android.text class. Both receive the same text.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
					//API大于11
					android.content.ClipboardManager clip = (android.content.ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
					clip.setText(originalContent.getText());
				} else {
					//将textView的内容 复制到剪切板
					android.text.ClipboardManager clip = (android.text.ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
					clip.setText(originalContent.getText());
				}
				ToastUtil.showToast(activity,activity.getString(R.string.text_yuanwen_copy_to_jianqie));
			}else{
				resultTitleLayout.setVisibility(View.VISIBLE);
				originalScroll.setVisibility(View.GONE);
				editScroll.setVisibility(View.VISIBLE);
				editContent.setSelection(editContent.getText().toString().length());
				// When the editor text differs from editedText, RecordRequestTask sends it and
				// saveListener handles the reply. When nothing changed, the labels reset at once
				// and success is reported without a request.
				if(editButton.getText().equals(activity.getString(R.string.text_save))) {
					if(editedText == null || !editedText.equals(editContent.getText().toString())) {
						TJ_TJBG_LR_PZ image = reportList.get(position);
						new RecordRequestTask(this,image == null?"":image.patientId, image == null?"":image.reportId, image == null?"":image.fileHash, editContent.getText().toString(), null, true, saveListener).execute();
					}else {
						editContent.setEnabled(false);
						editButton.setText(activity.getString(R.string.edit));
						originalButton.setText(activity.getString(R.string.text_yuanwen));
						ToastUtil.showToast(activity, activity.getString(R.string.save_success));
					}
				}else{
					// Enters edit mode: the labels change to save and cancel-edit, and the editor
					// becomes writable.
					editButton.setText(activity.getString(R.string.text_save));
					originalButton.setText(activity.getString(R.string.text_cancel_edit));
					editContent.setEnabled(true);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A null image sends empty strings for the patient, report and hash ids; the reply goes to
	 * reportListener.
	 */
	private void requestReport(TJ_TJBG_LR_PZ image, final PZJDType type) {
		new CheckupTask(this,image == null?"":image.patientId, image == null?"":image.reportId, image == null?"":image.fileHash, type, null, true, reportListener).execute();
	}

	private void setRadioEnabled(boolean flag) {
		centerRadioButton.setEnabled(flag);
		rightRadioButton.setEnabled(flag);
	}

	/**
	 * Returns the reading panels to their initial state: recognition buttons disabled, original
	 * text cleared, editor read-only and empty, labels reset.
	 */
	final void resetPanels() {
		setRadioEnabled(false);
		originalScroll.setVisibility(View.GONE);
		editContent.setEnabled(false);
		originalContent.setText("");
		editButton.setText(activity.getString(R.string.edit));
		originalButton.setText(activity.getString(R.string.text_yuanwen));
		setEditContent("");
	}

	/**
	 * Guards the list access in onProgressMessage, which runs on a pool thread.
	 */
	private boolean isPositionValid() {
		return reportList != null && reportList.size() != 0 && position >= 0 && position < reportList.size();
	}

	/**
	 * Newly created threads come from a cached pool, which reuses idle ones.
	 */
	private ExecutorService getExecutor() {
		if (executor == null) {
			executor = Executors.newCachedThreadPool();
		}
		return executor;
	}

	final void hideBottomMenu() {
		bottomMenuVisible = false;
		bottomMenu.setVisibility(View.GONE);
	}

	final void showBottomMenu() {
		bottomMenuVisible = true;
		bottomMenu.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows a 1-based index; for example, position 2 of 5 images gives "3/5".
	 */
	final void updateIndexText() {
		if (reportList.size() > 0) {
			indexText.setText(String.format("%d/%d", position + 1,reportList.size()));
		}
	}

	private String getFileName(int position) {
		if (position < 0)    position = 0;
		if (position >= reportList.size()) position = reportList.size() - 1;
		TJ_TJBG_LR_PZ image = reportList.get(position);
		if (image != null) {
			String localPath = image.localPath;
			if (localPath != null && !"".equals(localPath)) {
				String[] array = localPath.split("/");
				if (array.length > 0) {
					return array[array.length - 1];
				}
			}
		}
		return "";
	}

	/**
	 * Only images with resultType "N", "T" or "F" are resolved, and only "T" enables the center
	 * and right buttons. With an empty list, every child of the radio group is disabled.
	 */
	final void loadCurrentImage() {
		if (reportList == null || reportList.size() == 0){
			int count = radioGroup.getChildCount();
			View view = null;
			for(int i = 0; i < count; i++){
				view = radioGroup.getChildAt(i);
				view.setEnabled(false);
			}
			return;
		}
		int size = reportList.size();
		if (position < 0 || position >= size) {
			return;
		}
		TJ_TJBG_LR_PZ image = reportList.get(position);
		if(image == null) {
			setRadioEnabled(false);
			return;
		}
		if ("N".equals(image.resultType) || "T".equals(image.resultType) || "F".equals(image.resultType)){
			if("T".equals(image.resultType)){
				setRadioEnabled(true);
			}
			// With no local path, the download directory is searched by hash.
			if(TextUtils.isEmpty(image.localPath)){
				loadLocalFile(image);
			}else{
				// An existing file is hashed. A missing stored hash is filled in from the file. A
				// different stored hash clears the path and downloads the image again.
				File sourceFile = new File(image.localPath);
				if (sourceFile != null && sourceFile.isFile() && sourceFile.exists()) {
					String md5 = HashUtil.computeHash(sourceFile);
					if (TextUtils.isEmpty(image.fileHash)) {
						image.fileHash = md5;
					} else if (!image.fileHash.equals(md5)) {
						image.localPath = "";
						startDownload(image);
					}
				} else {
					// A missing file under the download directory is downloaded again; any other
					// missing path falls back to a search by hash.
					if(image.localPath.startsWith(StorageUtil.downloadDirPath())) {
						startDownload(image);
					}else{
						loadLocalFile(image);
					}
				}
			}
		}
	}

	/**
	 * Nothing happens without an image, a batch id (tjph) and a download URL. The overlay appears
	 * only when neither reading panel covers the pager.
	 */
	private void startDownload(TJ_TJBG_LR_PZ image) {
		if (image == null || TextUtils.isEmpty(tjph) || TextUtils.isEmpty(image.downloadUrl)) {
			return;
		}
		if(resultLayout.getVisibility() == View.GONE && jingzhunLayout.getVisibility() == View.GONE) progressOverlay.setVisibility(View.VISIBLE);
		progressText.setText("0%");
		downloadFinished = false;
		// The service receives a one-item list, the batch id and a do_flag of 11. Its replies come
		// back to MessageHandler as long as the activity stays bound.
		ArrayList<TJ_TJBG_LR_PZ> list = new ArrayList<TJ_TJBG_LR_PZ>();
		list.add(image);
		Intent intent = new Intent(this, DownAndUpLoadService.class);
		intent.putParcelableArrayListExtra("data", list);
		intent.putExtra("TJPH", tjph);
		intent.putExtra("do_flag", 11);
		startService(intent);
	}


	/**
	 * Looks in the download directory for a file whose base name equals the image hash. When
	 * found, it sets localPath in memory only, unlike instantiateItem, which also stores it in the
	 * database.
	 */
	private void loadLocalFile(TJ_TJBG_LR_PZ pz) {
		if (pz == null || TextUtils.isEmpty(pz.fileHash)) {
			return;
		}
		File[] files = FileUtils.listFiles(dirPath);
		if (files == null || files.length == 0) {
			startDownload(pz);
		} else {
			File targetFile = FileUtils.findFileByBaseName(pz.fileHash, files);
			// With no match, files named after the hash are deleted, passing the service's
			// isUploading flag, and then a fresh download starts.
			if (targetFile == null) {
				FileUtils.deleteImagesByName(pz.fileHash, dirPath,DownAndUpLoadService.isUploading);
				startDownload(pz);
			} else {
				pz.localPath = targetFile.getPath();
			}
		}
	}


	@Override
	public void onSuccess(String tag) {
		// The share dialog is dismissed first. The share itself starts only when the share task
		// has stored a URL in shareInfo.
		if (!TextUtils.isEmpty(tag) && tag.equals(ShareDialogFragment.class.getSimpleName())) {
			ShareDialogFragment fragment = (ShareDialogFragment) this.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.class.getSimpleName());
			if (fragment != null) {
				this.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
			}
			if (shareInfo != null && !TextUtils.isEmpty(shareInfo.url)) {
				String txt = activity.getString(R.string.tjbg_share_title);
				StringBuilder title = new StringBuilder();
				// The first "*" in the title template becomes the report type from the intent, or
				// the generic report name when none was given; every "*" is replaced.
				if(TextUtils.isEmpty(bgType)){
					title.append(txt.replace("*", activity.getString(R.string.tijian_baogao)));
				}else{
					title.append(txt.replace("*",bgType));
				}
				share(title.toString(), "http://downloads.example/apk/logo.png", activity.getString(R.string.tjbg_share_content), shareInfo.url);
			}
		}
	}

	@Override
	public void onError(String tag) {
		if (TextUtils.isEmpty(tag)) {
			return ;
		}
	}

	@Override
	public void onWarning(String tag) {
		// Dismisses the share dialog without sharing.
		if (!TextUtils.isEmpty(tag) && tag.equals(ShareDialogFragment.class.getSimpleName())) {
			ShareDialogFragment fragment = (ShareDialogFragment) this.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.class.getSimpleName());
			if (fragment != null) {
				this.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
			}
		}
	}

	@Override
	protected void onStart() {
		// Binds on every start; onStop unbinds, so replies are only received while the activity is
		// visible.
		bindService(new Intent(this, DownAndUpLoadService.class), serviceConnection, BIND_FLAGS);
		super.onStart();
	}

	/**
	 * Created in a field initializer, so it handles service replies on the main thread.
	 */
	private class MessageHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			if (msg == null) {
				super.handleMessage(msg);
				return;
			}
			switch (msg.what) {
			// Acts only when the message carries this activity's batch id, so completions for
			// other batches are ignored. notifyDataSetChanged rebuilds every page, which
			// re-decodes images from their new paths.
			case 12://完成下载
				String tjph = null;
				if (msg.obj == null || !(msg.obj instanceof String)) {
					tjph = null;
				} else {
					tjph = (String) msg.obj;
				}
				if (!TextUtils.isEmpty(tjph) && tjph.equals(TouchImageActivity.this.tjph)) {
					onDownloadFinished(true);
					DebugLog.logError(TAG + " -- 下载完成");
					if (pagerAdapter != null) {
						pagerAdapter.notifyDataSetChanged();
					}
				}
				break;
			// The message is copied before it is handed to the pool, because the Looper recycles
			// the original once handleMessage returns. A pool that is already shut down rejects
			// the task, and that is caught here.
			case 31://获取下载进度
				DebugLog.logError(TAG+" -- 需要更新进度值  isDownloadFinish: "+downloadFinished);
				if (!downloadFinished) {
					try {
						getExecutor().submit(new ResultRunnable(MessageCopier.copyMessage(msg)));
					} catch (RejectedExecutionException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 32://完成单张下载
				// RESULT_OK is returned to the caller so it can refresh its own image data.
				setResult(RESULT_OK);
				DebugLog.logError(TAG + " -- 下载完成,需要更新路径信息");
				// Completion messages are applied here on the main thread regardless of
				// downloadFinished, unlike progress messages.
				onDownloadResult(msg);
				break;
			default:
				super.handleMessage(msg);
				break;
			}
		}
	}

	/**
	 * Runs a copied service message on a pool thread and dispatches it by its what code.
	 */
	private class ResultRunnable implements Runnable {

		private Message msg;

		public ResultRunnable(Message msg) {
			this.msg = msg;
		}

		@Override
		public void run() {
			switch (msg.what) {
			case 31://获取下载进度
				onProgressMessage(msg);
				break;
			case 32://完成单张下载
				onDownloadResult(msg);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Hides the overlay and records the new finished state; synchronized on the activity.
	 */
	synchronized void onDownloadFinished(boolean downloadFinished) {
		this.progressOverlay.setVisibility(View.GONE);
		this.downloadFinished = downloadFinished;
	}

	/**
	 * Only the first list entry with the same file hash and a non-empty reportId is updated. Its
	 * new path is written to memory and to the database, and then the reply goes on to uiHandler.
	 */
	private void onDownloadResult(Message msg) {
		if (msg.obj != null) {
			try {
				TJ_TJBG_LR_PZ image = (TJ_TJBG_LR_PZ) msg.obj;
				if (image != null && !TextUtils.isEmpty(image.reportId) && !TextUtils.isEmpty(image.fileHash) && reportList != null && reportList.size() != 0 && pagerAdapter != null) {
					for(TJ_TJBG_LR_PZ item : reportList){
						if (item != null && !TextUtils.isEmpty(item.reportId) && image.fileHash.equals(item.fileHash)){
							item.localPath = image.localPath;
							getDownloadHelper().updateAttachmentPath(item.reportId, item.fileHash, item.localPath);
							// The UI handler is reached through a fresh copy, because the Looper
							// recycles msg once handleMessage returns.
							uiHandler.sendMessage(MessageCopier.copyMessage(msg));
							break;
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs on a pool thread. Only progress for the image on the current page is kept.
	 */
	private void onProgressMessage(Message msg) {
		if (msg.obj != null) {
			try {
				TJ_TJBG_LR_PZ image = (TJ_TJBG_LR_PZ) msg.obj;
				if (image != null && !TextUtils.isEmpty(image.reportId) && !TextUtils.isEmpty(image.fileHash) && reportList != null && reportList.size() != 0 && pagerAdapter != null) {
					if (isPositionValid()) {
						TJ_TJBG_LR_PZ current = reportList.get(position);
						if (current != null && image.fileHash.equals(current.fileHash)) {
							Bundle data = msg.getData();
							long currentProgressValue = data.getLong("Progress_Value_Current", 0L);
							// A maximum of -1 marks a missing value. A reading is accepted only if
							// it has a maximum and does not exceed it; for example, 300 of 1000 is
							// stored on the list entry and forwarded with obj replaced by that
							// entry.
							long totalProgressValue = data.getLong("Progress_Value_Max", -1L);
							if (currentProgressValue <= totalProgressValue && totalProgressValue != -1) {
								current.progressCurrent = currentProgressValue;
								current.progressMax = totalProgressValue;
								DebugLog.logError("收到的进度值(currentProgressValue: " + currentProgressValue +
										"   ,totalProgressValue: " + totalProgressValue + ")");
								msg.obj = current;
								uiHandler.sendMessage(MessageCopier.copyMessage(msg));
								return;
							}
						}
					}
					// Any other progress reply is forwarded with its what code changed to 1. The
					// message is the pool's own copy, so the service's original is not touched.
					msg.what = 1;
					uiHandler.sendMessage(MessageCopier.copyMessage(msg));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	class ImagePagerAdapter extends PagerAdapter {

		/**
		 * Live page views keyed by pager position; destroyItem removes each entry.
		 */
		public SparseArray<com.polites.android.GestureImageView> pageViews = new SparseArray<com.polites.android.GestureImageView>();

		//每次刷新都重建页面
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			// Also replaces a null reportList with an empty list, so later reports of the size do
			// not fail.
			int count = 0;
			if (reportList == null) {
				reportList = new ArrayList<TJ_TJBG_LR_PZ>();
			}
			count = reportList.size();
			return count;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Bitmap bm = null;
			com.polites.android.GestureImageView imageView = new com.polites.android.GestureImageView(activity);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setMaxScale(10f);
			imageView.setMinScale(0.1f);
			imageView.setClickable(true);
			TJ_TJBG_LR_PZ image = reportList.get(position);
			if (image != null) {
				if (!TextUtils.isEmpty(image.localPath)) {
					bm = BitmapUtils2.decodeStreamSampled(image.localPath, DISPLAY_SIZE);
				} else if(!TextUtils.isEmpty(image.fileHash)) {
					File[] files = FileUtils.listFiles(dirPath);
					if (files != null && files.length != 0) {
						File targetFile = FileUtils.findFileByBaseName(image.fileHash, files);
						if (targetFile != null) {
							image.localPath = targetFile.getPath();
							getDownloadHelper().updateAttachmentPath(image.reportId, image.fileHash, image.localPath);
							bm = BitmapUtils2.decodeStreamSampled(image.localPath, DISPLAY_SIZE);
						}
					}
				}
			}
			if (bm == null && image != null && !TextUtils.isEmpty(image.thumbnailKey)){
				// The cache key is the thumbnail key followed by imageWidth twice; for example,
				// key "abc" with width 200 gives "abc200200".
				bm = bitmapCacheManager.memCache.get(image.thumbnailKey + imageWidth + imageWidth);
				if (bm != null) {
					// The view is given a copy, not the cached bitmap itself.
					bm = bm.copy(bm.getConfig(), false);
				}
				if (bm == null) {
					bm = bitmapCacheManager.diskCache.get(image.thumbnailKey + imageWidth + imageWidth);
				}
			}
			if (bm == null) {
				imageView.setImageResource(R.drawable.icon_img_loading_square);
			} else {
				imageView.setImageBitmap(bm);
			}
			imageView.setOnClickListener(pageClickListener);

			((ViewPager) container).addView(imageView);
			pageViews.put(position, imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The page view is recycled before it leaves the container, and its entry is dropped
			// from pageViews.
			com.polites.android.GestureImageView imageView = (com.polites.android.GestureImageView) object;
			if (!imageView.isRecycled()) {
				imageView.recycle();
			}
			((ViewPager) container).removeView(imageView);
			pageViews.remove(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (com.polites.android.GestureImageView) object;
		}

	}

	@Override
	protected void onStop() {
		try {
			Message msg = Message.obtain(null, 2);
			msg.obj = TAG;
			msg.replyTo = replyMessenger;
			if (serviceMessenger != null) {
				serviceMessenger.send(msg);
			}
			unbindService(serviceConnection);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Closes the database manager only if getDownloadHelper was called. shutdown lets queued
		// tasks finish but rejects new ones.
		if (downloadHelper != null) {
			downloadHelper.close();
			downloadHelper = null;
		}
		if (executor != null) {
			executor.shutdown();
		}
		System.gc();
		super.onDestroy();
	}

	/**
	 * Fetches the shared manager on each call and keeps it in downloadHelper, so onDestroy can
	 * close it.
	 */
	private TjbgDatabaseManager getDownloadHelper() {
		return downloadHelper = TjbgDatabaseManager.getInstance(activity);
	}


}
