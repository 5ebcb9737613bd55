/*
 * Shows a lab report: onCreate reads a report record from the intent and loads LaboratoryFragment
 * into the content area. When a record is present, its base data and detail rows are read from
 * RecordRepository into labData, the attached fragment is told that the data is ready, and a
 * RequestTask is run with loadCallback handling the result. The fragment is expected to implement
 * OnLaboratoryListener, and the activity keeps a reference to it through onAttachFragment.
 */
package cn.com.lanrerex.kkzx;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.lanrerex.kkzx.fragment.LaboratoryFragment;
import cn.com.lanrerex.patient.adapter.LabResultAdapter;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.db.RecordRepository;
import cn.com.lanrerex.patient.entity.LabReportDetailResult;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.reflect.DAJYDInfo;
import cn.com.lanrerex.patient.task.RequestTask;

import com.lanrerex.kkol.R;

public class LaboratoryFragmentActivity extends BaseActivity {
	public LaboratoryFragmentActivity self;
	public DAJYDInfo reportInfo;
	public PatientApplication application;
	public PatientInfo patient;
	public LabReportDetailResult labData;
	/**
	 * Holds the most recently attached fragment; onLaboratoryReady tells it that labData has been
	 * filled.
	 */
	OnLaboratoryListener listener;

	public static interface OnLaboratoryListener {
		public void onLaboratoryReady();
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		try {
			// Any attached fragment that does not implement the interface fails here with a
			// ClassCastException.
			listener = (OnLaboratoryListener) fragment;
		} catch (Exception e) {
			throw new ClassCastException(toString() + " must implement OnLaboratoryListener");
		}
		super.onAttachFragment(fragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity_laboratory);
		self = this;
		setHeadTitle(getString(R.string.laboratory));
		application = (PatientApplication) getApplication();
		if (application.isLoggedIn()) {
			// Left null when no one is logged in.
			patient = application.getCurrentUser();
		}
		reportInfo = (DAJYDInfo) getIntent().getSerializableExtra(DAJYDInfo.class.getSimpleName());
		loadLaboratory();
	}

	private void loadLaboratory() {
		// The fragment is placed before the data is loaded, so a later callback always has a
		// fragment to show it in.
		replaceFragment(R.id.layout_content, new LaboratoryFragment(), LaboratoryFragment.class.getSimpleName());
		if (reportInfo != null) {
			if (labData == null) {
				labData = new LabReportDetailResult();
			}
			// Both queries use the same hospital number and check number from the report record,
			// so the base data and detail rows refer to the same report.
			labData.base = RecordRepository.queryDajydBase(reportInfo.getYYBH(), reportInfo.getJYH());
			labData.detailList = RecordRepository.queryDajydDetails(reportInfo.getYYBH(), reportInfo.getJYH());
			// listener is set only through onAttachFragment, so this call is skipped if that has not
			// happened yet.
			if (listener != null) {
				listener.onLaboratoryReady();
			}
			// A null HYBH is sent as an empty string; the other values go through unchanged.
			new RequestTask(self, reportInfo.getHYBH() == null ? "" : reportInfo.getHYBH(), reportInfo.getYYBH(),
					reportInfo.getJYH(), reportInfo.getCXMM(), null, true, loadCallback).execute();
		}
	}

	/**
	 * Field initializers run before onCreate, so this callback already exists when loadLaboratory
	 * passes it to RequestTask.
	 */
	private RequestTask.RequestResultCallback loadCallback = new LaboratoryResultCallback(this);

	public void replaceFragment(int containerViewId, Fragment targetFragment, String withTag) {
		android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
		android.support.v4.app.FragmentTransaction trans = fm.beginTransaction();
		// Replaces the fragment when the container already holds one and adds it otherwise, so
		// calling this more than once leaves a single fragment there.
		if (fm.findFragmentById(containerViewId) != null) {
			trans.replace(containerViewId, targetFragment, withTag);
		} else {
			trans.add(containerViewId, targetFragment, withTag);
		}
		trans.commit();
	}

	public LabResultAdapter.ItemClickCallback dataCallback = new LaboratoryDetailCallback(this);

}
