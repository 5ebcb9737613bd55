/*
 * Hosts a tabbed screen that swaps fragments in one container when the bottom RadioGroup changes,
 * sliding a cursor image for moves between the first two tabs. On every resume it may send a UUID
 * request, answered through LoginResponseListener. It also forwards resume and pause to JPush and
 * registers a broadcast receiver for pushed messages. A second back press within two seconds ends
 * the app, and destruction unregisters the receiver and clears the user session.
 */
package cn.com.lanrerex.community.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.component.dialog.DialogFactory;
import cn.com.lanrerex.community.quanzi.CircleSearchFragment;
import cn.com.lanrerex.community.user.TopicListFragment;
import cn.com.lanrerex.community.user.UserCenterActivity;
import cn.com.lanrerex.community.util.AppManager;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;
import cn.jpush.android.api.JPushInterface;

/**
 * 圈子首页
 * 
 */
public class JdscActivity extends BaseActivity {
	public static final int TAB_COUNT = 4;
	// 首页
	public static final int TAB_HOME = 0;
	// 分类
	public static final int TAB_CATEGORY = 1;
	// 动态
	public static final int TAB_DONGTAI = 2;
	// 关注
	public static final int TAB_BUY = 3;
	// for receive customer msg from jpush server
	private MessageReceiver messageReceiver;
	/**
	 * This action is the only one added to the receiver's IntentFilter.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_EXTRAS = "extras";
	/**
	 * Holds five fragments. Index 4 is the search fragment, shown by the fifth radio button.
	 */
	Fragment[] fragments;
	private int currentTab = TAB_HOME;
	private Context context;
	private RadioGroup tabGroup;
	private RadioButton homeTab;
	private RadioButton categoryTab;
	private RadioButton dongtaiTab;
	private RadioButton buyTab;
	private RadioButton moreTab;
	public static String TAG = "JdscActivity";
	/**
	 * Static, so other classes can tell whether this screen is in the foreground. It is set in
	 * onResume and cleared in onPause.
	 */
	public static boolean isResumed = false;
	private ImageView cursorImage;// 底下切换的光标

