/*
 * Opens the detail screen for a disease picked in the indexed list. The chosen item's id and name
 * go into a new SicknessInfoModel, sent as an Intent extra keyed by that class's simple name; a
 * null selection is ignored.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Intent;

import cn.com.lanrerex.kkzx.SicknessItemInfoActivity;
import cn.com.lanrerex.patient.adapter.IndexedDiseaseAdapter;
import cn.com.lanrerex.patient.entity.BaikeDiseaseInfo;
import cn.com.lanrerex.patient.entity.SicknessInfoModel;
import cn.com.lanrerex.patient.util.ActivityUtil;

final class SicknessItemOpener implements IndexedDiseaseAdapter.OnDiseaseSelectedListener {
	final SicknessRightFragment owner;

	SicknessItemOpener(SicknessRightFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDiseaseSelected(BaikeDiseaseInfo item) {
		if (item != null) {
			Intent intent = new Intent(owner.getActivity(), SicknessItemInfoActivity.class);
			SicknessInfoModel model = new SicknessInfoModel();
			model.diseaseCode = item.diseaseId;
			model.diseaseName = item.diseaseName;
			intent.putExtra(SicknessInfoModel.class.getSimpleName(), model);
			ActivityUtil.startActivity(owner.getActivity(), intent);
		}
	}
}
