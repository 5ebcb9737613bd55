/*
 * Shows one circle's page: a header with the circle's details and tags, and a three-page ViewPager
 * of post lists with a tab strip and a sliding cursor. Circle data is read from the launch Intent
 * and copied into one parameter map per page; the pages differ only in CategoryId (1 all, 3
 * newest, 2 hottest). Radio buttons, pager and cursor are kept in step through currentTab: a tab
 * click only moves the pager, and the pager's selection callback then checks the radio button and
 * animates the cursor. The title-bar right button opens the posting screen once the login,
 * membership, ban and nickname checks pass. Public setters let other code fill the header after
 * onCreate.
 */
package cn.com.lanrerex.community.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.CircleTagBean;
import cn.com.lanrerex.community.base.component.dialog.DialogFactory;
import cn.com.lanrerex.community.quanzi.QuanZiTieZiFragment;
import cn.com.lanrerex.community.quanzi.adapter.QuanziPagerAdapter;
import cn.com.lanrerex.community.quanzi.service.AddToCircleService;
import cn.com.lanrerex.community.user.PushTitleActivity2;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;
import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MainTabActivity extends BaseActivity {

	public static final int TAB_ALL = 0;
	public static final int TAB_NEWEST = 1;
	public static final int TAB_HOTTEST = 2;
	// 0未加入圈子，1已加入圈子
	public static int isJoined = 0;

	private RelativeLayout userLayout;
	private ImageView iconView;
	private TextView titleView, contentView, nameView, peopleView, postNumView;
	private ImageView addView;
	private TextView superManView, signView;
	private LinearLayout searchLayout, tagButtonLayout, tagLayout;

	private RadioGroup radioGroup;
	private RadioButton allRadio, newestRadio, hottestRadio;
	private ImageView cursorView;
	private ViewPager pager;
	private ArrayList<Fragment> fragments;
	private Intent intent;
	/**
	 * Holds the page shown before a change until moveCursor overwrites it; moveCursor uses the old
	 * value to pick the animation's start offset.
	 */
	private int currentTab = TAB_ALL;

	int circleId;
	private String iconUrl;
	private String circleTitle;
	private String circleContent;
	private int peopleCount;
	Activity activity;
	AddToCircleService addToCircleService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_main_tab);
		activity = this;

		// Order matters: the title bar needs circleTitle from the extras, and initPager needs the
		// pager field that initViews assigns.
		readIntentExtras();
		initTitleBar();
		initViews();
		initPager();

	}

	private void initTitleBar() {
		this.setTitleText(circleTitle);
		Button rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundColor(Color.TRANSPARENT);
		rightButton.setTextSize(16);
		rightButton.setText(R.string.str_maintab_fatie_txt);
		// The right margin is 10 dp converted to pixels, so the gap looks the same across screen
		// densities.
		this.setRightButtonMargins(0, 0, CommonUtils.dp2px(activity, 10.0F), 0);

	}

	private void initViews() {

		userLayout = (RelativeLayout) findViewById(R.id.user_lin);
		iconView = (ImageView) findViewById(R.id.imageicon);
		titleView = (TextView) findViewById(R.id.tvCircleTitle);
		contentView = (TextView) findViewById(R.id.tvCircleContent);
		nameView = (TextView) findViewById(R.id.tvCircleUserName);
		peopleView = (TextView) findViewById(R.id.tvPeople);
		postNumView = (TextView) findViewById(R.id.tvPostNum);
		addView = (ImageView) findViewById(R.id.ivAdd);
		superManView = (TextView) findViewById(R.id.tvSuperMan);
		signView = (TextView) findViewById(R.id.tvSign);
		searchLayout = (LinearLayout) findViewById(R.id.search_lin);
		tagButtonLayout = (LinearLayout) findViewById(R.id.biaoqian_lin_button);
		tagLayout = (LinearLayout) findViewById(R.id.llTag);
		radioGroup = (RadioGroup) findViewById(R.id.maintab_radioGroup);

		// 根据当前页设置选中的tab
		if (currentTab == TAB_ALL) {
			radioGroup.check(R.id.maintab_all_rb);
		} else if (currentTab == TAB_NEWEST) {
			radioGroup.check(R.id.maintab_newest_rb);
		} else {
			radioGroup.check(R.id.maintab_hottest_rb);
		}
		cursorView = (ImageView) findViewById(R.id.maintab_selCursor);
		pager = (ViewPager) findViewById(R.id.maintab_pager);

		allRadio = (RadioButton) findViewById(R.id.maintab_all_rb);
		allRadio.setOnClickListener(new TabClickListener(TAB_ALL));
		newestRadio = (RadioButton) findViewById(R.id.maintab_newest_rb);
		newestRadio.setOnClickListener(new TabClickListener(TAB_NEWEST));
		hottestRadio = (RadioButton) findViewById(R.id.maintab_hottest_rb);
		hottestRadio.setOnClickListener(new TabClickListener(TAB_HOTTEST));
		resizeCursor();

	}

	private void initPager() {
		fragments = new ArrayList<Fragment>();
		// Each map value is taken at this moment. For example, isJoined is boxed to an Integer
		// here, so a later change to the static field does not reach maps that were already built.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("CategoryId", 1);
		map.put("CIRCLE_ID", circleId);
		map.put("CIRCLE_TITLE", circleTitle);
		map.put("CIRCLE_CONTENT", circleContent);
		map.put("CIRCLE_ICON_URL", iconUrl);
		map.put("CIRCLE_PEOPLE", peopleCount);
		map.put("CIRCLE_ISJOIN", isJoined);

		Map<String, Object> newestmap = new HashMap<String, Object>();
		newestmap.put("CategoryId", 3);
		newestmap.put("CIRCLE_ID", circleId);
		newestmap.put("CIRCLE_TITLE", circleTitle);
		newestmap.put("CIRCLE_CONTENT", circleContent);
		newestmap.put("CIRCLE_ICON_URL", iconUrl);
		newestmap.put("CIRCLE_PEOPLE", peopleCount);
		newestmap.put("CIRCLE_ISJOIN", isJoined);

		Map<String, Object> hottestmap = new HashMap<String, Object>();
		hottestmap.put("CategoryId", 2);
		hottestmap.put("CIRCLE_ID", circleId);
		hottestmap.put("CIRCLE_TITLE", circleTitle);
		hottestmap.put("CIRCLE_CONTENT", circleContent);
		hottestmap.put("CIRCLE_ICON_URL", iconUrl);
		hottestmap.put("CIRCLE_PEOPLE", peopleCount);
		hottestmap.put("CIRCLE_ISJOIN", isJoined);

		QuanZiTieZiFragment alltz = QuanZiTieZiFragment.newInstance(map);
		QuanZiTieZiFragment newesttz = QuanZiTieZiFragment
				.newInstance(newestmap);
		QuanZiTieZiFragment hottesttz = QuanZiTieZiFragment
				.newInstance(hottestmap);

		fragments.add(alltz);
		fragments.add(newesttz);
		fragments.add(hottesttz);

		// The list order (all, newest, hottest) must match TAB_ALL, TAB_NEWEST and TAB_HOTTEST,
		// because pager positions and tab constants are used interchangeably.
		pager.setAdapter(new QuanziPagerAdapter(getSupportFragmentManager(), fragments));
		pager.setOnPageChangeListener(new PageChangeListener());
		pager.setCurrentItem(currentTab);
	}

	public class TabClickListener implements OnClickListener {
		private int index = 0;

		public TabClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Only the pager is moved here; the radio check and the cursor animation happen in
			// PageChangeListener.onPageSelected.
			pager.setCurrentItem(index);
		}
	}

	public class PageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// A position outside 0 to 2 leaves the radio group unchanged, but it is still passed
			// to moveCursor and stored.
			switch (position) {
			case TAB_ALL:
				radioGroup.check(R.id.maintab_all_rb);
				break;
			case TAB_NEWEST:
				radioGroup.check(R.id.maintab_newest_rb);
				break;
			case TAB_HOTTEST:
				radioGroup.check(R.id.maintab_hottest_rb);
				break;
			}
			moveCursor(position);
			currentTab = position;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below, so the JPush SDK is told about each resume and pause
		// of this screen.
		JPushInterface.onResume(activity);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(activity);
	}

	@Override
	public void onClickHeadRight(View v) {
		super.onClickHeadRight(v);
		//如果未登录，弹出确认对话框，提示用户登录
		if (CommonUtils.isEmptyString(UserSession.getUserId())) {
			JdscActivity.showDialog(activity, "立即登录", "取消",
					"系统检测到您还未登录,快去登录吧");
		} else {
			Intent i;
			if (isJoined == 1) {
				if(UserSession.getBanState()==1){
					CommonUtils.showShortToast(activity, "您已被禁言,请与管理员联系");
				}else{
					if(CommonUtils.isEmptyString(UserSession.getNickName()))
					{
						CommonUtils.showShortToast(activity, "请先完善个人资料");
						CommonUtils.openEditNickName(activity);
					}else{
						i = new Intent(this, PushTitleActivity2.class);
						i.putExtra("CIRCLE_ID", circleId);
						startActivity(i);
					}
				}
			} else {

				// A logged-in user who is not a member gets the join prompt instead of the posting
				// screen.
				showJoinDialog();

			}
		}

	}

	private void showJoinDialog() {

		DialogFactory.AlertDialogBuilder builder = new DialogFactory.AlertDialogBuilder(
				activity);
		builder.setTitle("温馨提示");
		builder.setMessage("加入话题所在的圈子后才能发布哦");
		// Both listeners receive this activity, so their handlers can act on it when the user
		// chooses to join or cancel.
		builder.setPositiveButton("加入圈子", new JoinCircleClickListener(this));
		builder.setNegativeButton("取消", new JoinCancelClickListener(this));
		builder.create().show();
	}

	private void resizeCursor() {
		ViewGroup.LayoutParams l = cursorView.getLayoutParams();
		// Integer division: a 1080 px screen gives a 360 px cursor, and a 1081 px screen also
		// gives 360 px.
		l.width = CommonUtils.getScreenWidth(activity) / 3; // 游标宽度为屏幕宽度的三分之一
		cursorView.setLayoutParams(l);
	}

	private void moveCursor(int index) {
		Animation animation = null;
		int screenWidth = CommonUtils.getScreenWidth(activity);
		// The cursor offset for tab n is n * w. With a 1080 px screen, w is 360, so moving from
		// newest to hottest slides it from 360 to 720 px.
		int w = screenWidth / 3;
		switch (index) {
		case TAB_ALL:
			if (currentTab == TAB_NEWEST) {
				// Offsets are measured from the cursor's laid-out position, which never changes.
				// Each animation therefore starts at the offset where the previous one was held.
				animation = new TranslateAnimation(w, 0, 0, 0);
			} else if (currentTab == TAB_HOTTEST) {
				animation = new TranslateAnimation(2 * w, 0, 0, 0);
			}
			break;
		case TAB_NEWEST:
			if (currentTab == TAB_ALL) {
				animation = new TranslateAnimation(0, w, 0, 0);
			} else if (currentTab == TAB_HOTTEST) {
				animation = new TranslateAnimation(2 * w, w, 0, 0);
			}
			break;
		case TAB_HOTTEST:
			if (currentTab == TAB_ALL) {
				animation = new TranslateAnimation(0, 2 * w, 0, 0);
			} else if (currentTab == TAB_NEWEST) {
				animation = new TranslateAnimation(w, 2 * w, 0, 0);
			}
			break;
		}
		// When index equals the old tab, no case matches, the animation stays null and the cursor
		// does not move.
		currentTab = index;
		if (animation != null) {
			// Without fill-after, the cursor would jump back to the first tab when the 200 ms
			// animation ends, because only its drawing is moved and not its layout.
			animation.setFillAfter(true); // True:图片停在动画结束位置
			animation.setDuration(200);
			cursorView.startAnimation(animation);
		}

	}

	private void readIntentExtras() {
		// The service is created before the extras are read, whether or not an Intent is present.
		addToCircleService = new AddToCircleService(activity);
		intent = this.getIntent();
		if (intent != null) {
			// A missing id or people count becomes 0, and a missing string extra becomes null;
			// these values go into the page maps unchanged.
			circleId = intent.getIntExtra("CIRCLE_ID", 0);
			iconUrl = intent.getStringExtra("CIRCLE_ICON_URL");
			circleTitle = intent.getStringExtra("CIRCLE_TITLE");
			circleContent = intent.getStringExtra("CIRCLE_CONTENT");
			peopleCount = intent.getIntExtra("CIRCLE_PEOPLE", 0);
		}
	}

	public void setUserClickListener(OnClickListener listener) {
		// The setters below work only after initViews has run in onCreate; before that, the view
		// fields are still null.
		userLayout.setOnClickListener(listener);
	}

	public void setAddClickListener(OnClickListener listener) {
		addView.setOnClickListener(listener);
	}

	public void setSuperManClickListener(OnClickListener listener) {
		superManView.setOnClickListener(listener);
	}

	public void setSignClickListener(OnClickListener listener) {
		signView.setOnClickListener(listener);
	}

	public void setSearchClickListener(OnClickListener listener) {
		searchLayout.setOnClickListener(listener);
	}

	public void setTagButtonClickListener(OnClickListener listener) {
		tagButtonLayout.setOnClickListener(listener);
	}

	public void loadIcon(String url) {
		ImageLoader.getInstance().displayImage(url, iconView);
	}

	public void setTitleText2(String text) {
		titleView.setText(text);
	}

	public void setContentText(String text) {
		contentView.setText(text);
	}

	public void setNameText(String text) {
		nameView.setText(text);
	}

	public void setPeopleText(Spanned text) {
		peopleView.setText(text);
	}

	public void setPostNumText(Spanned text) {
		postNumView.setText(text);
	}

	public void setAddVisibility(int visibility) {
		addView.setVisibility(visibility);
	}

	public void setAddImage(int id) {
		addView.setImageResource(id);
	}
	
	//给TagLayout赋值，为每个要显示的Tag添加一个按钮
	public void setTags(List<CircleTagBean> data){
		// Removing the old children first means each call replaces the tag buttons rather than
		// adding to them. An empty list leaves the layout with no children.
		tagLayout.removeAllViews();
		for(int i =0; i<data.size();i++){
			Button b = new Button(activity);
			//第一个参数是宽，第二个参数是高
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 30, 0);
			b.setLayoutParams(params);
			b.setGravity(Gravity.CENTER);
			b.setBackgroundResource(R.drawable.sjhy_tag_background);
			b.setText(data.get(i).getName());
			b.setTextColor(0xff626262);
			tagLayout.addView(b);
			// Each button's listener receives both this activity and the button itself.
			b.setOnClickListener(new ShowButtonTextClickListener(this,b));
			
		}
	}
	
	//切换标签布局的显示状态
	public void toggleTagLayout(){
		// Only VISIBLE counts as shown; GONE or INVISIBLE both switch the layout to VISIBLE.
		if(tagLayout.getVisibility()==View.VISIBLE){
			tagLayout.setVisibility(View.GONE);
		}else{
			tagLayout.setVisibility(View.VISIBLE);
		}
	}

}
