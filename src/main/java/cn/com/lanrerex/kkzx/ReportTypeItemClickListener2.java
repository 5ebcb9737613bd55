/*
 * Returns the tapped report type to the caller. The string at the clicked position is put in the
 * result intent under ReportTypeActivity's simple class name, the result is set to RESULT_OK, and
 * the activity finishes.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReportTypeItemClickListener2 implements AdapterView.OnItemClickListener {
	final ReportTypeActivity activity;

	ReportTypeItemClickListener2(ReportTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		String key = ReportTypeActivity.class.getSimpleName();
		// A null reportTypes list yields an empty string instead of failing on get.
		String reportType = activity.reportTypes == null ? ""
				: activity.reportTypes.get(position);
		intent.putExtra(key, reportType);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
