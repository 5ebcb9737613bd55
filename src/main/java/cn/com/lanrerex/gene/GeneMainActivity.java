/*
 * Loads and shows one gene report named by three intent extras. proceed first looks in
 * ReportDatabase and otherwise sends one ReportClient request. onReportLoaded saves the answer,
 * builds the category catalog and calls proceed again, which now sets the pager adapter. The
 * report field and the pending request are the shared state; reset clears both so the next proceed
 * starts over, and pressing back during a first load offers that choice. The layout is built in
 * code: a title bar whose text opens a page popup, and a pager under a dimming overlay. A
 * LocalActivityManager receives the create and destroy events.
 */
package cn.com.lanrerex.gene;

import android.app.LocalActivityManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.gene.api.ReportClient;
import cn.com.lanrerex.gene.database.ReportDatabase;
import cn.com.lanrerex.gene.model.ResultsCategory;
import cn.com.lanrerex.gene.model.Sickness;
import cn.com.lanrerex.gene.model.UserModel;
import cn.com.lanrerex.gene.util.DisplayUtils;
import cn.com.lanrerex.gene.widget.PopupItem;
import cn.com.lanrerex.gene.widget.TitlePopupWindow;
import cn.com.lanrerex.gene.widget.dialog.CommonDialog;

import com.a.http.HttpRequest;
import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 基因检测报告：按机构编号、发布编号和加密密码打开一份报告，先读本地保存的报告，没有再向服务器取，
 * 取到后保存。五个页面：风险总览、测序结果及报告质控、测序仪器、肿瘤科学三段网页内容，由标题弹出菜单切换。
 */
public class GeneMainActivity extends FragmentActivity {
	/**
	 * All three extras are passed unchanged to the database lookup and to the server request.
	 */
	public static final String ORGAN_ID_KEY = "organID";
	public static final String PUBLISH_ID_KEY = "publishID";
	public static final String ENCRYPT_PWD_KEY = "encryptPwd";

	/** 页面顺序即 BaseTabFragment 的 position：0 风险总览，1 测序结果，2-4 网页内容。 */
	static final String[] PAGE_TITLES = { "风险总览", "测序结果", "报告质控", "测序仪器", "肿瘤科学" };

	/** 风险总览的分类顺序，与 RiskOverviewFragment 的标题顺序一致。 */
	private static final ResultsCategory[] CATALOG_ORDER = { ResultsCategory.HighRisk,
			ResultsCategory.MediumRisk, ResultsCategory.LowRisk, ResultsCategory.Ability };

	/**
	 * Its adapter stays null until a report is shown, and showTitlePopup checks for that.
	 */
	ViewPager viewPager;
	View overlayView;
	private TextView titleView;
	private TitlePopupWindow titlePopup;
	private LocalActivityManager tabManager;

	/**
	 * Null until the report is loaded from the database or the server; reset sets it back to null.
	 */
	private UserModel report;
	/**
	 * Non-null while a server request is pending. onReportLoaded clears it first, and proceed
	 * checks it to avoid sending a second request.
	 */
	private HttpRequest.Cancelable request;
	private String organId;
	private String publishId;
	private String encryptPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// true puts the manager in single mode, so only one hosted activity is active at a time.
		tabManager = new LocalActivityManager(this, true);
		// Passes the saved state so hosted activities can restore; onDestroy sends the matching
		// destroy.
		tabManager.dispatchCreate(savedInstanceState);

		organId = getIntent().getStringExtra(ORGAN_ID_KEY);
		publishId = getIntent().getStringExtra(PUBLISH_ID_KEY);
		encryptPwd = getIntent().getStringExtra(ENCRYPT_PWD_KEY);

