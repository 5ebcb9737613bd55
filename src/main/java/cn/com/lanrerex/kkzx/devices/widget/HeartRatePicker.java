/*
 * Shows a single column of heart-rate values from 0 to 120, inflated into the given parent with 75
 * preselected. The labels start at 0 and step by 1, so the column index equals the rate. getValue
 * and HeartRateSelectListener both read that index directly as the rate.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanrerex.kkzx.devices.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率滑动选择器。
 * 
 */
public class HeartRatePicker {
	PickerView ratePicker;
	View rootView;
	View contentLayout;
	OnRateSelectedListener listener;
	/**
	 * The index-equals-rate mapping that getValue and the listener use holds only while minRate is
	 * 0.
	 */
	private final int maxRate = 120;
	private final int minRate = 0;

	public HeartRatePicker(Context context, ViewGroup vp) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.device_popupwindow_heart_rate, null);
		vp.addView(rootView);
		bindViews();
		initDefaultRate();
		bindListeners();
	}

	private void bindListeners() {
		ratePicker.setOnSelectListener(new HeartRateSelectListener(this));
	}

	private void initDefaultRate() {
		setRate(75);
	}

	/**
	 * 获取心跳值
	 */
	public String getValue(long[] temp) {

		// temp is written only when it has at least one slot. The returned string carries the same
		// number either way.
		if (temp != null && temp.length > 0) {
			int heartRate = Integer.valueOf(ratePicker.getSelected());
			temp[0] = heartRate;
		}
		return "" + ratePicker.getSelected();
	}

	/**
	 * 设置显示的心率
	 */
	public void setRate(final int rate) {
		List<String> rateList = new ArrayList<String>();
		for (int i = minRate; i <= maxRate; i++) {
			rateList.add(Integer.toString(i));
		}
		ratePicker.setData(rateList);
		// Clamps to the label range: -5 selects 0, 150 selects 120, and 75 selects index 75, shown
		// as "75".
		int temp = rate >= 0 ? rate : 0;
		temp = temp <= maxRate ? temp : maxRate;
		ratePicker.setSelected(temp);
	}

	View findView(int id) {
		return rootView.findViewById(id);
	}

	private void bindViews() {
		contentLayout = findView(R.id.layout_content);
		ratePicker = (PickerView) findView(R.id.pv_heart_rate);
		// Wrapping is turned on for this single column, as for the hour and minute columns of the
		// date picker.
		ratePicker.setRecycle(true);
	}

	public void setVisibility(int visibility) {
		rootView.setVisibility(visibility);
	}

	public void setOnRateSelectedListener(OnRateSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnRateSelectedListener {
		void onRateSelected(int heartRate);
	}
}
