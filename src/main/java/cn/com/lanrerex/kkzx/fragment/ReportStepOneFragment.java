/*
 * Shows the check categories of the host activity's template in a searchable grid.
 * onActivityCreated runs initSearchBar, setupGrid and bindListeners in that order. The grid view
 * is looked up first, the adapter is built on it next, and listeners are attached to the adapter
 * and the search box last. Category taps and search events go to callbacks that are read at each
 * event. The values provider is the exception: it is copied into the adapter once, at bind time.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanrerex.kkzx.FormsInputFragmentActivity;
import cn.com.lanrerex.kkzx.ReportManualActivity;
import cn.com.lanrerex.patient.adapter.FormsInputGridViewAdapter;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.CheckCategory;
import cn.com.lanrerex.patient.entity.CheckItem;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.OperateReportParam;
import cn.com.lanrerex.patient.widget.FormsInputGridView;
import cn.com.lanrerex.patient.widget.XSearchEditText;

import com.lanrerex.kkol.R;

import java.util.List;

public class ReportStepOneFragment extends BaseFragment implements
        FormsInputFragmentActivity.OnFormsInputListener {

    /**
     * Receives the category whose grid cell was tapped; StepItemClickListener calls it.
     */
    public static interface ItemSelectCallback {
        void onClick(CheckCategory category);
    }

    private ReportManualActivity activity;
    FormsInputGridView gridView;
    XSearchEditText searchEdit;
    FormsInputGridViewAdapter gridAdapter;
    List<CheckItem> items;

    /**
     * Read on every tap, so it can be set or replaced at any time; while it is null, taps are
     * dropped.
     */
    ItemSelectCallback callback;

    public void setCallback(ItemSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_report_manual_step1,
                container, false);
        logEvent("onCreateView");
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logEvent("onActivityCreated");
        // Throws ClassCastException if the host is not a ReportManualActivity.
        activity = (ReportManualActivity) getActivity();
        initSearchBar();
        setupGrid();
        bindListeners();
    }

    private void initSearchBar() {
        // Also finds the grid view, which setupGrid needs next.
        gridView = (FormsInputGridView) getView().findViewById(R.id.gridview);
        searchEdit = (XSearchEditText) getView().findViewById(R.id.searchEditText);
        searchEdit.setSearchEditBackgroundColor(Color.parseColor("#E8E8E8"));
        searchEdit.setSearchEditHintColor(Color.parseColor("#B5B5B5"));
        searchEdit.setSearchButtonBackgroundResource(R.drawable.layer_search_button_style);
        searchEdit.setSearchEditHintText("请输入需要搜索的参数");
        searchEdit.setSearchButtonTextColor(Color.parseColor("#696969"));
        searchEdit.setAlwaysShowDivider(true);
        // getDimension returns pixels as a float and the cast truncates, so 15.75 becomes 15.
        searchEdit
                .setSearchEditTextSize((int) activity.getResources()
                        .getDimension(R.dimen.report_search_textsize));
    }

    XSearchEditText.SearchListener searchListener;
    FormsInputGridViewAdapter.SelectedValuesProvider valuesProvider;

    private void bindListeners() {
        gridAdapter.setItemClickListener(new StepItemClickListener(this));
        // This is the only place the provider reaches the adapter, so setValuesProvider must be
        // called before onActivityCreated to take effect.
        gridAdapter.setValuesProvider(valuesProvider);
        searchEdit.setOnXSearchEditTextListener(new SearchTextListener(this));
    }

    /**
     * Unlike the values provider, this can be set later, because SearchTextListener reads the
     * field on each event.
     */
    public void setSearchListener(XSearchEditText.SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setValuesProvider(
            FormsInputGridViewAdapter.SelectedValuesProvider valuesProvider) {
        this.valuesProvider = valuesProvider;
    }

    private void setupGrid() {
        // With no template, the adapter is given null items.
        gridView.setAdapter(gridAdapter = new FormsInputGridViewAdapter(
                activity));
        gridAdapter
                .setItems(activity.getTemplate() == null ? null : activity
                        .getTemplate().categoryList);
    }

    /**
     * Does nothing until setupGrid has created the adapter.
     */
    public void filterItems(String keyword) {
        if (gridAdapter != null) {
            gridAdapter.setFilterText(keyword);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logEvent("onDestroyView");
    }

    /**
     * Re-reads categoryList from the current template, picking up a template that was missing or
     * replaced, and then redraws.
     */
    @Override
    public void refresh() {
        if (gridAdapter != null) {
            gridAdapter.setItems(activity.getTemplate() == null ? null
                    : activity.getTemplate().categoryList);
            gridAdapter.notifyDataSetChanged();
        }
    }

    void logEvent(String message) {
        DebugLog.logDebug(getClass().getSimpleName() + ":" + message);
    }

    @Override
    public OperateReportParam getSaveData() {
        return null;
    }

    @Override
    public String getFormName() {
        return null;
    }

    @Override
    public GetMemberListResult getHistoryList() {
        return null;
    }

    /**
     * This step declines every form action, and the other listener methods return null.
     */
    @Override
    public boolean canHandleAction(FormsInputFragmentActivity.FormsInputAction action) {
        return false;
    }
}
