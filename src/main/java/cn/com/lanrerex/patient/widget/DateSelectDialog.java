/*
 * Shows a non-cancelable date dialog that reports the chosen date to a
 * DatePickerDialog.OnDateSetListener. Before Honeycomb it builds an AlertDialog around its own
 * DatePicker and stores it in the package fields that the confirm listener reads. From Honeycomb
 * on it uses DatePickerDialog and, through reflection, wraps the year and bounds the picker.
 * Callers construct it, then call show and cancel.
 */
package cn.com.lanrerex.patient.widget;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.widget.DatePicker;

import java.lang.reflect.Method;

public class DateSelectDialog {

	private Dialog dialog;
	
	DatePickerDialog.OnDateSetListener callback;
	DatePicker picker;

	public DateSelectDialog(Context context, DatePickerDialog.OnDateSetListener callback, int year, int month, int day) {
		
		this.callback = callback;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			
			picker = new DatePicker(context);
			picker.init(year, month, day, new DateYearLimitListener(this));
			
			dialog = new AlertDialog.Builder(context)
			.setTitle("设置日期").setView(picker).setCancelable(false)
			.setNeutralButton("设置", new DateConfirmListener(this))
			.setNegativeButton("取消", new DateCancelListener(this))
			.create();
		} else {
			
			dialog = new DatePickerDialog(context, this.callback, year, month, day);
			dialog.setCancelable(false);
			
			// limit the selectable range via reflection
			try {
				
				Class<?> clazz = dialog.getClass();
				Method method = clazz.getDeclaredMethod("getDatePicker");
				
				// This local picker shadows the field, so the field stays null on this path; only
				// the older path's listeners read it.
				DatePicker picker = (DatePicker)method.invoke(dialog);
				
				picker.init(year, month, day, new DateYearRangeListener(this));
				
				Method minDateMethod = picker.getClass().getDeclaredMethod("setMinDate", long.class);
				
				// Both arguments are epoch milliseconds, the form that setMinDate and setMaxDate
				// take.
				minDateMethod.invoke(picker, -2209017600000L);
				
				Method maxDateMethod = picker.getClass().getDeclaredMethod("setMaxDate", long.class);
				
				maxDateMethod.invoke(picker, 4133865600000L);
			} catch (Exception e) {
				
				// A reflection failure is only printed, and the dialog still shows without the
				// year wrap or bounds.
				e.printStackTrace();
			}
		}
	}

	public void show() {
		
		dialog.show();
	}
	
	public void cancel() {
		
		dialog.cancel();
	}
}
