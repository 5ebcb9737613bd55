/*
 * Shows a full-screen date wheel popup from the bottom of an anchor view. Each constructor sets
 * the date fields and the listener, then initPopupWindow builds the wheel and the window. The
 * package-level click listeners read listener, wheelView and popupWindow to report a pick or close
 * the window. context must be an Activity, because showing and dismissing cast it to check
 * isFinishing.
 */
package cn.com.lanrerex.patient.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.wheelview.WheelDateView;

import com.lanrerex.kkol.R;

import java.util.Calendar;

public class DatePickerPopup {

	OnDateSelectedListener listener;
	WheelDateView wheelView;
	PopupWindow popupWindow;
	private Context context;
	private int year;
	private int month;
	private int day;
	private View anchorView;
	private boolean initialized = false;

	public boolean isReady() {
		if (initialized)
			initPopupWindow();
		return initialized;
	}

	/**
	 * Builds the layout, wheel and window only while popupWindow is null, seeding the wheel from
	 * year, month and day, so those must be set first; later calls just re-apply the background,
	 * focus and touch settings.
	 */
	private void initPopupWindow() {
		if (popupWindow == null) {
			View popupWindow_view = LayoutInflater.from(context)
					.inflate(R.layout.layot_wheelview_popupwindow, null);
			wheelView = new WheelDateView(context, popupWindow_view);
			wheelView.screenWidth = ScreenUtil.getScreenWidth(context);
			wheelView.setDate(year, month, day);
			((TextView) popupWindow_view.findViewById(R.id.tv_transparent))
					.setOnClickListener(new DismissClickListener(this));
			popupWindow_view.findViewById(R.id.btn_datetime_sure)
					.setOnClickListener(new ConfirmClickListener(this));
			popupWindow = new PopupWindow(popupWindow_view,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			popupWindow.setAnimationStyle(R.style.bottomPopupWindowAnimation);
		}
		popupWindow.setBackgroundDrawable(new ColorDrawable(0000000000));
		popupWindow.update();
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
	}

	public DatePickerPopup(Context context, View anchorView,
			OnDateSelectedListener listener) {
		this.context = context;
		this.anchorView = anchorView;
		this.listener = listener;
		initDate(Calendar.getInstance());
		// initDate has to run before this, or the wheel would be seeded with zeros.
		initPopupWindow();
		initialized = true;
	}

	public DatePickerPopup(Context context, View anchorView, int year,
			int month, int day, OnDateSelectedListener listener) {
		this.context = context;
		this.listener = listener;
		this.anchorView = anchorView;
		this.year = year;
		this.month = month;
		this.day = day;
		initPopupWindow();
		initialized = true;
	}

	public void show() {
		// Does nothing if the Activity is finishing or the window is already showing.
		if (!((Activity) context).isFinishing()) {
			if (popupWindow != null && (!popupWindow.isShowing())) {
				popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		}
	}

	/** 同 show()，窗口从底部按给定偏移显示。 */
	public void showDatePopup(int x, int y) {
		if (!((Activity) context).isFinishing()) {
			if (popupWindow != null && (!popupWindow.isShowing())) {
				popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, x, y);
			}
		}
	}

	/**
	 * The click listeners pass the shared popupWindow field; hidden windows and a finishing
	 * Activity are skipped.
	 */
	void dismissPopup(PopupWindow popupWindow) {
		if (!((Activity) context).isFinishing()) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}

	/**
	 * Calendar.MONTH is zero-based, so January is stored and passed to the wheel as 0.
	 */
	private void initDate(Calendar calendar) {
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Once constructed, this always rebuilds the window; a visible popup is dismissed and stays
	 * hidden until it is shown again.
	 */
	public void setDate(Calendar calendar) {
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		if (initialized) {
			// rebuild the popup so the wheels show the new date
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			// Without clearing the field, initPopupWindow would keep the old wheel and date.
			popupWindow = null;
			initPopupWindow();
		}
	}

	public int getYear() {
		return year;
	}

	/**
	 * Only the stored field changes; the wheel keeps its date until setDate rebuilds it.
	 */
	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	/**
	 * Called on confirm with the wheel's date string and its year, month and day.
	 */
	public interface OnDateSelectedListener {
		void onDateSelected(String dateStr, int year, int month, int day);
	}

}
