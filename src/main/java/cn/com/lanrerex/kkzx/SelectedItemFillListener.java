/*
 * When a hospital is picked from the popup list, the clicked position indexes checkHospitals
 * directly. That entry's trimmed text, or an empty string for an empty entry, goes into the check
 * hospital field and the popup closes.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.util.StringUtils;

class SelectedItemFillListener implements AdapterView.OnItemClickListener {
	final PhotoGraphUpLoadTJBGActivity activity;
	
	SelectedItemFillListener(final PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.checkHospitalEdit.setText(StringUtils.trimToEmpty(TextUtils.isEmpty(activity.checkHospitals.get(position))?"":activity.checkHospitals.get(position)));
		activity.dismissPopup(activity.hospitalPopup);
	}
}
