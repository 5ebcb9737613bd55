/*
 * Reacts to the diet type radio group. For each of the two buttons it shows the loading view,
 * stores that DietType's value in the shared request's FLDH and starts a ClassifyLoadTask for the
 * type; any other id is ignored.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;
import android.widget.RadioGroup;

import cn.com.lanrerex.patient.enumclass.DietType;

import com.lanrerex.kkol.R;

final class DietTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final DietEatWhatFragment owner;

	DietTypeCheckListener(DietEatWhatFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radioButton1:
			owner.loadingView.setVisibility(View.VISIBLE);
			owner.searchRequest.FLDH = DietType.SP.value();
			owner.new ClassifyLoadTask().execute(DietType.SP);
			break;
		case R.id.radioButton2:
			owner.loadingView.setVisibility(View.VISIBLE);
			owner.searchRequest.FLDH = DietType.SC.value();
			owner.new ClassifyLoadTask().execute(DietType.SC);
			break;
		}
	}
}
