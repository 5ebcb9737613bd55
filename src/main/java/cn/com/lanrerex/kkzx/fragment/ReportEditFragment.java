/*
 * Provides the screen for entering or editing a health-check report: choosing the person, report
 * type, exam date and institution, then filling in one value per check item. The host
 * FormsInputFragmentActivity supplies the existing record, member list, form categories and item
 * templates. A background task loads those templates, and buildItemViews inflates one row per
 * item. Every input widget writes what the user enters back into its template's refUnit field. On
 * save, canHandleAction validates the header fields and items, then getSaveData builds an add or
 * update OperateReportParam whose item list holds only the filled items.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.FormsInputFragmentActivity;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.adapter.FormsInputGridViewAdapter;
import cn.com.lanrerex.patient.adapter.NicknameAdapter2;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.dialog.DatePickerPopup;
import cn.com.lanrerex.patient.dialog.ExitTipsDialog;
import cn.com.lanrerex.patient.dialog.PopupHelper;
import cn.com.lanrerex.patient.entity.CheckItem;
import cn.com.lanrerex.patient.entity.CheckItemTemplate;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.OperateReportParam;
import cn.com.lanrerex.patient.entity.ReportData;
import cn.com.lanrerex.patient.enumclass.OperationType;
import cn.com.lanrerex.patient.util.DateUtil;
import cn.com.lanrerex.patient.util.FormatUtil;
import cn.com.lanrerex.patient.util.FragmentUtil;
import cn.com.lanrerex.patient.util.KeyboardUtil;
import cn.com.lanrerex.patient.util.PerfTimer;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.util.StringUtil;
import cn.com.lanrerex.patient.util.VisibleHeightPrefs;
import cn.com.lanrerex.patient.widget.ComboBox;
import cn.com.lanrerex.patient.widget.FormsInputGridView;
import cn.com.lanrerex.patient.widget.FormsInputParentScrollView;
import cn.com.lanrerex.patient.widget.FormsInputScrollView;
import cn.com.lanrerex.patient.widget.ReportTypeSelectFrameLayout;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Acts both as the click handler for its own header views and as the activity's form-input
 * callback, which calls canHandleAction, getSaveData, refresh and the other overridden methods.
 */
