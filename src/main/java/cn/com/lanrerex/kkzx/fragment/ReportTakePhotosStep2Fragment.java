/*
 * Shows the details step for photo reports: member name, report type, exam date and institution
 * fields plus a save button, looked up by the same view ids the manual-entry step uses. Unlike the
 * manual step, this fragment handles none of the field clicks itself. The host passes one listener
 * through setClickListeners and reads or swaps the views through the getters and setters. The only
 * logic it owns is showing the name of a member saved in AddMemberActivity.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.AddMemberActivity;
import cn.com.lanrerex.kkzx.ReportTakePhotosActivity;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.common.DebugLog;

import com.lanrerex.kkol.R;

public class ReportTakePhotosStep2Fragment extends BaseFragment {

    /**
     * Request code for opening AddMemberActivity, equal to the manual step's value of 90.
     */
    public static final int REQUEST_CODE_ADD_MEMBER = 90;

    ReportTakePhotosActivity activity;

    private TableLayout personalInfoTable;

    TextView nameView;
    private TextView reportTypeView;
    private TextView tijianTimeView;
    private TextView jianchaJigouView;
    private EditText jianchaJigouEdit;

    private TextView saveView;

    public EditText getJianchaJigouEdit() {
        return jianchaJigouEdit;
    }

    /**
     * Swapping a view here does not move any listener; setClickListeners only reaches the views
     * held at the moment it runs.
     */
    public void setJianchaJigouEdit(EditText jianchaJigouEdit) {
        this.jianchaJigouEdit = jianchaJigouEdit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_takephoto_step2, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (ReportTakePhotosActivity) getActivity();

        initViews();

        bindCallbacks();
    }

    private void initViews() {
        personalInfoTable = (TableLayout) getView().findViewById(R.id.tablelayout_personal_info_edit_state);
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

    /**
     * Each view is null-checked, so a call before onActivityCreated attaches nothing. One listener
     * covers all five views and must tell them apart by view id.
     */
    public void setClickListeners(View.OnClickListener listener) {
        if (nameView != null)
            nameView.setOnClickListener(listener);

        if (reportTypeView != null)
            reportTypeView.setOnClickListener(listener);

        if (tijianTimeView != null)
            tijianTimeView.setOnClickListener(listener);

        if (jianchaJigouView != null)
            jianchaJigouView.setOnClickListener(listener);

        if (saveView != null)
            saveView.setOnClickListener(listener);
    }

    private void bindCallbacks() {
        // Static registration: a saved member only updates the name text; no member object is kept
        // by this fragment.
        AddMemberActivity.setMemberSavedListener(new AddMemberActivity.MemberSavedListener() {

            @Override
            public void onMemberSaved(FamilyMember member) {
                nameView.setText(member.name);
            }
        });
    }

    public TextView getNameView() {
        return nameView;
    }

    public void setNameView(TextView nameView) {
        this.nameView = nameView;
    }

    public TextView getReportTypeView() {
        return reportTypeView;
    }

    public void setReportTypeView(TextView reportTypeView) {
        this.reportTypeView = reportTypeView;
    }

    public TextView getTijianTimeView() {
        return tijianTimeView;
    }

    public void setTijianTimeView(TextView tijianTimeView) {
        this.tijianTimeView = tijianTimeView;
    }

    public TextView getJianchaJigouView() {
        return jianchaJigouView;
    }

    public void setJianchaJigouView(TextView jianchaJigouView) {
        this.jianchaJigouView = jianchaJigouView;
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Prefixes each debug line with the runtime class's simple name.
     */
    void logLifecycle(String message) {
        DebugLog.logDebug(getClass().getSimpleName() + ":" + message);
    }
}
