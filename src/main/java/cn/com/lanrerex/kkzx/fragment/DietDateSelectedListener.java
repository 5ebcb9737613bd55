/*
 * Handles a day tap on the report calendar. It moves the focus mark to that day and stores the day
 * as the fragment's selected date. When a member is signed in, it draws any cached records for
 * that day at once and then starts a fresh load for it.
 */
package cn.com.lanrerex.kkzx.fragment;

import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.PrescriptionUsageRecordResults;
import cn.com.lanrerex.patient.widget.DietCalendar;

import com.lanrerex.kkol.R;

class DietDateSelectedListener implements DietCalendar.OnDietCalendarClickListener {
	final DietReportFragment	fragment;

	DietDateSelectedListener( DietReportFragment fragmentref ) {
		fragment = fragmentref;
	}

	@Override
	public void onDateClick( int year , int month , String dateKey ) {
		fragment.calendar.clearMarks();
		fragment.calendar.markDateKey( dateKey , R.drawable.imgv_diet_calendar_date_focused );
		fragment.selectedDate = dateKey;
		PatientApplication app = (PatientApplication) fragment.getActivity().getApplication();
		// Without a current member, only a toast appears; no cached data is drawn and no load
		// starts.
		if ( app.getCurrentMember() == null ) {
			ToastUtil.showToast(fragment.getActivity(), fragment.getString( R.string.str_diet_report_hybh_null_txt ));
		} else {
			// Cached results are drawn immediately so the day shows something while
			// DietReportLoadTask runs; a successful reply redraws the sections.
			fragment.reportData = (PrescriptionUsageRecordResults) fragment.cacheManager.get( "SYJLResults" );
			if ( fragment.reportData != null && fragment.reportData.recordList != null ) {
				fragment.showMealsForDate(fragment.selectedDate);
			}
			// The task's constructor shows the loading view, so it has to be built on the UI
			// thread, where click callbacks run. Its parameters go in the order date, then
			// patientId, matching how loadDiet reads them.
			fragment.new DietReportLoadTask().execute(fragment.selectedDate, fragment.patientId);
		}
	}
}