		setContentView(buildContentView());
		buildTitlePopup();
		// Runs after the views exist, because it writes titleView and may set the pager adapter.
		proceed();
	}

	private View buildContentView() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		LinearLayout titleBar = new LinearLayout(this);
		titleBar.setOrientation(LinearLayout.HORIZONTAL);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
		// 12 dp, for example 18 px at density 1.5 after the +0.5 rounding.
		int padding = DisplayUtils.dipToPx(this, 12.0F);
		TextView backView = new TextView(this);
		backView.setText("返回");
		backView.setTextColor(Color.WHITE);
		backView.setPadding(padding, padding, padding, padding);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		titleBar.addView(backView);
		titleView = new TextView(this);
		titleView.setId(android.R.id.title);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(18);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(padding, padding, padding, padding);
		titleView.setText("基因检测报告");
		titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTitlePopup();
			}
		});
		// Zero width with weight 1 lets the title take all the space to the right of the back
		// label.
		titleBar.addView(titleView, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		FrameLayout body = new FrameLayout(this);
		viewPager = new ViewPager(this);
		// FragmentPagerAdapter names its fragments by the container id, so the pager needs a real
		// id.
		viewPager.setId(View.generateViewId());
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				titleView.setText(PAGE_TITLES[position] + " ▼");
			}
		});
		body.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// 弹出菜单打开时盖在页面上的半透明层，菜单关闭时由 PopupDismissListener 淡出。
		overlayView = new View(this);
		overlayView.setBackgroundColor(0x80000000);
		overlayView.setVisibility(View.GONE);
		body.addView(overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Zero height with weight 1 makes the body fill everything below the title bar.
		root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
		return root;
	}

	private void buildTitlePopup() {
		ListView listView = new ListView(this);
		listView.setId(R.id.title_list);
		listView.setBackgroundColor(Color.WHITE);
		// 150 dp wide and wrapping its height, with one row added below for each page title.
		titlePopup = new TitlePopupWindow(this, listView, DisplayUtils.dipToPx(this, 150.0F),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		for (String title : PAGE_TITLES) {
			titlePopup.addItem(new PopupItem(title, null));
		}
		titlePopup.setOnItemClickListener(new TabItemClickListener(this));
		titlePopup.setOnDismissListener(new PopupDismissListener(this));
	}

	private void showTitlePopup() {
		// 报告未显示前没有页面可选。
		if (viewPager.getAdapter() == null) {
			return;
		}
		// Fades the overlay in over 300 ms as the popup opens under the title.
		overlayView.setVisibility(View.VISIBLE);
		AlphaAnimation aa = new AlphaAnimation(0.0F, 1.0F);
		aa.setDuration(300L);
		overlayView.startAnimation(aa);
		titlePopup.show(titleView);
	}

	public UserModel getReport() {
		return report;
	}

	public LocalActivityManager getTabManager() {
		return tabManager;
	}

	/**
	 * Shows the report once it is known: from the local database when it was saved before, else
	 * after the server answers. A request already under way is not sent again.
	 */
	void proceed() {
		// A report already in memory skips the database query.
		if (report == null) {
			report = loadSavedReport();
		}
		if (report != null) {
			showReport();
			return;
		}
		// A cancelled request does not block a new one; a live one does.
		if (request != null && !request.isCancelled()) {
			return;
		}
		titleView.setText("正在加载报告…");
		// ReportCallback sends both outcomes to onReportLoaded.
		request = ReportClient.getInstance().getGeneInfo(organId, publishId, encryptPwd, "",
				new ReportCallback(this));
	}

	/**
	 * Stops a request under way and forgets the report, so the next proceed loads it again.
	 */
	void reset() {
		// Cancelling and clearing the request lets the next proceed send a fresh one instead of
		// waiting.
		if (request != null) {
			request.cancel();
			request = null;
		}
		report = null;
	}

	private UserModel loadSavedReport() {
		ReportDatabase db = ReportDatabase.getInstance(this);
		// Finds a saved report by all three extras; when several rows match, the first is used.
		List<UserModel> saved = db.queryBasicInfo(organId, publishId, encryptPwd);
		if (saved.isEmpty()) {
			return null;
		}
		UserModel um = saved.get(0);
		// Sicknesses and sequencing results are stored separately, keyed by organId and barCode,
		// so they are attached again here.
		um.setSicknessList(db.querySicknesses(um.getOrganId(), um.getBarCode()));
		um.setSequencingResults(db.querySequencingResults(um.getOrganId(), um.getBarCode()));
		// The catalog is not stored, so it is rebuilt from the sicknesses on each load.
		buildCatalog(um);
		return um;
	}

	void onReportLoaded(UserModel um) {
		// Cleared first, so proceed, reset and onBackPressed all see no load in progress.
		request = null;
		if (um == null) {
			// On failure the title is restored, and the user chooses between retrying and going
			// back.
			titleView.setText("基因检测报告");
			new CommonDialog.Builder(this).setMessage("获取基因检测报告失败，是否重试？")
					.setPositiveButton("重试", new ContinueListener(this))
					.setNegativeButton("返回", new ResetAndExitListener(this)).create().show();
			return;
		}
		ReportDatabase db = ReportDatabase.getInstance(this);
		// Saves the report before showing it, together with encryptPwd, which loadSavedReport also
		// queries by.
		db.saveBasicInfo(um, encryptPwd);
		db.saveSicknesses(um.getSicknessList(), um.getOrganId(), um.getBarCode(), encryptPwd);
		db.saveSequencingResults(um.getSequencingResults(), um.getOrganId(), um.getBarCode(), encryptPwd);
		buildCatalog(um);
		// Set before the empty-result check, so a later proceed shows the report without another
		// request.
		report = um;
		// A report with no sicknesses stops at a dialog here instead of going on to proceed.
		if (um.getSicknessList() == null || um.getSicknessList().isEmpty()) {
			new CommonDialog.Builder(this).setMessage("该报告没有疾病风险结果")
					.setPositiveButton("跳过", new SkipListener(this)).create().show();
			return;
		}
		// report is now set, so proceed goes straight to showReport.
		proceed();
	}

	/**
	 * Groups the report's sicknesses by their results category into the catalog the risk
	 * overview reads: high, medium, low risk, then ability. Other categories are left out.
	 */
	static void buildCatalog(UserModel um) {
		// Each category in CATALOG_ORDER first gets an empty list, so the catalog always has four
		// entries, even if some are empty.
		HashMap<ResultsCategory, List<Sickness>> byCategory = new HashMap<ResultsCategory, List<Sickness>>();
		List<List<Sickness>> catalog = new ArrayList<List<Sickness>>();
		for (ResultsCategory category : CATALOG_ORDER) {
			List<Sickness> list = new ArrayList<Sickness>();
			byCategory.put(category, list);
			catalog.add(list);
		}
		if (um.getSicknessList() != null) {
			for (Sickness s : um.getSicknessList()) {
				// A sickness whose category has no list in the map is dropped. For example, two
				// high-risk sicknesses and one of another category give catalog sizes 2, 0, 0, 0.
				List<Sickness> list = byCategory.get(ResultsCategory.valueFromString(s.getResultsCategory()));
				if (list != null) {
					list.add(s);
				}
			}
		}
		// The map and the catalog hold the same list objects, so they never disagree.
		um.setSicknessListHashMap(byCategory);
		um.setSicknessListCatalog(catalog);
	}

	private void showReport() {
		// The pages bind the report when their views are created, so the adapter is set once.
		if (viewPager.getAdapter() == null) {
			viewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
		}
		// Keeps the title in step with the pager's page, for example "风险总览 ▼" at first.
		titleView.setText(PAGE_TITLES[viewPager.getCurrentItem()] + " ▼");
	}

	@Override
	public void onBackPressed() {
		// Asks only while a first load is pending; once a report exists, back leaves normally.
		if (report == null && request != null) {
			new CommonDialog.Builder(this).setMessage("报告正在加载，是否退出？")
					.setPositiveButton("退出", new ExitConfirmListener(this))
					.setNegativeButton("停止加载", new ResetListener(this)).create().show();
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Cancels any pending request before teardown.
		if (request != null) {
			request.cancel();
		}
		// isFinishing tells the manager whether the hosted activities end for good or only for a
		// configuration change.
		tabManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}

	/**
	 * Static, holding the activity in an explicit field; onStart does nothing, and a failure
	 * reaches the activity as a null result.
	 */
	private static class ReportCallback extends HttpRequest.AbstractCancelableTask<UserModel> {
		private final GeneMainActivity activity;

		ReportCallback(GeneMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onSuccess(UserModel result) {
			activity.onReportLoaded(result);
		}

		@Override
		public void onFailure(UserModel result) {
			activity.onReportLoaded(null);
		}
	}

	private static class PageAdapter extends FragmentPagerAdapter {
		PageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 is the risk overview and 1 the sequencing results; 2 to 4 each get a web
			// content page, which receives its position in the arguments.
			BaseTabFragment page = position == 0 ? new RiskOverviewFragment()
					: position == 1 ? new SequencingFragment() : new WebContentFragment();
			Bundle args = new Bundle();
			args.putInt(BaseTabFragment.POSITION_KEY, position);
			page.setArguments(args);
			return page;
		}

		@Override
		public int getCount() {
			// Five pages, one per title.
			return PAGE_TITLES.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return PAGE_TITLES[position];
		}
	}
}
