/*
 * Home screen activity that shows one family member's record counts, latest blood pressure and
 * blood sugar, and either a doctor strip or an ad banner. A member load starts from onLoggedIn or
 * loadMembers: LoadMembersTask reads members from the local database under the saved "LastHYBH"
 * key, then from the network, sets currentMember and starts LoadRecordsTask. LoadRecordsTask may
 * fetch reports over the network on parallel threads, always re-reads stored data, and passes the
 * result to applyRecordResult, which refreshes the counts and the ad-or-hospital area.
 * currentMember is the state every refresh reads; when it is null, labels fall back to their
 * default texts and the ad banner loads. Screens opened from here report back through
 * onActivityResult, which reloads members on success.
 */
package cn.com.lanrerex.kkzx;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.lanrerex.kkol.R;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.kkzx.devices.TestActivity;
import cn.com.lanrerex.kkzx.devices.chart.BloodPressureColor;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.chart.GlucoseDisplay;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;
import cn.com.lanrerex.kkzx.yszx.ConsultActivity;
import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultRequests;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.base.ShareActivity;
import cn.com.lanrerex.patient.common.AnalyticsHelper;
import cn.com.lanrerex.patient.common.AppPrefs;
import cn.com.lanrerex.patient.common.Base77Codec;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.db.TjbgDatabaseManager;
import cn.com.lanrerex.patient.entity.AdInfo;
import cn.com.lanrerex.patient.entity.Accounts;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.entity.DzdaResults;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.GetPicListResult;
import cn.com.lanrerex.patient.entity.HospitalInfo2;
import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.task.AutoLoginTask;
import cn.com.lanrerex.patient.task.CallbackTask;
import cn.com.lanrerex.patient.ui.CheckPhoneAuthCodeActivity;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.util.ImageLoader2;
import cn.com.lanrerex.patient.util.ImageScaleHelper;
import cn.com.lanrerex.patient.util.ServerUrls;
import cn.com.lanrerex.patient.util.SyncManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HealthRecordActivity extends ShareActivity implements View.OnClickListener {
	
	/**
	 * Set to this in initFields; the inner tasks and the banner use it for toasts, views and
	 * storage.
	 */
	Context context;
	/**
	 * Shared helper used for every record step here: announcing the current member, turning
	 * results into list items, counting by type, and saving and reading reports.
	 */
	SyncManager recordManager; //共用体检报告逻辑类

	/**
	 * Static, so it outlives this activity. getHospitalsWithoutReports hands out this same list.
	 */
	static List<HospitalInfo2> hospitalsWithoutReports = new ArrayList<HospitalInfo2>();
	/**
	 * Hidden in onResume when no one is logged in; otherwise the unread-count request gets a
	 * VisibilityCallback for this activity.
	 */
	TextView unreadBadge;
	LinearLayout doctorContainer;

	/**
	 * Shown or hidden by setBannerVisible, opposite to the ad placeholder.
	 */
	private HorizontalScrollView doctorScroll;

	/**
	 * The six count labels are filled only by refreshCountTexts, from the n_part template and
	 * recordManager counts.
	 */
	private TextView electronicRecordCountText; //电子病历报告记数
	private TextView laboratoryCountText; //检验报告记数
	private TextView geneReportCountText; //基因报告记数
	private TextView prescriptionCountText; //处方报告记数
	private TextView otherCountText; //其它文档报告记数
	private TextView medicalReportCountText; //体检报告记数



	/**
	 * Public so other screens can start a child with it; an OK result reruns onLoggedIn and
	 * reloads members and records.
	 */
	public static final int REQUEST_REFRESH = 600;
	/**
	 * Each request code below has its own case in onActivityResult; the login-gated ones carry on
	 * with the action the user first chose.
	 */
	private final int REQUEST_ADD_MEMBER = 100;
	private final int REQUEST_LOGIN_ADD_MEMBER = 101;
	private final int REQUEST_ADD_METHOD = 300;
	private final int REQUEST_CHECK_PHONE_AUTH = 301;
	private final int REQUEST_MANUAL_REPORT = 400;
	private final int REQUEST_TABLE_ENTRY = 401;
	private final int REQUEST_CONSULT = 402;
	private final int REQUEST_PHOTO = 500;
	private final int REQUEST_PHOTO_LOGIN = 501;

	/**
	 * Created in initFields during onCreate on the main thread, so runnables the background tasks
	 * post to it run on the UI thread.
	 */
	Handler handler;
	
	/** 添加体检报告菜单层 */
	private View informeOverlay;

	/** 家庭成员管理数据库操作管理类 */
	private TjbgDatabaseManager memberDatabase;
	/** 用户选中并查询的当前成员信息 */
	FamilyMember currentMember;
	/** 成员管理数据库中的默认成员自己 */
	private FamilyMember defaultMember;

    /** 血压文字 */
    private TextView bloodPressureText;
    /** 血压状态文字 */
    private TextView bloodPressureStateText;
    /** 血糖文字 */
    private TextView bloodSugarText;
    /** 血糖状态文字 */
    private TextView bloodSugarStateText;

	/**
	 * Sorted list items for the current member; applyRecordResult and the clear paths empty and
	 * refill this same list object rather than replacing it.
	 */
	private List<DzdaAdapterEntity> informeItems;

	/**
	 * Stays null until refreshAdOrRecords first inflates the ViewStub; setBannerVisible checks for
	 * null before touching it.
	 */
	private View adPlaceholder = null;

    /**
     * setContentView must come before findViews because the lookups need the inflated layout;
     * initFields then sets up context, recordManager and handler before any lifecycle callback
     * uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_health_record);
        setHeadTitle(getString(R.string.home));
        initFields();
        findViews();
        initListeners();
    }

    private void initFields() {
		context = this;
		recordManager = new SyncManager(context);
		informeItems = new ArrayList<DzdaAdapterEntity>();
		handler = new Handler();
    }

	/**
	 * Overrides the base header handlers with no-ops so the header buttons do nothing on this
	 * screen.
	 */
	@Override
	public void onClickHeadLeft(View v) {
		// do nothing
	}

	@Override
	public void onClickHeadRight(View v) {
		// do nothing
	}

    /**
     * The result returns as REQUEST_ADD_METHOD; an OK result closes the add menu and reloads
     * members.
     */
    final void openSelectAddMethod(){
    	ActivityUtil.startActivityForResult(this, SelectAddMethodActivity.class, REQUEST_ADD_METHOD);
    }
    /**
     * Passes mode 1 and currentMember, keyed by the FamilyMember class simple name; an OK result
     * comes back as REQUEST_PHOTO.
     */
    final void openTakePhotoReport() {
        Intent intent = new Intent(this, ReportTakePhotosActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra(FamilyMember.class.getSimpleName(), currentMember);
        ActivityUtil.startActivityForResult(this, intent, REQUEST_PHOTO);
    }
    /**
     * Same extras as the photo screen; an OK result comes back as REQUEST_MANUAL_REPORT.
     */
    final void openManualReportEntry() { //打开手动输入表单界面，允许用户手动输入报告
    	Intent intent = new Intent(this, ReportManualActivity.class);
		intent.putExtra(FamilyMember.class.getSimpleName(), currentMember);
		intent.putExtra("mode", 1);
		ActivityUtil.startActivityForResult(this, intent, REQUEST_MANUAL_REPORT);
    }

	private void openDoctorConsultation(){
		ActivityUtil.startActivity(this, new Intent(this, ConsultActivity.class));
	}
	private void openLogin(){
		ActivityUtil.startActivity(this, UserLoginActivity.class);
	}

	/**
	 * The request code tells onActivityResult which action to continue once login succeeds.
	 */
	private void startLoginForResult(int request){
		openActivityForResult(UserLoginActivity.class, request);
	}

	/**
	 * Looks up the views, places the add-report overlay and stores default label texts.
	 */
	@SuppressLint("InflateParams")
	private void findViews() {
		// The consultation entry is removed from the layout when the preference says not to show
		// it.
		if (!AppPrefs.isShowConsultDoctor(preferences)) {
			findViewById(R.id.fl_doctor_consultation).setVisibility(View.GONE);
		}

		electronicRecordCountText = (TextView) findViewById(R.id.tv_electronic_medical_record_count);
		laboratoryCountText = (TextView) findViewById(R.id.tv_laboratory_count);
		geneReportCountText = (TextView) findViewById(R.id.tv_gene_report_count);
		prescriptionCountText = (TextView) findViewById(R.id.tv_outpatient_prescription_count);
		otherCountText = (TextView) findViewById(R.id.tv_other_count);
		medicalReportCountText = (TextView) findViewById(R.id.tv_medical_report_count);

        doctorContainer = (LinearLayout) findViewById(R.id.ll_health_record_doctors);
		doctorScroll = (HorizontalScrollView)findViewById(R.id.hsv_health_record_doctors);
        bloodPressureText = (TextView) findViewById(R.id.tv_blood_pressure);
        bloodPressureStateText = (TextView) findViewById(R.id.tv_blood_pressure_state);
        bloodSugarText = (TextView) findViewById(R.id.tv_blood_sugar);
        bloodSugarStateText = (TextView) findViewById(R.id.tv_blood_sugar_state);

		// Inflated without a parent and then attached directly to a window decor view, so it
		// covers the whole screen rather than sitting inside this layout.
		informeOverlay = getLayoutInflater().inflate(R.layout.item_timeline_informe_add, null);
		FrameLayout layout;
		// When this activity runs inside a parent activity, the overlay goes on the parent's decor
		// view and gets top padding equal to the status bar height so its content starts below the
		// status bar.
		if (getParent() != null) {
			layout = (FrameLayout) getParent().getWindow().getDecorView();
			int extraSpace = ActivityUtil.getStatusBarHeight(activity);
			informeOverlay.setPadding(0, extraSpace, 0, 0);
		} else {
			layout = (FrameLayout) getWindow().getDecorView();
		}
		layout.addView(informeOverlay);
		informeOverlay.setVisibility(View.GONE);
		informeOverlay.setOnKeyListener(new BackKeyListener(this));

		unreadBadge = (TextView) findViewById(R.id.txt_unread_num);
		// Each label's layout text is kept in its tag so refreshBloodValues can restore it when no
		// member is selected.
		bloodPressureText.setTag(bloodPressureText.getText());
		bloodPressureStateText.setTag(bloodPressureStateText.getText());
		bloodSugarText.setTag(bloodSugarText.getText());
		bloodSugarStateText.setTag(bloodSugarStateText.getText());
	}

	private void initListeners() {
	}
	
	/**
	 * Handles the three add-report options and the close icon. A logged-in user goes straight to
	 * the screen; otherwise login runs first with a request code that onActivityResult uses to
	 * continue.
	 */
	public void onAddInformeMenuClick(View v) {
		switch (v.getId()) {
			case R.id.ivClose :
				hideInformeMenu();
				break;
			case R.id.LinearLayout1:
				if(UserManager.isLogin()){
					AnalyticsHelper.logEventKeyValue(activity, "Report", "ViewCount", "关联报告");
					openSelectAddMethod();
				}else{
					// Unlike the other two options, this path checks a phone auth code instead of
					// opening the login screen; success reloads members through loadMembers.
					openActivityForResult(CheckPhoneAuthCodeActivity.class, REQUEST_CHECK_PHONE_AUTH);
				}
				break;
			case R.id.LinearLayout2:
				if(UserManager.isLogin()){
					AnalyticsHelper.logEventKeyValue(activity, "Report", "ViewCount", "拍照上传");
					openTakePhotoReport();
				}else{
					startLoginForResult(REQUEST_PHOTO_LOGIN);
				}
				break;
			case R.id.LinearLayout3:
				if(UserManager.isLogin()){
					AnalyticsHelper.logEventKeyValue(activity, "Report", "ViewCount", "表格录入");
					openManualReportEntry();
				}else{
					startLoginForResult(REQUEST_TABLE_ENTRY);
				}
				break;
		}
	}
	
	public void addInformeMenuClick(View v) {
		showInformeMenu();
	}
	
	private void showInformeMenu() {
		informeOverlay.setVisibility(View.VISIBLE);
		// Focus is requested so key events reach the key listener set on the overlay in findViews.
		informeOverlay.requestFocus();
	}
	
	final void hideInformeMenu() {
		informeOverlay.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		// A set guidFetching flag clears the saved login result and is reset before super.onResume
		// runs.
		if (SoapRequestBuilder.guidFetching) {
			UserManager.saveLoginResult((ConsultantLoginResult) null);
			SoapRequestBuilder.guidFetching = false;
		}

		super.onResume();

		// onLoggedIn resets ActiveSessionHolder.initialized, so this reload runs once for each
		// time the flag is set.
		if (ActiveSessionHolder.initialized && UserManager.getLoginResult() != null) {
			onLoggedIn();
		}

		if (isLoggedIn()) {
			// Any exception while building the URL or requesting the unread count is printed and
			// ignored, leaving the badge as it was.
			try {
				String url = RequestHelper.buildMemberUrl(ConsultHelper.getUserId());
				ConsultRequests.requestUnreadNum(url, new VisibilityCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			unreadBadge.setVisibility(View.GONE);
		}

		// Runs on every resume so readings taken on the measuring screen show when the user
		// returns.
		refreshBloodValues();
	}

	/**
	 * With the autologin preference set, an Accounts object is built from the stored account and
	 * decoded password and AutoLoginTask runs with the given callback; otherwise the login screen
	 * opens.
	 */
	private void autoLoginThen(SimpleCallback callback) {
    	if (preferences.getBoolean("autologin",false)){
			DebugLog.printLong("开始自动登录");
			Accounts user = new Accounts("", Base77Codec.decode(preferences.getString("pass", "")), preferences.getString("account", ""), "", "");
            // 自动登录
            AutoLoginTask autoLoginTask = new AutoLoginTask(this,user, callback);
            autoLoginTask.execute("");
        } else {
			ActivityUtil.startActivity(this, UserLoginActivity.class);
        }
	}

	/** 查询结果 */
    private void loadHealthRecordInfo() {
    	// Announces the member first, then loads with empty keys if there is none. patientId is
    	// passed both as the patient id and as the member key.
    	recordManager.broadcastEntity(currentMember);
    	String pid = "";
    	String rid = "";
    	String mkey = "";
    	String type = "";
    	if (currentMember != null) {
    		pid = currentMember.patientId;
    		rid = currentMember.recordKey;
    		mkey = currentMember.patientId;
    		type = currentMember.memberCode;
    	}
    	new LoadRecordsTask(pid, rid, mkey, type).execute();
    }

	/**
	 * A null result empties the list; otherwise dispatchList fills a fresh list, which replaces
	 * the contents of informeItems and is sorted by the entity's natural order. Counts and the
	 * ad-or-hospital area are refreshed in both cases.
	 */
	private void applyRecordResult(DzdaResults result) {
		if (result == null) {
			informeItems.clear();
		} else {
			List<DzdaAdapterEntity> healthRecordList = new ArrayList<DzdaAdapterEntity>();
			recordManager.dispatchList(result, healthRecordList);
			informeItems.clear();
			informeItems.addAll(healthRecordList);
			Collections.sort(informeItems);
			DebugLog.logDebug("mListInfo count=" + informeItems.size() + " "
					+ informeItems);
		}

		refreshCountTexts();

		refreshAdOrRecords();
	}

	private void refreshCountTexts() {
		// The template's "0" is replaced with the live count. For example, a template "0 x" and a
		// count of 12 give "12 x"; replace changes every "0" in the template, and a count of 0
		// leaves it unchanged.
		String template = getString(R.string.n_part);

		// With no member every label shows the bare template.
		if (currentMember == null) {
			electronicRecordCountText.setText(template);
			prescriptionCountText.setText(template);
			laboratoryCountText.setText(template);
			geneReportCountText.setText(template);
			otherCountText.setText(template);
			medicalReportCountText.setText(template);
		} else {
			electronicRecordCountText.setText(template.replace("0", Integer.toString(recordManager.countByType(currentMember, DzdaType.BL))));
			prescriptionCountText.setText(template.replace("0", Integer.toString(recordManager.countByType(currentMember, DzdaType.CF))));
			laboratoryCountText.setText(template.replace("0", Integer.toString(recordManager.countByType(currentMember, DzdaType.JYD))));
			geneReportCountText.setText(template.replace("0", Integer.toString(recordManager.countByType(currentMember, DzdaType.JYBG))));
			otherCountText.setText(template.replace("0", Integer.toString(recordManager.countByType(currentMember, DzdaType.OTHER))));
			medicalReportCountText.setText(template.replace("0", Integer.toString(recordManager.countByType(currentMember, DzdaType.TJBG))));
		}
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first, then this screen's ids are matched.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_blood_pressure:
			case R.id.ll_blood_pressure:
				// The measuring screen opens only after the member list has been loaded; TYPE 1
				// picks blood pressure and TYPE 2 picks blood sugar.
				if (UserManager.isLogin()) {
					if (UserManager.getMembers() == null) {
						ToastUtil.showToast(context, "正在获取成员信息，请稍后...");
						break;
					}
					Intent intent = new Intent();
					intent.setClass(activity, TestActivity.class);
					intent.putExtra("TYPE", 1);
					startActivity(intent);
				} else {
					openActivity(UserLoginActivity.class);
				}
				break;
			case R.id.tv_blood_sugar:
			case R.id.ll_blood_sugar:
				if (UserManager.isLogin()) {
					if (UserManager.getMembers() == null) {
						ToastUtil.showToast(context, "正在获取成员信息，请稍后...");
						break;
					}
					Intent intent = new Intent();
					intent.setClass(activity, TestActivity.class);
					intent.putExtra("TYPE", 2);
					startActivity(intent);
				} else {
					openActivity(UserLoginActivity.class);
				}
				break;
			case R.id.button1:
				if (UserManager.isLogin()) {
					AnalyticsHelper.logEventKeyValue(this, "Report", "ViewCount", "添加成员");
					openActivityForResult(AddMemberActivity.class, REQUEST_ADD_MEMBER);
				} else {
					openActivityForResult(UserLoginActivity.class, REQUEST_LOGIN_ADD_MEMBER);
				}
				break;
			case R.id.button2:
				if (UserManager.isLogin()) {
					AnalyticsHelper.logEventKeyValue(this, "Report", "ViewCount", "修改成员");
					Intent intent = new Intent(this, MemberManagementActivity.class);
					intent.putExtra("isEditMode", true);
					ActivityUtil.startActivity(this, intent);
				} else {
					openActivity(UserLoginActivity.class);
				}
				break;
			case R.id.fl_doctor_consultation:
				if (UserManager.isLogin()) {
					AnalyticsHelper.logEventKeyValue(activity, "Report", "ViewCount", "医生咨询");
					openDoctorConsultation();
				} else {
					startLoginForResult(REQUEST_CONSULT);
				}
				break;
			case R.id.tv_health_baike:
				startActivity(new Intent(this, SelectBaikeActivity.class));
				break;
			// All six record rows share one path: login, then a member check, then the row id
			// picks the DzdaType for the list screen.
			case R.id.rl_medical_report:
			case R.id.rl_outpatient_prescription:
			case R.id.rl_electronic_medical_record:
			case R.id.rl_gene_report:
			case R.id.rl_laboratory:
			case R.id.rl_other:
				if (UserManager.isLogin()) {
					// This guard checks the current family member, not the member list used by the
					// blood rows.
					if (UserManager.getFamilyMember() == null) {
						ToastUtil.showToast(context, "正在获取成员信息，请稍后...");
						break;
					}
					// The case labels limit v to these six ids, so exactly one branch below sets
					// type.
					DzdaType type = null;
					if (v.getId() == R.id.rl_medical_report) {
						type = DzdaType.TJBG;
					} else if (v.getId() == R.id.rl_electronic_medical_record) {
						type = DzdaType.BL;
					} else if (v.getId() == R.id.rl_laboratory) {
						type = DzdaType.JYD;
					} else if (v.getId() == R.id.rl_outpatient_prescription) {
						type = DzdaType.CF;
					} else if (v.getId() == R.id.rl_gene_report) {
						type = DzdaType.JYBG;
					} else if (v.getId() == R.id.rl_other) {
						type = DzdaType.OTHER;
					}
					Intent intent = new Intent();
					intent.setClass(activity, HealthRecordListActivity.class);
					intent.putExtra(DzdaType.class.getSimpleName(), type);
					startActivity(intent);
				} else {
					openActivity(UserLoginActivity.class);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		logWithTag("requestCode=" + requestCode + " resultCode=" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_ADD_MEMBER:
				if (RESULT_OK == resultCode) {
					onLoggedIn();
				}
				break;
			case REQUEST_LOGIN_ADD_MEMBER:
				if (RESULT_OK == resultCode) {
					openActivityForResult(AddMemberActivity.class, REQUEST_ADD_MEMBER);
				}
				break;
			case REQUEST_ADD_METHOD:
				if (RESULT_OK == resultCode) {
					hideInformeMenu();
					onLoggedIn();
				}
				break;
			case REQUEST_CHECK_PHONE_AUTH:
				if (RESULT_OK == resultCode) {
					loadMembers(new LoginCheckCallback(this));
				}
				break;
			case REQUEST_MANUAL_REPORT:
				if (RESULT_OK == resultCode) {
					hideInformeMenu();
					onLoggedIn();
				}
				break;
			case REQUEST_TABLE_ENTRY:
				if (RESULT_OK == resultCode) {
					loadMembers(new RefreshCallback(this));
				}
				break;
			case REQUEST_CONSULT:
				if (RESULT_OK == resultCode) {
					openDoctorConsultation();
				}
				break;
			case REQUEST_PHOTO:
				if (RESULT_OK == resultCode) {
					hideInformeMenu();
					onLoggedIn();
				}
				break;
			case REQUEST_PHOTO_LOGIN:
				if (RESULT_OK == resultCode) {
					loadMembers(new ReloadCallback(this));
				}
				break;
			case REQUEST_REFRESH:
				if (RESULT_OK == resultCode) {
					onLoggedIn();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Builds the ad ViewPager and its indicator dots from a list of ads. It is created lazily by
	 * getAdSection and reads and writes ads through the shared AdCache.
	 */
	class AdBanner {
		private ViewGroup dotContainer;  		//小圆点图片容器
		private ImageView[] dots;  				//小圆点图片
		private ImageView dot;  				//图片
		private ArrayList<View> banners;  	//图片列表
		private AdCache adCache;
		private ViewPager bannerPager;
		/**
		 * One listener for all pages; each page's tag holds its ad content for the click handler.
		 */
		private View.OnClickListener clickListener = new AdClickListener(this);

		public AdBanner() {
			adCache = AdCache.getInstance(context);
		}

		/**
		 * A new task is needed for each call because an AsyncTask can execute only once.
		 */
		public void loadAds() {
			LoadAdTask loadAdTask = new LoadAdTask();
			loadAdTask.execute();
		}

		/**
		 * Can run twice per load, first with cached ads and then with network ads. Each call
		 * rebuilds the pages, clears and recreates the dots, and sets a new adapter. An empty list
		 * gives no pages and no dots.
		 */
		final void showAds(List<AdInfo> ads) {
			dotContainer = (ViewGroup) findViewById(R.id.ll_ad);
			bannerPager = (ViewPager) findViewById(R.id.vp_ad);
			banners = new ArrayList<View>();
			for (int i = 0; i < ads.size(); i++) {
				LinearLayout linerlayout = new LinearLayout(context);
				LinearLayout.LayoutParams linerParams =
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				ImageView imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// The loading drawable stays visible until ImageLoader2 puts in the image from the
				// ad's url.
				ImageScaleHelper.fitLandscapeImage(activity, imageView);
				imageView.setImageResource(R.drawable.icon_img_loading);
				ImageLoader2.displayImage(imageView, ads.get(i).url);
				linerlayout.addView(imageView, linerParams);
				linerlayout.setTag(ads.get(i).content);
				linerlayout.setOnClickListener(clickListener);
				banners.add(linerlayout);
			}
			dots = new ImageView[banners.size()];
			dotContainer.removeAllViews();  //先移除所有的视图
			for (int k = 0; k < banners.size(); k++) {
				dot = new ImageView(context);
				LinearLayout.LayoutParams linearParams =
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				linearParams.setMargins(10, 0, 10, 0);
				dot.setLayoutParams(linearParams);
				dots[k] = dot;
				// The first dot starts highlighted to match page 0, which the pager shows after
				// setAdapter.
				if (k == 0) {
					dots[k].setBackgroundResource(R.drawable.icon_zixun_dot_hot);
				} else {
					dots[k].setBackgroundResource(R.drawable.icon_zixun_dot);
				}
				dotContainer.addView(dots[k]);
			}
			bannerPager.setAdapter(new BannerPagerAdapter());
			bannerPager.setOnPageChangeListener(new BannerPageChangeListener());
		}

		/**
		 * Pages are the views built in showAds. instantiateItem adds a view and returns it as the
		 * page key, which isViewFromObject then matches by identity.
		 */
		class BannerPagerAdapter extends PagerAdapter {
			@Override
			public int getCount() {
				return banners.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return (view == object);
			}

			@Override
			public int getItemPosition(Object object) {
				return super.getItemPosition(object);
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(banners.get(position));  //删除页卡
			}

			@Override
			public Object instantiateItem(View container, int position) {  //这个方法用来实例化页卡
				((ViewPager) container).addView(banners.get(position));  //添加页卡
				return banners.get(position);
			}

			@Override
			public void restoreState(Parcelable arg0, ClassLoader arg1) {
			}

			/**
			 * Returns null, so no pager state is saved.
			 */
			@Override
			public Parcelable saveState() {
				return null;
			}

			@Override
			public void startUpdate(View arg0) {
			}

			@Override
			public void finishUpdate(View arg0) {
			}
		}

		class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
			@Override
			public void onPageSelected(int position) {  //position ：当前页面的位置
				// Highlights the selected dot and resets all others. For example, with three dots
				// and position 2, dots 0 and 1 become plain and dot 2 stays highlighted.
				for (int j = 0; j < dots.length; j++) {
					dots[position].setBackgroundResource(R.drawable.icon_zixun_dot_hot);  //设置当前的点为点击过的的颜色
					if (position != j) {
						dots[j].setBackgroundResource(R.drawable.icon_zixun_dot);  //去除其他点的选中效果
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		}

		class LoadAdTask extends AsyncTask<String, Integer, GetPicListResult> {
			final AdBanner adBanner = AdBanner.this;
			/**
			 * The cache key is the URL built from the same arguments as the network call, so the
			 * cached list and the network list share one entry.
			 */
			private String adCacheKey;

			private LoadAdTask() {
			}

			@Override
			protected GetPicListResult doInBackground(String... params) {
				adCacheKey = ServerUrls.buildPicListUrl("G", "GG","0","0","");
				// Runs on the worker thread; cached ads are shown at once through runOnUiThread,
				// and onPostExecute later replaces them with the network list.
				List<AdInfo> adCaches = adCache.getAds(adCacheKey);
				//先显示缓存
				if (adCaches != null && adCaches.size() > 0) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							showAds(adCaches);
						}
					});
				}
				//访问网络
				return ApiClient.getInstance().getPicList("G", "GG","0","0","");
			}

			@Override
			protected void onPostExecute(GetPicListResult result) {
				super.onPostExecute(result);
				// A null result means the network call failed; a status other than 0 shows the
				// server's message and leaves any cached banner in place.
				if (result == null) {
					ToastUtil.showNetworkError(context);
				} else {
					if (result.status.status == 0) {
						// i-- after a removal checks the element that moved into slot i. For
						// example, [TXT, TXT, IMG] removes both TXT items and keeps IMG. The
						// filtered list is what gets cached and shown.
						for (int i = 0; i < result.adList.size(); i++) {
							if ("TXT".equals(result.adList.get(i).linkType)) {
								result.adList.remove(i);
								i--;
							}
						}
						adCache.saveAds(adCacheKey, result.adList);
						showAds(result.adList);
					} else {
						ToastUtil.showLongToast(context, result.status.message);
					}
				}
			}
		}
	}

	/**
	 * 查询当前成员的体检报告
	 */
	class LoadRecordsTask extends AsyncTask<String, Integer, DzdaResults> {
		/**
		 * Loads the member's reports: optional network fetch, then a local read of whatever is
		 * stored.
		 */
		final HealthRecordActivity activity = HealthRecordActivity.this;
		DzdaResults result;
		String patientId = "";
		String recordKey = "";
		String memberKey = "";
		private String memberType = "";
		/**
		 * expectedCount is the number of fetch threads started; completedCount and failedCount are
		 * volatile so the waiting worker thread sees changes made from other threads.
		 */
		private int expectedCount = 0;
		volatile int failedCount = 0;
		volatile int completedCount = 0;

		public LoadRecordsTask(String pid, String rid, String mkey, String type) {
			this.patientId = pid;
			this.recordKey = rid;
			this.memberKey = mkey;
			this.memberType = type;
		}

		@Override
		protected DzdaResults doInBackground(String... params) {
			//本次查询结果组合
			DzdaResults queryResult = new DzdaResults();
			queryResult.status = new ApiResult();
			queryResult.status.status = 0;

			try {
				// 查询更新时间比现在早时更新档案
				if (AppPrefs.getLastUpdateTime(preferences, recordKey, memberType) < System.currentTimeMillis() && UserManager.getLoginResult() != null) {
					DebugLog.printLong("到达指定时间开始更新报告,并且用户已登录");
					handler.post(new EmptyRunnable(this));
					this.fetchRecordsInBackground();
					// Polls every 50 ms until completedCount reaches expectedCount, so the worker
					// depends on every started fetch thread moving completedCount forward.
					while (completedCount < expectedCount){
						Thread.sleep(50);
					}
					// With partial failures and some result, the status is replaced by one with
					// code 0 and empty messages, so the result is still saved below; onPostExecute
					// reports the partial failure separately.
					if (failedCount > 0 && result != null) {
						int statusCode = 0;
						if (failedCount == 0) {
							statusCode = -1;
						}
						result.status = new ApiResult(statusCode, "", "");
					}

					// 101 (no result) and 102 (server error) are above 100, which sends
					// onPostExecute down its error-toast branch.
					if (result == null) {
						queryResult.status.status = 101;
						queryResult.status.message = "联网失败,请检查网络!";
					} else if (result.status.status != 0) {
						queryResult.status.status = 102;
						queryResult.status.message = "服务器提示:" + result.status.message;
					} else {
						recordManager.dispatchSave(currentMember,result);
						// When allValid is false the next update is set to now plus 86400000 ms
						// (24 hours), so later runs skip the network until then; otherwise the
						// time is left as it was and the next run fetches again.
						if (!recordManager.allValid(result)) {
							queryResult.status.message = "查到符合条件的报告,已经更新";
							AppPrefs.setLastUpdateTime(preferences, recordKey, System.currentTimeMillis()
									+ 86400000L, memberType);
						} else {
							queryResult.status.message = "没有查到符合条件的报告";
						}
						if (result.repInfoList != null
								&& result.repInfoList.size() > 0) {
							recordManager.syncHospitals(result.repInfoList);
						}
					}
				}
			} catch (Exception e) {
				DebugLog.printLong("更新体检报告出错!");
				DebugLog.logException(e);
			}

			// 每次本地读取数据库数据
			try {
				// Fills queryResult from local storage for currentMember; a failure here gives
				// status -1, which onPostExecute shows as a toast without applying anything.
				recordManager.dispatchResult(currentMember, queryResult);
				recordManager.saveHospitalIds(queryResult.repInfoList);
			} catch (Exception e) {
				DebugLog.printLong("查询体检报告出错");
				DebugLog.logException(e);
				queryResult.status.status = -1;
				queryResult.status.message = "查询报告出错,请联系客服咨询!";
			}
			return queryResult;
		}

		@Override
		protected void onPostExecute(DzdaResults results) {

			// -1 only shows a toast. Codes above 100 show the message and apply at once when
			// allValid is true. For example, with expectedCount 3, a failedCount of 1 shows the
			// partial-failure toast and a failedCount of 3 does not. After that, allValid results
			// are applied only if logged in and anyMatches is true, and otherwise the login screen
			// opens; results where allValid is false are always applied.
			if (results.status.status == -1) {
				ToastUtil.showLongToast(context, results.status.message);
			} else {
				if (results.status.status > 100) {	//服务器出错或联网失败
					ToastUtil.showLongToast(context, results.status.message);
					if (recordManager.allValid(results)) {
						applyRecordResult(results);
						return;
					}
				}
				if (failedCount > 0 && failedCount < expectedCount) {
					ToastUtil.showLongToast(context, "部分报告查询失败");
				}

				if (recordManager.allValid(results)) {
					if (UserManager.getLoginResult() != null) {		//用户已登录
						if (recordManager.anyMatches(results)) {
							applyRecordResult(results);
						}
					} else {
						openLogin();
					}
				} else {
					applyRecordResult(results);
				}
			}
		}

		/**
		 * Starts one report thread plus one thread per stored hospital of the logged-in member;
		 * for example, two hospitals give expectedCount 3. The counters and result are reset
		 * before any thread starts, so the wait loop never reads values from an earlier fetch.
		 */
		private void fetchRecordsInBackground() {
			// Static list shared by every instance and returned by getHospitalsWithoutReports. It is
			// emptied at the start of each background fetch.
			hospitalsWithoutReports.clear();	//清空列表

			final List<HospitalInfo2> listhos = StorageUtil.readHospitalInfo(context,
					UserManager.getLoginResult().memberId);
			result = null;
			expectedCount = listhos.size() + 1;
			failedCount = 0;
			completedCount = 0;
			Thread thread = new ReportFetchThread(this);
			thread.start();

			for (int i = 0; i < listhos.size(); i++) {
				final HospitalInfo2 officeHospital = listhos.get(i);
				Thread dzdaThread = new ItemFetchThread(this, officeHospital);
				dzdaThread.start();
			}
		}
	}

	/**
	 * recordManager is told there is no member, and the default member is forgotten so the next
	 * member load does not reuse it.
	 */
	private void clearMemberData() {
		DebugLog.logDebug("clearDrawerAndInformeList");
		informeItems.clear();
		currentMember = null;
		recordManager.broadcastEntity(currentMember);
		defaultMember = null;
	}

	private void dismissDialog(Dialog dialog) {
		// Skips a null or hidden dialog, and skips dismissal while the activity is finishing.
		if (dialog != null && dialog.isShowing() && !this.isFinishing()) {
			dialog.dismiss();
		}
	}

	/** 加载成员列表 */
	class LoadMembersTask extends AsyncTask<String, GetMemberListResult, GetMemberListResult> {

		private MemberLoadCallback memberCallback;
		private Dialog progressDialog;
		/**
		 * Set to false when onProgressUpdate has already started a records load, so onPostExecute
		 * does not start a second one.
		 */
		private boolean shouldRefresh = true;
		private String lastMemberKey;

		public LoadMembersTask(Dialog progDialog, MemberLoadCallback memCallback) {
			super();
			progressDialog = progDialog;
			memberCallback = memCallback;
		}

		@Override
		protected GetMemberListResult doInBackground(String... params) {
			GetMemberListResult result = null;
			lastMemberKey = preferences.getString("LastHYBH", "");

			//判断LastHYBH是否为空
			if (TextUtils.isEmpty(lastMemberKey)) {
				handler.post(new EmptyUpdateRunnable(this));
			} else {
				handler.post(new EmptyTaskRunnable(this));
				//LastHYBH不为空时，从数据库查询
				List<FamilyMember> members = getMemberDatabase().findMembers(
						lastMemberKey);
				if (members == null || members.size() == 0) {
					//没有查询到结果则到网络查询
					if (isLoggedIn()) {
						result = ApiClient.getInstance().getMemberList(lastMemberKey);
					}
				} else {
					DebugLog.printLong("数据库中查询的成员列表结果:" + members.toString());
					//抽取特殊成员
					for (int i = 0; i < members.size(); i++) {
						if (AppPrefs.isDefaultValue(members.get(i).memberCode)) {
							defaultMember = members.remove(i);
							members.add(0, defaultMember);
							break;
						}
					}

					result = new GetMemberListResult();
					result.members = members;
					// When logged in, the local list is published first and the network list
					// becomes the final result; otherwise the local list itself is returned.
					if (isLoggedIn()) {
						publishProgress(result);
						result = ApiClient.getInstance().getMemberList(lastMemberKey);
					}
				}
			}
			return result;
		}

		@Override
		protected void onProgressUpdate(GetMemberListResult... result) {
			super.onProgressUpdate(result);
			// Saves the local list and takes the current member from it. A records load starts
			// early only when the record key has exactly 20 characters.
			UserManager.saveMembers(result[0]);
			currentMember = UserManager.getFamilyMember();
			recordManager.broadcastEntity(currentMember);

			if (currentMember != null) {
				String pid = currentMember.patientId;
				String rid = currentMember.recordKey;
				String mkey = currentMember.patientId;
				String type = currentMember.memberCode;
				if (!TextUtils.isEmpty(rid)) {
					if (rid.length() == 20) {
						shouldRefresh = false;
						DebugLog.printLong("查询列表的成员信息onProgressUpdate："
								+ currentMember.toString());
						LoadRecordsTask loadRecordsTask = new LoadRecordsTask(pid, rid, mkey, type);
						loadRecordsTask.execute();
					}
				}
			}
		}

		@Override
		protected void onPostExecute(GetMemberListResult result) {
			super.onPostExecute(result);
			dismissDialog(progressDialog);
			DebugLog.logError("获取成员关系: " + (result == null ? "" : result.toString()));
			// A null result with an empty saved key clears member data and resets the screen; a
			// null result with a saved key changes nothing and skips the callback.
			if (result == null) {
				if (TextUtils.isEmpty(lastMemberKey)) {
					clearMemberData();
					resetAndRefresh();
				}
			} else {
				//抽取特殊成员
				if (result.members != null) {
					for (int i = 0; i < result.members.size(); i++) {
						if (AppPrefs.isDefaultValue(result.members.get(i).memberCode)) {
							defaultMember = result.members.remove(i);
							break;
						}
					}
				} else {
					result.members = new ArrayList<FamilyMember>();
				}
				if (defaultMember != null) {
					result.members.add(0, defaultMember);
				}

				// A non-empty list is saved to UserManager and the database, then the current
				// member, blood readings and (if not already started) records are refreshed. An
				// empty list clears all member data.
				if (result.members.size() != 0) {
					UserManager.saveMembers(result);
					//保存成员信息到数据库
					if (getMemberDatabase().saveMembers(result.members)) {
						DebugLog.logError("保存成员到数据库成功");
					}

					currentMember = UserManager.getFamilyMember();
					recordManager.broadcastEntity(currentMember);

					refreshBloodValues();

					if (shouldRefresh) {
						String pid = "";
						String rid = "";
						String mkey = "";
						String type = "";
						if (currentMember != null) {
							pid = currentMember.patientId;
							rid = currentMember.recordKey;
							mkey = currentMember.patientId;
							type = currentMember.memberCode;
						}
						DebugLog.printLong("查询列表的成员信息onPostExecute："
								+ currentMember.toString());
						new LoadRecordsTask(pid, rid, mkey, type).execute();
					}
				} else {	//成员列表为空
					clearMemberData();
				}

				// The callback runs only for a non-null result, after the member list has been
				// applied.
				if (memberCallback != null) {
					memberCallback.onFinished();
				}
			}
		}
	}

	public interface MemberLoadCallback {
		public void onFinished();
	}

	/**
	 * The instance is fetched again on each call and stored, so onDestroy can close the last one
	 * used.
	 */
	private TjbgDatabaseManager getMemberDatabase() {
		memberDatabase = TjbgDatabaseManager.getInstance(context);
		return memberDatabase;
	}

	@Override
	protected void onDestroy() {
		// The database is closed and the field cleared before the base class tears down.
		if (memberDatabase != null) {
			memberDatabase.close();
			memberDatabase = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onLoggedIn() {
		super.onLoggedIn();
		if(ActiveSessionHolder.initialized) {
			ActiveSessionHolder.initialized = false;
		}
		new LoadMembersTask(null, null).execute();
	}

	protected void loadMembers(MemberLoadCallback callback) {
		// Calls super.onLoggedIn rather than this class's onLoggedIn, so only the one task below
		// starts, this time with the callback.
		super.onLoggedIn();
		if(ActiveSessionHolder.initialized) {
			ActiveSessionHolder.initialized = false;
		}
		new LoadMembersTask(null, callback).execute();
	}

	/** 重置和刷新 */
	private void resetAndRefresh() {
		informeItems.clear();
		refreshCountTexts();
		refreshAdOrRecords();
		refreshBloodValues();
	}

	void logWithTag(String msg) {
		DebugLog.logDebug(getClass().getSimpleName() + ":" + msg);
	}

	public static List<HospitalInfo2> getHospitalsWithoutReports() {
		// The null branch returns a fresh empty list that is not stored in the field.
		return hospitalsWithoutReports == null ? new ArrayList<HospitalInfo2>()
				: hospitalsWithoutReports;
	}

	/**
	 * 更新血压、血糖的数值和状态文字。
	 */
	private void refreshBloodValues() {
		// The latest stored readings for the member are read; blood pressure is classified from
		// the parsed systolic and diastolic values, and blood sugar from its value plus whether
		// its meatype is "0". The device database is closed in finally, even after a DbException.
		if (currentMember != null) {
			try {
				BloodPressure bp = DeviceDBUtil.getLatestPressure(context,
						currentMember.toMemberInfo()); //获取血压
				if (bp != null) {
					bloodPressureText.setText(new StringBuilder()
							.append(bp.getSystolic()).append("/")
							.append(bp.getDiastolic()));
					BloodPressureColor.DegreeColor color = new BloodPressureColor.DegreeColor();
					BloodPressureColor.classify(Integer.parseInt(bp.getSystolic()),
							Integer.parseInt(bp.getDiastolic()), color);
					bloodPressureStateText.setText(color.getTips());
				}

				BloodSugar bs = DeviceDBUtil.getLatestSugar(context,
						currentMember.toMemberInfo());//获取血糖
				if (bs != null) {
					bloodSugarText.setText(bs.getValue());
					GlucoseDisplay.GlucoseDisplayState state = new GlucoseDisplay.GlucoseDisplayState();
					GlucoseDisplay.applyLevel(Float.parseFloat(bs.getValue()),
							"0".equals(bs.getMeatype()), state);
					bloodSugarStateText.setText(state.getColor());//设置血糖
				}
			} catch (DbException e) {
				e.printStackTrace();
			} finally {
				DeviceDBUtil.closeDatabase(context);
			}
		} else {
			// No member: each label gets back the layout text stored in its tag by findViews.
			bloodPressureText.setText(bloodPressureText.getTag().toString());
			bloodPressureStateText.setText(bloodPressureStateText.getTag()
					.toString());
			bloodSugarText.setText(bloodSugarText.getTag().toString());
			bloodSugarStateText.setText(bloodSugarStateText.getTag().toString());
		}
	}

	private AdBanner adSection = null;
	/**
	 * Creates the banner on first use so AdCache is opened only when ads are needed.
	 */
	public AdBanner getAdSection() {
		if (adSection == null) {
			adSection = new AdBanner();
		}
		return adSection;
	}

	void setBannerVisible(boolean visible) {
		// Shows either the doctor strip or the ad placeholder, never both; the placeholder may
		// still be null before its first inflation.
		if (visible) {
			doctorScroll.setVisibility(View.VISIBLE);
			if (adPlaceholder != null) {
				adPlaceholder.setVisibility(View.GONE);
			}
		} else {
			doctorScroll.setVisibility(View.GONE);
			if (adPlaceholder != null) {
				adPlaceholder.setVisibility(View.VISIBLE);
			}
		}
	}

	private void refreshAdOrRecords() {
		// The stub is inflated only once because a ViewStub leaves the layout when inflated, so a
		// second lookup by its id would return null.
		if (currentMember == null) {
			if (adPlaceholder == null) {
				adPlaceholder = ((ViewStub) findViewById(R.id.vs_ad)).inflate();
			}
			setBannerVisible(false);
			getAdSection().loadAds();
		} else {
			// With a member selected, a hospital list task runs and its result goes to
			// HospitalDataCallback for this activity.
			new CallbackTask<>(new HospitalDataCallback(this), new HospitalListTask(this)).execute();
		}
	}
}
