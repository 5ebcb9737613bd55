/*
 * Shows a systolic/diastolic picker panel inflated into a container the caller supplies. Each
 * picker holds the strings from "0" up to its maximum, so a selected index equals the reading
 * itself. setValues clamps and selects the two values, getResultText reads both pickers back, and
 * BloodPressurePickerListener forwards every change to the registered listener.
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
 * 血压选择窗口。<br />
 * 使用{@link PickerView}作为基本的数值选择控件。
 *
 */
public class BloodPressurePopup {
	/**
	 * These are the upper bounds of the picker lists; because the lists start at 0, a bound of 210
	 * gives 211 entries.
	 */
	private final int systolicMax = 210;
	private final int diastolicMax = 120;
	private final int systolicMin = 0;
	private final int diastolicMin = 0;
	
	View rootView;
	View contentView;
	PickerView systolicPicker;
	PickerView diastolicPicker;
	
	
	/**
	 * This one instance serves both pickers and reads both selections back through this popup's
	 * fields.
	 */
	PickerView.OnSelectListener pickerListener = new BloodPressurePickerListener(this);
	OnBloodPressureSelectListener listener;

	public BloodPressurePopup(Context context, ViewGroup container) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.device_popupwindow_sys_dia, null);
	    container.addView(rootView);
	    // The pickers must be looked up before initDefaults calls setValues on them.
	    initViews();
	    initDefaults();
	    bindListeners();
	}
	
	private void bindListeners(){
		diastolicPicker.setOnSelectListener(pickerListener);
		systolicPicker.setOnSelectListener(pickerListener);
	}
	
	private void initDefaults(){
		setValues(120,80);
	}
	
	/**
	 * When value has at least two slots, value[0] gets the systolic value and value[1] the
	 * diastolic one; a null or shorter array is left untouched. With the defaults the result is
	 * "120/80".
	 */
	public String getResultText(long[] value) {
		if(value!=null && value.length>=2){
			value[0]=systolicPicker.getSelected();
			value[1]=diastolicPicker.getSelected();
		}
		String systolic = systolicPicker.getSelected() + "";
		String diastolic = diastolicPicker.getSelected() + "";
		return systolic + "/" + diastolic;
		
	}

    /**
     * Both lists are rebuilt on every call, and out-of-range inputs are clamped: setValues(250,
     * -5) selects 210 and 0.
     */
    public void setValues(int systolic, int diastolic) {
    	final List<String> systolics = new ArrayList<String>();
		for (int i = 0; i <= systolicMax; i++) {
			systolics.add(Integer.toString(i));
		}
    	systolicPicker.setData(systolics);
    	int sys = systolic < 0 ? 0 : systolic > systolicMax ? systolicMax : systolic;
    	systolicPicker.setSelected(sys);
    	
    	final List<String> diastolics = new ArrayList<String>();
    	for (int i = 0; i <= diastolicMax; i++) {
			diastolics.add(Integer.toString(i));
		}
    	diastolicPicker.setData(diastolics);
    	int dis = diastolic < 0 ? 0 : diastolic > diastolicMax ? diastolicMax : diastolic;
    	diastolicPicker.setSelected(dis);
    }

	private void initViews() {
		contentView = findView(R.id.layout_content);
		systolicPicker = (PickerView) findView(R.id.pv_sys);
		diastolicPicker = (PickerView) findView(R.id.pv_dia);
		systolicPicker.setRecycle(true);
		diastolicPicker.setRecycle(true);		
		
	}
	
	View findView(int id) {
		return rootView.findViewById(id);
	}
	
	public void setVisibility(int visibility) {
		rootView.setVisibility(visibility);
	}
	
	public void setListener(OnBloodPressureSelectListener listener) {
		this.listener = listener;
	}
	
	public interface OnBloodPressureSelectListener {
		/**
		 * 当文字选中后回调
		 */
		void onSelect(int systolic,int diotential);
	}

}
