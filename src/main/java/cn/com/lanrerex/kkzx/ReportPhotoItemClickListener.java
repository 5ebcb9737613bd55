/*
 * Applies a pick from the jianchaPopup list. The tapped entry of jianchaJigouList goes into
 * jianchaJigouEdit, that text is mirrored into the edit fragment's matching field, and the popup
 * is closed.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.util.StringUtils;

class ReportPhotoItemClickListener implements AdapterView.OnItemClickListener {
	
	final ReportTakePhotosActivity activity;

	ReportPhotoItemClickListener(ReportTakePhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A null or empty entry becomes an empty string before trimming. position indexes
		// jianchaJigouList directly, so that list must be in the same order as the popup's rows.
		activity.jianchaJigouEdit.setText(StringUtils
				.trimToEmpty(TextUtils
						.isEmpty((CharSequence) activity.jianchaJigouList
								.get(position)) ? ""
						: activity.jianchaJigouList
								.get(position)));
		activity.editFragment.getJianchaJigouEdit().setText(activity.jianchaJigouEdit.getText());
		activity.dismissPopup(activity.jianchaPopup);
	}
}
