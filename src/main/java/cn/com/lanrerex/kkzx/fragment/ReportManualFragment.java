/*
 * Shows one health report as a header of member details above two paged tabs: the report's items
 * and the result analysis. A ViewPager holds the pages, kept in step with a RadioGroup.
 * onActivityCreated runs initViews, fillData and bindListeners in that order. The views must exist
 * before data is written into them, and pages must be filled before the pager adapter reads it.
 * The data comes from the host ReportManualActivity, whose itemClickListener both lists share.
 * refresh redraws both lists and switches the analysis page between its content and an empty-data
 * tip.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.FormsInputFragmentActivity;
import cn.com.lanrerex.kkzx.ReportManualActivity;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.adapter.FormsShowAdapter;
import cn.com.lanrerex.patient.adapter.ReportAnalysisResultAdapter;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.OperateReportParam;
import cn.com.lanrerex.patient.util.DateUtil;
import cn.com.lanrerex.patient.util.FormatUtil;
import cn.com.lanrerex.patient.util.StringUtils;
import cn.com.lanrerex.patient.widget.TabRadioButton;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class ReportManualFragment extends BaseFragment implements
        FormsInputFragmentActivity.OnFormsInputListener {

    /**
     * Set in onActivityCreated. It is package-private because the helper listener classes in this
     * package read it.
     */
    ReportManualActivity activity;
    private TextView nameText;
    private TextView identityText;
    private TextView birthdayText;
    private TextView dateText;
    private TextView sexText;
    private TextView countText;
    private ImageView genderIcon;
    private ListView itemList;
    private FormsShowAdapter itemAdapter;
    private ListView exceptionList;
    private TextView titleText;

    /**
     * Returns null until fillData has run.
     */
    public FormsShowAdapter getItemAdapter() {
        return itemAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_report_manual_show,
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
        initViews();
        fillData();
        bindListeners();
    }

    /**
     * These are package-private so TabCheckedChangeListener, TabPageChangeListener and
     * ReportPagerAdapter can reach the tabs and the pager.
     */
    RadioGroup tabGroup;
    ViewPager pager;
    TabRadioButton tabType;
    TabRadioButton indexTab;
    View listPage;
    View tab2Page;

    ReportAnalysisResultAdapter exceptionAdapter;
    TextView doctorConsultText;
    TextView improveDietText;

    private void initViews() {
        nameText = (TextView) getView().findViewById(R.id.tv_1);
        identityText = (TextView) getView().findViewById(R.id.tv_3);
        birthdayText = (TextView) getView().findViewById(R.id.tv_5);
        countText = (TextView) getView().findViewById(R.id.tv_6);
        sexText = (TextView) getView().findViewById(R.id.tv_7);
        dateText = (TextView) getView().findViewById(R.id.tv_9);
        genderIcon = (ImageView) getView().findViewById(R.id.img_1);
        tabGroup = (RadioGroup) getView().findViewById(R.id.radioGroup);
        pager = (ViewPager) getView().findViewById(R.id.viewPager);
        tabType = (TabRadioButton) getView().findViewById(R.id.radioType);
        indexTab = (TabRadioButton) getView().findViewById(R.id.radioIndex);

        // Both pages are inflated without a parent; ReportPagerAdapter attaches and detaches them
        // as the pager needs.
        listPage = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_forms_input_listview, null);

        tab2Page = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_report_manual_show_tab2, null);
        itemList = (ListView) listPage.findViewById(R.id.lv);
        itemList.setVisibility(View.VISIBLE);
        exceptionList = (ListView) tab2Page
                .findViewById(R.id.listview_exception);

        titleText = (TextView) tab2Page.findViewById(R.id.txt_title);
        doctorConsultText = (TextView) tab2Page
                .findViewById(R.id.txt_doctor_consult);
        improveDietText = (TextView) tab2Page
                .findViewById(R.id.txt_improve_diet);
        // The content layout and the cartoon tip block both sit on the analysis page, and refresh
        // toggles between them.
        contentLayout = (RelativeLayout) tab2Page
                .findViewById(R.id.layout_content);

        cartoonLayout = (LinearLayout) tab2Page.findViewById(R.id.cartoon);
        tipText = (TextView) cartoonLayout.findViewById(R.id.tishi_xinxi);

        exceptionList.setVisibility(View.VISIBLE);
        // Clearing first leaves exactly two pages: index 0 for items and index 1 for analysis. The
        // tab listeners map a RadioGroup child index straight to this index.
        pages.clear();
        pages.add(listPage);
        pages.add(tab2Page);

        // The titles are added in the same order as the pages, for getPageTitle.
        pageTitles.add("体检项目");
        pageTitles.add("结果分析");

        // Both tabs get the same full-width bottom line and the same selected and unselected
        // colours.
        tabType.setBottomLineWidthMatchParent(true);
        tabType.setSelectedColor(Color.parseColor("#26ADDF"));
        tabType.setUnselectedColor(Color.parseColor("#95a4ab"));
        indexTab.setBottomLineWidthMatchParent(true);
        indexTab.setSelectedColor(Color.parseColor("#26ADDF"));
        indexTab.setUnselectedColor(Color.parseColor("#95a4ab"));
    }

    /**
     * Pager content, read by position by ReportPagerAdapter.
     */
    ArrayList<View> pages = new ArrayList<View>();
    ArrayList<String> pageTitles = new ArrayList<String>();

    RelativeLayout contentLayout;
    LinearLayout cartoonLayout;
    TextView tipText;

    /**
     * Takes a View visibility constant such as View.VISIBLE. The tip text is set even when the
     * block is being hidden.
     */
    void showTip(int visible, String tip) {
        cartoonLayout.setVisibility(visible);
        tipText.setText(tip);
    }

    private void fillData() {
        // The patient id is passed to the activity only when the report exists and its id is
        // non-empty.
        if (activity.report != null
                && !TextUtils.isEmpty(activity.report.patientId)) {
            activity.setPatientId(activity.report.patientId);
        }
        // member may be null; each text below then falls back to an empty string.
        FamilyMember member = activity.getReportBase();
        String birthday = "";
        String idCard = "";
        // Without a report, birthday and idCard stay empty and the date text is not touched.
        if (activity.report != null) {
            birthday = DateUtil.normalizeDay(activity.report.birthday);
            idCard = activity.report.idCard == null ? "" : activity.report.idCard;
            dateText.setText(DateUtil.formatTimestamp(activity.report.checkDate));
        }


        nameText.setText(member == null ? "" : member.name);
        identityText.setText(StringUtils.trimToEmpty(idCard));
        birthdayText.setText(FormatUtil.formatText(birthday));
        // Age is the year difference from birthday to the member's birth date. A negative result is
        // shown as 0, so -2 displays "0".
        int count = DateUtil.yearDiff(birthday, member == null ? ""
                : member.birthDate);
        countText.setText(FormatUtil.formatText((count < 0 ? 0 : count) + ""));
        sexText.setText(member == null ? "" : FormatUtil.formatText(member.sex));
        // The icon is selected only when the displayed sex text equals the choose_sex_woman
        // string, so the comparison uses the formatted text.
        genderIcon.setSelected(activity.getString(R.string.choose_sex_woman)
                .equals(sexText.getText().toString()));

        // The items list shows activity.selectedItems, and both adapters receive the activity's
        // itemClickListener.
        itemList.setAdapter(itemAdapter = new FormsShowAdapter(
                activity, activity.selectedItems, activity.itemClickListener));
        exceptionAdapter = new ReportAnalysisResultAdapter(activity);
        exceptionAdapter.setListener(activity.itemClickListener);
        exceptionList.setAdapter(exceptionAdapter);
    }

    private void bindListeners() {
        // The adapter is set first. The two listeners that follow keep the tabs and the pager in
        // step from either side: checking a tab moves the pager, and selecting a page checks its
        // tab.
        pager.setAdapter(new ReportPagerAdapter(this));

        tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));

        pager.setOnPageChangeListener(new TabPageChangeListener(this));

        doctorConsultText.setOnClickListener(new ConsultClickListener(this));

        improveDietText.setOnClickListener(new DietClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logEvent("onDestroyView");
    }

    /**
     * Tolerates adapters that do not exist yet: without itemAdapter nothing is redrawn, and
     * without exceptionAdapter the analysis page shows the empty tip.
     */
    @Override
    public void refresh() {
        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }
        if (exceptionAdapter != null) {
            exceptionAdapter.notifyDataSetChanged();
            exceptionAdapter.notifyDataSetInvalidated();
            // An empty analysis hides the content and shows the tip. A non-empty one shows the
            // content and hides the tip.
            if (exceptionAdapter.getCount() == 0) {
                contentLayout.setVisibility(View.GONE);
                showTip(View.VISIBLE, "抱歉，暂无数据");
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                cartoonLayout.setVisibility(View.GONE);
            }
        } else {
            // A missing analysis adapter is handled the same way as an empty analysis.
            contentLayout.setVisibility(View.GONE);
            showTip(View.VISIBLE, "抱歉，暂无数据");
        }
        // The title is rewritten only when reportEntity and its detailItems both exist; otherwise
        // it keeps its earlier text.
        if (activity.reportEntity != null
                && activity.reportEntity.detailItems != null) {
            // Every "*" in the resource text becomes the count of detail items; with 3 items, each
            // "*" is replaced by "3".
            String result = activity.getResources().getString(
                    R.string.informe_analyze_1);
            titleText.setText(result.replace("*",
                    "" + activity.reportEntity.detailItems.size()));
        }
    }

    /**
     * Prefixes each debug message with the runtime class's simple name.
     */
    void logEvent(String message) {
        DebugLog.logDebug(getClass().getSimpleName() + ":" + message);
    }

    /**
     * The fragment only displays data: these listener methods give no save data, no form name and
     * no history, and canHandleAction accepts every action.
     */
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

    @Override
    public boolean canHandleAction(FormsInputFragmentActivity.FormsInputAction action) {
        return true;
    }

    private OperateReportParam getDefaultInfo() {
        return null;
    }

    private OperateReportParam getFallbackInfo() {
        return null;
    }
}
