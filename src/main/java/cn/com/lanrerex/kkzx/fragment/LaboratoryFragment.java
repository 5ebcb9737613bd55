/*
 * Shows one lab report: header fields come from activity.reportInfo and detail rows from
 * activity.labData in a LabResultAdapter list. The activity is captured in onCreate so that
 * onCreateView can read strings and dataCallback from it. onCreateView binds every view and then
 * fills them at once through onLaboratoryReady, which the activity can call again through the
 * listener interface to refresh. Row taps go to ItemClickListener, which reads itemAdapter.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.LaboratoryFragmentActivity;
import cn.com.lanrerex.patient.adapter.LabResultAdapter;
import cn.com.lanrerex.patient.util.DateUtil;

import com.lanrerex.kkol.R;

/**
 * 化验单
 * 
 */
public class LaboratoryFragment extends Fragment implements
		LaboratoryFragmentActivity.OnLaboratoryListener {

	/**
	 * Set in onCreate by a cast. A host that is not a LaboratoryFragmentActivity makes the cast
	 * throw ClassCastException.
	 */
	LaboratoryFragmentActivity activity;

	TextView nameView, hospitalView, deptNameView, ageView, sexView, dateView,
			departmentView;

	ImageView sexIconView;

	ListView itemListView;

	TextView doctorView, organizationView, timeView;

	/**
	 * Package-visible so ItemClickListener can read the current details.
	 */
	LabResultAdapter itemAdapter;

	/**
	 * 列表点击监听事件
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (LaboratoryFragmentActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_laboratory, container,
				false);
		// bindViews must run first because it assigns every view field that onLaboratoryReady
		// writes to.
		bindViews(root);
		onLaboratoryReady();
		return root;
	}

	private void bindViews(View root) {
		doctorView = (TextView) root.findViewById(R.id.tv_2);
		doctorView.setText(activity.getString(R.string.assay_doctor));
		organizationView = (TextView) root.findViewById(R.id.tv_4);
		organizationView.setText(activity
				.getString(R.string.assay_organization));
		timeView = (TextView) root.findViewById(R.id.tv_8);
		timeView.setText(activity.getString(R.string.assay_time));
		nameView = (TextView) root.findViewById(R.id.tv_1);
		hospitalView = (TextView) root.findViewById(R.id.tv_3);
		deptNameView = (TextView) root.findViewById(R.id.tv_5);
		ageView = (TextView) root.findViewById(R.id.tv_6);
		sexView = (TextView) root.findViewById(R.id.tv_7);
		sexIconView = (ImageView) root.findViewById(R.id.img_1);
		dateView = (TextView) root.findViewById(R.id.tv_9);
		departmentView = (TextView) root.findViewById(R.id.tv_10);
		itemListView = (ListView) root.findViewById(R.id.lv);
		itemListView.setVisibility(View.VISIBLE);
		// The adapter starts with no details. onLaboratoryReady supplies them through setDetails.
		itemAdapter = new LabResultAdapter(activity, null,
				activity.dataCallback);
		itemListView.setAdapter(itemAdapter);
		itemListView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onLaboratoryReady() {
		// Sex defaults to the "man" string. It changes only when XB equals the "woman" string
		// exactly, so an empty or any other value shows as man.
		sexView.setText(activity.getString(R.string.choose_sex_man));
		// With no reportInfo, the header fields keep whatever text they already hold.
		if (activity.reportInfo != null) {
			// 设置检验项数据
			nameView.setText(activity.reportInfo.getXM() == null ? ""
					: activity.reportInfo.getXM());
			hospitalView.setText(activity.reportInfo.getJYYS() == null ? ""
					: activity.reportInfo.getJYYS());
			deptNameView.setText(activity.reportInfo.getYYMC() == null ? ""
					: activity.reportInfo.getYYMC());
			dateView.setText(DateUtil.formatDateWithLog(activity.reportInfo
					.getJYSJ()));
			departmentView
					.setText(activity.reportInfo.getSJKS() == null ? ""
							: activity.reportInfo.getSJKS());
			// Appending "" turns the age value into text.
			ageView.setText(activity.reportInfo.getNL() + "");
			if (!TextUtils.isEmpty(activity.reportInfo.getXB())
					&& activity.getString(R.string.choose_sex_woman).equals(
							activity.reportInfo.getXB())) {
				sexView.setText(activity.reportInfo.getXB());
			}
		}
		// The icon state is read back from the displayed text, so it is selected only when the
		// "woman" string is shown.
		sexIconView.setSelected(activity.getString(R.string.choose_sex_woman)
				.equals(sexView.getText().toString()) ? true : false);
		// 加载检验项详细列表
		itemAdapter
				.setDetails(activity.labData == null ? null
						: activity.labData.detailList);
	}

}
