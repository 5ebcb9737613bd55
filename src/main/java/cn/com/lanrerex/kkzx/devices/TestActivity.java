/*
 * Hosts either the blood pressure or the blood sugar test fragment, chosen by the TYPE extra, and
 * tracks which one is active in type. Header and button clicks lead to the history, manual input,
 * share, doctor and device screens. Results from input and history screens reload the fragment,
 * and after a manual input they queue an upload on the bound BackstageService. Record download
 * starts with the full history when nothing is stored locally and otherwise fetches only the
 * newest record. Downloaded lists are then saved on new threads through callbacks that close the
 * dialog and reload the view. onDestroy removes the pending load, unbinds the service and cancels
 * any fetch task.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.ShareBaseActivity;
import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.base.service.BackstageService;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.base.util.ToastUtil;
import cn.com.lanrerex.kkzx.devices.bloodsugar.BloodPressureTestFragment;
import cn.com.lanrerex.kkzx.devices.bloodsugar.BloodSugarTestFragment;
import cn.com.lanrerex.kkzx.devices.chart.BloodPressureSaveTask;
import cn.com.lanrerex.kkzx.devices.chart.DateUtils;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.chart.FragmentUtils;
import cn.com.lanrerex.kkzx.devices.chart.SaveBloodSugarRunnable;
import cn.com.lanrerex.kkzx.devices.chart.ScreenshotUtil;
import cn.com.lanrerex.kkzx.devices.models.HY_BindListResult;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XT;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XY;
import cn.com.lanrerex.kkzx.devices.request.BindListRequest;
import cn.com.lanrerex.kkzx.devices.request.BloodPressureUploader;
import cn.com.lanrerex.kkzx.devices.request.BloodSugarUploader;
import cn.com.lanrerex.kkzx.devices.request.XtListRequest;
import cn.com.lanrerex.kkzx.devices.request.XyListRequest;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;
import com.lidroid.xutils.exception.DbException;
import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.io.FileNotFoundException;
import java.util.Date;
import java.util.List;

/**
 * 血压/血糖测试界面(Activity)，用于在测试碎片界面间切换，
 * 并处理手动输入、分享、设备绑定及测试数据的下载与上传等事务
 * @see cn.com.lanrerex.kkzx.devices.bloodsugar.BloodPressureTestFragment
 * @see cn.com.lanrerex.kkzx.devices.bloodsugar.BloodSugarTestFragment
 */
public class TestActivity extends ShareBaseActivity {

	/**
	 * Intent key for the test type. The values are TYPE_BLOOD_PRESSURE or TYPE_BLOOD_SUGAR, and a
	 * missing value counts as blood pressure.
	 */
	public static final String EXTRA_TYPE = "TYPE";
	
	public static final int TYPE_BLOOD_PRESSURE = 1;
	public static final int TYPE_BLOOD_SUGAR = 2;
	
	/**
	 * Used as the page size when the whole history is requested in one page.
	 */
	private static final int MAX_INT_VALUE = Integer.MAX_VALUE;
	
	Context context;
	/**
	 * Set from the intent in onCreate and readTypeFromIntent, and again whenever a known fragment
	 * attaches. Every cast to a concrete fragment type is chosen by this value.
	 */
	int type = TYPE_BLOOD_PRESSURE;
	
	/**
	 * Both fragments are created up front. onFragmentAttached compares attached fragments to these
	 * instances by identity.
	 */
	Fragment bloodPressureFragment = new BloodPressureTestFragment();
	Fragment bloodSugarFragment = new BloodSugarTestFragment();
	
