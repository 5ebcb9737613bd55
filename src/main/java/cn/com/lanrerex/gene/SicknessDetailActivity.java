/*
 * Shows one sickness passed in the launching intent: its name goes in the title bar and its
 * details go in an expandable tree with every group opened. When no usable sickness arrives, it
 * shows an error dialog that can't be cancelled, and its only button closes the screen. The title
 * bar's back button finishes the screen, and its consultation button opens the service call
 * dialog.
 */
package cn.com.lanrerex.gene;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.lanrerex.gene.adapter.SicknessExpandableAdapter;
import cn.com.lanrerex.gene.listener.ReportClickListener;
import cn.com.lanrerex.gene.model.Sickness;
import cn.com.lanrerex.gene.widget.MyTreeView;
import cn.com.lanrerex.gene.widget.dialog.CommonDialog;
import cn.com.lanrerex.patient.util.ServiceCallHelper;

import com.lanrerex.kkol.R;

public class SicknessDetailActivity extends Activity implements ReportClickListener {
	private Sickness sickness;
	private MyTreeView treeView;;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.csym_sickness_detail_layout);

		try {
			// If the extra has the wrong type, the cast throws and is caught. The sickness then
			// stays null, so the error dialog is shown.
			this.sickness = (Sickness) getIntent().getSerializableExtra(
					"data_sickness");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (this.sickness == null) {
			CommonDialog.Builder dialog = new CommonDialog.Builder(this);
			// The dialog can't be dismissed by back or by an outside touch, so the button is the
			// only way out.
			dialog.setCancelable(false).setCanceledOnTouchOutside(false).setTitle(null).setMessage("数据有误！");
			dialog.setPositiveButton("返回", new FinishDialogListener(this));
			dialog.create().show();
		} else {
			titleView = (TextView) findViewById(R.id.titleText);
			titleView.setText(this.sickness.getSickName());

			treeView = (MyTreeView) findViewById(R.id.SicknessExpandableListView);
			SicknessExpandableAdapter adapter = new SicknessExpandableAdapter(this, treeView, sickness);
			treeView.setAdapter(adapter);

			for (int i = adapter.getGroupCount() - 1; i >= 0; i--) {
				treeView.expandGroup(i);
			}
		}
	}

	@Override
	public void btnTitleBack(View v) {
		this.finish();
	}

	@Override
	public void btnConsultation(View v) {
		ServiceCallHelper.showCallServiceDialog(this);
	}
}
