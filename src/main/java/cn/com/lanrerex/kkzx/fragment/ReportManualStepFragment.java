/*
 * Shows the manual entry form for one check category and collects the values typed or picked into
 * the item templates. Once the activity is created, the fragment finds its views and starts
 * LoadItemsTask. That task reads the template list from ReportManualActivity off the UI thread,
 * then buildItemViews inflates one row for each template whose categoryCode matches the "data"
 * category in the arguments. Every row's watchers and listeners write the entered value into the
 * refUnit of the template tagged on the row. canHandleAction and getSaveData later read those
 * refUnit values back to validate the form and to build an add or update request. Clicks on the
 * more and next texts are routed through the package-visible listener field.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.FormsInputFragmentActivity;
import cn.com.lanrerex.kkzx.ReportManualActivity;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.CheckCategory;
import cn.com.lanrerex.patient.entity.CheckItem;
import cn.com.lanrerex.patient.entity.CheckItemTemplate;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.OperateReportParam;
import cn.com.lanrerex.patient.entity.ReportData;
import cn.com.lanrerex.patient.enumclass.OperationType;
import cn.com.lanrerex.patient.util.DateUtil;
import cn.com.lanrerex.patient.widget.ComboBox;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ReportManualStepFragment
 * @Description: 体检单填写
 * 
 */