public class ReportEditFragment extends BaseFragment implements
		View.OnClickListener, FormsInputFragmentActivity.OnFormsInputListener {

	public final static String TAG = ReportEditFragment.class.getSimpleName();
	/**
	 * Request code matched in onActivityResult to pick up the member list after a member has been
	 * chosen or added elsewhere.
	 */
	public final static int REQUEST_SELECT_MEMBER = 90; // 请求选择用户
	/**
	 * Maximum upward scroll of the parent scroll view, in dp; it is also part of the bottom
	 * padding added under the item list.
	 */
	public static final int MAX_SCROLL_DP = 144;
	public static final int SCROLL_OFFSET_DP = 72;

	/** 父滚动控件,可上下滑动 */
	private FormsInputParentScrollView parentScroll;
	private TextView placeholderView;
	private TableLayout statusTable;
	LinearLayout departmentsTitle;
	/** 选择检查项目 */
	LinearLayout inspectionTitle;
	private LinearLayout departmentNameLayout;
	/** 选择检查项目按钮 */
	private LinearLayout inspectionDepartmentLayout;
	/** 检查项目名称 */
	private TextView inspectionNameView;
	/** 检查科室名称 */
	TextView departmentNameView;
	/** 体检-姓名 */
	TextView nameView;
	/** 体检-类别 */
	TextView reportTypeView;
	/** 体检-日期 */
	TextView examDateView;
	/** 检查机构输入框 */
	EditText institutionEdit;
	/** 检查机构选择按钮 */
	private TextView institutionView;
	/** 报告类别布局 */
	ReportTypeSelectFrameLayout reportTypeLayout;
	/** 检查项目网格 */
	private FormsInputGridView gridView;
	/** 检查项目适配器 */
	FormsInputGridViewAdapter gridAdapter;
	/**
	 * Inner scroller holding itemsLayout; initViews links it to parentScroll so the two can
	 * coordinate scrolling.
	 */
	FormsInputScrollView contentScrollView;
	LinearLayout itemsLayout;

	/** 成员选择下拉框 */
	PopupWindow memberPopup;
	/** 检查机构下拉框 */
	PopupWindow institutionPopup;
	/** 报告类别下拉框 */
	PopupWindow reportTypePopup;

	/** 检查项目参考值集合 */
	private List<CheckItemTemplate> items = new ArrayList<CheckItemTemplate>();
	/** 检查项目控件集合 */
	SparseArray<View> itemViews = new SparseArray<View>();

	/**
	 * Host activity, cast in onCreate; nearly every method reads state from it, so this fragment
	 * only works inside FormsInputFragmentActivity.
	 */
	FormsInputFragmentActivity formsActivity;
	boolean hasPendingChange = false;

	/** 检查机构名称列表 */
	List<String> institutionNames = new ArrayList<String>();
	/** 报告类别名称列表 */
	List<String> reportTypeNames = new ArrayList<String>();
	/** 用户列表 */
	private GetMemberListResult reportForm;
	/**
	 * Controls whether loadItemsAsync starts the load: items load only while this is false. It
	 * starts true, is overwritten from the fragment arguments in onCreate, and refresh() forces it
	 * to false.
	 */
	private boolean reloadOnResume = true;
	private final int maxNameLength = 50;
	/** 体检日期 */
	DatePickerPopup dateSelector;

	private Handler uiHandler = new Handler();
	/**
	 * Set to true once a cached visible height from VisibleHeightPrefs has been applied to the
	 * report-type layout.
	 */
	boolean hasCachedHeight = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast runs before any view exists, so the activity reference is ready for initViews
		// and bindForm.
		formsActivity = (FormsInputFragmentActivity) getActivity();
		if (formsActivity.app2 != null) {
			// The member list is loaded and reordered only when app2 is present, so reportForm can
			// still be null for the popup and getHistoryList.
			loadReportForm();
			promoteDefaultItem();
		}

		Bundle data = getArguments();
		if (data != null) {
			// The flag is keyed by this class's simple name. When arguments exist but lack the
			// key, it becomes false, so the items load on the first bind.
			reloadOnResume = data.getBoolean(ReportEditFragment.class
					.getSimpleName(), false);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_forms_input_edit,
				container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		// These two strings become the options of the report-type popup, in this order.
		reportTypeNames.add(formsActivity.getString(R.string.medical_report));
		reportTypeNames.add(formsActivity.getString(R.string.laboratory));
		parentScroll = (FormsInputParentScrollView) view
				.findViewById(R.id.root);
		// Limits how far the parent can scroll before the inner lists take over; the same limit
		// feeds the padding computed below.
		parentScroll.setMaxScrollY(ScreenUtil.dipToPx(formsActivity,
				MAX_SCROLL_DP));
		placeholderView = (TextView) view.findViewById(R.id.tv_view);
		placeholderView.setFocusable(true);
		// Focus goes to this placeholder, so no EditText takes focus and opens the keyboard when
		// the screen appears.
		placeholderView.requestFocus();
		departmentsTitle = (LinearLayout) view
				.findViewById(R.id.layout_content_title_departments);
		inspectionTitle = (LinearLayout) view
				.findViewById(R.id.layout_content_title_inspection);
		statusTable = (TableLayout) view
				.findViewById(R.id.tablelayout_personal_info_edit_state);
		statusTable.setVisibility(View.VISIBLE);
		nameView = (TextView) view.findViewById(R.id.tv_name);
		nameView.setClickable(true);
		nameView.setOnClickListener(this);
		reportTypeView = (TextView) view.findViewById(R.id.tv_report_type);
		reportTypeView.setClickable(true);
		reportTypeView.setOnClickListener(this);
		examDateView = (TextView) view.findViewById(R.id.tv_tijian_time);
		examDateView.setText(DateUtil.getTodayString());
		examDateView.setClickable(true);
		examDateView.setOnClickListener(this);
		Calendar defaultDate = Calendar.getInstance();
		// The date popup must exist before setDate is called on it; parentScroll was assigned just
		// above, so the popup gets a non-null anchor.
		ensureDatePicker();
		dateSelector.setDate(defaultDate);
		institutionEdit = (EditText) view.findViewById(R.id.edt_jiancha_jigou);

		institutionView = (TextView) view.findViewById(R.id.tv_jiancha_jigou);
		institutionView.setClickable(true);
		institutionView.setOnClickListener(this);

		departmentNameLayout = (LinearLayout) view
				.findViewById(R.id.layout_department_name);
		departmentNameLayout.setClickable(true);
		departmentNameLayout.setOnClickListener(this);
		departmentNameView = (TextView) view
				.findViewById(R.id.tv_department_name);

		inspectionDepartmentLayout = (LinearLayout) view
				.findViewById(R.id.layout_inspection_department);
		inspectionDepartmentLayout.setClickable(true);
		inspectionDepartmentLayout.setOnClickListener(this);
		inspectionNameView = (TextView) view
				.findViewById(R.id.tv_inspection_name);

		contentScrollView = (FormsInputScrollView) view
				.findViewById(R.id.scrollview);
		itemsLayout = (LinearLayout) view.findViewById(R.id.layout_lv);

		contentScrollView.setVisibility(View.VISIBLE);
		// The inner scroller is made one full screen tall, and the parent's limited scroll reveals
		// it.
		contentScrollView.getLayoutParams().height = ScreenUtil.getScreenHeight(formsActivity);
		contentScrollView
				.setOnScrollChangeListner(scrollListener);
		contentScrollView.setParentScrollView(parentScroll);
		if (contentScrollView.getParentScrollView() != null) {
			// Bottom padding equals the parent's max scroll, just set from 144 dp, plus 72 dp.
			// This lets the last item rows scroll above the area the parent overlaps.
			itemsLayout.setPadding(
					0,
					0,
					0,
					contentScrollView.getParentScrollView().getMaxScrollY()
							+ ScreenUtil.dipToPx(formsActivity,
									SCROLL_OFFSET_DP));
		} else {
			// Fallback with the same total, 144 + 72 = 216 dp, for when no parent scroll view is
			// attached.
			itemsLayout.setPadding(0, 0, 0, ScreenUtil.dipToPx(
					formsActivity, MAX_SCROLL_DP + SCROLL_OFFSET_DP));
		}

		reportTypeLayout = (ReportTypeSelectFrameLayout) view
				.findViewById(R.id.layout_gridview);
		reportTypeLayout
				.setListener(new ReportTypeSizeListener(this));
		// A stored height of -1 means nothing is cached; otherwise the report-type panel takes
		// that height and is shown at once.
		if (VisibleHeightPrefs.getVisibleHeight() != -1) {
			DebugLog.logDebug(
					"CacheUtil.getVisibleHeight()!=-1");
			reportTypeLayout.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, VisibleHeightPrefs
							.getVisibleHeight()));
			reportTypeLayout.setVisibility(View.VISIBLE);
			hasCachedHeight = true;
		}
		reportTypeLayout.setMinimumHeight(ScreenUtil
				.getScreenHeight(formsActivity));
		view.findViewById(R.id.tv_overlay).setOnClickListener(this);
		gridView = (FormsInputGridView) view.findViewById(R.id.gridview);
		gridView.setParentScrollView(parentScroll);
		// The adapter starts with no data; bindForm fills it later from the form's category list.
		gridAdapter = new FormsInputGridViewAdapter(
				formsActivity, null, adapterListener);
		gridView.setAdapter(gridAdapter);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Binding waits until the activity is created, because bindForm reads the activity's
		// existing record, patient and form data.
		bindForm();
	}

	/**
	 * Updates the shown inspection name and applies the same text as the grid adapter's filter, so
	 * the grid narrows to matching entries.
	 */
	void setInspectionName(String inspectionName) {
		inspectionNameView.setText(inspectionName);
		if(gridAdapter != null){
			gridAdapter.setFilterText(inspectionName);
		}
	}

	/**
	 * Copies the host's existing record, if any, into the header views, resets the date popup to
	 * the record's date, and starts the item load. With no existing record, only the patient name
	 * and an empty institution are set, and the date view keeps its earlier text.
	 */
	private void bindForm() {
		if (formsActivity.existingRecord != null && !TextUtils.isEmpty(formsActivity.existingRecord.reportType)) {
			formsActivity.setHeadTitle(formsActivity.existingRecord.reportType);
		}
		FamilyMember patient = formsActivity.getBaseEntity();
		String date = "";
		String institutionName = "";
		if (formsActivity.existingRecord != null) {
			// The stored exam date is normalized before display, and the same value seeds the date
			// picker below.
			date = DateUtil.normalizeDay(formsActivity.existingRecord.examDate);
			examDateView.setText(FormatUtil.formatText(date));
			reportTypeView
					.setText(formsActivity.existingRecord.reportType == null ? ""
							: formsActivity.existingRecord.reportType);
			institutionName = formsActivity.existingRecord.institution == null ? ""
					: formsActivity.existingRecord.institution;
		}
		nameView.setText(patient == null ? "" : patient.name);
		institutionEdit.setText(StringUtil.trimToEmpty(institutionName));

		Calendar defauldDate = DateUtil.parseToCalendar(date);
		ensureDatePicker();
		dateSelector.setDate(defauldDate);
		loadItemsAsync();
		// The grid shows the form's categories, or none when there is no form data.
		gridAdapter.setItems(formsActivity.getFormData() == null ? null : formsActivity.getFormData().categoryList);
	}

	/**
	 * Runs the load only when reloadOnResume is false. On first bind with the flag still true
	 * nothing loads; a later refresh() clears the flag and rebinds.
	 */
	private void loadItemsAsync() {

		if (!reloadOnResume) {
			new LoadItemsTask().execute();
		}
	}

	/**
	 * Fetches the item templates off the UI thread and builds their rows back on the UI thread,
	 * with a progress dialog shown for the duration.
	 */
	private class LoadItemsTask extends AsyncTask<Void, Void, Void> {

		Dialog progressDialog;

		@Override
		protected Void doInBackground(Void... params) {
			// Replaces the shared items list; a null from the activity becomes an empty list, so
			// buildItemViews and buildItemList never see null here.
			items = formsActivity.getItemsWithValues() == null ? new ArrayList<CheckItemTemplate>()
					: formsActivity.getItemsWithValues();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread, so view inflation here is allowed; the timer end matches the
			// start marked in onPreExecute.
			buildItemViews();
			PerfTimer.getInstance().markEnd(
					"AsyncDynamicAddViewTask");

			setLoadingVisibility(View.GONE);

			formsActivity.dismissDialog(progressDialog);

		}

		@Override
		protected void onPreExecute() {
			progressDialog = formsActivity
					.updateDialogText(formsActivity, null);
			// The dialog is shown only if one was returned, the activity is not finishing, and it
			// is not already visible.
			if (progressDialog != null && !formsActivity.isFinishing() && !progressDialog.isShowing()) {
				progressDialog.show();
			}
			PerfTimer.getInstance().markStart(
					"AsyncDynamicAddViewTask");

		}

	}

	/**
	 * Inflates one row per non-null template, choosing the layout by dataType, and stores each row
	 * in itemViews under its list index. Each row and its input widgets carry the template as
	 * their tag, which lets the listeners find the value to update. Null entries are skipped but
	 * still use up an index.
	 */
	private void buildItemViews() {
		// Old rows are removed first, so a rebuild after refresh() does not append duplicates.
		itemsLayout.removeAllViews();
		if (items != null && items.size() > 0) {
			int size = items.size();
			for (int i = 0; i < size; i++) {
				CheckItemTemplate item = items.get(i);
				if (item != null) {
					View view = null;
					// An empty dataType becomes "C", which matches none of N, D or S and so falls
					// through to the plain-text edit row.
					String dataType = TextUtils.isEmpty(item.dataType) ? "C"
							: item.dataType;
					// refUnit holds the entered value; it fills the initial input and is
					// overwritten as the user types or selects.
					String recordValue = item.refUnit == null ? ""
							: item.refUnit;
					String dataTypeSub = item.dataTypeSub == null ? ""
							: item.dataTypeSub; // 子类型
					// Options are separated by "|". Since dataTypeSub is never null here,
					// itemNames is always an array: "A|B" gives two options, and an empty string
					// gives one empty element.
					String[] itemNames = dataTypeSub == null ? null
							: dataTypeSub.split("\\|");
					if ("N".equals(dataType)) {// 数值输入
						view = LayoutInflater.from(formsActivity).inflate(
								R.layout.item_forms_input_lv_n, null);
						bindEditItem(view, recordValue, item, dataType);
					} else if ("D".equals(dataType)) {// 下拉选择
						view = LayoutInflater.from(formsActivity).inflate(
								R.layout.item_forms_input_lv_d, null);
						ComboBox combox = (ComboBox) view
								.findViewById(R.id.comb_jgz);
						combox.setTag(item);
						combox.setText(recordValue);
						combox.setInputType(EditorInfo.TYPE_CLASS_TEXT);
						// The combo box lists the split options; picking one is handled by
						// ComboItemListener, and typing by ValueTextWatcher.
						combox.setData((String[]) itemNames);
						combox.setListViewOnClickListener(new ComboItemListener(
								view));
						combox.addTextWatcher(new ValueTextWatcher(view));
					} else if ("S".equals(dataType)) {// 选择阴阳性,最多两项
						view = LayoutInflater.from(formsActivity).inflate(
								R.layout.item_forms_input_lv_s, null);
						TextView yin = (TextView) view.findViewById(R.id.tv_yin);
						yin.setTag(item);
						yin.setClickable(true);
						yin.setEnabled(true);
						yin.setSelected(false);
						TextView yang = (TextView) view
								.findViewById(R.id.tv_yang);
						yang.setTag(item);
						yang.setClickable(true);
						yang.setEnabled(true);
						yang.setSelected(false);
						// Example: options "A|B" with stored value "B" label the two toggles A and
						// B and preselect the second. With one option only the first toggle is
						// labelled. Empty option texts keep the layout's default text.
						if (itemNames != null) {
							int names_len = itemNames.length;
							if (names_len == 0) {
								if (!TextUtils.isEmpty(recordValue)) {
									yin.setText(recordValue);
									yin.setSelected(true);
								}
							} else if (names_len == 1) {
								if (!TextUtils.isEmpty(itemNames[0])) {
									yin.setText(itemNames[0]);
									yin.setSelected(itemNames[0]
											.equals(recordValue));
								}
							} else if (names_len >= 2) {
								if (!TextUtils.isEmpty(itemNames[0])) {
									yin.setText(itemNames[0]);
									yin.setSelected(itemNames[0]
											.equals(recordValue));
								}
								if (!TextUtils.isEmpty(itemNames[1])) {
									yang.setText(itemNames[1]);
									yang.setSelected(itemNames[1]
											.equals(recordValue));
								}
							}
						}
						// Both toggles share one listener type bound to the row, so each can clear
						// the other on a click.
						yin.setOnClickListener(new ChoiceClickListener(view));
						yang.setOnClickListener(new ChoiceClickListener(view));
					} else {
						view = LayoutInflater.from(formsActivity).inflate(
								R.layout.item_forms_input_lv_n, null);
						bindEditItem(view, recordValue, item, dataType);
					}
					if (view != null) {
						TableRow title = (TableRow) view
								.findViewById(R.id.tablerow_title);
						TextView categoryText = (TextView) view
								.findViewById(R.id.tv_project_name);
						TableRow itemNameRow = (TableRow) view
								.findViewById(R.id.tablerow_name);
						// Clicking the name row passes its template to the activity's viewListener
						// through ChoiceClickListener.
						itemNameRow.setTag(item);
						itemNameRow.setClickable(true);
						itemNameRow.setOnClickListener(new ChoiceClickListener(
								view));
						TextView itemNameText = (TextView) view
								.findViewById(R.id.tv_name);
						TableRow range = (TableRow) view
								.findViewById(R.id.tablerow_range);
						TextView leftTextView = (TextView) view
								.findViewById(R.id.tv_range_left);
						// The reference-range row is hidden, though its texts are still filled
						// below.
						range.setVisibility(View.GONE);
						TextView rightTextView = (TextView) view
								.findViewById(R.id.tv_range_right);
						categoryText
								.setText(item.categoryName == null ? "" : item.categoryName);
						itemNameText
								.setText(item.itemName == null ? "" : item.itemName);

						String left = "";
						String right = "";

						// A person whose sex equals the "man" string sees refLow/refHigh, and
						// anyone else sees the N ranges. buildItemList applies the same test, so
						// the saved ranges match the shown ones.
						if (formsActivity.getString(R.string.choose_sex_man)
								.equals(formsActivity.getSex())) {
							left = item.refLow == null ? "" : item.refLow;
							right = item.refHigh == null ? "" : item.refHigh;
						} else {
							left = item.refLowN == null ? "" : item.refLowN;
							right = item.refHighN == null ? "" : item.refHighN;
						}
						leftTextView.setText(left);
						rightTextView.setText(right);
						// A category title shows on the first row and wherever categoryCode
						// changes from the previous item. For codes A, A, B, titles appear on rows
						// 0 and 2. A row with an empty categoryCode after the first gets no title.
						if (i == 0) {
							title.setVisibility(View.VISIBLE);
						} else if (i > 0) {
							CheckItemTemplate preItem = items.get(i - 1);
							if (preItem != null
									&& !TextUtils.isEmpty(item.categoryCode)
									&& !item.categoryCode
											.equals(preItem.categoryCode)) {
								title.setVisibility(View.VISIBLE);
							}
						}
						// Rows alternate between white on even indexes and the other color on odd
						// ones, counted by list index.
						if (i % 2 == 0) {
							view.setBackgroundColor(Color.WHITE);
						} else {
							view.setBackgroundColor(0xfff7f8fc);
						}
						view.setTag(item);
						itemViews.put(i, view);
						itemsLayout.addView(view);
					}
				}
			}
		}
	}

	/**
	 * Writes the option chosen from a D-type combo box into the row's template.
	 */
	private class ComboItemListener implements ComboBox.ComboItemClickListener {
		View view;

		public ComboItemListener(View view) {
			this.view = view;
		}

		@Override
		public void onItemClick(int position) {

		}

		@Override
		public void onItemClick(int position, String[] values) {
			if (values != null && view != null) {
				int length = values.length;
				// Out-of-range positions are ignored; for example, position 2 with two values
				// changes nothing.
				if (length > 0 && position >= 0 && position < length) {
					CheckItemTemplate item = (CheckItemTemplate) view.getTag();
					if (item != null) {
						item.refUnit = values[position];
					}
				}
			}
		}
	}

	/**
	 * Handles the two toggles of an S-type row and clicks on any row's name line, telling them
	 * apart by view id.
	 */
	private class ChoiceClickListener implements View.OnClickListener {
		View view;

		public ChoiceClickListener(View view) {
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_yin:
				if (view != null) {
					TextView yin = (TextView) view.findViewById(R.id.tv_yin);
					TextView yang = (TextView) view.findViewById(R.id.tv_yang);
					// The toggles act like radio buttons that can also both be off. A second click
					// on a selected toggle clears it and sets refUnit to "", which buildItemList
					// then drops.
					yin.setSelected(!yin.isSelected());
					yang.setSelected(false);
					CheckItemTemplate item = (CheckItemTemplate) view.getTag();
					if (item != null) {
						item.refUnit = yin.isSelected() ? yin.getText()
								.toString() : "";
					}
				}
				break;
			case R.id.tv_yang:
				if (view != null) {
					TextView yin = (TextView) view.findViewById(R.id.tv_yin);
					TextView yang = (TextView) view.findViewById(R.id.tv_yang);
					yang.setSelected(!yang.isSelected());
					yin.setSelected(false);
					CheckItemTemplate item = (CheckItemTemplate) view.getTag();
					if (item != null) {
						item.refUnit = yang.isSelected() ? yang.getText()
								.toString() : "";
					}
				}
				break;
			case R.id.tablerow_name:
				// Forwards the row's template to the activity's listener only when that listener
				// is set.
				if (formsActivity.viewListener != null && view != null) {
					formsActivity.viewListener
							.onRowSelected((CheckItemTemplate) view.getTag());
				}
				break;
			default:
				break;
			}
		}

	}

	// 编辑框内容改变的监听
	private class ValueTextWatcher implements TextWatcher {

		View view;

		public ValueTextWatcher(View view) {
			this.view = view;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (view != null) {
				CheckItemTemplate item = (CheckItemTemplate) view.getTag();

				if (item != null) {
					if (s == null) {
						item.refUnit = "";
					} else {
						item.refUnit = s.toString();
					}
				}
			}
			if (s != null) {
				TextUtils.isEmpty(s.toString());
			}
		}

	}

	/**
	 * Keeps the template's refUnit equal to the edit text of N-type and default rows, so the
	 * latest typed text is what gets saved.
	 */
	private class FieldTextWatcher implements TextWatcher {

		View view;

		public FieldTextWatcher(View view) {
			this.view = view;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (view != null) {
				CheckItemTemplate item = (CheckItemTemplate) view.getTag();

				if (item != null) {
					if (s == null) {
						item.refUnit = "";
					} else {
						item.refUnit = s.toString();
					}
				}
			}
		}

	}

	/** 绑定“可编辑条目” */
		private void bindEditItem(View view, String recordValue,
				CheckItemTemplate item, String dataType) {
			// Sets up the edit row used for N and default types: numeric decimal input limited to
			// 6 characters for N, and free text otherwise, with the template's unit shown beside
			// it.
			EditText editView = (EditText) view.findViewById(R.id.edt_jgz);
			editView.setTag(item);
			TextView unit = (TextView) view.findViewById(R.id.tv_unit);
			TableRow.LayoutParams lp = (TableRow.LayoutParams) unit.getLayoutParams();
			// The unit label sizes to its own text instead of the width the layout gave it.
			lp.width = TableRow.LayoutParams.WRAP_CONTENT;
			if (!TextUtils.isEmpty(dataType) && "N".equals(dataType)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					editView.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				} else {
					editView.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				}
				editView.setFilters(new
						 InputFilter[]{new InputFilter.LengthFilter(6)
						 });
			} else {
				editView.setInputType(EditorInfo.TYPE_CLASS_TEXT);
			}
			// The initial text is set before the watcher is added, so loading a stored value does
			// not trigger the watcher.
			editView.setText(recordValue);
			unit.setText(item.unit == null ? "" : item.unit);

			editView.addTextChangedListener(new FieldTextWatcher(view));

		}
	
	public void makeFocusable(View view) {
		view.setFocusable(true);
		view.setClickable(true);
		view.setFocusableInTouchMode(true);
	}

	@Override
	public void refresh() {
		// Clearing the flag is what lets bindForm's loadItemsAsync start the background load.
		reloadOnResume = false;
		bindForm();
	}

	/**
	 * Creates the date popup once and reuses it. Callers must run after parentScroll is assigned,
	 * since the popup is anchored to it.
	 */
	final void ensureDatePicker() {
		if (dateSelector == null) {
			dateSelector = new DatePickerPopup(formsActivity, parentScroll,
					new TextChangeCallback(this));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_name:
			KeyboardUtil.hideKeyboard(formsActivity);
			// The keyboard hide is requested first, and the task is posted 50 ms later; the date
			// and report-type clicks follow the same pattern.
			uiHandler.postDelayed(new ReloadTask(this), 50);
			break;
		case R.id.tv_tijian_time:// 修改体检日期
			KeyboardUtil.hideKeyboard(formsActivity);
			uiHandler.postDelayed(new RefreshTask(this), 50);
			break;
		case R.id.tv_report_type:
			KeyboardUtil.hideKeyboard(formsActivity);
			uiHandler.postDelayed(new RefreshTask2(this), 50);
			break;
		case R.id.tv_jiancha_jigou:
			// The institution list is re-read on each click, and the popup is discarded so it is
			// rebuilt from the fresh list. An empty list shows a toast and no popup.
			institutionNames = formsActivity.getItemNames();
			if (institutionNames == null || institutionNames.size() == 0) {
				ToastUtil.showToast(formsActivity, formsActivity.getString(R.string.text_no_jianchajigou));
				return;
			}
			// 检查机构下拉框
			institutionPopup = null;
			showInstitutionPopup();
			break;
		case R.id.layout_inspection_department:
			// Both department and inspection clicks toggle the report-type panel and then ask the
			// activity to check the template.
			if(reportTypeLayout.getVisibility() == View.GONE){
				reportTypeLayout.setVisibility(View.VISIBLE);
			}else{
				reportTypeLayout.setVisibility(View.GONE);
			}
			formsActivity.checkTemplate();
			break;
		case R.id.layout_department_name:
			// Switches the header from the departments title to the inspection title before
			// toggling the panel.
			departmentsTitle.setVisibility(View.GONE);
			inspectionTitle.setVisibility(View.VISIBLE);
			if(reportTypeLayout.getVisibility() == View.GONE){
				reportTypeLayout.setVisibility(View.VISIBLE);
			}else{
				reportTypeLayout.setVisibility(View.GONE);
			}
			formsActivity.checkTemplate();
			break;
		case R.id.tv_overlay:
			reportTypeLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Field initializers run at construction, before onCreateView, so these listeners already
	 * exist when initViews hands scrollListener and adapterListener to the views.
	 */
	private FormsInputScrollView.ScrollListener scrollListener = new FormsScrollListener(this);
	private FormsInputGridViewAdapter.OnItemClickListener adapterListener = new SectionItemClickListener(this);
	private View.OnClickListener clickListener = new AddMemberClickListener(this);
	private NicknameAdapter2.OnItemSelectListener popupCallback = new SelectionResultCallback(this);
	private AdapterView.OnItemClickListener itemClickListener = new DropdownItemClickListener(this);
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean canHandleAction(FormsInputFragmentActivity.FormsInputAction action) {
		DebugLog.logDebug("checkInfo 1");
		// A user who is not logged in gets a toast plus a dialog, and the action is refused before
		// any field is checked.
		if (!formsActivity.app2.isLoggedIn()) {
			ToastUtil.showToast(formsActivity, formsActivity
					.getString(R.string.unlogin_save_info));
			ExitTipsDialog dialog = ExitTipsDialog.newInstance(this.getResources().getString(R.string.unlogin_save_info), this.getResources().getString(R.string.report_yes), this.getResources().getString(R.string.report_exit));
			dialog.setListener(new LoginDialogListener(this));
			FragmentUtil.commitFragment(getActivity(), dialog);
			return false;
		}
		if (formsActivity.userInfo == null) {
			formsActivity.userInfo = formsActivity.app2.getUserInfo();
		}
		// Each empty required field is handled the same way: a back action finishes the activity,
		// a save shows a field-specific toast, and the method returns false. Fields are checked in
		// order: name, report type, exam date, selected person, item input, institution length.
		String patientName = FormatUtil.textOf(nameView);
		if (TextUtils.isEmpty(patientName)) {
			switch (action) {
			case ActionBack:
				if (getActivity() != null) {
					getActivity().finish();
				}
				break;

			case ActionSave:
				ToastUtil.showToast(formsActivity, formsActivity.getString(R.string.null_name));
				break;

			default:
				break;
			}
			return false;
		}
		String reportType = FormatUtil.textOf(reportTypeView);
		if (TextUtils.isEmpty(reportType)) {
			switch (action) {
			case ActionBack:
				if (getActivity() != null) {
					getActivity().finish();
				}
				break;

			case ActionSave:
				ToastUtil.showToast(formsActivity, formsActivity.getString(R.string.null_report_type));
				break;

			default:
				break;
			}
			return false;
		}
		String tiJianTime = FormatUtil.textOf(examDateView);
		if (TextUtils.isEmpty(tiJianTime)) {
			switch (action) {
			case ActionBack:
				if (getActivity() != null) {
					getActivity().finish();
				}
				break;

			case ActionSave:
				ToastUtil.showToast(formsActivity, formsActivity.getString(R.string.null_tijian_time));
				break;

			default:
				break;
			}
			return false;
		}
		if (formsActivity.baseEntity == null) {
			switch (action) {
			case ActionBack:
				if (getActivity() != null) {
					getActivity().finish();
				}
				break;

			case ActionSave:
				ToastUtil.showToast(formsActivity, formsActivity.getString(R.string.null_name));
				break;

			default:
				break;
			}
			return false;
		}
		// 检查是否有数据输入
		boolean hasItemInput = false;
		if (items != null || items.size() > 0) {
			Iterator<CheckItemTemplate> iterator = items.iterator();
			while (iterator.hasNext()) {
				CheckItemTemplate item = iterator.next();
				if (item != null && !TextUtils.isEmpty(item.refUnit)) {
					hasItemInput = true;
					break;
				}
			}
		}
		if (!hasItemInput) {
			switch (action) {
			case ActionBack:
				if (getActivity() != null) {
					getActivity().finish();
				}
				break;

			case ActionSave:
				ToastUtil.showToast(formsActivity, formsActivity.getString(R.string.hint_tianru_shuju));
				break;

			default:
				break;
			}
			return false;
		}

		// The length check below reads the institution text after this call has processed it.
		formsActivity.stripSpecialChars(institutionEdit);

		if (institutionEdit != null) {
			String content = institutionEdit.getText().toString();
			// Institution names of 50 or more characters are rejected, so 49 is the longest
			// accepted.
			if (!TextUtils.isEmpty(content) && content.length() >= 50) {
				switch (action) {
				case ActionBack:
					if (getActivity() != null) {
						getActivity().finish();
					}
					break;

				case ActionSave:
					ToastUtil.showToast(formsActivity, formsActivity.getString(R.string.hint_jian_cha_ji_gou_len));
					break;

				default:
					break;
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * 封装OperateReportParam对象
	 */
	@Override
	public OperateReportParam getSaveData() {
		// The presence of an existing record decides between an update of that record and a new
		// report.
		return formsActivity.existingRecord != null ? buildUpdateParam()
				: buildAddParam();
	}

	/** 创建修改体检报告参数 */
	private OperateReportParam buildUpdateParam() {
		OperateReportParam operateReportParm = null;
		if (formsActivity.baseEntity != null) {// 确定选中的体检人
			if (formsActivity.existingRecord != null) {// 修改体检报告
				operateReportParm = new OperateReportParam();
				operateReportParm.patientId = formsActivity.userInfo == null ? "" : formsActivity.userInfo.userId;
				operateReportParm.type = OperationType.Update;
				operateReportParm.reportId = formsActivity.existingRecord.reportId;
				operateReportParm.report = new ReportData();
				formsActivity.existingRecord.memberCode = formsActivity.baseEntity.memberCode;
				formsActivity.existingRecord.examDate = examDateView.getText().toString();
				formsActivity.existingRecord.institution = institutionEdit.getText().toString();
				formsActivity.existingRecord.reportType = reportTypeView.getText().toString();
				DebugLog.logError("mTJ_TJBG_LR.TJRQ: "
						+ formsActivity.existingRecord.examDate
						+ "  mHY_JTCY.CSNY: "
						+ formsActivity.baseEntity.birthday);
				formsActivity.existingRecord.age = DateUtil.yearDiff(
						formsActivity.existingRecord.examDate, formsActivity.baseEntity.birthday);
				operateReportParm.report = formsActivity.existingRecord;
				DebugLog.logError(
						"体检年龄: " + operateReportParm.report.age);
				operateReportParm.itemList = buildItemList();
			}
		}
		return operateReportParm;
	}

	/** 构建新体检报告参数 */
	private OperateReportParam buildAddParam() {
		OperateReportParam operateReportParm = null;
		if (formsActivity.baseEntity != null) {// 确定选中的体检人
			if (formsActivity.existingRecord == null) {// 添加体检报告
				operateReportParm = new OperateReportParam();
				operateReportParm.patientId = formsActivity.userInfo == null ? "" : formsActivity.userInfo.userId;
				operateReportParm.type = OperationType.Add;
				operateReportParm.report = new ReportData();
				operateReportParm.report.memberCode = formsActivity.baseEntity.memberCode;
				operateReportParm.report.examDate = examDateView.getText().toString();
				operateReportParm.report.institution = institutionEdit.getText().toString();
				operateReportParm.report.reportName = formsActivity.getString(R.string.TJBG_LR);
				operateReportParm.report.reportType = reportTypeView.getText().toString();
				DebugLog.logError("mOperateReportParm.mTJ_TJBG_LR.TJRQ: "
						+ operateReportParm.report.examDate
						+ "  mHY_JTCY.CSNY: "
						+ formsActivity.baseEntity.birthday);
				operateReportParm.report.age = DateUtil.yearDiff(
						operateReportParm.report.examDate,
						formsActivity.baseEntity.birthday);
				DebugLog.logError(
						"体检年龄: " + operateReportParm.report.age);
				operateReportParm.itemList = buildItemList();
			}
		}
		return operateReportParm;
	}

	/** 构建检查项目参数 */
	private List<CheckItem> buildItemList() {
		List<CheckItem> items_list = new ArrayList<CheckItem>();
		int items_size = items.size();
		for (int i = 0; i < items_size; i++) {
			CheckItemTemplate item = items.get(i);
			String refUnit = item == null || TextUtils.isEmpty(item.refUnit) ? ""
					: item.refUnit.trim();
			// 去除空的检查项
			if (item != null && !TextUtils.isEmpty(refUnit)) {
				CheckItem checkItem = new CheckItem();
				// Only updates carry a batch number, taken from the existing report's id.
				if (formsActivity.existingRecord != null) {
					checkItem.checkBatchNo = formsActivity.existingRecord.reportId;
				}
				checkItem.memberCode = formsActivity.userInfo == null ? "" : formsActivity.userInfo.userId;
				checkItem.categoryCode = item.categoryCode;
				checkItem.categoryName = item.categoryName;
				checkItem.dataType = item.dataType;
				checkItem.itemCode = item.itemCode;
				checkItem.itemName = item.itemName;
				checkItem.unit = item.unit;
				checkItem.normalValue = item.refUnit;
				checkItem.refHigh = item.refHigh;
				checkItem.refLow = item.refLow;
				// Reference ranges default to refLow/refHigh and switch to the N ranges for anyone
				// whose sex does not match the "man" string, matching what buildItemViews
				// displayed.
				if (!formsActivity.getString(R.string.choose_sex_man).equals(formsActivity.getSex())) {
					checkItem.refLow = item.refLowN;
					checkItem.refHigh = item.refHighN;
				}
				items_list.add(checkItem);
			}
		}
		return items_list;
	}

	/** 显示体检人选择popup */
	void showMemberPopup() {
		// The popup is built once from reportForm and reused; onActivityResult clears it so the
		// next show rebuilds it from the new member list.
		if (memberPopup == null) {
			memberPopup = new PopupHelper().createPatientPopup(
							formsActivity, reportForm,
							40, new FirstOptionClickListener(
									this), clickListener,
							clickListener, popupCallback);
		}
		if (memberPopup != null) {
			PopupHelper.applyPopupStyle(memberPopup,
					new ColorDrawable(Color.TRANSPARENT));
			// Appears at the bottom center of the parent scroll view.
			memberPopup.showAtLocation(parentScroll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}

	}

	/** 显示报告类别popup */
	void showReportTypePopup() {
		// Built once from the two report-type names added in initViews, then reused on later
		// clicks.
		if (reportTypePopup == null) {
			reportTypePopup = new PopupHelper()
					.createStringPopup(formsActivity,
							reportTypeNames, 40,
							new SecondOptionClickListener(this),
							new ItemTextClickListener(this),
							new DismissClickListener(this),
							new ItemSelectListener(this));
		}
		if (reportTypePopup != null) {
			PopupHelper.applyPopupStyle(reportTypePopup,
					new ColorDrawable(Color.TRANSPARENT));
			reportTypePopup.showAtLocation(parentScroll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/** 显示检查机构popupWindow */
	private void showInstitutionPopup() {
		if (institutionPopup == null) {
			PopupHelper popupHelper = new PopupHelper();
			// 计算x轴差值
			int xoff = (institutionView.getRight() - institutionEdit.getLeft());
			institutionPopup = popupHelper.createInspectionPopup(
					formsActivity, xoff, institutionNames,
					40, 3,
					itemClickListener);
		}
		if (institutionPopup != null) {
			PopupHelper.applyPopupStyle(institutionPopup,
					formsActivity
							.getResources()
							.getDrawable(
									R.drawable.shape_popupwindow_jianchajigou_bg));
			int[] location = new int[2];
			institutionEdit.getLocationOnScreen(location);
			int offSet = 0;
			// Outside full-screen mode the status bar height is added to the on-screen y position
			// before the popup is placed at the edit box's location.
			if (!ScreenUtil
					.isFullScreen(formsActivity)) {
				offSet = ScreenUtil
						.getStatusBarHeight(formsActivity);
			}
			institutionPopup.showAtLocation(
					institutionEdit, 0, location[0],
					offSet + location[1]);
		}

	}

	/** 显示或隐藏底部弹出的popupWindow */
	void togglePopup(PopupWindow popup) {
		if (popup == null) {
			return;
		}
		if (popup.isShowing()) {
			popup.dismiss();
		} else {
			popup.showAtLocation(parentScroll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/** 隐藏popupWindow */
	void dismissPopup(PopupWindow popup) {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	@Override
	public String getFormName() {
		return formsActivity.stripSpecialChars(institutionEdit);
	}

	@Override
	public GetMemberListResult getHistoryList() {
		return reportForm;
	}

	/** 获取成员列表 */
	private void loadReportForm() {
		reportForm = formsActivity.app2.getMemberList();
		if (reportForm == null) {
			reportForm = new GetMemberListResult();
			reportForm.members = new ArrayList<FamilyMember>();
		} else {
			if (reportForm.members == null) {
				reportForm.members = new ArrayList<FamilyMember>();
			}
		}
	}

	/** 本人置顶 */
	private void promoteDefaultItem() {
		if (reportForm != null && reportForm.members != null) {
			int size2 = reportForm.members.size();
			if (size2 == 0) {
				return;
			}
			FamilyMember self = reportForm.members
					.get(0);
			if (self == null || TextUtils.isEmpty(self.relationCode) || !self.relationCode
					.equals("0")) {
				for (int i = 0; i < size2; i++) {
					FamilyMember member = reportForm.members
							.get(i);
					if (member != null && !TextUtils.isEmpty(member.relationCode) && member.relationCode
							.equals("0")) {
						// Removing the member and inserting it at index 0 shifts the others down
						// by one; the loop stops right away, so the shifted indexes are never
						// read.
						self = reportForm.members.remove(i);
						reportForm.members.add(0, self);
						formsActivity.app2
								.setMemberList(reportForm);
						break;
					}
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_SELECT_MEMBER:
			if (resultCode == formsActivity.RESULT_OK) {
				// The member popup is dropped so it is rebuilt from the updated list on its next
				// show.
				memberPopup = null;
				reportForm = formsActivity.app2.getMemberList();
				if (reportForm == null || reportForm.members == null
						|| reportForm.members.size() == 0) {
					formsActivity.baseEntity = null;
					nameView.setText("");
				} else {
					// The last member in the returned list becomes the selected person. This is
					// chosen before the reordering below, so moving a "0" member to the front does
					// not change which person is selected.
					formsActivity.baseEntity = reportForm.members
							.get(reportForm.members.size() - 1);
					nameView
							.setText(formsActivity.baseEntity == null ? "" : FormatUtil
									.formatText(formsActivity.baseEntity.name));

					int size2 = reportForm.members.size();
					for (int i = 0; i < size2; i++) {
						FamilyMember member = reportForm.members
								.get(i);
						if (member != null&& !TextUtils.isEmpty(member.relationCode) && member.relationCode
								.equals("0")) {
							FamilyMember self = reportForm.members
									.remove(i);
							// The list is reordered in place here but, unlike promoteDefaultItem,
							// is not written back through setMemberList.
							reportForm.members.add(0, self);
							break;
						}
					}
				}

			}
			break;
		default:
			break;
		}
	}

}
