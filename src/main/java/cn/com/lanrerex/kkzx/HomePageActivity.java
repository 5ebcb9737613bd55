/*
 * Runs the app's home screen: a member header, blood-pressure and blood-sugar cards, a timeline of
 * health reports, a doctor strip or ad carousel, and message rows, all shown through one
 * HomePageAdapter. After login, onLoggedIn calls loadMembers, which runs MemberLoadTask (cached
 * members first, then the server list). Loading ends in updateMemberHeader, which refreshes the
 * indicator cards, starts ReportQueryTask for the timeline and loads the doctor list. The fields
 * currentMember, infoList and indicatorItems are shared between these steps and the adapter.
 * Actions that need a login start a login screen for result, and onActivityResult resumes by
 * request code.
 */
package cn.com.lanrerex.kkzx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.kkzx.devices.TestActivity;
import cn.com.lanrerex.kkzx.devices.chart.AvatarImageUtils;
import cn.com.lanrerex.kkzx.devices.chart.BloodPressureColor;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.chart.GlucoseDisplay;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;
import cn.com.lanrerex.kkzx.yszx.ConsultActivity;
import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;
import cn.com.lanrerex.kkzx.yszx.im.model.IMSession;
import cn.com.lanrerex.kkzx.yszx.im.utils.ImDBUtil;
import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultRequests;
import cn.com.lanrerex.patient.adapter.HomePageAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.base.ShareActivity;
import cn.com.lanrerex.patient.common.AnalyticsHelper;
import cn.com.lanrerex.patient.common.AppPrefs;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.Base77Codec;
import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.db.TjbgDatabaseManager;
import cn.com.lanrerex.patient.dialog.DialogHelper2;
import cn.com.lanrerex.patient.entity.Accounts;
import cn.com.lanrerex.patient.entity.AdInfo;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.entity.DzdaResults;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.GetPicListResult;
import cn.com.lanrerex.patient.entity.HospitalInfo2;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.entity.PushMessage2;
import cn.com.lanrerex.patient.task.AutoLoginTask;
import cn.com.lanrerex.patient.task.CallbackTask;
import cn.com.lanrerex.patient.ui.CheckPhoneAuthCodeActivity;
import cn.com.lanrerex.patient.ui.CommonWebViewActivity;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.util.GuideStore;
import cn.com.lanrerex.patient.util.ImageLoader2;
import cn.com.lanrerex.patient.util.ImageScaleHelper;
import cn.com.lanrerex.patient.util.ServerUrls;
import cn.com.lanrerex.patient.util.SyncManager;
import cn.com.lanrerex.patient.widget.ContextMenuPopup;

import de.halfbit.pinnedsection.PinnedSectionListView;
import com.lidroid.xutils.exception.DbException;
import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Home page activity. Most header and menu actions first check the login state. When the user is
 * logged out, they start a login screen with a request code, and onActivityResult decides what
 * runs after a successful login.
 */
public class HomePageActivity extends ShareActivity implements View.OnClickListener {
	
