/*
 * Runs the third step of manual report entry: a form with member name, report type, exam date and
 * institution, each edited through a popup or a date picker, which it turns into an add or update
 * request. onActivityCreated finds the views, fills them from the host activity's member list and
 * current report, then attaches click handlers. Popups are built on first show and cached in
 * fields, which the small listener classes in this package read back to dismiss them. The host
 * calls canHandleAction to validate and getSaveData to build the request; when editing,
 * getSaveData also writes the form values into the activity's report.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.AddMemberActivity;
import cn.com.lanrerex.kkzx.FormsInputFragmentActivity;
import cn.com.lanrerex.kkzx.ReportManualActivity;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.adapter.NicknameAdapter2;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.dialog.DatePickerPopup;
import cn.com.lanrerex.patient.dialog.PopupHelper;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.OperateReportParam;
import cn.com.lanrerex.patient.entity.ReportData;
import cn.com.lanrerex.patient.enumclass.OperationType;
import cn.com.lanrerex.patient.util.DateUtil;
import cn.com.lanrerex.patient.util.FormatUtil;
import cn.com.lanrerex.patient.util.KeyboardUtil;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.util.StringUtils;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 录入体检报告明细
 *
 */
public class ReportManualStep3Fragment extends BaseFragment
        implements FormsInputFragmentActivity.OnFormsInputListener {

    /**
     * Callback the host registers through setSaveListener; the save text view forwards its click
     * here, and nothing happens if none is set.
     */
    public interface OnSaveClickListener {
        void onSaveClick(View v);
    }

    /**
     * Request code passed to startActivityForResult when the member popup's add entry opens
     * AddMemberActivity.
     */
    public static final int REQUEST_CODE_ADD_MEMBER = 90;

    /**
     * Host activity, cast in onActivityCreated; its report, reportBase and currentUser fields are
     * what loading, validation and saving read and write.
     */
    ReportManualActivity activity;

    private TableLayout personalInfoTable;

    private TextView nameView;
    TextView reportTypeView;
    TextView tijianTimeView;
    private TextView jianchaJigouView;
    EditText jianchaJigouEdit;

    private TextView saveView;

    /**
     * Each popup is created on its first show and reused afterwards; they are package-private so
     * the separate listener classes can dismiss them.
     */
    PopupWindow memberPopup, reportTypePopup, jianchaJigouPopup;
    DatePickerPopup datePicker;

    OnSaveClickListener saveListener;

    /**
     * Member list behind the member popup and getHistoryList; loadReportInfo makes sure it and its
     * members list are non-null.
     */
    private GetMemberListResult reportInfo;

    private final int maxCount = 50;
    /**
     * Filled in loadData with two entries, medical report then laboratory;
     * ReportTypeItemClickListener reads it by row position.
     */
    List<String> reportTypeOptions = new ArrayList<String>();
    /**
     * Replaced with the activity's saved names on every institution click; the item listener below
     * indexes into it.
     */
    List<String> jianchaJigouOptions = new ArrayList<String>();

    private AdapterView.OnItemClickListener jianchaJigouItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Ignores clicks outside the current options, so with 3 names only positions 0 to 2
            // change the field.
            if (jianchaJigouOptions == null || position >= jianchaJigouOptions.size())
                return;

            // A null or empty entry clears the field; any other name is trimmed before it fills
            // the editable institution field.
            jianchaJigouEdit.setText(StringUtils.trimToEmpty(
                    TextUtils.isEmpty(jianchaJigouOptions.get(position)) ? "" : jianchaJigouOptions.get(position)));

            dismissPopup(jianchaJigouPopup);
        }
    };

    /**
     * Bound to the looper of the thread that constructs the fragment; used to post the field
     * popups 50 ms after the keyboard is hidden.
     */
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_report_manual_step3, container, false);
        logLifecycle("onCreateView");
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logLifecycle("onActivityCreated");

        // Must be set before the three calls below, which all use activity.
        activity = (ReportManualActivity) getActivity();

        // Order matters: loadData writes into the views found here, and bindListeners attaches
        // handlers to them.
        initViews();
        loadData();
        bindListeners();
    }

    private void initViews() {
        // Every form field is looked up inside the personal-info table; only the save button comes
        // from the root view.
        personalInfoTable = (TableLayout) getView().findViewById(
                R.id.tablelayout_personal_info_edit_state);
        nameView = (TextView) personalInfoTable.findViewById(R.id.tv_name);
        reportTypeView = (TextView) personalInfoTable
                .findViewById(R.id.tv_report_type);
        tijianTimeView = (TextView) personalInfoTable
                .findViewById(R.id.tv_tijian_time);
        jianchaJigouEdit = (EditText) personalInfoTable
                .findViewById(R.id.edt_jiancha_jigou);
        jianchaJigouView = (TextView) personalInfoTable
                .findViewById(R.id.tv_jiancha_jigou);
        saveView = (TextView) getView().findViewById(R.id.txt_save);
    }

    private void bindListeners() {
        nameView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is posted 50 ms later instead of shown at once, so it opens after the
                // keyboard-hide request has had a moment to take effect; the report type and date
                // fields use the same pattern.
                KeyboardUtil.hideKeyboard(activity);
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showMemberPopup();
                    }
                }, 50);
            }
        });

        reportTypeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(activity);
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showReportTypePopup();
                    }
                }, 50);
            }
        });

        tijianTimeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(activity);
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // initDatePicker builds the picker only the first time, and isReady
                        // decides whether it may be shown.
                        initDatePicker();
                        if (datePicker.isReady()) {
                            datePicker.show();
                        }
                    }
                }, 50);
            }
        });

        jianchaJigouView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Names are fetched again on each click, so names saved since the last click
                // appear in the list.
                jianchaJigouOptions = activity.getSavedNames();
                // A null or empty list gives a toast instead of a popup.
                if (jianchaJigouOptions == null || jianchaJigouOptions.size() == 0)
                    ToastUtil.showToast(activity, activity
                            .getString(R.string.text_no_jianchajigou));
                else {
                    // Dropping the cached popup makes showJianchaJigouPopup rebuild it with the
                    // list just fetched.
                    jianchaJigouPopup = null;
                    showJianchaJigouPopup();
                }

            }
        });

        saveView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (saveListener != null)
                    saveListener.onSaveClick(v);
            }
        });

        // Static registration: a member saved in AddMemberActivity becomes the selected member
        // here; onDestroyView clears it so the static field stops pointing at this fragment.
        AddMemberActivity.setMemberSavedListener(new AddMemberActivity.MemberSavedListener() {

            @Override
            public void onMemberSaved(FamilyMember member) {
                setSelectedMember(member);
            }
        });
    }

    /**
     * Builds the institution dropdown when none is cached, as wide as the span from the edit
     * field's left edge to the label's right edge, e.g. left 120 and right 680 give 560 px. It
     * then restyles it and places it at the edit field's screen position.
     */
    final void showJianchaJigouPopup() {
        if (jianchaJigouPopup == null) {
            int width = jianchaJigouView.getRight()
                    - jianchaJigouEdit.getLeft();
            jianchaJigouPopup = new PopupHelper().createInspectionPopup(
                    activity, width, jianchaJigouOptions, 40, 3,
                    jianchaJigouItemListener);
        }
        // The background is reapplied on each show, including when a cached popup is reused.
        if (jianchaJigouPopup != null) {
            PopupHelper
                    .applyPopupStyle(
                            jianchaJigouPopup,
                            activity.getResources().getDrawable(
                                    R.drawable.shape_popupwindow_jianchajigou_bg));
            int[] location = new int[2];
            jianchaJigouEdit.getLocationOnScreen(location);
            // The vertical offset is 0 when hasNavigationBar reports a bar and the navigation bar
            // height otherwise; it is added to the edit field's screen y.
            int ofset = ScreenUtil.hasNavigationBar(activity) ? 0
                    : ScreenUtil.getNavigationBarHeight(activity);
            jianchaJigouPopup.showAtLocation(jianchaJigouEdit, Gravity.NO_GRAVITY, location[0],
                    ofset + location[1]);
        }
    }

    /**
     * Creates the picker once, anchored to the personal-info table; a chosen date string goes
     * straight into the exam date field. Later calls from loadData or the date click do nothing.
     */
    final void initDatePicker() {
        if (datePicker == null) {
            datePicker = new DatePickerPopup(activity, personalInfoTable,
                    new DatePickerPopup.OnDateSelectedListener() {

                        @Override
                        public void onDateSelected(String date, int year,
                                                   int monthOfYear, int dayOfMonth) {
                            tijianTimeView.setText(date);
                        }

                    });
        }
    }

    /**
     * Builds the member popup from reportInfo on first use. popupClickListener is passed for two
     * buttons and tells them apart by view id, and memberSelectCallback handles a chosen row. The
     * popup is shown at the bottom centre over the table.
     */
    final void showMemberPopup() {
        if (memberPopup == null) {
            memberPopup = new PopupHelper().createPatientPopup(activity,
                    reportInfo, 40, new PopupDismissClickListener(this), popupClickListener, popupClickListener,
                    memberSelectCallback);
        }
        if (memberPopup != null) {
            PopupHelper.applyPopupStyle(memberPopup, new ColorDrawable(
                    Color.TRANSPARENT));
            memberPopup.showAtLocation(personalInfoTable, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0, 0);
        }
    }

    /**
     * Built once from reportTypeOptions, with the package listener classes handling dismiss,
     * select, cancel and row taps; shown at the bottom centre like the member popup.
     */
    final void showReportTypePopup() {
        if (reportTypePopup == null) {
            reportTypePopup = new PopupHelper().createStringPopup(activity,
                    reportTypeOptions, 40, new ReportTypePopupDismissListener(this),
                    new ReportTypeSelectClickListener(this), new ReportTypeCancelClickListener(this),
                    new ReportTypeItemClickListener(this));
        }
        if (reportTypePopup != null) {
            PopupHelper.applyPopupStyle(reportTypePopup, new ColorDrawable(
                    Color.TRANSPARENT));
            reportTypePopup.showAtLocation(personalInfoTable,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * With an existing activity.report (editing), date, type and institution come from it;
     * otherwise they stay empty. The name comes from getReportBase and is empty when that returns
     * null.
     */
    private void loadData() {
        loadReportInfo();

        reportTypeOptions.clear();
        reportTypeOptions.add(activity.getString(R.string.medical_report));
        reportTypeOptions.add(activity.getString(R.string.laboratory));

        FamilyMember member = activity.getReportBase();
        String date = "";
        String institution = "";

        if (activity.report != null) {
            // The normalized date seeds the picker below, while the field shows the formatted
            // form.
            date = DateUtil.normalizeDay(activity.report.examDate);
            tijianTimeView.setText(FormatUtil.formatDate(date));
            reportTypeView
                    .setText(activity.report.reportType == null ? ""
                            : activity.report.reportType);
            institution = activity.report.institution == null ? ""
                    : activity.report.institution;
        }

        nameView.setText(member == null ? "" : member.name);
        jianchaJigouEdit.setText(StringUtils.trimToEmpty(institution));

        Calendar cal = DateUtil.parseToCalendar(date);
        // Must come before setDate, because datePicker is null until the first initDatePicker
        // call.
        initDatePicker();
        datePicker.setDate(cal);
    }

    /**
     * Takes the app-wide member list and creates an empty result or an empty members list when
     * either is missing, so the member popup and getHistoryList get a non-null object.
     */
    private void loadReportInfo() {
        reportInfo = ReportManualActivity.app.getMemberList();

        if (reportInfo == null) {
            reportInfo = new GetMemberListResult();
            reportInfo.members = new ArrayList<FamilyMember>();
        } else if (reportInfo.members == null) {
            reportInfo.members = new ArrayList<FamilyMember>();
        }
    }

    /**
     * Null-tolerant and only acts on a showing popup, so listeners may call it for popups that
     * were never built.
     */
    void dismissPopup(PopupWindow popup) {
        if (popup != null && popup.isShowing())
            popup.dismiss();
    }

    /**
     * Stores the member as activity.reportBase, which validation and both save builders read, and
     * shows its name; a null member or an empty name leaves the field empty.
     */
    public void setSelectedMember(FamilyMember member) {
        activity.reportBase = member;
        nameView
                .setText(activity.reportBase == null ? "" : TextUtils
                        .isEmpty(activity.reportBase.name) ? "" : activity.reportBase.name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logLifecycle("onDestroyView");

        // Clears the static listener registered in bindListeners.
        AddMemberActivity.setMemberSavedListener(null);
    }

    @Override
    public void refresh() {
    }

    /**
     * Update when the activity already holds a report, add otherwise; each builder returns null
     * when no member is selected.
     */
    @Override
    public OperateReportParam getSaveData() {
        return activity.report != null ? buildUpdateParam() : buildAddParam();
    }

    /**
     * Copies the form values into activity.report itself and sends that object, so the ReportData
     * created just below is replaced before return and the activity's report keeps the edits.
     */
    private OperateReportParam buildUpdateParam() {
        OperateReportParam parm = null;

        if (activity.reportBase != null && activity.report != null) {
            parm = new OperateReportParam();

            parm.patientId = activity.currentUser == null ? "" : activity.currentUser.id;
            parm.type = OperationType.Update;
            parm.reportId = activity.report.id;
            parm.report = new ReportData();
            activity.report.memberId = activity.reportBase.id;
            activity.report.examDate = tijianTimeView.getText().toString();
            activity.report.institution = jianchaJigouEdit.getText().toString();
            activity.report.reportType = reportTypeView.getText().toString();
            DebugLog.logError("mTJ_TJBG_LR.TJRQ: "
                    + activity.report.examDate + "  mHY_JTCY.CSNY: "
                    + activity.reportBase.birthday);
            // Age comes from DateUtil.yearDiff applied to the exam date text as displayed and the
            // member's birthday string.
            activity.report.age = DateUtil.yearDiff(
                    activity.report.examDate, activity.reportBase.birthday);
            parm.report = activity.report;
            DebugLog.logError("体检年龄: " + parm.report.age);
        }

        return parm;
    }

    /**
     * Builds a fresh report from the form fields only, for the selected member, tagged with the
     * category string resource.
     */
    private OperateReportParam buildAddParam() {
        OperateReportParam parm = null;

        if (activity.reportBase != null && activity.report == null) {
            parm = new OperateReportParam();

            parm.patientId = activity.currentUser == null ? ""
                    : activity.currentUser.id;
            parm.type = OperationType.Add;
            parm.report = new ReportData();
            parm.report.memberId = activity.reportBase.id;
            parm.report.examDate = tijianTimeView.getText().toString();
            parm.report.institution = jianchaJigouEdit.getText().toString();
            parm.report.reportType = reportTypeView.getText().toString();
            parm.report.category = activity.getString(R.string.TJBG_LR);
            DebugLog.logError("mOperateReportParm.mTJ_TJBG_LR.TJRQ: "
                    + parm.report.examDate + "  mHY_JTCY.CSNY: "
                    + activity.reportBase.birthday);
            parm.report.age = DateUtil.yearDiff(parm.report.examDate,
                    activity.reportBase.birthday);
            DebugLog.logError("体检年龄: " + parm.report.age);
        }

        return parm;
    }


    @Override
    public String getFormName() {
        return null;
    }

    @Override
    public GetMemberListResult getHistoryList() {
        return reportInfo;
    }

    /**
     * Checks in a fixed order: name text, report type, exam date, then the stored member. It
     * returns true only when all four pass. Only ActionSave shows a toast, and only for the first
     * failure: a name with a blank type on save shows the report-type message and never checks the
     * date. Other actions just get false.
     */
    @Override
    public boolean canHandleAction(FormsInputFragmentActivity.FormsInputAction action) {
        boolean result = false;

        if (TextUtils.isEmpty(FormatUtil.getTrimmedText(nameView))) {
            switch (action) {
                case ActionSave:
                    ToastUtil.showToast(activity,
                            activity.getString(R.string.null_name));
                    break;
            }
        } else if (TextUtils.isEmpty(FormatUtil.getTrimmedText(reportTypeView))) {
            switch (action) {
                case ActionSave:
                    ToastUtil.showToast(activity,
                            activity.getString(R.string.null_report_type));
                    break;
            }
        } else if (TextUtils.isEmpty(FormatUtil.getTrimmedText(tijianTimeView))) {
            switch (action) {
                case ActionSave:
                    ToastUtil.showToast(activity,
                            activity.getString(R.string.null_tijian_time));
                    break;
            }
        } else if (activity.reportBase == null) {
            switch (action) {
                case ActionSave:
                    ToastUtil.showToast(activity,
                            activity.getString(R.string.null_name));
                    break;
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Shared by the member popup's buttons and told apart by view id: R.id.text closes the popup
     * and opens AddMemberActivity, R.id.tv_cancel only closes it, and other ids are ignored.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text:
                    dismissPopup(memberPopup);
                    Intent intent = new Intent(activity, AddMemberActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_ADD_MEMBER);
                    break;

                case R.id.tv_cancel:
                    dismissPopup(memberPopup);
                    break;
            }
        }
    };

    /**
     * A chosen member is applied and the popup closed but kept for reuse; a null selection closes
     * it and drops the cache, so the next show rebuilds it.
     */
    private NicknameAdapter2.OnItemSelectListener memberSelectCallback = new NicknameAdapter2.OnItemSelectListener() {

        @Override
        public void onItemSelected(FamilyMember member) {
            if (member != null) {
                setSelectedMember(member);
                dismissPopup(memberPopup);
            } else {
                dismissPopup(memberPopup);
                memberPopup = null;
            }
        }
    };

    public void setSaveListener(OnSaveClickListener listener) {
        saveListener = listener;
    }

    /**
     * Prefixes each debug line with the runtime class's simple name.
     */
    void logLifecycle(String message) {
        DebugLog.logDebug(getClass().getSimpleName() + ":" + message);
    }

}
