/*
 * Applies a loaded disease list to the fragment: it hides loading, shows the items, then passes
 * their names in order to the listener, if one is set.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.com.lanrerex.patient.entity.BaikeDiseaseInfo;

final class UpdateListRunnable implements Runnable {
	final SicknessRightFragment owner;
	private final List<BaikeDiseaseInfo> items;

	UpdateListRunnable(SicknessRightFragment owner, List<BaikeDiseaseInfo> items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void run() {
		owner.setLoadingVisibility(View.GONE);
		owner.showList(items);
		List<String> names = new ArrayList<String>();
		// A null list still reaches the listener, as an empty name list.
		if (items != null) {
			for (BaikeDiseaseInfo item : items) {
				names.add(item.diseaseName);
			}
		}
		if (owner.listener != null) {
			owner.listener.onResult(names);
		}
	}
}