	/**
	 * Public request code. A RESULT_OK for it reloads the page through onLoggedIn.
	 */
	public static final int REQUEST_RELOAD = 600;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_home_page);
		setHeadTitle(getString(R.string.home));
		// init must run before views, because views attaches the adapter built in init to the list
		// view. registerReceivers runs last, so broadcasts arrive only once the views exist.
		init();
		views();
		datas();
		registerReceivers();
	}
	
	private void init() {
		this.context = this;
		this.syncManager = new SyncManager(context);
		this.infoList = new ArrayList<>();
		this.indicatorItems = new ArrayList<>();
		this.handler = new Handler();
		// The adapter gets the same indicatorItems and infoList objects that later code clears and
		// refills in place. Those lists and the adapter's references therefore stay the same
		// objects.
		this.adapter = new HomePageAdapter(context, indicatorItems, infoList);
		this.adapter.setDeleteClickListener(new ItemClickListener(this));
		this.adapter.setMoreClickListener(new DeviceRecordClickListener(this));
		this.adapter.setItemClickListener(new SelectToggleListener(this));
		this.adapter.setItemLongClickListener(new ItemLongClickListener(this));
		this.adapter.setTabSwitchListener(tabSwitchListener);
		this.adapter.setFooterClickListener(new MessageClickListener(this));
	}

	@SuppressLint("InflateParams")
	final void showGuideInformeList1() {
		// The overlay is inflated only while GuideStore still reports this guide as due.
		if (GuideStore.shouldShowGuide(context, GuideStore.GuideKey.InformeList1)) {
			final View guideView = getLayoutInflater().inflate(R.layout.guide_informe_list_1, null);
			FrameLayout parentLayout;
			// When the activity runs inside a parent activity, the overlay goes on the parent's
			// decor view so it covers the whole window. Its top padding grows by the status-bar
			// height so its content starts below the bar. The cast assumes the decor view is a
			// FrameLayout.
			if (getParent() != null) {
				parentLayout = (FrameLayout) getParent().getWindow().getDecorView();				
				int statusBarHeight = ActivityUtil.getStatusBarHeight(activity);
				guideView.setPadding(guideView.getPaddingLeft(), statusBarHeight+ guideView.getPaddingTop(), guideView.getPaddingRight(),
						guideView.getPaddingBottom());
			} else
				parentLayout = (FrameLayout) getWindow().getDecorView();
			parentLayout.addView(guideView);
			final ImageView fingerIcon = (ImageView) guideView.findViewById(R.id.ImageView1);
			{
				Animation fingerTapAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_finger_tap);
				fingerIcon.startAnimation(fingerTapAnimation);
			}
			guideView.setOnClickListener(new DismissClickListener(this,fingerIcon, guideView));
			// The overlay takes focus so the key listener attached below receives key events. The
			// click and key listeners both receive the finger icon and the overlay view.
			guideView.setFocusable(true);
			guideView.setFocusableInTouchMode(true);
			guideView.requestFocus();
			guideView.setOnKeyListener(new DismissKeyListener(this,fingerIcon, guideView));
		}
	}

	@SuppressLint("InflateParams")
	private void showGuideInformeList3() {
		// Same overlay steps as showGuideInformeList1, for the third guide. addInformeMenuClick
		// calls it right after opening the add-report menu.
		if (GuideStore.shouldShowGuide(context, GuideStore.GuideKey.InformeList3)) { 
			final View guideView = getLayoutInflater().inflate(R.layout.guide_informe_list_3, null);
			FrameLayout parentLayout;
			if (getParent() != null) {
				parentLayout = (FrameLayout) getParent().getWindow().getDecorView();				
				int statusBarHeight = ActivityUtil.getStatusBarHeight(activity);
				guideView.setPadding(guideView.getPaddingLeft(), statusBarHeight+ guideView.getPaddingTop(), guideView.getPaddingRight(),
						guideView.getPaddingBottom());
			} else
				parentLayout = (FrameLayout) getWindow().getDecorView();
			parentLayout.addView(guideView);
			final ImageView fingerIcon = (ImageView) guideView.findViewById(R.id.ImageView1);
			{
				Animation fingerTapAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_finger_tap);
				fingerIcon.startAnimation(fingerTapAnimation);
			}
			guideView.setOnClickListener(new HintDismissClickListener(this,fingerIcon, guideView));
			guideView.setFocusable(true);
			guideView.setFocusableInTouchMode(true);
			guideView.requestFocus();
			guideView.setOnKeyListener(new HintDismissKeyListener(this,fingerIcon, guideView));
		}
	}

	@Override
	public void onClickHeadLeft(View view) {
	}

	@Override
	public void onClickHeadRight(View view) {
	}

	/**
	 * Static, so it is shared by every instance of the activity. prepareQuery empties it before
	 * each network query, and getHospitalsWithoutReports hands out this same list object.
	 */
	static List<HospitalInfo2> hospitalsWithoutReports = new ArrayList<>();
	Context context;
	Handler handler;
	ContextMenuPopup menuPopup;
	Dialog deleteDialog = null;

	DzdaAdapterEntity selectedEntity;

	View informeAddMenu;
	private FamilyMember defaultMember;
	SyncManager syncManager;

	TextView unreadCountText;

	private ImageView iv_member;
	LinearLayout ll_doctors;
	private HorizontalScrollView hsv_doctors;
	private TextView tv_member_name;
	PinnedSectionListView lv_health_record;

	/**
	 * Timeline rows shared with the adapter. showReportList replaces their contents and then
	 * passes the list back to the adapter.
	 */
	List<DzdaAdapterEntity> infoList;
	HomePageAdapter adapter;

	int lastSelectedIndex = -1;

	/** 列表 */
	private List<Object> indicatorItems;

	private HomePageAdapter.TabSwitchListener tabSwitchListener = new HomeScrollListener(this);

	/**
	 * Each private request code has its own value, and a matching case in onActivityResult decides
	 * the follow-up step.
	 */
	private final int REQUEST_REFRESH = 100;
	private final int REQUEST_ADD_MEMBER = 101;
	
	private final int REQUEST_ADD_METHOD = 300;
	private final int REQUEST_REPORT_LOGIN = 301;
	private final int REQUEST_MANUAL_REPORT = 400;
	private final int REQUEST_FORM_INPUT = 401;
	private final int REQUEST_CONSULT = 402;
	private final int REQUEST_PHOTO_REPORT = 500;
	private final int REQUEST_PHOTO_UPLOAD = 501;
	private final int REQUEST_MESSAGE_HISTORY = 701;
	private final int REQUEST_SELECT_MEMBER = 800;
	private final int REQUEST_DEVICE_TEST = 900;
	private final int REQUEST_IM_CONSULT = 1001;

	final void openAddMethodSelect(){
		ActivityUtil.startActivityForResult(this, SelectAddMethodActivity.class,
				REQUEST_ADD_METHOD);
	}
		
	/**
	 * The member goes under FamilyMember's simple class name, the key the REQUEST_SELECT_MEMBER
	 * result is read from. currentMember can still be null here if member loading has not
	 * finished.
	 */
	final void openPhotoReport() {
		Intent it = new Intent(this, ReportTakePhotosActivity.class);
		it.putExtra("mode", 1);
		it.putExtra(FamilyMember.class.getSimpleName(), currentMember);
		ActivityUtil.startActivityForResult(this, it, REQUEST_PHOTO_REPORT);
	}

	final void openManualReport() {
		Intent it = new Intent(this, ReportManualActivity.class);
		it.putExtra(FamilyMember.class.getSimpleName(), currentMember);
		it.putExtra("mode", 1);
		ActivityUtil.startActivityForResult(this, it, REQUEST_MANUAL_REPORT);
	}

	private void openConsult() {
		ActivityUtil.startActivity(this, new Intent(this,
				ConsultActivity.class));
	}

	private void openMessageHistory() {
		ActivityUtil.startActivity(this, new Intent(this, NotificationHistoryActivity.class));
	}

	final void openLogin() {
		ActivityUtil.startActivity(this, UserLoginActivity.class);
	}

	private void startLoginForResult(int requestCode) {
		openActivityForResult(UserLoginActivity.class, requestCode);
	}

	@SuppressLint("InflateParams")
	private void views() {
		// The doctor-consultation block is hidden when the preference turns it off.
		if (!AppPrefs.isShowConsultDoctor(preferences))
			findViewById(R.id.fl_doctor_consultation).setVisibility(View.GONE);
		lv_health_record = (PinnedSectionListView) findViewById(R.id.lv_health_record);
		lv_health_record.setShadowVisible(false);

		// The header is inflated against the list without being attached, then added before
		// setAdapter, which older Android versions require for list headers.
		View head = getLayoutInflater().inflate(R.layout.item_home_page_head,
				lv_health_record, false);

		lv_health_record.addHeaderView(head);
		lv_health_record.setAdapter(adapter);
		ll_doctors = (LinearLayout) head.findViewById(R.id.ll_health_record_doctors);
		hsv_doctors = (HorizontalScrollView) head.findViewById(R.id.hsv_health_record_doctors);
		
		// The add-report menu is added once to the decor view and starts hidden.
		// showInformeAddMenu and hideInformeAddMenu only switch its visibility. It is placed the
		// same way as the guide overlays, including the status-bar padding.
		informeAddMenu = getLayoutInflater().inflate(
				R.layout.item_timeline_informe_add, null);
		FrameLayout parentLayout;
		if (getParent() != null) {// 多级页面的
			parentLayout = (FrameLayout) getParent().getWindow().getDecorView();
			int statusBarHeight = ActivityUtil.getStatusBarHeight(activity);
			informeAddMenu.setPadding(informeAddMenu.getPaddingLeft(),
					statusBarHeight + informeAddMenu.getPaddingTop(),
					informeAddMenu.getPaddingRight(),
					informeAddMenu.getPaddingBottom());
		} else {
			parentLayout = (FrameLayout) getWindow().getDecorView();
		}
		parentLayout.addView(informeAddMenu);
		informeAddMenu.setVisibility(View.GONE);
		informeAddMenu.setOnKeyListener(new HomeBackKeyListener(this));
		
		unreadCountText = (TextView) findViewById(R.id.txt_unread_num);
		
		// Popup used for long-press actions, with a single delete entry.
		menuPopup = new ContextMenuPopup(activity);
		// 长按删除
		menuPopup.setTitle("请选择操作").addItem("删除",new HomeDeleteClickListener(this));

		tv_member_name = (TextView) findViewById(R.id.tv_member_name);
		iv_member = (ImageView) findViewById(R.id.iv_member);
	}

	private void datas() {

	}

	/**
	 * Handles the three add-report options by view id. When the user is logged out, each option
	 * starts a login screen with its own request code, and onActivityResult then reloads members
	 * with a callback. The first option uses the phone auth-code screen instead of the normal
	 * login.
	 */
	public void onAddInformeMenuClick(View v) {

		switch (v.getId()) {
		case R.id.LinearLayout1:
			if (app.isLoggedIn()) {
				AnalyticsHelper.logEventKeyValue(activity, "Report",
						"ViewCount", "关联报告");
				openAddMethodSelect();
			} else {
				openActivityForResult(CheckPhoneAuthCodeActivity.class,
						REQUEST_REPORT_LOGIN);
			}
			break;

		case R.id.LinearLayout2:
			if (app.isLoggedIn()) {
				AnalyticsHelper
						.logEventKeyValue(activity, "Report", "ViewCount",
								"拍照上传");
				openPhotoReport();
			} else {
				startLoginForResult(REQUEST_PHOTO_UPLOAD);
			}
			break;

		case R.id.LinearLayout3:
			if (app.isLoggedIn()) {
				AnalyticsHelper.logEventKeyValue(activity, "Report",
						"ViewCount", "表格录入");
				openManualReport();
			} else {
				startLoginForResult(REQUEST_FORM_INPUT);
			}
			break;
		case R.id.ivClose:
			hideInformeAddMenu();
			break;
		default:
			break;
		}

	}

	/**
	 * The guide is added to the decor view after the menu, so it is drawn above the menu.
	 */
	public void addInformeMenuClick(View view) {
		showInformeAddMenu();
		showGuideInformeList3();
	}

	/**
	 * Requests focus for the overlay, whose key listener was attached in views.
	 */
	private void showInformeAddMenu() {
		informeAddMenu.setVisibility(View.VISIBLE);
		informeAddMenu.requestFocus();
	}

	final void hideInformeAddMenu() {
		informeAddMenu.setVisibility(View.GONE);
	}

	/**
	 * Logged-in users go straight to the consult list. Otherwise REQUEST_IM_CONSULT reopens that
	 * list after a successful login.
	 */
	public void freeChatMenuClick(View view) {
		if (app.isLoggedIn()) {
			ConsultHelper.loadConsultList(activity);
		} else {
			startLoginForResult(REQUEST_IM_CONSULT);
		}

	}

	@Override
	protected void onResume() {
		// When SoapRequestBuilder's guidFetching flag is set, the current member is cleared and
		// the flag reset before super.onResume runs.
		if (SoapRequestBuilder.guidFetching) {
			app.setCurrentMember(null);
			SoapRequestBuilder.guidFetching = false;
		}
		super.onResume();

		// loadMembers sets ActiveSessionHolder.initialized back to false. This reload therefore
		// runs once each time the flag is raised with a current user present.
		if (ActiveSessionHolder.initialized
				&& app.getCurrentUser() != null) {
			onLoggedIn();
		}
		// The unread count is requested only for a logged-in user. Any exception from building the
		// URL or sending the request is printed and ignored. A logged-out user gets the badge
		// hidden instead.
		if (isLoggedIn()) {
			try {
				ConsultRequests.requestUnreadNum(RequestHelper.buildMemberUrl(ConsultHelper.getUserId()), new UnreadCountCallback(this));
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		} else {
			unreadCountText.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * With the "autologin" preference true, this builds Accounts from the stored account and the
	 * Base77Codec-decoded "pass" preference and runs AutoLoginTask with the callback. Otherwise it
	 * opens the login screen and never calls the callback.
	 */
	void autoLogin(SimpleCallback callback) {
		if (preferences.getBoolean("autologin", false)) {
			DebugLog.printLong("开始自动登录");
			Accounts accounts = new Accounts("",Base77Codec.decode(preferences.getString("pass", "")), preferences.getString("account", ""),"","");
			new AutoLoginTask(HomePageActivity.this,accounts,callback).execute("");
		} else {
			ActivityUtil.startActivity(HomePageActivity.this, UserLoginActivity.class);
		}
	}

	/**
	 * The member is broadcast through syncManager even when it is null. The report query starts
	 * only for a non-null member.
	 */
	private void loadReportsForMember(FamilyMember currentMember) {
		syncManager.broadcastEntity(currentMember);

		if (currentMember != null) {
			new ReportQueryTask(currentMember.memberId,
					currentMember.memberNo, currentMember.memberId, currentMember.relationCode)
					.execute();
		}
	}

	/**
	 * A null result empties the timeline. Otherwise dispatchList fills a fresh list, which
	 * replaces infoList's contents and is sorted by DzdaAdapterEntity's own ordering before the
	 * adapter is updated.
	 */
	private void showReportList(DzdaResults results) {
		if (results == null) {
			infoList.clear();
			adapter.setTimelineItems(infoList);
		} else {
			List<DzdaAdapterEntity> itemList = new ArrayList<DzdaAdapterEntity>();
			syncManager.dispatchList(results, itemList);

			infoList.clear();
			infoList.addAll(itemList);
			Collections.sort(infoList);
			DebugLog.logDebug("mListInfo count=" + infoList.size() + " " + infoList);
			adapter.setTimelineItems(infoList);
		}
	}

	@Override
	public void onClick(View v) {
		// ShareActivity's click handling runs before this screen's own cases.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_msg_history:
			if (app.isLoggedIn()) {
				openMessageHistory();
			} else {
				startLoginForResult(REQUEST_MESSAGE_HISTORY);
			}
			break;

		case R.id.tv_consult_doctor:
			if (app.isLoggedIn()) {
				AnalyticsHelper.logEventKeyValue(activity, "Report",
						"ViewCount", "医生咨询");
				openConsult();
			} else {
				startLoginForResult(REQUEST_CONSULT);
			}
			break;

		case R.id.tv_health_baike:
			Intent baike = new Intent(this, SelectBaikeActivity.class);
			startActivity(baike);
			break;

		case R.id.tv_online_service:

			// Opens the customer-service page in the shared web view, with caching enabled through
			// the "WebCache" extra.
			Intent intent = new Intent(this, CommonWebViewActivity.class);
			intent.putExtra("Title", getString(R.string.call_kefu));
			intent.putExtra("WebURL", UrlConfig.customerServiceChatUrl);
			intent.putExtra("WebCache", true);
			startActivity(intent);
			break;

		case R.id.ll_members:
			if (app.isLoggedIn()) {
				// The member manager opens in select mode, and the chosen member comes back
				// through REQUEST_SELECT_MEMBER. The logged-out branch opens login without a
				// request code, so nothing resumes afterwards.
				Intent mm = new Intent(this, MemberManagementActivity.class);
				mm.putExtra("isSelectMode", true);
				startActivityForResult(mm, REQUEST_SELECT_MEMBER);
			} else {
				openLogin();
			}
			break;

		default:
			break;
		}
	}


	/**
	 * There are three outcomes: a logged-out user goes to login; with no current relation yet
	 * (members still loading), a toast asks the user to wait; otherwise TestActivity opens for a
	 * blood-pressure test, and its return refreshes the cards.
	 */
	final void openBloodPressureTest() {
		if (app.isLoggedIn()) {
			if (app.getCurrentRelation() == null) {
				ToastUtil.showToast(context, "正在获取成员信息，请稍后...");
			} else {

				Intent intent = new Intent();
				intent.setClass(activity, TestActivity.class);
				intent.putExtra(TestActivity.EXTRA_TYPE, TestActivity.TYPE_BLOOD_PRESSURE);
				startActivityForResult(intent, REQUEST_DEVICE_TEST);
			}
		} else {
			openActivity(UserLoginActivity.class);
		}
	}

	/**
	 * Same three outcomes as openBloodPressureTest, but TestActivity is asked for a blood-sugar
	 * test.
	 */
	final void openBloodSugarTest() {
		if (app.isLoggedIn()) {
			if (app.getCurrentRelation() == null) {
				ToastUtil.showToast(context, "正在获取成员信息，请稍后...");
			} else {
				
				Intent intent = new Intent();
				intent.setClass(activity, TestActivity.class);
				intent.putExtra(TestActivity.EXTRA_TYPE, TestActivity.TYPE_BLOOD_SUGAR);
				startActivityForResult(intent, REQUEST_DEVICE_TEST);
			}
		} else {
			openActivity(UserLoginActivity.class);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Most cases act only on RESULT_OK. REQUEST_DEVICE_TEST refreshes the indicator cards
		// whatever the result code.
		logDebug("requestCode=" + requestCode + " resultCode=" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_ADD_MEMBER:
			if (Activity.RESULT_OK == resultCode ) {
				// Success opens AddMemberActivity under REQUEST_REFRESH, and success there in turn
				// calls onLoggedIn.
				openActivityForResult(AddMemberActivity.class, REQUEST_REFRESH);
			}
			break;

		case REQUEST_ADD_METHOD:
			if (Activity.RESULT_OK == resultCode ) {
				hideInformeAddMenu();
				onLoggedIn();
			}
			break;
			
		case REQUEST_REPORT_LOGIN:
			if (Activity.RESULT_OK == resultCode) {
				loadMembers(new HomeRefreshCallback(this));
			}
			break;

		case REQUEST_MANUAL_REPORT:
			if (Activity.RESULT_OK == resultCode) {
				hideInformeAddMenu();
				onLoggedIn();
			}
			break;

		case REQUEST_FORM_INPUT:
			if (Activity.RESULT_OK == resultCode) {
				loadMembers(new HomeReloadCallback(this));
			}
			break;

		case REQUEST_CONSULT:
			if (Activity.RESULT_OK == resultCode) {
				openConsult();
			}
			break;

		case REQUEST_PHOTO_REPORT:
			// -1 is the value of Activity.RESULT_OK, so this check matches the other cases.
			if (-1 == resultCode) {
				hideInformeAddMenu();
				onLoggedIn();
			}
			break;

		case REQUEST_PHOTO_UPLOAD:
			if (Activity.RESULT_OK == resultCode) {
				loadMembers(new HomeUpdateCallback(this));
			}
			break;

		case REQUEST_MESSAGE_HISTORY:
			if (Activity.RESULT_OK == resultCode) {
				openMessageHistory();
			}
			break;

		case REQUEST_DEVICE_TEST:
			refreshIndicatorCards();
			break;

		case REQUEST_IM_CONSULT:
			if (Activity.RESULT_OK == resultCode) {
				ConsultHelper.loadConsultList(activity);
			}
			break;
		case REQUEST_REFRESH:
			if (Activity.RESULT_OK == resultCode) {
				onLoggedIn();
			}
			break;
		case REQUEST_RELOAD:
			if (Activity.RESULT_OK == resultCode) {
				onLoggedIn();
			}
			break;
		case REQUEST_SELECT_MEMBER:
			if (Activity.RESULT_OK == resultCode) {
				// Reads the member stored under FamilyMember's simple class name, the same key
				// openPhotoReport and openManualReport use for their extras.
				currentMember = (FamilyMember) data
						.getSerializableExtra(FamilyMember.class
								.getSimpleName());
				updateMemberHeader(currentMember);
			}
			break;
		default:
			break;
		}
	}


	/**
	 * A null member, or one whose relationCode is the preference default, shows the generic
	 * member-manager label and icon. A member without an avatar URL keeps the default icon.
	 */
	private void updateMemberHeader(FamilyMember memberInfo) {
		if (memberInfo == null
				|| AppPrefs.isDefaultValue(memberInfo.relationCode)) {
			tv_member_name.setText(context.getString(R.string.member_manager));
			iv_member.setImageResource(R.drawable.icon_health_record_members);
		} else {
			tv_member_name.setText(memberInfo.name);
			if (!TextUtils.isEmpty(memberInfo.avatarUrl)) {
				AvatarImageUtils.showAvatar(iv_member,
						memberInfo.avatarUrl, true);
			} else {
				iv_member.setImageResource(R.drawable.icon_health_record_members);
			}
		}
		// The member is stored as the app's current relation even when null. While it is null, the
		// blood test entries show a "please wait" toast.
		app.setCurrentRelation(memberInfo);

		// refreshIndicatorCards reads the currentMember field rather than memberInfo. Every caller
		// in this class passes currentMember, so the two match.
		refreshIndicatorCards();
		loadReportsForMember(memberInfo);
		loadHealthRecords();
	}

	private void clearDrawerAndInformeList() {
		DebugLog.logDebug("clearDrawerAndInformeList");
		infoList.clear();
		adapter.setTimelineItems(infoList);

		// Both member fields are nulled before updateMemberHeader runs. As a result, the header
		// shows the generic label, the cards fall back to defaults and no report query starts.
		currentMember = null;
		defaultMember = null;
		updateMemberHeader(currentMember);
		
		tabSwitchListener.onDzdaTabSelected();
	}

	void dismissDialog(Dialog dialog) {
		// Skips a null dialog, one already hidden, or any dialog while the activity is finishing.
		if (dialog != null && dialog.isShowing() && !isFinishing()) {
			dialog.dismiss();
		}
	}

	// /////////////// 成员查询
	class MemberLoadTask extends AsyncTask<String, GetMemberListResult, GetMemberListResult> {

		/**
		 * May be null: loadMembers passes null, and dismissDialog allows for it.
		 */
		private Dialog dialog;
		private String hybh;
        private MembersLoadedCallback callback;
		/**
		 * Starts true. onMemberProgress clears it once the cached list yields a current member, so
		 * onMemberLoaded does not update the header a second time.
		 */
		private boolean sendCurrentMember = true;

		public MemberLoadTask(Dialog dialog, MembersLoadedCallback callback) {
			this.dialog = dialog;
            this.callback = callback;
		}

        @Override
        protected void onProgressUpdate(GetMemberListResult... values) {
            onMemberProgress(values);
        }

		@Override
		protected GetMemberListResult doInBackground(String... params) {
            return loadMemberData(params);
		}

		@Override
        protected void onPostExecute(GetMemberListResult result) {
            onMemberLoaded(result);
        }
		
		protected GetMemberListResult loadMemberData(String... params) {
			// With an empty "LastHYBH" value, the method posts ListIdleRunnable and returns null.
			// Otherwise it posts CounterIdleRunnable, publishes any cached members and then asks
			// the server if logged in. When logged out, the cached list itself is returned, or
			// null when there is no cache.
			hybh = preferences.getString("LastHYBH", "");
			GetMemberListResult gmr = null;

			if (TextUtils.isEmpty(hybh)) {
				handler.post(new ListIdleRunnable(this));
			} else {
				handler.post(new CounterIdleRunnable(this));

				List<FamilyMember> members = getMemberDbHelper()
						.findMembers(hybh);
				// 数据库中已有成员则先显示
				if (members != null && members.size() != 0) {

					DebugLog.printLong("数据库中查询的成员列表结果:"
							+ members.toString());
					// Moves the first member with the default relationCode to the front. For
					// example, cached [A, B(default), C] becomes [B, A, C]. The break right after
					// the remove and insert keeps the loop from meeting B again.
					for (int i = 0; i < members.size(); i++) {
						if (AppPrefs.isDefaultValue(members.get(i).relationCode)) {
							defaultMember = members.remove(i);
							members.add(0, defaultMember);
							break;
						}
					}
					gmr = new GetMemberListResult();
					gmr.members = members;

					if (isLoggedIn()) {
						// Shows the cached list on the UI thread before the network call, whose
						// result replaces gmr.
						publishProgress(gmr);
						gmr = ApiClient.getInstance().getMemberList(hybh);
					}
					return gmr;
				}
				if (isLoggedIn()) {
					gmr = ApiClient.getInstance().getMemberList(hybh);
				}
			}
			return gmr;
		}

		/**
		 * Runs on the UI thread with the cached list published by loadMemberData.
		 */
		protected void onMemberProgress(GetMemberListResult... values) {
            super.onProgressUpdate(values);
            app.setMemberList(values[0]);
            currentMember = app.getCurrentRelation();
            if (currentMember != null) {
                sendCurrentMember = false;
                DebugLog.printLong("查询列表的成员信息onPostExecute："
                                + (currentMember == null ? "" : currentMember
                                                .toString()));
                updateMemberHeader(currentMember);
            }
        }

        protected void onMemberLoaded(GetMemberListResult result) {

			super.onPostExecute(result);
			
			dismissDialog(dialog);
			DebugLog.logError("获取成员关系: "
					+ (result == null ? "" : result.toString()));

			// A null result clears the page only when there is no stored "LastHYBH" value. With a
			// stored value the screen stays as it is, and the callback is not invoked.
			if (result == null) {
				if (TextUtils.isEmpty(hybh)) {
					clearDrawerAndInformeList();
					onMembersCleared();
				}
			} else {
				// 把默认成员取出来，后面放到第一个
				if (result.members != null) {
					// Removes the first default member so it can be re-inserted at index 0 below.
					// For example, [A, B(default)] becomes [A], and then [B, A].
					for (int i = 0; i < result.members.size(); i++) {
						if (AppPrefs.isDefaultValue(result.members.get(i).relationCode)) {
							defaultMember = result.members.remove(i);
							break;
						}
					}
				} else {
					result.members = new ArrayList<FamilyMember>();
				}
				// defaultMember is a field, so it can still hold a default member found in the
				// cached list or an earlier load. In that case it goes to the front even when the
				// server list lacked one.
				if (defaultMember != null) {
					result.members.add(0, defaultMember);
				}
				// An empty list, after the default member is restored, is treated like a
				// logged-out state and clears the page.
				if (result.members.size() == 0) {
					clearDrawerAndInformeList();
					onMembersCleared();
				} else {
					// The list goes to the app before the current relation is read back, so
					// getCurrentRelation can pick from the new members.
					app.setMemberList(result);
					// 保存成员查询到数据库
					if (getMemberDbHelper().saveMembers(result.members)) {
						DebugLog.logError("保存成员到数据库成功");
					}
					
					currentMember = app.getCurrentRelation();
					if (sendCurrentMember) {
						DebugLog.printLong("查询列表的成员信息onPostExecute："
								+ (currentMember == null ? "" : currentMember.toString()));
						updateMemberHeader(currentMember);
					}
					// Message rows are reloaded here only while the adapter is in edit mode.
					if (adapter.isEditMode()) {
						loadImMessages();
					}
				}
                if (callback != null) {
                    callback.onComplete();
                }
			}
		}
	}

	private void loadHealthRecords() {
		// DoctorListTask loads the doctors in the background, and DoctorListCallback receives the
		// result.
		new CallbackTask<Void, List<DoctorListModel>>(
				new DoctorListCallback(this),
				new DoctorListTask(this )).execute();
	}
	
	class ReportQueryTask extends
	AsyncTask<String, DzdaResults, DzdaResults> {
		final HomePageActivity activity = HomePageActivity.this;

String mi = "";
String ms = "";
String memberInfo = "";
private String relationCode = "";
DzdaResults dzdaResults;
/**
 * Written by the fetch threads and read by the polling loop. Because they are volatile, updates
 * from those threads become visible to this task's thread.
 */
volatile int expectedCount = 0;
volatile int failedCount = 0;
volatile int completedCount = 0;

public ReportQueryTask(String mi, String ms, String memberInfo,
	String relationCode) {
this.mi = mi;
this.ms = ms;
this.memberInfo = memberInfo;
this.relationCode = relationCode;
}

@Override
protected DzdaResults doInBackground(
	String... params) {
	return queryReports(params);
}

protected DzdaResults queryReports(
	String... params) {
// Starts from a result with status code 0. Whether or not the network update runs, dispatchResult
// and saveHospitalIds below then work on this same object.
DzdaResults result = new DzdaResults();
result.status = new ApiResult();
result.status.code = 0;

try {
	/**判断是否需要更新*/
	if (AppPrefs.getLastUpdateTime(preferences,ms,relationCode) < System.currentTimeMillis() && app.getCurrentUser()!=null) {
		
		// Reached only when a user is logged in and the stored next-update time for this member
		// number and relation has passed. Otherwise only the dispatch steps below run.
		DebugLog.printLong("到达指定时间开始更新报告,"+"并且用户已登录");

		// 放到主线程
		handler.post(new ReportIdleRunnable(this));

		// The runnable is only posted to the main thread and runs there later. The fetch threads
		// start right away in prepareQuery.
		prepareQuery();

		// Blocks this background thread, polling every 50 ms, until completedCount reaches
		// expectedCount. After prepareQuery resets it, this task never raises completedCount itself,
		// so the loop ends only through the fetch threads that receive this task.
		while (completedCount < expectedCount) {
			Thread.sleep(50);
		}
		
		// When at least one fetch failed but another delivered results, the delivered status is
		// set to code 0. The partial results are then saved and shown instead of being treated as
		// a server error.
		if (failedCount > 0 && dzdaResults != null) {
			dzdaResults.status = new ApiResult(failedCount == 0 ? -1 : 0,"","");
		}
		DzdaResults fetched = this.dzdaResults;

		// A null dzdaResults means no fetch delivered a result, which is reported as a network
		// failure (101).
		if (fetched == null) {
			// 执行连网失败
			result.status.code = 101;
			result.status.message = "联网失败,请检查网络!";
		} else if (fetched.status.code != 0) {
			/* 其他错误 */
			result.status.code = 102;
			result.status.message = "服务器提示:" + fetched.status.message;
		} else {
			syncManager.dispatchSave(currentMember,fetched);
			
			// If allValid reports no new reports, the next-update time is left unchanged.
			// Otherwise it moves 86,400,000 ms (one day) ahead, so queries within that day skip
			// the network branch.
			if (syncManager.allValid(fetched)) {
				result.status.message = "没有查到符合条件的报告";
			} else {
				result.status.message = "查到符合条件的报告,已经更新";
				/* 修改本次更新的时间标志为一天后 */
				AppPrefs.setLastUpdateTime(preferences,ms,
						System.currentTimeMillis() + 1000 * 60 * 60 * 24,relationCode);
			}

			// Hospitals are synced only when the fetch returned at least one report entry.
			if (fetched.repInfoList != null && fetched.repInfoList.size() > 0) {
				syncManager.syncHospitals(fetched.repInfoList);
			}
		}
	}
} catch (Exception e) {
	// An exception in the update branch, including an interrupted sleep, is logged, and the result
	// continues to the dispatch step with whatever status it already had.
	DebugLog.printLong("更新体检报告出错!");
	DebugLog.logException(e);
}

try {
	// A failure while dispatching or saving overrides any earlier status with code -1 and a
	// contact-support message.
	syncManager.dispatchResult(currentMember, result);
	syncManager.saveHospitalIds(result.repInfoList);
} catch (Exception e) {
	DebugLog.printLong("查询体检报告出错");
	DebugLog.logException(e);

	result.status.code = -1;
	result.status.message = "查询报告出错,请联系客服咨询!";

}
return result;
}

@Override
protected void onPostExecute(DzdaResults result) {
	// Code -1 shows the message and leaves the timeline untouched.
	if (result.status.code == -1) {
		ToastUtil.showLongToast(context,result.status.message);
		return;
	}

	// Codes 101 and 102 show their message. When allValid holds for the result, the list is shown
	// and handling ends there.
	if (result.status.code > 100) {
		ToastUtil.showLongToast(context,result.status.message);
		if (syncManager.allValid( result)) {
			showReportList(result);
			return;
		}
	}
	//部分查询失败，弹出提示
	if(failedCount > 0 && failedCount < expectedCount){
		ToastUtil.showLongToast(context,"部分报告查询失败");
	}

	if (!syncManager.allValid( result)) {
		showReportList(result);
	} else {
		// A result where allValid holds updates the list only for a logged-in user when anyMatches
		// holds. With no user, the login screen opens.
		if(app.getCurrentUser()!=null){
			if(syncManager.anyMatches( result)){
				showReportList(result);
			}
		}else{
			openLogin();
		}
	}
}

/**
 * 查询准备，初始化needQueryCount，completedCount，queryFailedCount并启动查询
 */
private void prepareQuery() {
	// hospitalsWithoutReports is static and handed out by getHospitalsWithoutReports, so every
	// query empties it for all readers before the fetch threads start.
	hospitalsWithoutReports.clear();
	// getCurrentUser is known to be non-null here, because the caller's condition checked it
	// before calling prepareQuery.
	List<HospitalInfo2> reportList = StorageUtil
			.readHospitalInfo(context, app.getCurrentUser().patientId);
	dzdaResults = null;
	// One count per stored hospital plus one for ReportFetchThread2. For example, three stored
	// hospitals give expectedCount 4: one ReportFetchThread2 and three ReportDetailThreads.
	expectedCount = reportList.size()+1;
	failedCount = 0;
	completedCount = 0;
	
	// Each thread receives this task, which is how the threads reach the shared counters and
	// dzdaResults. ReportFetchThread2 starts first, followed by one ReportDetailThread per stored
	// hospital.
	new ReportFetchThread2(this, reportList).start();
	for (int i = 0; i < reportList.size(); i++) {
		startReportFetch(reportList.get(i));
	}
}

void startReportFetch(HospitalInfo2 info) {
	new ReportDetailThread(this, info).start();
}
}
	
	
	public static List<HospitalInfo2> getHospitalsWithoutReports(){
		// Returns the shared static list itself, not a copy, so callers see later clears made by
		// prepareQuery.
		return hospitalsWithoutReports == null ? new ArrayList<HospitalInfo2>():hospitalsWithoutReports;
	}

	/**
	 * Passed to loadMembers. MemberLoadTask calls onComplete only after a non-null member result
	 * has been applied.
	 */
	public static interface MembersLoadedCallback {
		/**成员数据全部加载完成*/
		void onComplete();
	}
	
	/**
	 * Creates the AdManager on first use and reuses it afterwards.
	 */
	public AdManager getAdManager() {
		if (adManager == null)
			adManager = new AdManager();
		return adManager;
	}
	
	private View adView;
	
	/**
	 * True shows the doctor strip and hides the ads. False shows the ad area and hides the strip.
	 */
	void toggleAdView(boolean showDoctors) {
		if (showDoctors) {
			hsv_doctors.setVisibility(View.VISIBLE);
			if (adView != null)
				adView.setVisibility(View.GONE);
		} else {
			if (adView == null) {
				// A ViewStub can be inflated only once, so the inflated view is kept in adView and
				// reused on later calls.
				adView = ((ViewStub) findViewById(R.id.vs_ad)).inflate();
			}
			adView.setVisibility(View.VISIBLE);
			hsv_doctors.setVisibility(View.GONE);
		}
	}
	
	private AdManager adManager = null;
	class AdManager {
		private AdCache adDao = AdCache.getInstance(context);

		public AdManager() {
		}
		
		public void loadAds() {
			new AdLoadTask().execute();
		}

		class AdLoadTask extends AsyncTask<String, Void, GetPicListResult> {
			final AdManager adManager = AdManager.this;
			private String requestKey;

			private AdLoadTask() {
			}

			@Override
			protected GetPicListResult doInBackground(String... params) {
				return fetchAds(params);
			}

			@Override
			protected void onPostExecute(GetPicListResult result) {
				onAdsLoaded(result);
			}

			protected GetPicListResult fetchAds(String... params) {
				// The same key is used to read the cache here and to save the filtered list in
				// onAdsLoaded.
				requestKey = ServerUrls.buildPicListUrl("G", "GG", "0", "0", "");

				List<AdInfo> adCachedList = adDao.getAds(requestKey);
				// Cached ads are shown on the UI thread before the network request. showAds then
				// runs a second time when the server reply succeeds.
				if (adCachedList != null && adCachedList.size() > 0) {
					//有缓存，便显示缓存
					runOnUiThread(new ListUpdateRunnable2(this,adCachedList));
				}
				
				return ApiClient.getInstance().getPicList("G", "GG", "0", "0",
						"");
			}

			protected void onAdsLoaded(GetPicListResult result) {
				super.onPostExecute(result);
				// A null reply shows a network-error toast. A non-zero status shows the server
				// message and leaves the cached ads in place.
				if (result == null) {
					ToastUtil.showNetworkError(context);
				} else {
					if (result.status.code == 0) {// 成功
						// Removes "TXT" link entries. The i-- keeps the loop from skipping the
						// element that moves into the removed slot. For example, [TXT, TXT, IMG]
						// becomes [IMG].
						for (int i = 0; i < result.adList.size(); i++) {
							//过滤 TXT链接
							if ("TXT".equals(result.adList.get(i).linkType)) {
								result.adList.remove(i);
								i--;
							}
						}
						adDao.saveAds(requestKey, result.adList);
						showAds(result.adList);
					} else {// 失败
						ToastUtil.showLongToast(context, result.status.message);
					}
				}
			}
		}
		
		private ImageView[] dotViews;
		/**
		 * One listener serves every ad page. Each page carries its ad's content as its tag.
		 */
		private View.OnClickListener listener = new AdClickListener(this);
		private ViewGroup dotsGroup;
		private ImageView dotsImageView;
		ViewPager vp;// 广告条
		ArrayList<View> aList;// 广告条数组

		/**
		 * 显示广告轮播及下方的指示点
		 */
		final void showAds(List<AdInfo> mAdList) {
			// Rebuilds everything on each call: new page views, an emptied dots row, a new adapter
			// and a new page listener.
			dotsGroup = (ViewGroup) findViewById(R.id.ll_ad);
			vp = (ViewPager) findViewById(R.id.vp_ad);
			aList = new ArrayList<View>();
			LinearLayout view;
			for (int i = 0; i < mAdList.size(); i++) {
				view = new LinearLayout(context);
				LinearLayout.LayoutParams para=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				ImageView imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageScaleHelper.fitLandscapeImage(activity, imageView);
				imageView.setImageResource(R.drawable.icon_img_loading);
				ImageLoader2.displayImage(imageView, mAdList.get(i).url);
				view.addView(imageView,para);
				view.setTag(mAdList.get(i).content);
				view.setOnClickListener(listener);
				aList.add(view);
			}
			// 轮播图下面数字点
			dotViews = new ImageView[aList.size()];
			dotsGroup.removeAllViews();
			for (int i = 0; i < aList.size(); i++) {
				dotsImageView = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// Margins are given in pixels.
				params.setMargins(10, 0, 10, 0);

				dotsImageView.setLayoutParams(params);
				dotViews[i] = dotsImageView;
				if (i == 0) {
					dotViews[i].setBackgroundResource(R.drawable.icon_zixun_dot_hot); // 第一个点设置为选中图片
				} else {
					dotViews[i].setBackgroundResource(R.drawable.icon_zixun_dot); // 其他点默认为非选中图片
				}
				dotsGroup.addView(dotViews[i]);
			}
			vp.setAdapter(new AdPagerAdapter());// 为viewpager添加适配器
			vp.setOnPageChangeListener(new AdPageChangeListener());// 设置监听
		}

		/**
		 * 广告轮播适配器
		 * 
		 */
		class AdPagerAdapter extends PagerAdapter {
			/**
			 * Pages are the prebuilt views in aList. instantiateItem adds the view at that
			 * position and returns it, destroyItem removes it, and isViewFromObject matches by
			 * identity.
			 */
			public void destroyItem(View container, int position, Object object) {
				ViewPager pViewPager = ((ViewPager) container);
				pViewPager.removeView(aList.get(position));
			}

			public void finishUpdate(View container) {
			}

			public int getCount() {
				return aList.size();
			}

			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(aList.get(position));
				return aList.get(position);
			}

			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			public void restoreState(Parcelable state, ClassLoader loader) {
			}

			public Parcelable saveState() {
				return null;
			}

			public void startUpdate(View container) {
			}

			public int getItemPosition(Object object){
			return super.getItemPosition(object);
		    }
		}

		/**
		 * 广告轮播滑动监听
		 * 
		 */
		class AdPageChangeListener implements ViewPager.OnPageChangeListener {
			@Override
			public void onPageScrollStateChanged(int animations) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Marks the selected dot and resets all others. For example, with four dots and
				// position 2, dot 2 becomes the selected image and dots 0, 1 and 3 the plain one.
				for (int i = 0; i < dotViews.length; i++) {
					dotViews[position]
							.setBackgroundResource(R.drawable.icon_zixun_dot_hot);
					if (position != i) {
						dotViews[i]
								.setBackgroundResource(R.drawable.icon_zixun_dot);
					}
				}
			}

		}
	}

	/**
	 * Only a non-null currentMember is looked up in the device database.
	 */
	private void refreshIndicatorCards() {
		BloodPressure pressure = null;
		BloodSugar sugar = null;
		if (currentMember != null) {
			try {
				pressure = DeviceDBUtil.getLatestPressure(context, currentMember.toMemberInfo());
				if (pressure != null) {
					// Integer.parseInt throws NumberFormatException on a non-integer value, and
					// that exception is not covered by the DbException catch.
					pressure.setState(getPressureLevel(pressure).getTips());
				}
				sugar = DeviceDBUtil.getLatestSugar(context, currentMember.toMemberInfo());
				if (sugar != null) {
					sugar.setState(getSugarLevel(sugar).getTips());
				}
			} catch (DbException e) {
				e.printStackTrace();
			} finally {
				// The device database is closed even when a lookup throws DbException.
				DeviceDBUtil.closeDatabase(context);
			}
		}
		// 没有测量记录时显示默认值
		Object pressureItem = pressure == null ? createDefaultBloodPressure() : pressure;
		Object sugarItem = sugar == null ? createDefaultBloodSugar() : sugar;
		// The list always holds two items, blood pressure first and blood sugar second. A missing
		// reading becomes a default item.
		indicatorItems.clear();
		indicatorItems.add(pressureItem);
		indicatorItems.add(sugarItem);
		adapter.setRecords(indicatorItems);
	}

	/**
	 * Fixed default reading of 120/80, timestamped with the current time.
	 */
	private BloodPressure createDefaultBloodPressure() {
		BloodPressure pressure = new BloodPressure();
		pressure.setSystolic("120");
		pressure.setDiastolic("80");
		pressure.setMeadate(Long.toString(System.currentTimeMillis()));
		pressure.setState("理想血压");
		return pressure;
	}

	/**
	 * Fixed default reading of 5.6 with type "0", timestamped with the current time.
	 */
	private BloodSugar createDefaultBloodSugar() {
		BloodSugar sugar = new BloodSugar();
		sugar.setValue("5.6");
		sugar.setMeatype("0");
		sugar.setMeadate(Long.toString(System.currentTimeMillis()));
		sugar.setState("理想血糖");
		return sugar;
	}

	/**
	 * The classification fills a fresh DegreeColor, and refreshIndicatorCards uses its tips as the
	 * reading's state text.
	 */
	private BloodPressureColor.DegreeColor getPressureLevel(BloodPressure pressure) {
		BloodPressureColor.DegreeColor level = new BloodPressureColor.DegreeColor();
		BloodPressureColor.classify(Integer.parseInt(pressure.getSystolic()),
				Integer.parseInt(pressure.getDiastolic()), level);
		return level;
	}

	private GlucoseDisplay.GlucoseDisplayState getSugarLevel(BloodSugar sugar) {
		// Float.parseFloat throws NumberFormatException on a non-numeric value string.
		GlucoseDisplay.GlucoseDisplayState level = new GlucoseDisplay.GlucoseDisplayState();
		// The type string "0" is passed to applyLevel as the boolean flag, and any other type passes
		// false.
		GlucoseDisplay.applyLevel(Float.parseFloat(sugar.getValue()), "0".equals(sugar.getMeatype()), level);
		return level;
	}
	
	final Dialog getDeleteReportDialog() {
		// The confirm dialog is built once and cached in deleteDialog for later calls.
		if (deleteDialog == null) {
			deleteDialog = DialogHelper2.getInstance.showConfirmDialog(null,activity.getString(R.string.text_delete_report_info),
					activity.getString(R.string.ok), activity.getString(R.string.cancel),activity,
					new AutoLoginClickListener(this), new CancelClickListener(this));
		}
		return deleteDialog;
	}
	
	FamilyMember currentMember;

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver updateReceiver = new HomePageReceiver(this);

	private void registerReceivers() {
		// Listens for consult new-message and read-message events, custom push messages received
		// and opened, and company changes.
		IntentFilter myIntentFilter = new IntentFilter();

		myIntentFilter.addAction("cn.com.lanrerex.kkzx.yszx.ACTION_TEXT_IMAGE_CONSULT_NEW_MESSAGE_RECEIVE");
		myIntentFilter.addAction("cn.com.lanrerex.kkzx.yszx.ACTION_TEXT_IMAGE_CONSULT_READ_MESSAGE_RECEIVE");

		myIntentFilter.addAction("ACTION_NEW_CUSTOM_PUSH_MSG_RECEIVE");
		myIntentFilter.addAction("ACTION_CUSTOM_PUSH_MSG_OPENED");

		myIntentFilter.addAction("ACTION_USER_COMPANY_CHANGED");
		
		
		registerReceiver(updateReceiver, myIntentFilter);
	}

	private void onMembersCleared() {

	}

	private TjbgDatabaseManager memberDbHelper;

	private TjbgDatabaseManager getMemberDbHelper() {
		// Each call fetches the shared instance and keeps it, so onDestroy can close it. If this
		// was never called, nothing is closed.
		memberDbHelper = TjbgDatabaseManager.getInstance(context);
		return memberDbHelper;
	}

	void logDebug(String msg) {
		DebugLog.logDebug(getClass().getSimpleName() + ":" + msg);
	}
	
	@Override
	protected void onDestroy() {
		if (memberDbHelper != null) {
			memberDbHelper.close();
			memberDbHelper = null;
		}
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}
	
	@Override
	protected void onLoggedIn() {
		// Every login-driven reload goes through loadMembers with no completion callback.
		super.onLoggedIn();
		loadMembers(null);
	}
	
	protected void loadMembers(MembersLoadedCallback callback) {
		super.onLoggedIn();
		
		// Clearing the flag stops onResume from calling onLoggedIn again until the flag is raised
		// elsewhere.
		if (ActiveSessionHolder.initialized) {
			ActiveSessionHolder.initialized = false;
		}
		// Old message rows are dropped before the new member load starts. No progress dialog is
		// passed to the task.
		if (!adapter.isMessagesEmpty())
			adapter.clearMessages();
		new MemberLoadTask(null, callback).execute();
	}
	
	final void loadImMessages() {
		if (app.getCurrentUser() != null) {
			final PatientInfo pi = app.getCurrentUser();

			// Captured before loading. If the adapter had no messages, new rows are appended as
			// they arrive. Otherwise they collect in list and replace the old rows together.
			final boolean showMessages = adapter
					.isMessagesEmpty();
			final List<PushMessage2> list = new ArrayList<>();
			// Shared with both tasks. The session lookup raises and lowers it around its own
			// synchronous read.
			final AtomicInteger loadingCount = new AtomicInteger(0);
			new InformeHospitalsTask(this,loadingCount, pi, showMessages,list).execute();

			new ReportListTask(this,loadingCount, pi, showMessages,list).execute();

			// 加载IM消息
			try {
				loadingCount.incrementAndGet();
				final List<IMSession> sessions = ImDBUtil.getSessions(context, pi.patientId);
				loadingCount.decrementAndGet();
				if (sessions != null && sessions.size() > 0) {
					List<PushMessage2> items = new ArrayList<PushMessage2>();
					for (IMSession session : sessions) {
						items.add(new PushMessage2(session));
					}
					if (showMessages) {
						adapter.addMessages(items);
					} else {
						list.addAll(items);
					}
				}
				
				//更新消息
				updateIMSessions(showMessages,list, loadingCount);

			} catch (DbException e) {
				// A failed session read still lowers the counter and tries the replacement, so a
				// database error does not block the batch.
				loadingCount.decrementAndGet();
				updateIMSessions(showMessages, list, loadingCount);

				e.printStackTrace();
			}
		}
	}
	
	
	void updateIMSessions(boolean showMessages,
			List<PushMessage2> list, AtomicInteger loadingCount) {
		// Replaces the rows only in collect mode, and only once the counter is back to zero. Any
		// caller that sees a non-zero count does nothing.
		if (!showMessages && loadingCount.intValue() == 0) {
			adapter.replaceMessages(list);
		}
	}

}
