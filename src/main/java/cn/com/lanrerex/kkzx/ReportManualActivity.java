/*
 * Runs a manual report entry flow in which a template view, a step-one item list, a step-two
 * editor and a step-three summary are swapped into one content container by showFragment. onCreate
 * sets the right button from the intent mode, builds all four fragments and reads the member,
 * report and view-type extras. It then loads data: with a report it reads stored item values from
 * the local database and shows the template fragment, and without one it shows the list and
 * requests a template over the network. Each attached fragment becomes formsInputListener, and the
 * back button uses that fragment's type to pick the previous step.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.kkzx.fragment.ReportManualFragment;
import cn.com.lanrerex.kkzx.fragment.ReportManualStep3Fragment;
import cn.com.lanrerex.kkzx.fragment.ReportManualStepFragment;
import cn.com.lanrerex.kkzx.fragment.ReportStepOneFragment;
import cn.com.lanrerex.patient.adapter.FormsInputAdapter;
import cn.com.lanrerex.patient.adapter.FormsShowAdapter;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.db.TjbgDatabaseManager;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.dialog.ExitTipsDialog;
import cn.com.lanrerex.patient.entity.CheckItem;
import cn.com.lanrerex.patient.entity.CheckItemTemplate;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.OperateReportParam;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.entity.ReportData;
import cn.com.lanrerex.patient.entity.ReportDetailResults;
import cn.com.lanrerex.patient.entity.TemplateResults;
import cn.com.lanrerex.patient.enumclass.DzdaViewType;
import cn.com.lanrerex.patient.task.CodeRequestTask;
import cn.com.lanrerex.patient.task.NameQueryTask;
import cn.com.lanrerex.patient.task.RequestTask2;
import cn.com.lanrerex.patient.util.FragmentUtil;
import cn.com.lanrerex.patient.util.ServerUrls;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 修改报告主Activity
 * 
 */
public class ReportManualActivity extends BaseActivity {

	private static final String TITLE_REPORT_INFO = "报告信息";
	private static final String TITLE_MANUAL_INPUT = "手动录入";
	private static final int SECONDS_PER_DAY = 86400;
	// 就诊模板存储
	AdCache templateStore;
	// 当前用户
	public PatientInfo currentUser;
	// 当前家庭成员
	public FamilyMember reportBase = null;
	// 展示类型，默认展示Normal
	public DzdaViewType viewType = DzdaViewType.Normal;
	// 模板缓存标识
	final String version = ServerUrls.getPatientUrl("1.0");
	// 报告
	public ReportData report;
	// 暂存数据
	public OperateReportParam pendingInfo = new OperateReportParam();
	// Fragment回调
	FormsInputFragmentActivity.OnFormsInputListener formsInputListener;
	/**
	 * Created when the field is initialized, so the callback already holds this activity before
	 * onCreate runs.
	 */
	RequestTask2.RequestCallback requestCallback = new ReportSaveCallback3(this);

	// fragment
	ReportManualFragment templateFragment;
	ReportStepOneFragment listFragment;
	ReportManualStepFragment editFragment;//第二步
	ReportManualStep3Fragment summaryFragment;//第三步
	// 主线程Handler
	Handler handler = new Handler();
	// 报告详情
	public ReportDetailResults reportEntity;
	// 模板
	TemplateResults template;
	// 含有实际数据的检查项
	public List<CheckItem> selectedItems;
	/**
	 * Set when the header right button opens the step-one list over a shown report, so going back
	 * from the list returns to the template view instead of leaving.
	 */
	boolean editMode = false;
	// 返回时使用的标题
	static String lastTitle = "";
	private TjbgDatabaseManager patientService;
	private CodeRequestTask.CodeResultCallback loadCallback = new ReportLoadCallback(this);
	Dialog loadingDialog;
	/**
	 * 检验项选择回调
	 */
	public FormsInputAdapter.OnRowSelectedListener selectListener = new ReportInterpretCallback(this);

	private NameQueryTask.NameQueryCallback reportTemplateCallback = new ReportFetchCallback(this);