public class ReportManualStepFragment extends BaseFragment implements
		FormsInputFragmentActivity.OnFormsInputListener {

	/**
	 * Assigned in onActivityCreated; the load task, the row builders and the save builders all
	 * dereference it, so none of them may run before that point.
	 */
	private ReportManualActivity activity;

	/**
	 * Shared state of the form: the load task replaces this list, and the row listeners write user
	 * input into each element's refUnit, which the save path reads back; it stays empty until the
	 * task has finished.
	 */
	private List<CheckItemTemplate> items = new ArrayList<CheckItemTemplate>();

	private LinearLayout layoutList;
	private TextView moreText;
	private TextView nextText;

	/**
	 * Keyed by the template's index in items rather than by its position in layoutList, so the
	 * keys can have gaps where templates were filtered out.
	 */
	private SparseArray<View> viewCache = new SparseArray<View>();

	/**
	 * Package-visible so MoreClickListener and NextClickListener can read it; while it is null
	 * their clicks are dropped.
	 */
	ItemActionListener listener;

	/**
	 * Runs in three steps: it shows the loading dialog, fetches the templates in the background,
	 * and builds the rows back on the UI thread.
	 */
	private class LoadItemsTask extends AsyncTask<Void, Void, Void> {
		Dialog progressDialog;
		@Override
		protected void onPreExecute() {
			// The dialog is shown only while the activity is not finishing, so no dialog is opened
			// over a closing window.
			progressDialog= activity.showLoading(activity, null);
			if (progressDialog != null && !activity.isFinishing()) {
				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// A null template list becomes an empty list, so buildItemViews, canHandleAction and
			// buildItemList can call size() and iterate without a null check.
			items = activity.getTemplateItems() == null ? new ArrayList<CheckItemTemplate>()
					: activity.getTemplateItems();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			onLoadFinished(result);
		}

		/**
		 * The rows are built before the loading indicator is hidden and the dialog is dismissed,
		 * so the form appears already filled.
		 */
		protected void onLoadFinished(Void result) {
			buildItemViews();
			setLoadingVisibility(View.GONE);
			activity.dismissDialog(progressDialog);
		}
	}

	public interface ItemActionListener {
		void onMoreClick(View v);

		void onNextClick(View v);
	}

	/**
	 * Returns the live list, including any refUnit values entered so far.
	 */
	public List<CheckItemTemplate> getItems() {
		return items;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_report_manual_step2,
				container, false);
		logLifecycle("onCreateView");
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		logLifecycle("onActivityCreated");
		activity = (ReportManualActivity) getActivity();
		
		// initViews has to run before the task is started, because the task's UI-thread step adds
		// rows to layoutList.
		initViews();
		initData();
		bindListeners();
	}

	private void initViews() {
		layoutList = (LinearLayout) getView().findViewById(R.id.layout_lv);
		moreText = (TextView) getView().findViewById(R.id.txt_more);
		nextText = (TextView) getView().findViewById(R.id.txt_next);
	}

	private void initData() {
		startLoadTask();
	}

	private void bindListeners() {
		moreText.setOnClickListener(new MoreClickListener(this));
		nextText.setOnClickListener(new NextClickListener(this));
	}

	/**
	 * Copies the edited text into the refUnit of the template tagged on the row view; a null
	 * Editable stores "".
	 */
	private class FieldTextWatcher implements TextWatcher {

		View view;

		public FieldTextWatcher(View view) {
			this.view = view;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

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
	};

	/**
	 * Stores the chosen combo option into the refUnit of the template on the row; the
	 * position-only callback is ignored.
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
		public void onItemClick(int position, String[] data) {
			// The position must index into data: with data {"A","B"}, position 1 stores "B", while
			// position 2 or -1 leaves refUnit unchanged.
			if (data != null && view != null) {
				int length = data.length;
				if (length > 0) {
					if (position >= 0 && position < length) {
						CheckItemTemplate item = (CheckItemTemplate) view
								.getTag();
						if (item != null) {
							item.refUnit = data[position];
						}
					}
				}
			}
		}
	}

	/**
	 * Handles three kinds of click on one row: the name row forwards its template to the
	 * activity's selectListener, and the two option texts act as a mutually exclusive toggle whose
	 * selected text becomes refUnit.
	 */
	private class ItemClickListener implements View.OnClickListener {
		View view;

		public ItemClickListener(View view) {
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tablerow_name:
				if (activity.selectListener != null && view != null) {
					activity.selectListener
							.onRowSelected((CheckItemTemplate) view.getTag());
				}
				break;
			case R.id.tv_yin:
				if (view != null) {
					TextView tvYin = (TextView) this.view
							.findViewById(R.id.tv_yin);
					TextView tvYang = (TextView) this.view
							.findViewById(R.id.tv_yang);
					// Example: if tv_yin is already selected, a click deselects it, forces tv_yang
					// off and sets refUnit to ""; if it is unselected, the click selects it and
					// refUnit becomes its text.
					tvYin.setSelected(tvYin.isSelected() ? false : true);
					tvYang.setSelected(false);
					CheckItemTemplate item = (CheckItemTemplate) view.getTag();
					if (item != null) {
						item.refUnit = tvYin.isSelected() ? tvYin.getText()
								.toString() : "";
					}
				}
				break;

			case R.id.tv_yang:
				if (view != null) {
					TextView tvYin = (TextView) this.view
							.findViewById(R.id.tv_yin);
					TextView tvYang = (TextView) this.view
							.findViewById(R.id.tv_yang);
					tvYang.setSelected(tvYang.isSelected() ? false : true);
					tvYin.setSelected(false);
					CheckItemTemplate item = (CheckItemTemplate) view.getTag();
					if (item != null) {
						item.refUnit = tvYang.isSelected() ? tvYang.getText()
								.toString() : "";
					}
				}
				break;
			}

		}

	}

	/**
	 * Attached to the combo box's text, so values typed by hand reach refUnit in the same way as
	 * picked options do.
	 */
	private class ValueTextWatcher implements TextWatcher {
		View view;

		public ValueTextWatcher(View view) {
			this.view = view;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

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
	 * 表单数据源
	 */
	CheckCategory getFormData() {
		CheckCategory data = null;
		Bundle bundle = getArguments();
		if (bundle != null) {
			data = (CheckCategory) bundle.getSerializable("data");
		}
		return data;
	}

	private void startLoadTask() {
		new LoadItemsTask().execute();
	}

	/**
	 * Rebuilds the form from the start; only templates in the argument category are shown, and the
	 * row layout is chosen from each template's dataType.
	 */
	private void buildItemViews() {
		layoutList.removeAllViews();

		CheckCategory categoryForm = getFormData();
		if (items != null && items.size() > 0) {
			int length = items.size();
			for (int i = 0; i < length; i++) {
				CheckItemTemplate item = items.get(i);
				if (item != null && item.categoryCode != null
						&& item.categoryCode.equals(categoryForm.categoryCode)) {
					if (item != null) {

						// An empty dataType defaults to "C", which falls to the final else branch.
						// dataTypeSub is split on "|": "A|B" gives two options, "" gives one empty
						// option, and "|" gives none.
						String dataType = TextUtils.isEmpty(item.dataType) ? "C"
								: item.dataType;
						String refUnit = item.refUnit == null ? ""
								: item.refUnit;
						String dataTypeSub = item.dataTypeSub == null ? ""
								: item.dataTypeSub;
						String[] split = dataTypeSub == null ? null : dataTypeSub
								.split("\\|");

						View view = null;

						if ("N".equals(dataType)) {// 数字输入类型
							view = LayoutInflater.from(activity).inflate(
									R.layout.item_forms_input_lv_n, null);
							bindInputView(view, refUnit, item, dataType);
						} else if ("D".equals(dataType)) {// 下拉框
							view = LayoutInflater.from(activity).inflate(
									R.layout.item_forms_input_lv_d, null);
							ComboBox comb_jgz = (ComboBox) view
									.findViewById(R.id.comb_jgz);
							comb_jgz.setTag(item);
							comb_jgz.setText(refUnit);
							comb_jgz.setInputType(InputType.TYPE_CLASS_TEXT);
							comb_jgz.setData(split);
							comb_jgz.setListViewOnClickListener(new ComboItemListener(
									view));
							comb_jgz.addTextWatcher(new ValueTextWatcher(
									view));
						} else if ("S".equals(dataType)) {// 单选框
							// Option rows start with both texts unselected, then take their labels
							// and selection from split as handled below.
							view = LayoutInflater.from(activity).inflate(
									R.layout.item_forms_input_lv_s, null);
							TextView tv_yin = (TextView) view
									.findViewById(R.id.tv_yin);
							tv_yin.setTag(item);
							tv_yin.setClickable(true);
							tv_yin.setEnabled(true);
							tv_yin.setSelected(false);

							TextView tv_yang = (TextView) view
									.findViewById(R.id.tv_yang);
							tv_yang.setTag(item);
							tv_yang.setClickable(true);
							tv_yang.setEnabled(true);
							tv_yang.setSelected(false);
							if (split != null) {
								// With 0 options, a saved refUnit is shown as a selected tv_yin.
								// With 1 option, only tv_yin is labelled. With 2 or more, the
								// first two are used and the rest are ignored. Example: "X|Y" with
								// refUnit "Y" selects tv_yang only.
								switch (split.length) {
								case 0: {
									if (!TextUtils.isEmpty(refUnit)) {
										tv_yin.setText(refUnit);
										tv_yin.setSelected(true);
									}

								}
									break;
								case 1: {
									if (!TextUtils.isEmpty(split[0])) {
										tv_yin.setText(split[0]);
										tv_yin.setSelected(split[0]
												.equals(refUnit));
									}
								}
									break;
								default:
									if (split.length >= 2) {
										if (!TextUtils.isEmpty(split[0])) {
											tv_yin.setText(split[0]);
											tv_yin.setSelected(split[0]
													.equals(refUnit));
										}
										if (!TextUtils.isEmpty(split[1])) {
											tv_yang.setText(split[1]);
											tv_yang.setSelected(split[1]
													.equals(refUnit));
										}
									}
									break;
								}
							}

							tv_yin.setOnClickListener(new ItemClickListener(
									view));
							tv_yang.setOnClickListener(new ItemClickListener(
									view));
						} else {
							// Any type other than N, D or S reuses the numeric layout, but
							// bindInputView gives it plain text input.
							view = LayoutInflater.from(activity).inflate(
									R.layout.item_forms_input_lv_n, null);
							bindInputView(view, refUnit, item, dataType);
						}
						if (view != null) {
							TableRow titleLayout = (TableRow) view
									.findViewById(R.id.tablerow_title);
							TextView title = (TextView) view
									.findViewById(R.id.tv_project_name);
							TableRow nameLayout = (TableRow) view
									.findViewById(R.id.tablerow_name);
							// Tagged and made clickable so the tablerow_name case of
							// ItemClickListener can hand this template to the activity.
							nameLayout.setTag(item);
							nameLayout.setClickable(true);
							nameLayout
									.setOnClickListener(new ItemClickListener(
											view));
							TextView name = (TextView) view
									.findViewById(R.id.tv_name);
							TableRow rangeLayout = (TableRow) view
									.findViewById(R.id.tablerow_range);
							TextView rangeText1 = (TextView) view
									.findViewById(R.id.tv_range_left);
							TextView rangeText2 = (TextView) view
									.findViewById(R.id.tv_range_right);
							title.setText(item.categoryName == null ? ""
									: item.categoryName);
							name.setText(item.itemName == null ? ""
									: item.itemName);
							String leftText = "";
							String rightText = "";
							// reference range depends on the member's sex
							if (activity.getString(R.string.choose_sex_man)
									.equals(activity.getSex())) {
								// Only an exact match with the male string picks refLow/refHigh;
								// any other value, including null, uses refLowN/refHighN.
								leftText=item.refLow == null ? "" : item.refLow;
								rightText=item.refHigh == null ? ""	: item.refHigh;
							} else {
								leftText=item.refLowN == null ? "" : item.refLowN;
								rightText=item.refHighN == null ? ""	: item.refHighN;
							}
							rangeText1.setText(leftText);
							rangeText2.setText(rightText);

							// The range texts are filled in, but their row is always hidden.
							rangeLayout.setVisibility(View.GONE);

							// The title row is made visible on the first template and wherever the
							// previous template's category differs. With categories A,B,B and form
							// category B, this happens only at i=1.
							if (i == 0) {
								titleLayout.setVisibility(View.VISIBLE);
							} else if (i > 0) {
								CheckItemTemplate item0 = items.get(i - 1);
								if (item0 != null) {
									if (!TextUtils.isEmpty(item.categoryCode)) {
										if (!item.categoryCode
												.equals(item0.categoryCode)) {
											titleLayout
													.setVisibility(View.VISIBLE);
										}
									}
								}
							}

							// The stripes follow the index in items, not the count of rows shown,
							// so skipped templates can give neighbouring rows the same colour.
							if ((i % 2) == 0) {
								view.setBackgroundColor(Color.WHITE);
							} else {
								view.setBackgroundColor(-526084);
							}

							// Every listener and watcher on this row reads the template through
							// view.getTag(), so without this tag no input would reach refUnit.
							view.setTag(item);
							viewCache.put(i, view);
							layoutList.addView(view);
						}
					}
				}
			}
		}
	}

	/**
	 * Prepares the text row: type "N" gets decimal number input limited to 6 characters, and every
	 * other type gets plain text.
	 */
	private void bindInputView(View view, String value, CheckItemTemplate item,
			String dataType) {
		EditText edt_jgz = (EditText) view.findViewById(R.id.edt_jgz);
		edt_jgz.setTag(item);
		TextView tv_unit = (TextView) view.findViewById(R.id.tv_unit);
		TableRow.LayoutParams params = (TableRow.LayoutParams) tv_unit
				.getLayoutParams();
		params.width = TableRow.LayoutParams.WRAP_CONTENT;

		if (!TextUtils.isEmpty(dataType) && "N".equals(dataType)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				edt_jgz.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			} else {
				edt_jgz.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}
			edt_jgz.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					6) });
		} else {
			edt_jgz.setInputType(InputType.TYPE_CLASS_TEXT);
		}

		// The saved value is set before the watcher is added, so filling the field does not fire a
		// refUnit write.
		edt_jgz.setText(value);
		tv_unit.setText(item.unit == null ? "" : item.unit);
		edt_jgz.addTextChangedListener(new FieldTextWatcher(view));
	}

	public void setListener(ItemActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		logLifecycle("onDestroyView");
	}

	/**
	 * Logs the class name and method, for example "ReportManualStepFragment:onCreateView".
	 */
	void logLifecycle(String method) {
		DebugLog.logDebug(getClass().getSimpleName() + ":" + method);
	}

	@Override
	public void refresh() {

	}


	@Override
	public boolean canHandleAction(FormsInputFragmentActivity.FormsInputAction type) {
		// Saving is allowed only when at least one template holds a non-empty refUnit; otherwise a
		// Save action shows the "fill in data" hint and false is returned.
		boolean hasValue = false;
		if (items != null || items.size() > 0) {
			for (CheckItemTemplate item : items) {
				if (item != null && !TextUtils.isEmpty(item.refUnit)) {
					hasValue = true;
					break;
				}
			}
		}
		if (!hasValue) {
			switch (type) {

			case ActionSave:
				ToastUtil.showToast(activity,
						activity.getString(R.string.hint_tianru_shuju));
				break;
			default:
				break;
			}
			return false;
		} else {
			return true;
		}

	}


	@Override
	public OperateReportParam getSaveData() {

		// An existing report leads to an update request and none leads to an add request; either
		// builder returns null when reportBase is missing.
		return activity.report != null ? buildUpdateParam() : buildAddParam();
	}

	/**
	 * @Title: buildUpdateParam
	 * @Description: 修改参数
	 */
	private OperateReportParam buildUpdateParam() {
		// Reuses the activity's report as the payload, recomputing its age from checkDate and the
		// member's birthDate before the items are attached.
		OperateReportParam param = null;
		if (activity.reportBase != null
				&& activity.report != null) {

			param = new OperateReportParam();
			param.patientId = activity.currentUser == null ? ""
					: activity.currentUser.id;
			param.type = OperationType.Update;
			param.reportId = activity.report.reportId;
			param.report = new ReportData();
			DebugLog.logError("mTJ_TJBG_LR.TJRQ: "
					+ activity.report.checkDate
					+ "  mHY_JTCY.CSNY: "
					+ activity.reportBase.birthDate);
			activity.report.age = DateUtil.yearDiff(
					activity.report.checkDate,
					activity.reportBase.birthDate);
			param.report = activity.report;
			DebugLog.logError("体检年龄: " + param.report.age);
			param.itemList = buildItemList();
		}

		return param;
	}

	/**
	 * @Title: buildAddParam
	 * @Description: 上传参数
	 */
	private OperateReportParam buildAddParam() {
		OperateReportParam param = null;
		if (activity.reportBase != null
				&& activity.report == null) {

			param = new OperateReportParam();
			// When no user is logged in, the patient id is sent as "".
			param.patientId = activity.currentUser == null ? ""
					: activity.currentUser.id;
			param.type = OperationType.Add;
			// A fresh report carries only its category, the entered-report string; the age is taken
			// from its checkDate as created.
			param.report = new ReportData();
			param.report.category = activity
					.getString(R.string.TJBG_LR);
			DebugLog.logError("mOperateReportParm.mTJ_TJBG_LR.TJRQ: "
					+ param.report.checkDate
					+ "  mHY_JTCY.CSNY: "
					+ activity.reportBase.birthDate);
			param.report.age = DateUtil.yearDiff(
					param.report.checkDate,
					activity.reportBase.birthDate);
			DebugLog.logError("体检年龄: " + param.report.age);
			param.itemList = buildItemList();
		}

		return param;
	}

	/**
	 * @Title: buildItemList
	 * @Description: 项目列表
	 */
	private List<CheckItem> buildItemList() {
		// Builds one CheckItem for each template whose trimmed refUnit is non-empty, across every
		// category. Example: "  " is skipped, while " 5.2 " is kept with normalValue " 5.2 "
		// untrimmed. checkBatchNo is set only when a report exists. The bounds come from
		// refLowN/refHighN when reportBase.sex equals the female string.
		List<CheckItem> itemList = new ArrayList<CheckItem>();
		int length = items.size();
		for (int i = 0; i < length; i++) {
			CheckItemTemplate item = items.get(i);
			String refUnit = TextUtils.isEmpty(item.refUnit) ? ""
					: item.refUnit.trim();
			if (item != null && !TextUtils.isEmpty(refUnit)) {
				CheckItem newItem = new CheckItem();
				if (activity.report != null) {
					newItem.checkBatchNo = activity.report.reportId;
				}
				newItem.memberCode = activity.currentUser == null ? ""
						: activity.currentUser.id;
				newItem.categoryCode = item.categoryCode;
				newItem.categoryName = item.categoryName;
				newItem.dataType = item.dataType;
				newItem.itemCode = item.itemCode;
				newItem.itemName = item.itemName;
				newItem.unit = item.unit;
				newItem.normalValue = item.refUnit;
				newItem.refHigh = item.refHigh;
				newItem.refLow = item.refLow;
				if (activity.reportBase.sex.equals(activity
						.getString(R.string.choose_sex_woman))) {
					newItem.refLow = item.refLowN;
					newItem.refHigh = item.refHighN;
				}
				itemList.add(newItem);
			}
		}

		return itemList;
	}

	@Override
	public String getFormName() {
		// This form supplies no name and no history list, so both methods give their callers null.
		return null;
	}

	@Override
	public GetMemberListResult getHistoryList() {
		return null;
	}

}