	/**
	 * Starting at 0 means the first back press is always more than 2000 ms after it, so it only
	 * shows the toast.
	 */
	private long lastBackPressed = 0;
	private GetUUIDService uuidService;
	private String uuid;
	private boolean hasLogin;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_main4);
		context = this;
		// initFragments must run before initTabs, because initTabs shows fragments[TAB_HOME]. It
		// also creates uuidService, which loadUuid uses in onResume.
		initFragments();
		initTitleBar();
		initTabs();
		// 注册接收消息广播
		registerMessageReceiver();
		com.app.common.util.ActivityConfig.getInstance().attach(this);
		com.app.common.util.ActivityConfig.getInstance().setHeight(150);
		com.app.common.util.ActivityConfig.getInstance().setWidth(150);

		initPlaceholder();
		Log.d(TAG, "onCreate:");
	}

	private void initPlaceholder() {
	}

	/**
	 * Static helper that shows a confirmation dialog. The positive button goes to
	 * LogoutDialogListener and the negative one to DismissClickListener.
	 */
	public static void showDialog(final Activity context,
								  final String positiveText, final String negativeText,
								  final String message) {
		DialogFactory.AlertDialogBuilder builder = new DialogFactory.AlertDialogBuilder(
				context);
		builder.setMessage(message);
		// 设置确认框并设置监听事件
		builder.setPositiveButton(positiveText,
				new LogoutDialogListener(context));
		// 设置否认框并设置监听事件
		builder.setNegativeButton(negativeText, new DismissClickListener());
		builder.create().show();
	}

	private void loadUuid() {
		uuid = UserSession.getUuid();
		hasLogin = UserSession.isLogin();
		UserSession.saveUuid(uuid);
		// The request is skipped only when the uuid is empty and the user is logged in. A
		// non-empty uuid, or a logged-out user, always triggers it.
		if (!CommonUtils.isEmptyString(uuid) || !hasLogin) {
			GetUUIDRequest request = new GetUUIDRequest(uuid);
			uuidService.setRequest(request);
			uuidService.request(new LoginResponseListener(
					JdscActivity.this));
		}
	}

	@Override
	protected void onResume() {
		// The flag is raised before the superclass and JPush run their resume work.
		isResumed = true;
		loadUuid();
		super.onResume();
		JPushInterface.onResume(context);
	}

	@Override
	protected void onPause() {
		isResumed = false;
		super.onPause();
		JPushInterface.onPause(context);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in onCreate, then clears and releases the session
		// and marks the app as exiting.
		unregisterReceiver(messageReceiver);
		UserSession.clearSession();
		UserSession.releaseSession();
		UserSession.setExiting(true);
		super.onDestroy();
	}

	// for receive customer msg from jpush server
	public void registerMessageReceiver() {
		messageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// With SYSTEM_HIGH_PRIORITY this receiver is placed ahead of lower-priority receivers for
		// ordered broadcasts of this action.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(messageReceiver, filter);
	}

	public void initFragments() {
		uuidService = new GetUUIDService(context);
		fragments = new Fragment[5];
		fragments[TAB_HOME] = new CircleFragment();
		fragments[TAB_CATEGORY] = new TopicListFragment();
		fragments[TAB_DONGTAI] = new DongTaiFragment();
		fragments[TAB_BUY] = new FoundFragment();
		fragments[4] = new CircleSearchFragment();
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {		
		setTitleRes(R.string.ActivityMainTitle);
		setBackButtonVisibility(View.GONE);
		setRightButtonVisibility(View.VISIBLE);
		Button b = (Button) findViewById(R.id.btn_right);
		int charlength = CommonUtils.dp2px(context, 12);
		// The right button gets 12 dp of horizontal padding and half that, 6 dp, vertically.
		b.setPadding(charlength, charlength/2, charlength, charlength/2);
		b.setBackgroundResource(R.drawable.sjhy_ic_individual_communities);
	}

	private void updateCursorWidth() {
		ViewGroup.LayoutParams lp = cursorImage.getLayoutParams();
		// The cursor is half the screen width, which matches the slide offset in switchTab. For
		// example, a 1080 px screen gives 540.
		lp.width = CommonUtils.getScreenWidth(context) / 2;
		cursorImage.setLayoutParams(lp);
	}

	/**
	 * 初始化标签栏
	 */
	public void initTabs() {
		tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		homeTab = (RadioButton) findViewById(R.id.main_tab_home);
		categoryTab = (RadioButton) findViewById(R.id.main_tab_catagory);
		dongtaiTab = (RadioButton) findViewById(R.id.main_tab_dongtai);
		buyTab = (RadioButton) findViewById(R.id.main_tab_buy);
		moreTab = (RadioButton) findViewById(R.id.main_tab_more);
		cursorImage = (ImageView) findViewById(R.id.tabSelCursor);
		homeTab.setPadding(CommonUtils.dp2px(context, 20), 0, CommonUtils.dp2px(context, 20), 0);
		categoryTab.setPadding(CommonUtils.dp2px(context, 20), 0, CommonUtils.dp2px(context, 20), 0);
		dongtaiTab.setPadding(CommonUtils.dp2px(context, 20), 0, CommonUtils.dp2px(context, 20), 0);
		buyTab.setPadding(CommonUtils.dp2px(context, 20), 0, CommonUtils.dp2px(context, 20), 0);
		moreTab.setPadding(CommonUtils.dp2px(context, 20), 0, CommonUtils.dp2px(context, 20), 0);
		// currentTab starts at TAB_HOME, so on a first creation the home button is the one
		// checked.
		if (currentTab == TAB_HOME) {
			homeTab.setChecked(true);
		} else if (currentTab == TAB_CATEGORY) {
			categoryTab.setChecked(true);
		} else if (currentTab == TAB_DONGTAI) {
			dongtaiTab.setChecked(true);
		} else if (currentTab == TAB_BUY) {
			buyTab.setChecked(true);
		}else if(currentTab == 4){
			moreTab.setChecked(true);
		}
		updateCursorWidth();
		// Always shows the home fragment at start, whatever currentTab holds.
		getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, fragments[TAB_HOME]).commit();
		// The listener is attached after setChecked, so the initial check does not go through
		// TabCheckedListener.
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
	}

	/**
	 * tab切换
	 * 
	 * @param tabIndex
	 */
	final void switchTab(int tabIndex) {
		
		// On a 1080 px screen the offset is 540. A move from 0 to 1 slides the cursor from 0 to
		// 540 over 200 ms, and a move from 1 to 0 slides it back.
		int offset = CommonUtils.getScreenWidth(context) / 2;
		Animation animation = null;
		switch (tabIndex) {
		case TAB_HOME:// 社区
			getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, fragments[TAB_HOME]).commit();
			if (currentTab == TAB_CATEGORY) {// 1->0
				animation = new TranslateAnimation(offset, 0, 0, 0);
			}
			break;
		case TAB_CATEGORY:// 话题
			getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, fragments[TAB_CATEGORY]).commit();
			if (currentTab == TAB_HOME) {// 0-->1
				animation = new TranslateAnimation(0, offset, 0, 0);
			}
			break;
		case TAB_DONGTAI:// 动态
		// These two tabs replace the fragment but start no cursor animation.
		case 4:// 更多
			getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, fragments[tabIndex]).commit();
			break;
		// The buy tab changes neither the shown fragment nor the cursor.
		case TAB_BUY:
			
			break;
		default:
			break;
		}

		// currentTab is updated for every index, including ones that change nothing, so the next
		// animation choice is based on the latest index.
		this.currentTab = tabIndex;
		if (animation != null) {
			// setFillAfter keeps the cursor at the end of the slide instead of letting it snap
			// back.
			animation.setFillAfter(true);
			animation.setDuration(200);
			cursorImage.startAnimation(animation);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		boolean ret = true;
		int keyCode = event.getKeyCode();
		int action = event.getAction();
		// Only the back key's ACTION_DOWN is handled and consumed here. Its key-up and every other
		// key go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
			// A press more than 2000 ms after the last one shows the toast and restarts the
			// window. A press within the window sets the exit flag, finishes and exits the app.
			if (System.currentTimeMillis() - lastBackPressed > 2000) {
				Toast.makeText(context, "再按一次退出康康在线", Toast.LENGTH_SHORT)
						.show();
				lastBackPressed = System.currentTimeMillis();
			} else {
				UserSession.setExiting(true);
				finish();
				AppManager.getInstance().exitApp();
			}
		} else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	@Override
	public void onClickHeadRight(View view) {
		super.onClickHeadRight(view);
		// The head-right button opens the user centre after the base handling.
		startActivity(new Intent(this, UserCenterActivity.class));
	}

	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Builds a message line for the intent, and adds an extras line only when the extras
			// string is not empty.
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String message = intent.getStringExtra(EXTRA_MESSAGE);
				String extras = intent.getStringExtra(EXTRA_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append(EXTRA_MESSAGE + " : " + message + "\n");
				if (!CommonUtils.isEmptyString(extras)) {
					showMsg.append(EXTRA_EXTRAS + " : " + extras + "\n");
				}
			}
		}
	}
}