	/**
	 * 点击检验报告解读事件监听
	 */
	public FormsShowAdapter.ShowItemListener itemClickListener = new ItemInterpretCallback(this);
	/**
	 * Values of the "mode" extra; onCreate treats a missing extra as MODE_EDIT, while getMode
	 * reads the raw bundle value.
	 */
	public static final int MODE_VIEW = 1;
	public static final int MODE_EDIT = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_report_manual_activity);
		if (app.isLoggedIn()) {
			currentUser = app.getCurrentUser();
		}
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra defaults to edit mode and shows the 编辑 button; any other value
			// leaves the right button as it is.
			int mod = intent.getIntExtra("mode", MODE_EDIT);
			if (mod == MODE_EDIT) {
				setRightButtonText("编辑");
			} else if (mod == MODE_VIEW) {

				setRightButtonVisibility(View.GONE);
			}
		}
		// 初始化fragment
		listFragment = new ReportStepOneFragment();
		// All four fragments must exist before loadInitialData, which shows one of them, and
		// before setupCallbacks, which sets listeners on them.
		editFragment = new ReportManualStepFragment();
		summaryFragment = new ReportManualStep3Fragment();
		templateFragment = new ReportManualFragment();
		// 初始化头部
		initTitle();
		// 读取参数
		readIntentExtras();
		// 加载初始数据
		loadInitialData();
		// 设置各种监听事件
		setupCallbacks();
	}

	/**
	 * 设置各种监听事件
	 */
	private void setupCallbacks() {
		listFragment.setCallback(new ReportTypeSelectCallback(this));
		listFragment.setValuesProvider(new SelectedItemNamesProvider(this));
		listFragment.setSearchListener(new SearchTextListener(this));

		//第二步的回掉
		editFragment.setListener(new ManualReportActionListener(this));
		summaryFragment.setSaveListener(new SaveClickListener(this));
	}

	// 记录最近查看历史
	void saveRecentReport(FamilyMember familyMember) {
		// 获取历史列表
		GetMemberListResult listResult = summaryFragment.getHistoryList();

		// A null list or null member list is replaced by an empty one, so the reorder below always
		// works on a non-null list.
		if (listResult == null) {
			listResult = new GetMemberListResult();
		}
		if (listResult.members == null) {
			listResult.members = new ArrayList<FamilyMember>();
		}
		// 如果最新保存的被查看人为本人，则取出列表存入最顶端（先删除，之后再添加）
		if (familyMember != null && !TextUtils.isEmpty(familyMember.relation) && familyMember.relation.equals("0")) {
			int count = listResult.members.size();
			// myself is the current first entry; when it already has relation "0" it is swapped in
			// place below.
			FamilyMember myself = listResult.members.isEmpty() ? null : listResult.members.get(0);
			// 首位不是本人
			if (myself == null || TextUtils.isEmpty(myself.relation) || !myself.relation.equals(familyMember.relation)) {
				boolean contains = false;
				// Finds the first entry with relation "0", removes it and puts the new member
				// first, e.g. [A(1), B(0), C(2)] becomes [new(0), A(1), C(2)]; the break ends the
				// loop right after the removal, so count, read before it, is never used on the
				// shorter list.
				for (int index = 0; index < count; index++) {
					FamilyMember m = listResult.members.get(index);
					if (m != null && !TextUtils.isEmpty(m.relation) && m.relation.equals(familyMember.relation)) {
						contains = true;
						listResult.members.remove(index);
						listResult.members.add(0, familyMember);
						break;
					}
				}
				// 记录不存在
				if (!contains) {
					// No stored self entry, so the member is prepended and the list grows by one.
					listResult.members.add(0, familyMember);
				}
			} else {
				// The first entry already has relation "0", so it is replaced by the new object
				// and the latest data stays on top.
				listResult.members.remove(0);
				listResult.members.add(0, familyMember);
			}
		}
		// Stored even when the member is not relation "0" and nothing was reordered, which also
		// saves the empty list created above.
		app.setMemberList(listResult);
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		// The exit dialog attaches without becoming formsInputListener, so showing it does not
		// change the step that the back button sees.
		if (fragment instanceof ExitTipsDialog) {
			super.onAttachFragment(fragment);
			return;
		}
		try {
			// The cast runs before super.onAttachFragment, so a fragment lacking the interface
			// throws and is never attached.
			formsInputListener = (FormsInputFragmentActivity.OnFormsInputListener) fragment;
		} catch (Exception e) {
			throw new ClassCastException(toString() + " must implement OnFormsInputListener");
		}
		super.onAttachFragment(fragment);
	}

	void initTitle() {
		setHeadTitle(TITLE_MANUAL_INPUT);
	}

	// 读取传参
	void readIntentExtras() {
		reportBase = (FamilyMember) getIntent().getSerializableExtra(FamilyMember.class.getSimpleName());
		report = (ReportData) getIntent().getSerializableExtra(ReportData.class.getSimpleName());
		viewType = (DzdaViewType) getIntent().getSerializableExtra(DzdaViewType.class.getSimpleName());
	}

	@Override
	public void onClickHeadLeft(View v) {
		// Goes back one step by the type of the last attached fragment: step two returns to the
		// list, filtered again by lastTitle, and step three returns to step two under lastTitle as
		// heading.
		if (formsInputListener instanceof ReportManualStepFragment) {
			showFragment(listFragment);
			setHeadTitle(TITLE_MANUAL_INPUT);
			listFragment.filterItems(lastTitle);
		} else if (formsInputListener instanceof ReportManualStep3Fragment) {
			showFragment(editFragment);
			setHeadTitle(lastTitle);
		} else if (formsInputListener instanceof ReportStepOneFragment) {
			// From the list: in edit mode it returns to the template view and shows the right
			// button again; in view mode it asks before leaving through ExitTipsDialog; otherwise
			// it closes.
			if (editMode) {
				setRightButtonVisibility(View.VISIBLE);
				showFragment(templateFragment);
				editMode = false;
			} else if(this.getMode() == MODE_VIEW){
				ExitTipsDialog mDialog = ExitTipsDialog.newInstance(getResources().getString(R.string.report_tips4));
				mDialog.setListener(new ExitDialogListener(this));
				FragmentUtil.commitFragment(this, mDialog);
			}else{
				finish();
			}

		} else {
			// Reached for the template fragment or when no listener is attached yet.
			finish();
		}

	}
	int getMode(){
		// Bundle.getInt gives 0 when the key is absent, which matches neither MODE_VIEW nor
		// MODE_EDIT.
		return getIntent().getExtras().getInt("mode");
	}
	@Override
	public void onClickHeadRight(View v) {
		super.onClickHeadRight(v);
		TextView tv = (TextView) v;
		// Only the 编辑 label starts editing; the button is hidden here and shown again by
		// onClickHeadLeft.
		if (tv.getText().toString().equals("编辑")) {
			tv.setVisibility(View.GONE);
			editMode = true;
			showFragment(listFragment);
			setHeadTitle(TITLE_MANUAL_INPUT);
		}
	}

	// 加载初始数据
	private void loadInitialData() {
		templateStore = AdCache.getInstance(activity);
		// The cached template is keyed by version; resetItemValues clears every refUnit so
		// getTemplateItems fills values only from this report's selectedItems.
		template = resetItemValues((TemplateResults) templateStore.getTemplateResults(version));
		// 检查模板数据
		checkTemplateCategory();
		if (report != null) {
			// 查询含有实际数据的检验项
			selectedItems = getPatientService().findReportItems(report == null ? null : report.reportId);
			// Keeps only items with a recorded value, so blank results do not overwrite template
			// entries.
			filterSelectedItems();
			showFragment(templateFragment);

			// Example view hides the edit button and skips the server request for report details.
			if (viewType == DzdaViewType.Example) {
				setRightButtonVisibility(View.GONE);
			} else {
				loadReportInfo();
			}
		} else {
			showFragment(listFragment);
			requestTemplate("replaceFormsInputEditFragment");
		}

	}

	// 查询报告详情
	private void loadReportInfo() {
		String memberCode = reportBase == null ? null : reportBase.code;
		String reportID = report == null ? null : report.reportId;
		// The task gets the activity's single shared loading dialog, and its result goes to
		// loadCallback; a null member code or report id is passed on as it is.
		new CodeRequestTask(activity, memberCode, reportID, showLoading(activity, null), true, loadCallback).execute();
	}

	/**
	 * 按档案编号从成员列表中取报告所属成员，找不到时保持不变
	 */
	public void setPatientId(String patientId) {
		GetMemberListResult list = app.getMemberList();
		if (list != null && list.members != null) {
			for (FamilyMember member : list.members) {
				// patientId must not be null, since equals is called on it; the first matching
				// member wins and later ones are ignored.
				if (member != null && patientId.equals(member.patientId)) {
					reportBase = member;
					return;
				}
			}
		}
	}

	// Activity相关方法
	public FamilyMember getReportBase() {
		return reportBase;
	}

	public String getSex() {
		// Falls back to the woman string resource when there is no member or its gender is empty.
		return reportBase == null ? activity.getString(R.string.choose_sex_woman) : TextUtils.isEmpty(reportBase.gender) ? activity
				.getString(R.string.choose_sex_woman) : reportBase.gender;
	}

	public List<String> getSavedNames() {
		return getPatientService().getInstitutionNames();
	}

	// 过滤无效检验项
	final void filterSelectedItems() {
		// selectedItems is always replaced by a new list, so a null input becomes an empty list.
		List<CheckItem> selections = new ArrayList<CheckItem>();
		if (selectedItems != null && selectedItems.size() > 0) {
			for (CheckItem item : selectedItems) {
				// trim makes values made only of spaces count as empty.
				if (item != null && item.normalValue != null && !TextUtils.isEmpty(item.normalValue.trim())) {
					selections.add(item);
				}
			}
		}
		selectedItems = selections;
	}

	// 获取数据库服务
	final TjbgDatabaseManager getPatientService() {
		// Fetches the instance on every call and keeps the latest in patientService so onDestroy
		// can close it.
		patientService = TjbgDatabaseManager.getInstance(activity);
		return patientService;
	}

	// 获取模板数据
	public List<CheckItemTemplate> getTemplateItems() {

		if (template == null) {
			return null;
		}
		if (template.itemList == null) {
			return null;
		}
		// 模板检验项为空时直接返回
		if (template.itemList.size() == 0) {
			return template.itemList;
		}
		// 用现有报告检验项的数据填充模板
		if (selectedItems != null && selectedItems.size() != 0) {
			// 遍历选中的检验项
			for (CheckItem selection : selectedItems) {
				if (selection != null && !TextUtils.isEmpty(selection.itemCode)) {
					// 遍历模板中的检验项
					for (CheckItemTemplate item : template.itemList) {
						// 确定此检验项已被选中
						if (item != null && selection.itemCode.equals(item.itemCode)) {
							// Copies the report value into refUnit of the first template item with
							// the same code, e.g. selection {itemCode "X", normalValue "5.1"} sets
							// refUnit "5.1" there; this changes the shared template list itself.
							item.refUnit = selection.normalValue;
							break;
						}
					}
				}
			}
		}
		return template.itemList;
	}

	// 获取模板
	public TemplateResults getTemplate() {
		return template;
	}

	// 清除检验项结果值设置。
	public TemplateResults resetItemValues(TemplateResults resultsEntity) {
		List<CheckItemTemplate> listResult = null;
		// The same object is changed and returned; a null entity or a null or empty list passes
		// through untouched.
		if (resultsEntity == null || resultsEntity.itemList == null || resultsEntity.itemList.size() == 0) {
			return resultsEntity;
		}
		listResult = resultsEntity.itemList;
		for (CheckItemTemplate item : listResult) {
			if (item != null) {
				item.refUnit = null;
			}
		}
		return resultsEntity;
	}

	// 检查模板是否分类
	public void checkTemplateCategory() {
		// 模板为空或不存在分类信息，重新加载模板
		if ((template == null || template.categoryList == null) && viewType != DzdaViewType.Example) {
			requestTemplate("checkTempleteCategory");
		}
	}

	private void requestTemplate(String mFlag) {
		// An empty flag sends no request; the member number comes from the LastHYBH preference,
		// which defaults to an empty string.
		if (!TextUtils.isEmpty(mFlag)) {
			new NameQueryTask(mFlag, activity, preferences.getString("LastHYBH", ""), "1.0", showLoading(activity, null),
					false, reportTemplateCallback).execute();
		}
	}

	// 显示指定Fragment
	void showFragment(BaseFragment baseFragment) {
		// Replaces the content container and tags it with the fragment's simple class name;
		// attaching the new fragment triggers onAttachFragment, which updates formsInputListener.
		FragmentUtil
				.replaceFragment(getSupportFragmentManager(), R.id.layout_content, baseFragment, baseFragment.getClass().getSimpleName());
	}

	public Dialog showLoading(Activity context, String msg) {
		// Creates one dialog lazily and reuses it, so later calls only change its text when msg is
		// not empty; a finishing activity gets null and the cached dialog is dropped.
		if (!context.isFinishing()) {
			if (loadingDialog == null) {
				loadingDialog = DialogHelper.getInstance
						.createCancelableHttpingDialog(context, msg, false);
			} else if (!TextUtils.isEmpty(msg)) {
				((TextView) loadingDialog.findViewById(R.id.simple_dialog_context)).setText(msg);
			}
		} else {
			loadingDialog = null;
		}
		return loadingDialog;
	}

	public void dismissDialog(Dialog dialog) {
		if (activity != null) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database instance last obtained through getPatientService, then dismisses the
		// shared loading dialog if it is still showing.
		if (patientService != null) {
			patientService.close();
			patientService = null;
		}
		dismissDialog(loadingDialog);
	}

	void logMessage(String msg) {
		DebugLog.logDebug(getClass().getSimpleName() + ":" + msg);
	}

}
