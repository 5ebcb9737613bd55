/*
 * Shows a popup with year, month and day pickers, and turns their selected indices back into a
 * date by offsets: the year is the index minus 50 plus baseYear, and the month and day are the
 * index plus one. setDate rebuilds all three lists around a given date, and initDefaults starts at
 * today. DatePickerListener forwards changes, and a touch above the content area closes the popup.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.base.DevicePopupWindow;
import cn.com.lanrerex.kkzx.devices.chart.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期选择窗口。<br />
 * 使用{@link PickerView}作为基本的时间选择控件。
 */
public class DatePickerPopup extends DevicePopupWindow {

	/**
	 * This many years are shown on each side of baseYear, giving 2*50+1 = 101 entries.
	 */
	private static final int YEAR_RANGE = 50;
	
	View rootView;
	View contentView;
	PickerView yearPicker;
	PickerView monthPicker;
	PickerView dayPicker;
	
	List<String> yearItems = new ArrayList<String>();
	/**
	 * The year list is centered on this year. Every setDate call changes it, so year indices must
	 * be read against its current value.
	 */
	int baseYear = 0;
	
	PickerView.OnSelectListener pickerListener = new DatePickerListener(this);
	OnDateSelectListener listener;

	public DatePickerPopup(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.device_popupwindow_year_month_day, null);
		setContentView(rootView);
	    initViews();
	    initDefaults();
	    bindListeners();
	}
	
	private void bindListeners(){
		rootView.setOnTouchListener(new OutsideTouchListener(this));
		yearPicker.setOnSelectListener(pickerListener);
		monthPicker.setOnSelectListener(pickerListener);
		dayPicker.setOnSelectListener(pickerListener);
	}
	
	private void initDefaults(){
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
    	int month = c.get(Calendar.MONTH) + 1;
    	int day = c.get(Calendar.DAY_OF_MONTH);
    	setDate(year, month, day);
	}
	
	/**
	 * A timeRef with four or more slots receives the year, month, day and that day's local
	 * midnight in milliseconds. timeRef[3] keeps its old value if parsing fails. The returned text
	 * is unpadded, for example "2024-3-5".
	 */
	public String getResultText(long[] timeRef) {
		int year = yearPicker.getSelected() + baseYear - YEAR_RANGE;
    	int month = monthPicker.getSelected() + 1;
    	int day = dayPicker.getSelected() + 1;
    	if (timeRef != null && timeRef.length >= 4) {
    		timeRef[0] = year;
    		timeRef[1] = month;
    		timeRef[2] = day;
    		try {
    			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    			Date date = sdf.parse(String.format("%s%02d%02d", year, month, day));
    			timeRef[3] = date.getTime();
    		} catch (ParseException e) {
    			e.printStackTrace();
    		}
    	}
		return String.format("%s-%s-%s", year, month, day);
		
	}

	private void initViews() {
		contentView = findView(R.id.layout_content);
		yearPicker = (PickerView) findView(R.id.pv_year);
		monthPicker = (PickerView) findView(R.id.pv_month);
		dayPicker = (PickerView) findView(R.id.pv_day);
		// The month and day pickers get setRecycle(true); the year picker does not.
		monthPicker.setRecycle(true);
		dayPicker.setRecycle(true);
	}
	
	/**
	 * month must be 1 to 12 and day must fall within that month, because one is subtracted from
	 * each and the result is used directly as a list index. The year picker is always reset to its
	 * center index 50, which is the year passed in.
	 */
	public void setDate(int year, int month, int day) {
		yearItems.clear();
		this.baseYear = year;
		int start = year - YEAR_RANGE;
		int end = year + YEAR_RANGE;
    	for (int i = start; i <= end; i++) {
    		yearItems.add(i + "");
    	}
    	yearPicker.setData(yearItems);
    	yearPicker.setSelected(YEAR_RANGE);
    	
    	final List<String> months = new ArrayList<String>();
    	for (int i = 1; i <= 12; i++) {
    		months.add(i + "");
    	}
    	monthPicker.setData(months);
    	monthPicker.setSelected(month - 1);
    	
    	// 按该月的天数生成日期列表
    	int dayItem = DateUtils.getDaysInMonth(year, month);
    	final List<String> days = new ArrayList<String>();
    	for (int i = 1; i <= dayItem; i++) {
    		days.add(i + "");
    	}
		dayPicker.setData(days);
		dayPicker.setSelected(day - 1);
    }
    
	View findView(int id) {
		return rootView.findViewById(id);
	}
	
	public void setListener(OnDateSelectListener listener) {
		this.listener = listener;
	}
	
	public interface OnDateSelectListener {
		/**
		 * 当文字选中后回调
		 * 
		 * @param date 日期文本
		 * @param datamills 日期的毫秒数
		 */
		void onSelect(String date,long datamills);
	}

}