	/**
	 * Infinite duration, so a crouton stays up until it is closed or onDestroy cancels all
	 * croutons.
	 */
	public static final Configuration croutonConfig = new Configuration.Builder()
			.setDuration(Configuration.DURATION_INFINITE).build();
	Crouton crouton;
	ImageView manualInputView;
	ImageView doctorListView;
	ImageView shareView;
	ImageView bondView;
	/**
	 * DownloadSaveCallback checks this for null before use.
	 */
	LoadingDialog progressDialog;
	View.OnClickListener clickListener = new TestActivityClickListener(this);
	/**
	 * Package-visible because TestActivityClickListener starts the input screens with this code.
	 */
	final int REQUEST_CODE_INPUT = 100;
	private final int REQUEST_CODE_HISTORY= 101;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_layout_activity_device_bloodpressure_test);
		
		setHeadRightImage(R.drawable.device_selector_history_list);
		
		context = this;
		type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_BLOOD_PRESSURE);
		// There is no default case, so any other type value shows no fragment and sets no title.
		switch (type) {
		case TYPE_BLOOD_PRESSURE:
			setHeadTitle(R.string.device_title_activity_blood_pressure);
			showFragment(bloodPressureFragment);
			break;
		case TYPE_BLOOD_SUGAR:
			setHeadTitle(R.string.device_title_activity_blood_sugar);
			showFragment(bloodSugarFragment);
			break;
		}
		bindViews();
		setListeners();	
		// Reads the TYPE extra again, so type ends up as the intent value with the same default.
		readTypeFromIntent();
		bindBackstageService();
		
		// 延迟载入测试界面的记录数据
		handler.postDelayed(delayedLoadRunnable, 50);
	}
	
	private void showFragment(Fragment f) {
		// The fragment's simple class name is used as its tag.
		FragmentUtils.replaceOrAddFragment(obtainFragmentManager(), R.id.layout_fragment, 
				f, f.getClass().getSimpleName());
	}
	
	@Override
	public void onClickHeadRight(View v) {
		super.onClickHeadRight(v);
		switch(type){
		case TYPE_BLOOD_PRESSURE:
			// A null or empty list shows a toast and opens no history screen.
			if(((BloodPressureTestFragment)bloodPressureFragment).getBloodPressureList() == null 
					|| ((BloodPressureTestFragment)bloodPressureFragment).getBloodPressureList().size() == 0){
				ToastUtil.show(context, "当前血压数据为空");
				break;
			}
			Intent intent=new Intent(context,BloodPressureHistoryActivity.class);
			// Both history screens share REQUEST_CODE_HISTORY, and onActivityResult tells them
			// apart by the current type.
			startActivityForResult(intent, REQUEST_CODE_HISTORY);
			break;
		case TYPE_BLOOD_SUGAR:
			if(((BloodSugarTestFragment)bloodSugarFragment).getBloodSugarList() == null 
					|| ((BloodSugarTestFragment)bloodSugarFragment).getBloodSugarList().size() == 0){
				ToastUtil.show(context, "当前血糖数据为空");
				break;
			}
			Intent intent1=new Intent(context,BloodSugarHistoryActivity.class);
			startActivityForResult(intent1,REQUEST_CODE_HISTORY);
			break;
		}
	}
	private void bindViews() {
		manualInputView = (ImageView) findViewById(R.id.img_manual_input);
		doctorListView = (ImageView) findViewById(R.id.img_doctor_list);
		shareView = (ImageView) findViewById(R.id.img_share);
		bondView = (ImageView) findViewById(R.id.img_bond);
	}

	private void setListeners() {
		manualInputView.setOnClickListener(clickListener);
		doctorListView.setOnClickListener(clickListener);
		shareView.setOnClickListener(clickListener);
		bondView.setOnClickListener(clickListener);
	}

	private void readTypeFromIntent() {
		Intent intent = getIntent();
		type = intent.getIntExtra(EXTRA_TYPE, TYPE_BLOOD_PRESSURE);
	}

	@SuppressWarnings("unused")
	void showCrouton(int type, String tips) {
		View view =LayoutInflater.from(context).inflate(
				R.layout.device_layout_fragment_device_crouton, null);
		crouton = Crouton.make(this, view,
				R.id.layout_fragment);
		((TextView) view.findViewById(R.id.device_crouton_top_tips_tv))
				.setText(tips);
		view.findViewById(R.id.device_crouton_top_tips_tv).setOnClickListener(
				new TypeListClickListener(this, type));
		((ImageView) view.findViewById(R.id.device_crouton_tips_close_imgv))
				.setOnClickListener(new ClearDialogClickListener(this));
		crouton.setConfiguration(croutonConfig).show();
	}

	// 根据当前显示的碎片切换测试类型
	@Override
	public void onFragmentAttached(Fragment fragment) {
		super.onFragmentAttached(fragment);
		if(fragment == bloodPressureFragment){
			type = TYPE_BLOOD_PRESSURE;
		}else if(fragment == bloodSugarFragment){
			type = TYPE_BLOOD_SUGAR;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the posted runnable keeps the delayed load from running after destruction. The
		// fetch tasks are then cancelled and may interrupt.
		handler.removeCallbacks(delayedLoadRunnable);
		unbindBackstageService();
		
		if(bloodPressureFetchTask != null)
			bloodPressureFetchTask.cancel(true);
		if(bloodSugarFetchTask != null)
			bloodSugarFetchTask.cancel(true);
		Crouton.cancelAllCroutons();
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK answers to the two known request codes are handled. Others, including a
		// cancel, change nothing.
		if((requestCode == REQUEST_CODE_INPUT 
				|| requestCode == REQUEST_CODE_HISTORY)
					&& resultCode == RESULT_OK){
			switch(type){
			case TYPE_BLOOD_PRESSURE:
				if(requestCode == REQUEST_CODE_INPUT){
					((BloodPressureTestFragment)bloodPressureFragment).loadData();
					uploadBloodPressure();
				}
				else if(requestCode == REQUEST_CODE_HISTORY){
					// The history screen reports edits through the "changed" extra. Without it
					// (false), the fragment is not reloaded.
					boolean changed = data.getBooleanExtra("changed",false);
					if(changed){
						((BloodPressureTestFragment)bloodPressureFragment).loadData();
					}
				}
				break;
			case TYPE_BLOOD_SUGAR:
				if(requestCode == REQUEST_CODE_INPUT){
					// The "EmptyStomach" extra picks item 0 when true and item 1 otherwise. This
					// selection is made before the reload.
					boolean empty_stomach = data.getBooleanExtra(
							"EmptyStomach", 
							false);
					((BloodSugarTestFragment)bloodSugarFragment).
							selectItem(empty_stomach ? 0 : 1);
					((BloodSugarTestFragment)bloodSugarFragment).loadData();
					uploadBloodSugar();
				}
				else if(requestCode == REQUEST_CODE_HISTORY){
					boolean changed = data.getBooleanExtra("changed",false);
					if(changed){
						((BloodSugarTestFragment)bloodSugarFragment).loadData();
					}
				}
				break;
			}
		}
			
	}

	public void uploadBloodPressure(){
		// The upload is queued only when the service is connected and a member is selected.
		// Otherwise nothing is queued and no message is shown.
		if(backstageService != null
				&& getCurrentMember() != null){
			backstageService.addTask(
					new BloodPressureUploader(
							context, 
							getCurrentMember().userId, 
							getCurrentMember().memberId,
							getCurrentMember().bdajId, 
							null));
		}
	}
	
	public void uploadBloodSugar(){
		if(backstageService != null
				&& getCurrentMember() != null){
			backstageService.addTask(
					new BloodSugarUploader(
							context, 
							getCurrentMember().userId,
							getCurrentMember().memberId, getCurrentMember().bdajId,
							null));
		}
	}
	
	/**
	 * backstageService starts as null, so uploads are skipped until it is set. serviceBound gates
	 * unbindBackstageService.
	 */
	BackstageService backstageService = null;
	boolean serviceBound = false;
	private ServiceConnection serviceConnection = 
			new BackstageServiceConnection(TestActivity.this);
	
	// 绑定后台服务
	private void bindBackstageService() {
		// When there is a parent activity, the bind goes through the parent's context. Unbinding
		// must then use the same context, which is why unbindBackstageService repeats this branch.
		if (getParent() != null) {
			getParent()
					.bindService(
							new Intent(
									getApplicationInfo().packageName
											+ ".service.BackstageService").setPackage(getPackageName()),
							serviceConnection, Context.BIND_AUTO_CREATE);
		} else {
			bindService(
					new Intent(getApplicationInfo().packageName
							+ ".service.BackstageService").setPackage(getPackageName()), serviceConnection,
					Context.BIND_AUTO_CREATE);
		}
	}
	
	// 解除绑定后台服务
	private void unbindBackstageService() {
		if (serviceBound) {
			// Exceptions from unbinding are printed and ignored, so onDestroy always goes on to
			// cancel the tasks.
			try {
				if (getParent() != null) {
					getParent().unbindService(serviceConnection);
				} else {
					unbindService(serviceConnection);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void downloadBloodPressureData() throws DbException{
		// 本地没有记录时下载全部数据，否则只下载最新一条
		if(DeviceDBUtil.getLatestPressure(context, getCurrentMember()) == null){
			logDebug("download all blood pressure data");
			// Page 1 with page size Integer.MAX_VALUE fetches the full history at once. The flag
			// shows the progress dialog while it downloads.
			startBloodPressureTask(1, MAX_INT_VALUE, true);
		}
		else{
			logDebug("download first blood pressure data");
			startBloodPressureTask(1, 1, false);
		}	
	}
	
	
	public void downloadBloodSugarData() throws DbException{
		// Uses the same rule as blood pressure: all records when none is stored locally, otherwise
		// page 1 of size 1.
		if(DeviceDBUtil.getLatestSugar(context, getCurrentMember()) == null){
			logDebug("download all blood sugar data");
			startBloodSugarTask(1, MAX_INT_VALUE, true);
		}else{
			logDebug("download first blood sugar data");
			startBloodSugarTask(1, 1, false);
		}
	}

	void startBloodSugarTask(int pageIndex, int pageSize, boolean showProgress) {
		// Needs getCurrentMember() to be non-null. The query runs from the epoch, Date(0), up to
		// now, both formatted by DateUtils.
		String userId = getCurrentMember().userId;
		String memeberId = getCurrentMember().memberId;
		String bdajId = getCurrentMember().bdajId;
		String dateFrom = DateUtils.formatDate(new Date(0));
		String dateTo = DateUtils.formatDate(new Date());
		// Kept in a field so onDestroy can cancel it. The callback gets showProgress before
		// pageSize, the reverse of the blood pressure callback's order.
		bloodSugarFetchTask = new XtListRequest(userId, 
				memeberId, 
				bdajId, 
				dateFrom, 
				dateTo, 
				pageIndex, 
				pageSize, 
				0, 
				new BloodSugarDownloadCallback(this, showProgress, pageSize));
		bloodSugarFetchTask.execute();
	}

	
	void startBloodPressureTask(int pageIndex, int pageSize, boolean showProgress){
		String userId = getCurrentMember().userId;
		String memeberId = getCurrentMember().memberId;
		String bdajId = getCurrentMember().bdajId;
		String dateFrom = DateUtils.formatDate(new Date(0));
		String dateTo = DateUtils.formatDate(new Date());
		// Replaces any earlier reference, so onDestroy can only cancel the latest fetch.
		bloodPressureFetchTask = new XyListRequest(userId, 
				memeberId, 
				bdajId, 
				dateFrom, 
				dateTo, 
				pageIndex, 
				pageSize, 
				0, 
				new BloodPressureDownloadCallback(
						this,
						pageSize,
						showProgress));
		bloodPressureFetchTask.execute();
	}

	// 保存下载的血压数据
	void startPressureDataSync(List<WLW_SBCL_XY> records,MemberInfo member,
			boolean reloadOnFinish) throws DbException{
		// The downloaded list is saved on a plain new thread, off the UI thread. The listener
		// receives reloadOnFinish.
		pressureSyncTask = new BloodPressureSaveTask(this,records,member
				, new SaveProgressListener(this,reloadOnFinish));
		// The request log line below runs right away, without waiting for the save.
		new Thread(pressureSyncTask).start();
		logDebug("下载的血压数据大小: "+(records != null ? records.size(): 0));
	}
	
	
	
	// 保存下载的血糖数据
	void startSugarDataSync(List<WLW_SBCL_XT> records,MemberInfo member,
			boolean refreshSugar) throws DbException{
		// The save runs on its own thread. DownloadSaveCallback reloads the sugar fragment
		// afterwards only when refreshSugar is true.
		sugarSyncTask = new SaveBloodSugarRunnable(this,records,
				member, new DownloadSaveCallback(this,refreshSugar));
		new Thread(sugarSyncTask).start();
		logDebug("下载的血糖数据大小: "+(records != null ? records.size(): 0));
	}

	void logDebug(String msg){
		// String.valueOf(getClass()) prefixes the message with "class " and the full class name.
		DebugLog.logDebug(String.valueOf(getClass()) + ":" + msg);
	}

	/**
	 * facadeHost comes from the base activity, and both strings are passed through unchanged.
	 */
	public void dispatchToFacade(String first, String second){
		AppFacade.jumpToWikiInterpretActivity(facadeHost, first, second);
	}

	SaveBloodSugarRunnable sugarSyncTask;
	XyListRequest bloodPressureFetchTask ;
	XtListRequest bloodSugarFetchTask;
	BloodPressureSaveTask pressureSyncTask;
	/**
	 * Shares a picture of a view. onPreExecute shows the dialog and captures the bitmap on the UI
	 * thread, doInBackground writes it to a file, and onPostExecute shares the saved path.
	 */
	class ViewSaveTask extends AsyncTask<Boolean, Object, Object>{
		View view;
		Bitmap bitmap;
		/**
		 * This dialog belongs to the task and hides the activity's progressDialog field.
		 */
		LoadingDialog progressDialog;
		String savedPath;
		
		public ViewSaveTask(View view){
			this.view = view;
			progressDialog = LoadingDialog.create(context);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("处理中").show();
			bitmap = ScreenshotUtil.captureView(view);
		}

		@Override
		protected Boolean doInBackground(Boolean... params) {
			try {
				savedPath = 
					ScreenshotUtil.saveBitmap(bitmap);
			} catch(FileNotFoundException e){
				e.printStackTrace();
				// A failed write leaves savedPath as "" and returns false, so no share happens.
				savedPath = "";
				return false;
			}
			return true;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			// doInBackground returns Boolean, so this cast matches what it produced.
			onImageSaved((Boolean) result);
		}

		protected void onImageSaved(Boolean success) {
			super.onPostExecute(success);
			progressDialog.dismiss();
			// Boolean.TRUE.equals also treats null as failure.
			if (Boolean.TRUE.equals(success)) {
				shareDirect("", savedPath, "", "");
			}
			// The bitmap is recycled only after any share call has been made. It is nulled so that
			// a repeated call skips it.
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
				bitmap = null;
			}
		}
	}
	
	/**
	 * Created when the activity is constructed, so posted runnables run on that thread's looper.
	 * onCreate posts the delayed load here.
	 */
	Handler handler = new Handler();
	Runnable delayedLoadRunnable = new DataLoadRunnable(this);
	
	/**
	 * Created together with the activity and given this activity.
	 */
	BackgroundTask.TaskCallback<HY_BindListResult> bindListCallback = new BindListCallback(this);
	BindListRequest dataTask;
}
