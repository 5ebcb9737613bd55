/*
 * Shows a month calendar and, for the selected day, the foods recorded under four meal sections;
 * tapping a food opens its detail screen. Records come from ApiClient.queryUsageRecords through
 * DietReportLoadTask and are cached under "SYJLResults"; each reload draws from that cache first,
 * then redraws on reply. The date, patientId, reportData and views are package-visible so the
 * sibling listener classes can read and change them. loadDietReport and DietDateSelectedListener
 * both run the same cache-then-load steps. A reload on resume happens only while the static
 * DateFormatHelper.enabled flag is set, which onActivityResult does after a successful login.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.DietCookIntroduceActivity;
import cn.com.lanrerex.kkzx.DietFoodMaterialDetailsActivity;
import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.PrescriptionUsageRecordResults;
import cn.com.lanrerex.patient.enumclass.DietType;
import cn.com.lanrerex.patient.enumclass.MealType;
import cn.com.lanrerex.patient.reflect.YYCF_SWJJ;
import cn.com.lanrerex.patient.util.DateFormatHelper;
import cn.com.lanrerex.patient.widget.DietCalendar;

import com.lidroid.xutils.BitmapUtils;
import com.lanrerex.kkol.R;

public class DietReportFragment extends Fragment {

    static final String TAG = DietReportFragment.class.getSimpleName();

    public static final String EMPTY = "";

    /**
     * Application context taken in onCreate; it is used to inflate food items and to build the
     * detail intents.
     */
    Context context;
    AdCache cacheManager;

    /**
     * Last results drawn; showMealsForDate reads it without a null check, so every caller checks
     * or assigns it first.
     */
    PrescriptionUsageRecordResults reportData;
    /**
     * Set only in loadDietReport, from the current member, and only when logged in; otherwise it
     * keeps its earlier value.
     */
    String patientId;

    private View rootView;

    private ImageButton previousMonthButton;
    private ImageButton nextMonthButton;
    TextView yearText;
    TextView monthText;

    DietCalendar calendar;
    private TextView shareText;
    private LinearLayout breakfastLayout;
    private LinearLayout lunchLayout;
    private LinearLayout snacksLayout;
    private LinearLayout supperLayout;

    /**
     * Day key in the calendar's dashed form. bindViews seeds it with today's key, and
     * loadDietReport splits it into year and month at its first and last dash.
     */
    String selectedDate = null;

    /**
     * Loads each food's image by its TBLJ value into the item's ImageView, showing a plain
     * drawable while loading.
     */
    private BitmapUtils bitmapUtils;

    /**
     * Progress view; the DietReportLoadTask constructor shows it and showResult hides it.
     */
    private View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this.getActivity().getApplicationContext();

        bitmapUtils = new BitmapUtils(getActivity());
        bitmapUtils.configDefaultLoadingImage(R.drawable.drawable_FFFFFFFF);

        // Shared cache that keeps the last results under "SYJLResults", so a later load can draw
        // before the network answers.
        cacheManager = AdCache.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_fragment_diet_report,
                container, false);

        // Views must be bound before listeners, because bindListeners attaches to the fields that
        // bindViews fills.
        bindViews();
        bindListeners();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag works as a one-shot: it is cleared before loading, so each time
        // onActivityResult sets it, exactly one reload follows.
        if (DateFormatHelper.enabled) {
            DebugLog.printLong("Diet Report onResume!");
            DateFormatHelper.enabled = false;
            loadDietReport();
        }

    }

    public void loadDietReport() {

        // patientId is refreshed only for a logged-in user; otherwise it keeps whatever value it
        // had before.
        if (PatientApplication.getInstance().isLoggedIn()) {
            patientId = PatientApplication.getInstance().getCurrentMember().memberId;
        }

        if (null != selectedDate) {
            DebugLog.printLong(EMPTY + patientId + EMPTY + selectedDate);
            // The year is the text before the first dash and the month is the text between the
            // first and last dash. A key without two dashes makes substring or parseInt throw.
            int year = Integer.parseInt(selectedDate.substring(0,
                    selectedDate.indexOf("-")));
            int month = Integer.parseInt(selectedDate.substring(
                    selectedDate.indexOf("-") + 1,
                    selectedDate.lastIndexOf("-")));
            yearText.setText(Integer.toString(year));
            monthText.setText(DateFormatHelper.getChineseMonth(month));
            calendar.setYearMonth(year, month);
            calendar.markDateKey(selectedDate,
                    R.drawable.imgv_diet_calendar_date_focused);

            PatientApplication app = (PatientApplication) getActivity()
                    .getApplication();
            // Same steps as DietDateSelectedListener.onDateClick: show a toast without a member,
            // else draw cached records and start a reload.
            if (app.getCurrentMember() == null) {
                ToastUtil.showToast(getActivity(),
                        getString(R.string.str_diet_report_hybh_null_txt));
            } else {
                reportData = (PrescriptionUsageRecordResults) cacheManager
                        .get("SYJLResults");
                if (reportData != null && reportData.recordList != null) {
                    showMealsForDate(selectedDate);
                }
                new DietReportLoadTask().execute(selectedDate, patientId);
            }
        }
    }

    /**
     * Finds the views in rootView, hides the loading view, and seeds the labels and selectedDate
     * from the calendar's current month and today.
     */
    private void bindViews() {
        previousMonthButton = ((ImageButton) rootView
                .findViewById(R.id.diet_report_calendar_month_previous));
        nextMonthButton = ((ImageButton) rootView
                .findViewById(R.id.diet_report_calendar_month_next));
        yearText = ((TextView) rootView
                .findViewById(R.id.diet_report_calendar_year));
        monthText = ((TextView) rootView
                .findViewById(R.id.diet_report_calendar_month));
        calendar = ((DietCalendar) rootView
                .findViewById(R.id.diet_report_calendar));
        shareText = ((TextView) rootView
                .findViewById(R.id.diet_report_description_share));
        breakfastLayout = ((LinearLayout) rootView
                .findViewById(R.id.diet_report_breakfast_layout));
        lunchLayout = ((LinearLayout) rootView
                .findViewById(R.id.diet_report_lunch_layout));
        snacksLayout = ((LinearLayout) rootView
                .findViewById(R.id.diet_report_snacks_layout));
        supperLayout = ((LinearLayout) rootView
                .findViewById(R.id.diet_report_supper_layout));
        loadingView = rootView.findViewById(R.id.lv_httping);
        // The loading view stays hidden until a DietReportLoadTask is created.
        loadingView.setVisibility(View.GONE);
        yearText.setText(Integer.toString(calendar.getDietCalendarYear()));
        monthText.setText(DateFormatHelper.getChineseMonth(calendar
                .getDietCalendarMonth()));
        // Starts the selection at today's key, so loadDietReport has a key to parse on its first
        // run.
        selectedDate = calendar.getDietCalendarTodayString();
    }

    /**
     * Each listener holds this fragment and works on its package-visible fields. The share
     * listener sends a user with no member to login using request code 1.
     */
    private void bindListeners() {
        calendar.setOnDietCalendarClickListener(new DietDateSelectedListener(
                this));
        calendar.setOnDietCalendarDateChangedListener(new DietMonthChangedListener(
                this));

        previousMonthButton.setOnClickListener(new PreviousMonthClickListener(
                this));
        nextMonthButton
                .setOnClickListener(new NextMonthClickListener(this));

        shareText.setOnClickListener(new DietShareClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录成功返回后再显示记录数据信息
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // This only sets the flag; the reload itself runs in onResume, which follows delivery
            // of the result.
            DateFormatHelper.enabled = true;
        }
    }

    /**
     * Rebuilds all four meal sections from reportData for one date. Each section is cleared first,
     * so a repeat call replaces the items rather than appending to them.
     */
    void showMealsForDate(String date) {
        addMealItems(breakfastLayout, date, MealType.breakfast.value());
        addMealItems(lunchLayout, date, MealType.lunch.value());
        addMealItems(snacksLayout, date, MealType.snacks.value());
        addMealItems(supperLayout, date, MealType.supper.value());
    }

    /**
     * Walks every record and each food in its swjjList. A food is added when the record's SYRQ,
     * converted by DateFormatHelper.toDashedDate, equals date and its CB equals meal; for example,
     * a matching record with three foods adds three items.
     */
    private void addMealItems(LinearLayout layout, String date, int meal) {
        layout.removeAllViews();
        // The section is already cleared by this point, so a null or empty recordList leaves it
        // empty rather than showing a stale list.
        if (reportData.recordList == null || reportData.recordList.size() <= 0) {
            return;
        }
          DebugLog.printLong(EMPTY );
        
        for (int i = 0; i < reportData.recordList.size(); ++i) {
            for (int j = 0; j < reportData.recordList.get(i).swjjList.size(); j++) {
                DebugLog.printLong(EMPTY
                         + reportData.recordList.get(i).swjjList.get(j).SWBH + EMPTY
                         +reportData.recordList.get(i).CB        + EMPTY
                         + reportData.recordList.get(i).SYRQ+ EMPTY
                         + reportData.recordList.get(i).swjjList.get(j).MC  + EMPTY
                         + reportData.recordList.get(i).swjjList.get(j).TBLJ+ EMPTY
                         + reportData.recordList.get(i).swjjList.get(j).FLDH+ EMPTY
                         + reportData.recordList.get(i).swjjList.get(j).GX);

                if (date.equals(DateFormatHelper
                        .toDashedDate(reportData.recordList.get(i).SYRQ))
                        && reportData.recordList.get(i).CB == meal) {
                    LinearLayout foodLayout = (LinearLayout) LayoutInflater
                            .from(context).inflate(
                                    R.layout.layout_diet_report_item_food,
                                    null);
                    layout.addView(foodLayout);
                    ImageView imageView = (ImageView) foodLayout
                            .findViewById(R.id.diet_report_item_food_imgv);
                    bitmapUtils.display(imageView,
                            reportData.recordList.get(i).swjjList.get(j).TBLJ);
                    ((TextView) foodLayout
                            .findViewById(R.id.diet_report_item_food_tv))
                            .setText(reportData.recordList.get(i).swjjList.get(j).MC
                                    .toString());
                    // Each listener captures its own food, so a tap opens that food's detail
                    // screen.
                    foodLayout
                            .setOnClickListener(new FoodItemClickListener(reportData.recordList.get(i).swjjList.get(j)));
                }
            }
        }
    }

    /**
     * Opens a detail screen for one food based on its FLDH. A value equal to DietType.SP's opens
     * DietCookIntroduceActivity and one equal to DietType.SC's opens
     * DietFoodMaterialDetailsActivity; any other FLDH does nothing. The food is passed as an extra
     * keyed by the simple name of YYCF_SWJJ.
     */
    private class FoodItemClickListener implements View.OnClickListener {
        private YYCF_SWJJ item;

        public FoodItemClickListener(YYCF_SWJJ item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (item != null) {
            	DebugLog.printLong(EMPTY+
            	item.SWBH +EMPTY+
            	item.MC   +EMPTY+
            	item.TBLJ +EMPTY+
            	item.FLDH +EMPTY+
            	item.GX);
            	
                // 根据食物类型跳转到菜品或食材详情
                Intent intent = new Intent();
                if (DietType.SP.value() == item.FLDH) {
                    intent.setClass(context, DietCookIntroduceActivity.class);
                } else if (DietType.SC.value() == item.FLDH) {
                    intent.setClass(context,
                            DietFoodMaterialDetailsActivity.class);
                } else {
                    return;
                }
                intent.putExtra(YYCF_SWJJ.class.getSimpleName(), item);
                DietReportFragment.this.startActivity(intent);
            }
        }
    }

    /** 异步查询饮食报告信息 */
    class DietReportLoadTask extends
            AsyncTask<String, Void, PrescriptionUsageRecordResults> {

        /**
         * Shows the loading view on creation, so tasks must be built on the UI thread; showResult
         * hides it again.
         */
        public DietReportLoadTask() {
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected PrescriptionUsageRecordResults doInBackground(
                String... params) {
            return loadDiet(params);
        }

        /**
         * Expects the date and then patientId. With fewer than two parameters it returns null,
         * which showResult reports as a network error.
         */
        protected PrescriptionUsageRecordResults loadDiet(String... params) {
            if (params == null || params.length < 2) {
                return null;
            }
            // Runs on the background thread; a null return is treated as a failed request.
            PrescriptionUsageRecordResults result = ApiClient.getInstance().queryUsageRecords(
                    params[0].toString(), params[1].toString());
            return result;
        }

        @Override
        protected void onPostExecute(PrescriptionUsageRecordResults results) {
            showResult(results);
        }

        /**
         * Runs on the UI thread and hides the loading view first. A null result shows a network
         * error, a nonzero status.code shows status.message, and code 0 stores, caches and draws
         * the records for selectedDate.
         */
        protected void showResult(PrescriptionUsageRecordResults results) {
            super.onPostExecute(results);
            loadingView.setVisibility(View.GONE);
            if (results == null) {
                ToastUtil.showNetworkError(DietReportFragment.this
                        .getActivity());
            } else if (results.status.code != 0) {
                ToastUtil.showMessageOrDefault(
                        DietReportFragment.this.getActivity(),
                        results.status.message);
            } else {
                DebugLog.printLong("size: "+(results.recordList == null ? 0 : results.recordList.size()));
                if (results.recordList == null
                        || results.recordList.size() == 0) {
                    reportData = new PrescriptionUsageRecordResults();
                }
                reportData = results;
                // 缓存并显示获取到的饮食记录
                cacheManager.put("SYJLResults", reportData);
                showMealsForDate(selectedDate);
            }
        }
    }
}
