/*
 * Hosts three diet pages in a ViewPager under a three-button RadioGroup with a sliding cursor
 * image, plus a search fragment that sits hidden in its own frame. onCreate reads the starting
 * page from the intent, binds the views, then builds the pager. Swiping and tapping a button both
 * end in TabPageChangeListener.onPageSelected, which checks the matching button and moves the
 * cursor, and for the right page also reloads the report. The back key returns from the search
 * frame to the tabs before it closes the activity.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lanrerex.kkol.R;

import java.io.Serializable;
import java.util.ArrayList;

import cn.com.lanrerex.kkzx.fragment.DietEatWhatFragment;
import cn.com.lanrerex.kkzx.fragment.DietFunctionSelectFragment;
import cn.com.lanrerex.kkzx.fragment.DietReportFragment;
import cn.com.lanrerex.kkzx.fragment.DietSearchFragment;
import cn.com.lanrerex.patient.adapter.FragmentListAdapter;
import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.util.DateFormatHelper;

public class DietMainActivity extends ShareActivity2 {

	/**
	 * Tab indices double as ViewPager positions and as indices into fragments, so their order must
	 * match the order the fragments are added in initViewPager.
	 */
	public static final int TAB_LEFT = 0;
	public static final int TAB_CENTER = 1;
	public static final int TAB_RIGHT = 2;

	/**
	 * Index the cursor currently sits at; moveCursor reads it to pick the animation's start offset
	 * before overwriting it.
	 */
	private int currentTab = TAB_LEFT;
	private int initialTab = TAB_RIGHT; // choose which tab to be selected by
										// default, valid values:
										// TAB_LEFT/TAB_CENTER/TAB_RIGHT

	private ViewPager viewPager;
	/**
	 * Kept so onPageSelected can reach the report fragment at index 2.
	 */
	private ArrayList<Fragment> fragments;
	private FrameLayout searchLayout;
	private RelativeLayout headLayout;

	private RadioGroup tabGroup;
	private RadioButton leftTab;
	private RadioButton centerTab;
	private RadioButton rightTab;

	private ImageView cursorView;
	private int cursorWidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_fragment_activity_diet);

		setHeadTitle("我的饮食");

		// The extra is keyed by this class's simple name and must hold an Integer tab index, or
		// the cast fails. Without the extra, the right tab stays the default.
		Serializable s = getIntent().getSerializableExtra(
				DietMainActivity.class.getSimpleName());
		if (s != null) {
			initialTab = (Integer) s;
		}

		// Views must be bound first, because initViewPager uses viewPager, and the page listener
		// it installs uses tabGroup and cursorView.
		initViews();
		initViewPager();
	}

	private void initViews() {
		cursorView = (ImageView) findViewById(R.id.tabSelCursor);
		viewPager = (ViewPager) findViewById(R.id.dietPager);
		searchLayout = (FrameLayout) findViewById(R.id.dietSearch);
		searchLayout.setVisibility(View.GONE);
		tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
		// currentTab is still TAB_LEFT at this point, so this branch checks the left button. Later
		// page selections re-check the button through onPageSelected.
		if (currentTab == TAB_LEFT) {
			tabGroup.check(R.id.rb_left);
		} else if (currentTab == TAB_CENTER) {
			tabGroup.check(R.id.rb_center);
		} else {
			tabGroup.check(R.id.rb_right);
		}
		leftTab = (RadioButton) findViewById(R.id.rb_left);
		// Each button gets its own listener carrying its tab index. A click only moves the pager,
		// and the resulting page selection updates the button and the cursor.
		TabClickListener tabClickListener = new TabClickListener(TAB_LEFT);
		leftTab.setOnClickListener(tabClickListener);
		centerTab = (RadioButton) findViewById(R.id.rb_center);
		tabClickListener = new TabClickListener(TAB_CENTER);
		centerTab.setOnClickListener(tabClickListener);
		rightTab = (RadioButton) findViewById(R.id.rb_right);
		tabClickListener = new TabClickListener(TAB_RIGHT);
		rightTab.setOnClickListener(tabClickListener);

		// The search fragment is attached while its frame is hidden, so it is ready whenever the
		// frame is shown; showTabs hides the frame again.
		DietSearchFragment searchFragment = new DietSearchFragment();
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(searchLayout.getId(), searchFragment);
		transaction.commit();

		headLayout = (RelativeLayout) findViewById(R.id.head_layout_3);
		setLeftButtonVisibility(View.VISIBLE);
		setRightButtonBackground(R.drawable.selector_btn_search);

		initCursor();
	}

	/**
	 * hide search layout; show tabs and viewPager; set head visibility
	 */
	public void showTabs() {
		findViewById(R.id.layout_tab).setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.VISIBLE);
		headLayout.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.GONE);
	}

	private void initViewPager() {
		fragments = new ArrayList<Fragment>();
		DietFunctionSelectFragment fragment1 = new DietFunctionSelectFragment();
		DietEatWhatFragment fragment2 = new DietEatWhatFragment();
		DietReportFragment fragment3 = new DietReportFragment();
		// Opening straight on the report page sets a shared static flag in DateFormatHelper;
		// nothing here resets it.
		if (initialTab == TAB_RIGHT) {
			DebugLog.printLong("DietMain initDietViewPager");
			DateFormatHelper.enabled = true;
		}
		fragments.add(fragment1);
		fragments.add(fragment2);
		fragments.add(fragment3);
		viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
		// The listener must be in place before setCurrentItem for the selection of initialTab to
		// be dispatched to it.
		viewPager.setOnPageChangeListener(new TabPageChangeListener());
		viewPager.setCurrentItem(initialTab);
	}

	private void initCursor() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The cursor spans one third of the screen width, using integer division: a 1080-pixel
		// screen gives 360, and a 1081-pixel one also gives 360.
		cursorWidth = dm.widthPixels / 3;// width of each tab
		ViewGroup.LayoutParams params = cursorView.getLayoutParams();
		params.width = cursorWidth;
		cursorView.setLayoutParams(params);
	}

	/**
	 * Offsets are multiples of cursorWidth measured from the left slot, so tab n sits at n *
	 * cursorWidth. With cursorWidth 360, moving from left to right animates from 0 to 720. When
	 * nextTab equals currentTab, no branch sets an animation and the cursor stays put.
	 */
	private void moveCursor(int nextTab) {
		// create relative animation
		Animation moveAnimation = null;
		switch (nextTab) {
		case TAB_LEFT: {
			if (currentTab == TAB_CENTER) {
				moveAnimation = new TranslateAnimation(cursorWidth, 0, 0, 0);
			} else if (currentTab == TAB_RIGHT) {
				moveAnimation = new TranslateAnimation(cursorWidth * 2, 0, 0, 0);
			}
			break;
		}
		case TAB_CENTER: {
			if (currentTab == TAB_LEFT) {
				moveAnimation = new TranslateAnimation(0, cursorWidth, 0, 0);
			} else if (currentTab == TAB_RIGHT) {
				moveAnimation = new TranslateAnimation(cursorWidth * 2,
						cursorWidth, 0, 0);
			}
			break;
		}
		case TAB_RIGHT: {
			if (currentTab == TAB_LEFT) {
				moveAnimation = new TranslateAnimation(0, cursorWidth * 2, 0, 0);
			} else if (currentTab == TAB_CENTER) {
				moveAnimation = new TranslateAnimation(cursorWidth,
						cursorWidth * 2, 0, 0);
			}
			break;
		}
		default:

		}
		currentTab = nextTab;
		if (null != moveAnimation) {
			// Fill-after keeps the cursor drawn at the end offset once the 200 ms animation ends.
			// The view's layout position stays at the left slot, which is why every start offset
			// is absolute.
			moveAnimation.setFillAfter(true);
			moveAnimation.setDuration(200);
			cursorView.startAnimation(moveAnimation);
		}
	}

	@Override
	public void onClickHeadRight(View v) {
		startActivity(new Intent(this, SearchActivity.class));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back press (ACTION_DOWN) is handled. While search is showing, back returns to
		// the tabs and is consumed; otherwise the activity finishes and the event still passes to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			int visibility = searchLayout.getVisibility();// 取得搜索界面可见性
			if (visibility == View.VISIBLE) {// 可见
				showTabs();
				return true;
			} else {// 不可见
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case TAB_LEFT:
				tabGroup.check(R.id.rb_left);
				break;
			case TAB_CENTER:
				tabGroup.check(R.id.rb_center);
				break;
			case TAB_RIGHT:
				DebugLog.printLong("DietMain DietOnPageChangeListener");
				// The cast relies on the report fragment being third in fragments. Its data is
				// reloaded each time this page is selected, not only the first time.
				DietReportFragment fragment3 = (DietReportFragment) fragments
						.get(2);
				fragment3.loadDietReport();
				tabGroup.check(R.id.rb_right);
				break;
			}
			moveCursor(position);
			currentTab = position;
		}
	}

	public class TabClickListener implements View.OnClickListener {

		private int index = 0;

		public TabClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Changing the page triggers onPageSelected, which keeps the button check and the
			// cursor in step with the pager.
			viewPager.setCurrentItem(index);
		}

	}
}
