/*
 * Lets a logged-in user pick one family member's reports to compare. onCreate loads the reports in
 * a background AsyncTask, removes gene reports and fills a grid; checking or unchecking a cell
 * updates selectedReports, which selectionInfo.repList points to. The header right button opens
 * ReportAnalysisMainActivity with the member and selectionInfo only when two to eight reports are
 * chosen. A user who is not logged in gets a toast and the screen closes.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.adapter.ReportSelectAdapter;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.QueryRepListResult;
import cn.com.lanrerex.patient.entity.RepInfo;
import cn.com.lanrerex.patient.enumclass.ReportType;
import cn.com.lanrerex.patient.util.InformeHandler;
import cn.com.lanrerex.patient.util.ScreenUtil;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class ReportSelectActivity extends BaseActivity implements ReportSelectAdapter.OnSelectionChangedListener {
	private List<RepInfo> reports;
	private GridView gridView;
	private ReportSelectAdapter reportAdapter;
	private Context context;
	private QueryRepListResult selectionInfo;
	private ArrayList<RepInfo> selectedReports;
	private FamilyMember familyMember;

	public static final String KEY_FAMILY_MEMBER = "JTCY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_report_select_main);
		context = this;
		initTitleBar();
		initGridView();
		selectionInfo = new QueryRepListResult();
		selectedReports = new ArrayList<RepInfo>();
		if (((PatientApplication) getApplication()).isLoggedIn()) {
			// getSerializableExtra returns null when the extra is absent, and that null member is
			// passed to the task unchanged.
			familyMember = (FamilyMember) getIntent().getSerializableExtra(KEY_FAMILY_MEMBER);
			new LoadReportsTask().execute(familyMember);
		} else {
			ToastUtil.showToast(context, "您还未登录，请登录后再进行操作！");
			finish();
		}

	}

	private void initTitleBar() {
		setHeadTitle(R.string.str_report_select_title_txt);
		Button rightView = (Button) findViewById(R.id.btn_right);
		rightView.setVisibility(View.VISIBLE);
		rightView.setBackgroundColor(Color.TRANSPARENT);
		rightView.setTextSize(16);
		rightView.setText(R.string.str_report_analysis_title_txt);

		setRightButtonMargins(0, 0, ScreenUtil.dipToPx(context, 10.0f), 0);
	}

	private void initGridView() {
		gridView = (GridView) findViewById(R.id.report_select_gv);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	private void showReports(List<RepInfo> list) {
		// The first call creates the adapter, even for an empty list; later calls swap items only
		// for a non-empty list, so an empty result keeps the old items.
		if (gridView.getAdapter() == null) {
			reportAdapter = new ReportSelectAdapter(context, list,this);
			gridView.setAdapter(reportAdapter);
		} else if (list != null && list.size() > 0) {
			reportAdapter.getItems().clear();
			reportAdapter.setItems(list);
			reportAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClickHeadRight(View v) {
		super.onClickHeadRight(v);
		// Accepts 2 to 8 selections, e.g. 1 shows the too-few toast, 9 shows the too-many toast
		// and 5 starts the analysis.
		if (selectionInfo.repList == null || selectionInfo.repList.size() < 2) {
			ToastUtil.showToast(context, getString(R.string.str_report_select_toast_less_txt));
		} else if (selectionInfo.repList.size()>8){
			ToastUtil.showToast(context, getString(R.string.str_report_select_toast_more_txt));
		}else {
			Intent intent = new Intent(context, ReportAnalysisMainActivity.class);
			intent.putExtra(KEY_FAMILY_MEMBER, familyMember);
			intent.putExtra("REPINFO", selectionInfo);
			startActivity(intent);
		}
	}

	@Override
	public void onSelectionChanged(int position, boolean isChecked) {
		if (gridView.getAdapter() != null && reportAdapter != null) {
			if (isChecked) {
				// The contains checks keep each report in the list at most once, judged by RepInfo
				// equality.
				if (!selectedReports.contains(reportAdapter.getItems().get(position))) {
					selectedReports.add(reportAdapter.getItems().get(position));
				}
			} else {
				if (selectedReports.contains(reportAdapter.getItems().get(position))) {
					selectedReports.remove(reportAdapter.getItems().get(position));
				}
			}
			// repList refers to selectedReports itself, so later changes reach selectionInfo; the
			// status is a fixed result with code 0.
			selectionInfo.status = new ApiResult(0, "", "");
			selectionInfo.repList = selectedReports;
		}
	}
	 
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	
	private class LoadReportsTask extends AsyncTask<FamilyMember, Void, List<RepInfo>>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setLoadingVisibility(View.VISIBLE);
		}
		
		@Override
		protected List<RepInfo> doInBackground(FamilyMember... member) {
			List<RepInfo> infos = null;
			try {
				// Any exception is printed, leaving infos null or holding the items filtered so
				// far.
				infos = new InformeHandler(context).loadAll(member[0]);
				if(infos != null){
					// 去掉基因报告
					for(int index=0;index<infos.size();index++){
						if (ReportType.isGeneInforme(infos.get(index).reportType)) {
							infos.remove(index);
							index--;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			return infos;
		}
		
		@Override
		protected void onPostExecute(List<RepInfo> result) {
			super.onPostExecute(result);
			setLoadingVisibility(View.GONE);
			// A null result becomes an empty list, so both the no-data and the
			// no-comparable-reports toasts appear.
			if(result == null){
				ToastUtil.showToast(context, "没有数据");
				reports = new ArrayList<RepInfo>();
			}else{
				reports = result;
			}
			
			if(reports.size() == 0){
				ToastUtil.showToast(context, "没有可供对比的报告");
			}else{
				for(int i=0;i<reports.size();i++){
					DebugLog.printLong(reports.get(i).toString());
				}
				showReports(reports);
			}
		}
	}

}
