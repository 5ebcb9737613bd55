/*
 * Shows the report_type string array as a popup-style list built by PopupHelper, with entries
 * first passed through FileUtils.filterNonEmpty. Back, OK and item clicks go to listener objects
 * that hold this activity. Closing plays a slide-out animation from the bottom.
 */
package cn.com.lanrerex.kkzx;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.dialog.PopupHelper;
import cn.com.lanrerex.patient.util.FileUtils;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class ReportTypeActivity extends BaseActivity {
	List<String> reportTypes = new ArrayList<String>();
	private View.OnClickListener backClickListener = new ReportTypeBackListener(this);
	private View.OnClickListener okClickListener = new ReportTypeCloseListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new ReportTypeItemClickListener2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ColorDrawable(0) gives the window a fully transparent background behind the built popup
		// view.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		reportTypes = FileUtils.filterNonEmpty(getResources().getStringArray(R.array.report_type));
		View view = PopupHelper.buildStringListView(this, reportTypes, 40, 2, backClickListener, okClickListener,
				itemClickListener);
		setContentView(view);
	}

	@Override
	public void finish() {
		super.finish();
		// Set right after super.finish, so this animation replaces the default exit transition for
		// this close.
		overridePendingTransition(R.anim.bottom_popupwindow_out, 0);
	}

}
